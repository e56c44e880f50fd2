/*
 * Picking zoom: a middle-button pick retargets a MouseZoomer to the picked group, and listeners
 * are told with the ZOOM code.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MiddleButtonTrigger;
import cgc.cutenet.awt.MouseTrigger;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

public class PickZoomer extends PickTransformer {



    //----------
    // PROPERTIES

    protected static final MouseTrigger defaultTrigger = new MiddleButtonTrigger();

    /**
     * The value is static, so it is set when PickBehavior's constructor calls this method before
     * this class's fields exist.
     */
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // CONSTRUCTOR 

    public PickZoomer( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super(parent,canvas,bounds);
    }

    public PickZoomer( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode ) {
        super(parent,canvas,bounds,pickMode);
    }


    public PickZoomer( BranchGroup parent, Canvas3D canvas, Bounds bounds, MouseTrigger trigger ) {
        super(parent,canvas,bounds,trigger);
    }

    public PickZoomer( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode, MouseTrigger trigger ) {
        super(parent,canvas,bounds,pickMode,trigger);
    }



    //----------
    // ABSTRACT

    /**
     * Picks look for TranslationTransformGroup nodes on the path, as PickTranslater does: the
     * Z move is part of the model's position.
     */
    protected int getPickingTargetType() { return NodePicker.TRANSLATION_TRANSFORM_GROUP; }
    /**
     * Listeners can tell zoom changes from translations by this code even though both pick the
     * same kind of node.
     */
    protected int getPickingCallbackType() { return PickTransformCallback.ZOOM; }

    /**
     * The zoomer is created with MANUAL_WAKEUP and acts only after a successful pick wakes it.
     */
    public MouseTransformer createMouseTransformer( int flags ) { return new MouseZoomer(flags); }

}
