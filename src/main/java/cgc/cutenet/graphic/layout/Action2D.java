package cgc.cutenet.graphic.layout;

import java.io.Serializable;

/**
 * Action2D's are relation between two objects in the scene.
 *
 * Action2D represents the <b>model</b> part of an action object. This class is
 * intended for encapsulating actions information in a view-independent way,
 * describing an action between two substances in 2D space.
 *
 */
public class Action2D implements Cloneable, Serializable {

	static final long serialVersionUID = -7434514965060260920L;

	public String uniqId;
	public String upstreamId;
	public String downstreamId;

	public Substance2D upstream;
	public Substance2D downstream;

	/**
	 * Stays -1 unless assigned elsewhere. copyFrom and clone do not carry it over.
	 */
	public int index;

	{
		uniqId = null;
		upstreamId = null;
		downstreamId = null;
		upstream = null;
		downstream = null;

		index = -1;
	}

	public Action2D() {
	}

	public Action2D(String uniqId, String upstreamId, String downstreamId) {
		set(uniqId, upstreamId, downstreamId);
	}

	public Action2D set(String uniqId, String upstreamId, String downstreamId) {
		this.uniqId = uniqId;
		this.upstreamId = upstreamId;
		this.downstreamId = downstreamId;
		return this;
	}

	/**
	 * Copies only the three ids. This object's upstream, downstream and index are left as they
	 * were, so a clone must be relinked before drawing.
	 */
	public Action2D copyFrom(Action2D from) {
		this.set(from.uniqId, from.upstreamId, from.downstreamId);
		return this;
	}

	public Object clone() {
		return new Action2D().copyFrom(this);
	}

	/**
	 * Check if the action contains all necessary fields (its id and the ids of
	 * upstream and downstream) to be drawn. (But does not require the real data
	 * to be successfully bound.) If this method returns true then {@link
	 * cgc.cutenet.graphic.layout.Action2DLinker Action2DLinker} with a suitable
	 * Substance2DList could be applied to get upstream and downstream be bound
	 * to their Substance2D respective.
	 *
	 * @return true if the id and the ids of upstream and downstream are not null.
	 */
	public boolean isValid() {
		return uniqId != null && upstreamId != null && downstreamId != null;
	}

	/**
	 * True once Action2DLinker has bound both ends. isValid checks only the ids.
	 */
	public boolean isMatured() {
		return upstream != null && downstream != null;
	}

	/**
	 * Both ends must be bound, or this throws NullPointerException. Example: points (0,0) and
	 * (3,4) give distance 5 and distanceSq 25.
	 */
	public double distance() {
		return Math.sqrt(upstream.point.distanceSq(downstream.point));
	}

	public double distanceSq() {
		return upstream.point.distanceSq(downstream.point);
	}

}
