/*
 * Event type for state changes; it declares nothing beyond its base Event.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.util.event.Event;

public class StateEvent extends Event {
}
