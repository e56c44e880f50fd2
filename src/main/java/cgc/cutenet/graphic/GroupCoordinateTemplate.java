/*
 * Template for a group coordinate that keeps child templates in its own CoordinateDatabase and can
 * push their values onto a matching GroupCoordinate. componentSet records whether children were
 * ever added or removed; only then does copyTo walk the children. It matches each template to the
 * target's child by Instance and skips children the target lacks.
 */
package cgc.cutenet.graphic;

/**
 * {@link cgc.cutenet.graphic.GroupCoordinate}のtemplate。
 * 詳細は <a href="GroupCoordinate.html">GroupCoordinate</a> を参照。
 */
public class GroupCoordinateTemplate
	extends CoordinateTemplate {

	protected CoordinateDatabase subCoords = new CoordinateDatabase();
	boolean componentSet = false;

	public GroupCoordinateTemplate()
		{ super(); }

	/**
	 * 子座標を追加します。
	 */
	public void addSubCoordinate(CoordinateTemplate coord) {
		subCoords.addCoordinate(coord);
		componentSet = true;
	}

	/**
	 * 子座標を削除します。
	 */
	public void removeSubCoordinate(CoordinateTemplate coord) {
		subCoords.removeCoordinate(coord);
		componentSet = true;
	}

	/**
	 * 指定したインスタンスに対応する子座標を取得します。
	 */
	public Coordinate getSubCoordinate(Instance instance) {
		return subCoords.getCoordinate(instance);
	}

	/**
	 * 子座標を取得します。
	 */
	public Coordinate[] getSubCoordinates() {
		return subCoords.getCoordinates();
	}

	public Coordinate copyFrom(Coordinate coord) {

		super.copyFrom(coord);

		if (coord instanceof GroupCoordinateTemplate) {
			subCoords.removeAllCoordinates();
			Coordinate[] subs =
				((GroupCoordinateTemplate) coord).getSubCoordinates();
			for (int i = 0; i < subs.length; ++i) {
				subCoords.addCoordinate(subs[i].createClone());
			}
			// The flag is copied along with the children, so a clone applies them the same way.
			componentSet = ((GroupCoordinateTemplate) coord).componentSet;
		}

		return this;
	}

	public Coordinate createClone() {
		return (GroupCoordinateTemplate)
			new GroupCoordinateTemplate().copyFrom(this);
	}

	public Coordinate copyTo(Coordinate coord) {
		super.copyTo(coord);

		if (coord instanceof GroupCoordinate) {
			GroupCoordinate groupCoord = (GroupCoordinate) coord;

			// Children are applied only when this template's instance is the very object the
			// target coordinate returns (reference comparison).
			if (componentSet && instance == coord.getInstance()) {
				// copy children

				Coordinate[] subTmps = subCoords.getCoordinates();
				for (int i = 0; i < subTmps.length; ++i) {
					// The cast assumes every child came from addSubCoordinate(CoordinateTemplate)
					// or was cloned from such a template.
					CoordinateTemplate subTmp = (CoordinateTemplate) subTmps[i];
					Instance instance = subTmp.getInstance();
					Coordinate subCoord = groupCoord.getSubCoordinate(instance);
					if (subCoord != null) {
						subTmp.copyTo(subCoord);
					}
				}
			}
		}

		return coord;
	}
}
