/*
 * Picking translation: a left-button pick finds the TRANSLATION_TRANSFORM_GROUP node on the pick
 * path and hands it to a MouseTranslater, and listeners are told with the TRANSLATE code.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.LeftButtonTrigger;
import cgc.cutenet.awt.MouseTrigger;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

public class PickTranslater extends PickTransformer {



    //----------
    // PROPERTIES


    protected static final MouseTrigger defaultTrigger = new LeftButtonTrigger();

    /**
     * The value is static, so it is ready when PickBehavior's constructor calls this method before
     * this class is initialized.
     */
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // CONSTRUCTOR & INIT


    public PickTranslater( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super(parent,canvas,bounds);
    }

    public PickTranslater( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode ) {
	super( parent, canvas, bounds, pickMode );
    }

    public PickTranslater( BranchGroup parent, Canvas3D canvas, Bounds bounds, MouseTrigger trigger ) {
        super(parent,canvas,bounds,trigger);
    }

    public PickTranslater( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode, MouseTrigger trigger ) {
	super( parent, canvas, bounds, pickMode, trigger );
    }

    protected int getPickingTargetType() { return NodePicker.TRANSLATION_TRANSFORM_GROUP; }
    protected int getPickingCallbackType() { return PickTransformCallback.TRANSLATE; }

    /**
     * PickTransformer passes MANUAL_WAKEUP, so the translater moves the picked group only while a
     * pick has woken it.
     */
    public MouseTransformer createMouseTransformer( int flags ) { return new MouseTranslater(flags); }
}
