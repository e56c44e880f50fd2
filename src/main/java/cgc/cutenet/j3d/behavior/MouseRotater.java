/*
 * Turns a TransformGroup by mouse drags. A press records the pointer position, and each drag that
 * passes the trigger turns the group by the distance moved since the last recorded position. The
 * turn is about the X and Y axes, around the group's own origin. The new transform is then passed
 * to transformChanged and, if there is one, to the callback. x_last, y_last, reset, flags and the
 * wake-up criterion are inherited and shared with MouseTransformer, and every call to
 * processStimulus ends by arming the wake-up again.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.awt.MouseTrigger;
import cgc.cutenet.awt.RightButtonTrigger;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.vecmath.Vector3d;

/**
 * The MouseRotater is a Java3D behavior that you can attach to
 * transform groups for rotating their children.
 * A horizontal drag turns about the Y axis, a vertical drag about the X axis,
 * around the group's own origin.
 *
 */
public class MouseRotater extends MouseTransformer {



    //----------
    // PROPERTIES

    protected static final MouseTrigger defaultTrigger = new RightButtonTrigger();
    /**
     * The trigger is a static field, so one RightButtonTrigger object serves every MouseRotater.
     */
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // ATTRIBUTES

    /**
     * Radians per pixel of drag.
     */
    protected double factor = 0.03d;

    /**
     * With the default of 0.03, a 10-pixel drag turns the group by 0.3 radians.
     */
    public double getFactor() { return this.factor; }
    public void setFactor( double f ) { this.factor = f; }

    /**
     * Reused buffer that holds the group's translation while one drag step is applied, so no
     * vector is allocated per event.
     */
    protected final Vector3d translation = new Vector3d();



    //----------
    // CONSTRUCTOR & INIT

    public MouseRotater( int flags ) { super( flags ); }
    public MouseRotater( TransformGroup tg, MouseTrigger trigger ) { super(tg,trigger); }
    public MouseRotater( int flags, MouseTrigger trigger ) { super(flags,trigger); }

    public void initialize() {
        super.initialize();

	// set invert flag (2) --> the rotation is applied in the group's own axes
        if ( (flags & INVERT_INPUT) == INVERT_INPUT ) {
            // invert makes processStimulus multiply the rotations on the right, so they act in the
            // group's own axes.
            invert = true;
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
                    // Without MANUAL_WAKEUP an event is handled only while buttonPress is set;
                    // with that flag, only while wakeUp is set.
                    if ((buttonPress && ((flags & MANUAL_WAKEUP) == 0))
                        || (wakeUp && ((flags & MANUAL_WAKEUP) != 0))) {
			id = event[i].getID();
			if ((id == MouseEvent.MOUSE_DRAGGED) && trigger.isTrigger( (MouseEvent)event[i])) {

                            x = ((MouseEvent)event[i]).getX();
                            y = ((MouseEvent)event[i]).getY();
                            // The deltas are measured from the position recorded at the last press
                            // or the last drag step.
                            dx = x - x_last;
                            dy = y - y_last;

                            // While reset is set, the first drag only clears it and records the
                            // position, so a stale x_last causes no jump.
                            if (!reset) {
                                transformX.rotX(dy * factor);
                                transformY.rotY(dx * factor);

                                transformGroup.getTransform(currXform);
                                // The rotation turns about the group's origin: the translation is
                                // taken out, and put back afterwards.
                                currXform.get(translation);
                                // Without this, the group would swing around its parent's origin
                                // instead of turning in place.
                                currXform.setTranslation(new Vector3d());
                                if (invert) {
                                    currXform.mul(currXform, transformX);
                                    currXform.mul(currXform, transformY);
                                } else {
                                    // Left multiplication applies X first, then Y, in the parent's
                                    // axes.
                                    currXform.mul(transformX, currXform);
                                    currXform.mul(transformY, currXform);
                                }
                                currXform.setTranslation(translation);
                                transformGroup.setTransform(currXform);

                                transformChanged( currXform );

                                if ( callback != null )
                                    this.callback.transformChanged( MouseTransformCallback.ROTATE, currXform );
                            }
                            else {
				reset = false;
                            }
                            x_last = x;
                            y_last = y;
			}
			else if (id == MouseEvent.MOUSE_PRESSED) {
                            x_last = ((MouseEvent)event[i]).getX();
                            y_last = ((MouseEvent)event[i]).getY();
			}
                    }
		}
	    }
        }
	// Without arming again, the behavior would never be woken after this call.
	wakeupOn(mouseCriterion);
    }



    /**
     * This method can be overridden.
     */
    public void transformChanged( Transform3D transform ) {
    }

}
