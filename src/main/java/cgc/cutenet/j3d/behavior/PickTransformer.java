/*
 * Combines picking with a mouse transformer. Construction adds a MouseTransformer, created with
 * MANUAL_WAKEUP, under the pick behavior's own TransformGroup. A triggered pick finds the farthest
 * node of the subclass's target type on the path, retargets the transformer to it and wakes it, so
 * later drags change that node. The transformer reports back through transformChanged, which
 * forwards the picked group and the subclass's change code to the PickTransformCallback. A failed
 * pick reports NO_PICK with a null group.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MouseTrigger;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;

/**
 * Generic class for picking transformers (PickRotater, PickScaler, PickTranslater, PickZoomer).
 *   
 *
 */
public abstract class PickTransformer extends PickBehavior
                              implements MouseTransformCallback {



    //----------
    // ATTRIBUTES

    protected PickTransformCallback callback = null;
    public void setupCallback( PickTransformCallback callback ) {
        this.callback = callback;
	// Registering this object only for a non-null callback keeps transformChanged from running
	// with nothing to forward to.
	if ( callback == null ) this.behavior.setupCallback(null);
	else this.behavior.setupCallback( this );
    }

    /**
     * These initializers run after PickBehavior's constructor but before this constructor's body,
     * so overrides must return constants, not subclass fields.
     */
    protected int pickingTargetType = this.getPickingTargetType();
    abstract protected int getPickingTargetType();

    protected int pickingCallbackType = this.getPickingCallbackType();
    abstract protected int getPickingCallbackType();

    protected MouseTransformer behavior;

    private TransformGroup currentTG;

    protected NodePicker nodePicker = new NodePicker();



    //----------
    // CONSTRUCTOR & INIT

    public PickTransformer( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super(parent,canvas,bounds);

        this.behavior = this.createMouseTransformer( MouseBehavior.MANUAL_WAKEUP );
        // currGrp is the target only until the first successful pick.
        this.behavior.setTransformGroup( this.currGrp );
        this.currGrp.addChild( this.behavior );
	this.behavior.setSchedulingBounds( bounds );
    }

    public PickTransformer( BranchGroup parent, Canvas3D canvas, Bounds bounds,
	    int pickMode ) {
        this(parent,canvas,bounds);
        this.setPickMode( pickMode );
    }

    public PickTransformer( BranchGroup parent, Canvas3D canvas, Bounds bounds,
	    MouseTrigger trigger ) {
        this(parent,canvas,bounds);
        this.setTrigger(trigger);
    }

    public PickTransformer( BranchGroup parent, Canvas3D canvas,
	    Bounds bounds, int pickMode, MouseTrigger trigger ) {
        this(parent,canvas,bounds, pickMode);
        this.setTrigger(trigger);
    }

    public abstract MouseTransformer createMouseTransformer( int flags );
    public void setTrigger( MouseTrigger trigger) { 
	this.trigger = trigger; 
	// Keeps the inner transformer on the same trigger, so the pick and the following drag use one
	// button.
	behavior.setTrigger( trigger );
    }



    //----------
    // LOGICS

    public void updateScene( int xpos, int ypos  ) {
	TransformGroup tg = null;

        if ( trigger.isTrigger(mevent) ) {

	    SceneGraphPath sgPath = pickScene.pickClosest(xpos,ypos, this.pickMode);
	    // FARTHEST walks the path from its last index and takes the first matching group found
	    // from that end.
	    tg = (TransformGroup)nodePicker.pickNode( sgPath, this.pickingTargetType, NodePicker.FARTHEST );
                
            // Both capabilities are required because the transformer reads and then writes the
            // transform; a group lacking either one reports NO_PICK instead.
            if ( tg != null && 
		 tg.getCapability( TransformGroup.ALLOW_TRANSFORM_READ ) &&
		 tg.getCapability( TransformGroup.ALLOW_TRANSFORM_WRITE ) ) {
                this.behavior.setTransformGroup( tg );
                this.behavior.wakeup();
		currentTG = tg;

            // callback with null trick
            } else if (callback != null) {
                callback.transformChanged( PickTransformCallback.NO_PICK, null );
            }
        }
    }

    public void transformChanged( int type, Transform3D transform ) {
	// The type and transform arguments are ignored; listeners get the subclass's code and the
	// group picked last.
	this.callback.transformChanged( this.pickingCallbackType, currentTG );
    }

}
