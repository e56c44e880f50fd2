package cgc.cutenet.j3d.behavior;

import javax.media.j3d.Transform3D;

/**
 * The transformChanged method is called when an underlying MouseTransformer modifies the transform.
 *
 */
public interface MouseTransformCallback {

    /**
     * Change codes passed to transformChanged. The values match those in PickTransformCallback.
     */
    public static final int ROTATE = 1;
    public static final int TRANSLATE = 2;
    public static final int ZOOM = 3;
    public static final int SCALE = 4;

    /**
     * Called after the transform has been written to the group.
     */
    public void transformChanged( int changeType, Transform3D transform );
}
