package cgc.cutenet.j3d.behavior;

import javax.media.j3d.TransformGroup;

/**
 * The transformChanged method is called when an underlying MouseTransformer modifies the transform.
 *
 */
public interface PickTransformCallback {

	/**
	 * Change codes reported to listeners.
	 */
	public static final int ROTATE = 1;
	public static final int TRANSLATE = 2;
	public static final int ZOOM = 3;
	public static final int SCALE = 4;
	/**
	 * Sent with a null group when a triggering click hits no usable group.
	 */
	public static final int NO_PICK = 0;
	

	public void transformChanged(int changeType, TransformGroup tg);

}
