/*
 * Left-button picking that reports the picked node. updateScene takes the closest path under the
 * mouse with pickMode, asks Java3D's pickScene for the node of pickObjectType on that path, and
 * hands the result to the single PickSelectCallback, if one is set.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.LeftButtonTrigger;
import cgc.cutenet.awt.MouseTrigger;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;

/**
 * The PickSelecter is a picking behavior of Java3D.
 * It lets you pick anything (just give it another pick object type),
 * it is associated with a callback, and you can specify your trigger.
 *   
 *
 */
public class PickSelecter extends PickBehavior {



    //----------
    // PROPERTIES

    protected static final MouseTrigger defaultTrigger = new LeftButtonTrigger();

    /**
     * The value is static, so it is available when PickBehavior's constructor calls this method.
     */
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // ATTRIBUTES

    protected PickSelectCallback callback = null;

    /**
     * This is passed as the node-type argument of pickScene.pickNode, not to NodePicker.
     */
    protected int pickObjectType= 68;

    public int    getPickObjectType()  { return pickObjectType; }
    public void   setPickObjectType( int type )  { pickObjectType=type; }



    //----------
    // CONSTRUCTOR & INIT

    public PickSelecter( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super(parent,canvas,bounds);
        this.setSchedulingBounds(bounds);
    }

    public PickSelecter( BranchGroup parent, Canvas3D canvas, Bounds bounds,
	    int pickMode ) {
        this(parent,canvas,bounds);
        this.setPickMode( pickMode );
    }

    public PickSelecter( BranchGroup parent, Canvas3D canvas,
	    Bounds bounds, MouseTrigger trigger ) {
        this(parent,canvas,bounds);
        this.setTrigger(trigger);
    }

    public PickSelecter( BranchGroup parent, Canvas3D canvas,
	    Bounds bounds, int pickMode, MouseTrigger trigger ) {
        this(parent,canvas,bounds, pickMode);
        this.setTrigger(trigger);
    }



    //----------
    // CALLBACK

    public void updateScene( int xpos, int ypos  ) {

        Node backnode = null;
        // mevent is the mouse event stored by PickMouseBehavior; events the trigger rejects do
        // nothing.
        if ( trigger.isTrigger(mevent) ) {
	    backnode = pickScene.pickNode( pickScene.pickClosest(xpos,ypos, pickMode ), pickObjectType );

	    // The callback gets pickNode's result unchecked, so it may receive null when no node of
	    // that type lies on the path.
	    if ( this.callback != null )
		this.callback.selected( backnode );
        }
    }

    /**
     * Replaces any earlier callback; null turns reporting off.
     */
    public void setupCallback( PickSelectCallback callback ) {
        this.callback = callback;
    }

}
