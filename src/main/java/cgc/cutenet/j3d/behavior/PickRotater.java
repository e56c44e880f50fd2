/*
 * Picking rotation: a right-button pick finds the ROTATION_TRANSFORM_GROUP node on the pick path
 * and hands it to a MouseRotater, and listeners are told with the ROTATE code.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MouseTrigger;
import cgc.cutenet.awt.RightButtonTrigger;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

public class PickRotater extends PickTransformer {



    //----------
    // PROPERTIES


    protected static final MouseTrigger defaultTrigger = new RightButtonTrigger();

    /**
     * The value is static, so it is ready when PickBehavior's constructor calls this method before
     * this class is initialized.
     */
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // CONSTRUCTOR & INIT

    public PickRotater( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super(parent,canvas,bounds);
    }

    public PickRotater( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode ) {
	super( parent, canvas, bounds, pickMode);
    }

    public PickRotater( BranchGroup parent, Canvas3D canvas, Bounds bounds, MouseTrigger trigger ) {
        super(parent,canvas,bounds,trigger);
    }

    public PickRotater( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode, MouseTrigger trigger ) {
	super( parent, canvas, bounds, pickMode, trigger );
    }

    protected int getPickingTargetType() { return NodePicker.ROTATION_TRANSFORM_GROUP; }
    protected int getPickingCallbackType() { return PickTransformCallback.ROTATE; }

    /**
     * PickTransformer passes MANUAL_WAKEUP here, so the rotater acts only after a pick wakes it.
     */
    public MouseTransformer createMouseTransformer( int flags ) { return new MouseRotater(flags); }

}
