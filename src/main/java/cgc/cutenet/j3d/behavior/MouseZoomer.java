/*
 * Moves a TransformGroup along Z as the mouse is dragged up or down. Each AWT event goes through
 * the inherited processMouseEvent, a press stores the anchor, and a triggered drag turns the
 * vertical pixel delta times factor into a Z step composed with the group's transform. initialize
 * negates factor and sets invert when INVERT_INPUT is given.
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
import javax.vecmath.Vector3d;

/**
 * The MouseZoomer is a Java3D behavior that you can attach to
 * transform groups for moving their children in Z with an up/down drag.
 *
 */
public class MouseZoomer extends MouseTransformer {



    //----------
    // PROPERTIES

    protected static final MouseTrigger defaultTrigger = new MiddleButtonTrigger();
    public MouseTrigger getDefaultTrigger() { return this.defaultTrigger; }



    //----------
    // ATTRIBUTES

    /**
     * Distance per pixel of drag; dragging down brings the group nearer.
     */
    protected double factor = 0.04d;

    public double getFactor() { return this.factor; }
    /**
     * Setting the factor after initialize replaces any sign flip made there for INVERT_INPUT.
     */
    public void setFactor( double f ) { this.factor = f; }

    protected final Vector3d translation = new Vector3d();



    //----------
    // CONSTRUCTOR & INIT

    public MouseZoomer( int flags ) { super( flags ); }
    public MouseZoomer( TransformGroup tg, MouseTrigger trigger ) { super(tg,trigger); }
    public MouseZoomer( int flags, MouseTrigger trigger ) { super(flags,trigger); }

    public void initialize() {
        super.initialize();

	// set invert flag (2) --> move in the group's own axes, against the drag
        if ( (flags & INVERT_INPUT) == INVERT_INPUT ) {
            invert = true;
            // Example: a 25 pixel drag down gives dy 25, so z changes by 1.0 with factor 0.04 and
            // by -1.0 once negated.
            factor *= -1;
        }
    }



    //----------
    // BEHAVIOR

    public void processStimulus(Enumeration criteria) {
	WakeupCriterion wakeup;
	AWTEvent[] event;
	int id;
	int dy;

	while (criteria.hasMoreElements()) {
	    wakeup = (WakeupCriterion) criteria.nextElement();
	    if (wakeup instanceof WakeupOnAWTEvent) {
		event = ((WakeupOnAWTEvent)wakeup).getAWTEvent();
		for (int i=0; i<event.length; i++) {
                    processMouseEvent((MouseEvent)event[i]);
                    // Without MANUAL_WAKEUP only events seen while buttonPress is set count; with
                    // it, only those seen while wakeUp is set.
                    if ((buttonPress && ((flags & MANUAL_WAKEUP) == 0))
                        || (wakeUp && ((flags & MANUAL_WAKEUP) != 0))) {
			id = event[i].getID();
			if ((id == MouseEvent.MOUSE_DRAGGED) && trigger.isTrigger( (MouseEvent)event[i])) {

                            // Horizontal motion plays no part in the step; x is still read so that
                            // x_last stays current.
                            x = ((MouseEvent)event[i]).getX();
                            y = ((MouseEvent)event[i]).getY();
                            dy = y - y_last;

                            // A pending reset consumes the first drag as a new anchor only, so the
                            // group does not jump.
                            if (!reset) {
                                translation.set(0.0, 0.0, dy * factor);
                                transformX.set(translation);

                                transformGroup.getTransform(currXform);
                                if (invert) {
                                    // The right-hand product moves along the group's own Z axis;
                                    // the left-hand one moves along the parent's.
                                    currXform.mul(currXform, transformX);
                                } else {
                                    currXform.mul(transformX, currXform);
                                }
                                transformGroup.setTransform(currXform);

                                transformChanged( currXform );

                                if ( callback != null )
                                    this.callback.transformChanged( MouseTransformCallback.ZOOM, currXform );
                            }
                            else {
				reset = false;
                            }
                            x_last = x;
                            y_last = y;
			}
			else if (id == MouseEvent.MOUSE_PRESSED) {
                            // The press sets the anchor, so the first drag is measured from the
                            // pressed point.
                            x_last = ((MouseEvent)event[i]).getX();
                            y_last = ((MouseEvent)event[i]).getY();
			}
                    }
		}
	    }
        }
	// Re-arming is needed because a Java3D behavior wakes only once per wakeupOn call.
	wakeupOn(mouseCriterion);
    }



    /**
     * This method can be overridden.
     */
    public void transformChanged( Transform3D transform ) {
    }

}
