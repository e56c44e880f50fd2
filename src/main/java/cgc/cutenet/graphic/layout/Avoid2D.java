/*
 * Pairs a uniq id with a list of points. The point list is final, so copyFrom refills it in place
 * and clone copies into a fresh Avoid2D.
 */
package cgc.cutenet.graphic.layout;

import java.io.Serializable;

public class Avoid2D implements Cloneable, Serializable {

	static final long serialVersionUID = 7861697263830141150L;

	public String uniqId;
	public final Point2DList points = new Point2DList();

	{
		uniqId = null;
	}

	public Avoid2D() {
	}

	public Avoid2D(String uniqId) {
		set(uniqId);
	}

	public Avoid2D set(String uniqId) {
		this.uniqId = uniqId;
		return this;
	}

	public Avoid2D copyFrom(Avoid2D from) {
		this.set(from.uniqId);
		points.copyFrom(from.points);
		return this;
	}

	public Object clone() {
		return new Avoid2D().copyFrom(this);
	}

	public boolean isValid() {
		// Two points fail even when both are valid.
		return uniqId != null && points.size() >= 3 && points.isValid();
	}
}
