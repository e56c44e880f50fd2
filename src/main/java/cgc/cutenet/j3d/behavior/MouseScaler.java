/*
 * Scales the children of a TransformGroup by vertical mouse drags while the trigger is held; by
 * default that trigger is the middle button. For each AWT wakeup, processStimulus lets the
 * inherited MouseBehavior state track presses. On a triggered drag it multiplies the current
 * uniform scale by one plus the clamped vertical move times factor. It then writes the transform
 * back and tells the overridable transformChanged hook and any registered MouseTransformCallback.
 * With MANUAL_WAKEUP set, drags take effect only after an external wakeup.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MiddleButtonTrigger;
import cgc.cutenet.awt.MouseTrigger;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;

/**
 * The MouseScaler is a Java3D behavior that you can attach to
 * transform groups for scaling their children.
 *
 */
public class MouseScaler extends MouseTransformer {

 

 



    //----------
    // PROPERTIES

    protected static final MouseTrigger defaultTrigger = new MiddleButtonTrigger();
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // ATTRIBUTES

    protected double factor = 0.01d;
    /**
     * This is the lower clamp on the change per event, so one step can shrink the scale to no less
     * than 0.1 of its value.
     */
    protected double minimumFactor = -0.9d;
    /**
     * A scale at or below this is not applied, so the scale cannot reach zero.
     */
    protected double minimumScale = 1E-100d;

    public double getFactor() { return this.factor; }
    /**
     * This replaces any sign flip that initialize made for INVERT_INPUT.
     */
    public void setFactor( double f ) { this.factor = f; }



    //----------
    // CONSTRUCTOR & INIT

    public MouseScaler( TransformGroup tg ) { super(tg); }
    public MouseScaler() { super(); }
    public MouseScaler( int flags ) { super( flags ); }
    public MouseScaler( TransformGroup tg, MouseTrigger trigger ) { super(tg,trigger); }
    public MouseScaler( MouseTrigger trigger         ) { super(trigger); }
    public MouseScaler( int flags, MouseTrigger trigger ) { super(flags,trigger); }

    public void initialize() {
        super.initialize();

	// set invert flag (2) --> change sign of factor
        if ( (flags & INVERT_INPUT) == INVERT_INPUT ) {
            invert = true;
            factor *= -1;
        }
    }



    //----------
    // BEHAVIOR

    public void processStimulus(Enumeration criteria) {
	WakeupCriterion wakeup;
	AWTEvent[] event;
	int id;
	int dx, dy;

	while (criteria.hasMoreElements()) {
	    wakeup = (WakeupCriterion) criteria.nextElement();
	    if (wakeup instanceof WakeupOnAWTEvent) {
		event = ((WakeupOnAWTEvent)wakeup).getAWTEvent();
		for (int i=0; i<event.length; i++) {
                    processMouseEvent((MouseEvent)event[i]);
                    // Without MANUAL_WAKEUP the scaler reacts while a button is down; with it, it
                    // reacts only while the wakeUp flag set by wakeup() is on.
                    if ((buttonPress && ((flags & MANUAL_WAKEUP) == 0))
                        || (wakeUp && ((flags & MANUAL_WAKEUP) != 0))) {
			id = event[i].getID();
			if ((id == MouseEvent.MOUSE_DRAGGED) && trigger.isTrigger( (MouseEvent)event[i])) {


                            x = ((MouseEvent)event[i]).getX();
                            y = ((MouseEvent)event[i]).getY();
                            dx = x - x_last;
                            dy = y - y_last;

                            // After a reset the first drag only records its position, so the scale
                            // does not jump by the distance from a stale last point.
                            if (!reset) {
                                transformGroup.getTransform(currXform);
				double currScale = currXform.getScale();
				// Only vertical movement scales. With factor 0.01, dy 10 gives 0.1 and multiplies
				// the scale by 1.1, while dy -200 gives -2, which is clamped to -0.9 and
				// multiplies the scale by 0.1.
				double scaling = dy * factor;
				scaling = (scaling > minimumFactor) ? scaling : minimumFactor;
				double newScale = currScale * (1+scaling);
				if ( newScale > minimumScale ) {
                                    currXform.setScale(newScale);
                                    transformGroup.setTransform(currXform);

                                    transformChanged( currXform );

				    // pass transform to the caller for user-specific handling of transform.
				    if ( callback != null )
					this.callback.transformChanged( MouseTransformCallback.SCALE, currXform );
				}
                            }
                            else {
				reset = false;
                            }
                            x_last = x;
                            y_last = y;
			}
			else if (id == MouseEvent.MOUSE_PRESSED) {
                            // The press sets the start point that the next drag's delta is
                            // measured from.
                            x_last = ((MouseEvent)event[i]).getX();
                            y_last = ((MouseEvent)event[i]).getY();
			}
                    }
		}
	    }
        }
	// This re-arms the wakeup; without it the behavior would get no more events.
	wakeupOn(mouseCriterion);
    }



    /**
     * This method can be overridden.
     */
    public void transformChanged( Transform3D transform ) {
    }

}
