/*
 * Base for picking behaviors built on Java3D's PickMouseBehavior. It holds the pick mode and the
 * MouseTrigger that subclasses test in updateScene, and leaves to subclasses what a pick does and
 * which trigger is the default. The three-argument constructor runs first, and the chained
 * constructors then overwrite the pick mode or the trigger.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MouseTrigger;

import com.sun.j3d.utils.behaviors.picking.PickMouseBehavior;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

/**
 * A generic picking behavior.
 *
 *
 */
public abstract class PickBehavior extends PickMouseBehavior {



    //----------
    // ATTRIBUTES

    protected int pickMode = 512;
    public void setPickMode( int pickMode ) { this.pickMode = pickMode; }
    public int getPickMode() { return this.pickMode; }

    protected MouseTrigger trigger;
    public void setTrigger( MouseTrigger trigger ) { this.trigger = trigger; }



    //----------
    // CONSTRUCTOR

    public PickBehavior( BranchGroup parent, Canvas3D canvas, Bounds bounds ) {
        super( canvas, parent, bounds );
        // getDefaultTrigger runs before subclass fields are set, so subclasses must return a
        // static value.
        this.trigger = this.getDefaultTrigger();
	setSchedulingBounds(bounds);
    }

    public PickBehavior( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode ) {
        this(parent, canvas, bounds);
        this.setPickMode(pickMode);
    }

    public PickBehavior( BranchGroup parent, Canvas3D canvas, Bounds bounds, MouseTrigger trigger ) {
        this(parent, canvas, bounds);
        this.setTrigger( trigger );
    }

    public PickBehavior( BranchGroup parent, Canvas3D canvas, Bounds bounds, int pickMode, MouseTrigger trigger ) {
        this( parent, canvas, bounds, pickMode );
        this.setTrigger( trigger );
    }



    //----------
    // ABSTRACT

    public abstract void updateScene(int xpos, int ypos);
    public abstract MouseTrigger getDefaultTrigger();

}
