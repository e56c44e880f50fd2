/*
 * Coordinate node that owns a CoordinateDatabase of child coordinates, forming a tree. Adding or
 * removing a child sends an ADDED or REMOVED GroupCoordinateEvent after the database changes.
 * Copying deep-clones every child, and transform feedback updates recurse from this node down
 * through its children.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.GroupCoordinateEvent;
import cgc.cutenet.graphic.event.GroupCoordinateEventSource;
import cgc.cutenet.graphic.event.GroupCoordinateListener;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Iterator;

/** 座標変換・群。
 * このクラスは座標(Coordinate)をグループ化するために使う。
 * Coordinate tree を簡単に作ることができます。
 */
public class GroupCoordinate
    extends Coordinate
    implements GroupCoordinateEventSource
{
	protected CoordinateDatabase subCoords = new CoordinateDatabase();
	protected EventSourceImpl eventSource = new EventSourceImpl();

	protected GroupCoordinate()
		{ super(); }

	/**
	 * 子座標を追加します。
	 */
	public void addSubCoordinate(Coordinate coord) {
		subCoords.addCoordinate(coord);
		fireEvent(GroupCoordinateEvent.ADDED, coord);
	}

	/**
	 * 子座標を削除します。
	 */
	public void removeSubCoordinate(Coordinate coord) {
		subCoords.removeCoordinate(coord);
		fireEvent(GroupCoordinateEvent.REMOVED, coord);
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

		// Copies the base fields first; children are replaced only when the source is also a
		// group, otherwise the existing children stay.
		super.copyFrom(coord);

		if (coord instanceof GroupCoordinate) {
			// Replacing children here fires no ADDED or REMOVED events.
			subCoords.removeAllCoordinates();
			Coordinate[] subs =
				((GroupCoordinate) coord).getSubCoordinates();
			for (int i = 0; i < subs.length; ++i) {
				// Each child is cloned, so the copy shares no child objects with the source;
				// nested groups clone recursively through their own createClone.
				subCoords.addCoordinate(subs[i].createClone());
			}
		}

		return this;
	}

	public Coordinate createClone() {
		return (GroupCoordinate) new GroupCoordinate().copyFrom(this);
	}

	public void addGroupCoordinateListener(
		GroupCoordinateListener l)
		{ eventSource.addEventListener(l); }

	public void removeGroupCoordinateListener(
		GroupCoordinateListener l)
		{ eventSource.removeEventListener(l); }

	public void removeAllGroupCoordinateListeners()
		{ eventSource.removeAllEventListeners(); }

	protected void fireEvent(int action, Coordinate coord)
		{ eventSource.fireEvent(
			new GroupCoordinateEvent(this, coord, action));}

//
// Feedback

	public void updateTransformFeedbacks() {

		// This node is updated before its children are walked.
		super.updateTransformFeedbacks();

		Iterator i = subCoords.getCoordinateList().iterator();
		while (i.hasNext()) {
			Coordinate sub = (Coordinate) i.next();
			sub.updateTransformFeedbacks();
		}
	}
}
