package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MouseTrigger;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;

import javax.media.j3d.TransformGroup;

/*
 * If you are using manual wakeup, you can create
 * multiple behaviors, each with different flags.
 * Then in the universe constructor set enable
 * to 'false'. Then to selectively enable or
 * disable specific behaviors, set the 'enable'
 * flag of that behavior.
 *
 */
public abstract class MouseTransformer extends MouseBehavior {



    //----------
    // ATTRIBUTES

    protected MouseTransformCallback callback = null;

    protected MouseTrigger trigger;




    //----------
    // CONSTRUCTOR

    public MouseTransformer() {
        // No flags, so this is not manual wakeup and it is driven by button presses.
        super(0);
        // getDefaultTrigger runs inside this constructor, before subclass instance fields are set.
        // Overrides must not depend on them; the shown ones return a static field.
        this.trigger = this.getDefaultTrigger();
    }

    public MouseTransformer( int flags ) {
	super(flags);
        this.trigger = this.getDefaultTrigger();
    }

    public MouseTransformer( TransformGroup tg ) {
	super(tg);
        this.trigger = this.getDefaultTrigger();
    }

    public MouseTransformer( MouseTrigger trigger ) {
        // Builds with the default trigger first, then replaces it with the given one.
        this();
        this.trigger = trigger;
    }

    public MouseTransformer( int flags, MouseTrigger trigger ) {
        this(flags);
        this.trigger = trigger;
    }

    public MouseTransformer( TransformGroup tg, MouseTrigger trigger ) {
        this(tg);
        this.trigger = trigger;
    }



    //----------
    // CONFIG.

    public void setupCallback( MouseTransformCallback callback ) {
        // A null value turns callbacks off; processStimulus checks for null before calling.
        this.callback = callback;
    }

    /**
     * Used by every constructor that is not given a trigger.
     */
    public abstract MouseTrigger getDefaultTrigger();
    public void setTrigger( MouseTrigger trigger) { this.trigger = trigger; }
    
}
