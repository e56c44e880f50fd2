/*
 * Carries the Image produced by a renderer, together with the RenderingEventSource that produced
 * it, for delivery to renderingCompleted.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.util.event.Event;

import java.awt.Image;

/**
 * Rendering completion event
 *
 */
public class RenderingEvent extends Event {
	
	protected Image image;
	protected RenderingEventSource renderer;
	
	public RenderingEvent(RenderingEventSource renderer, Image image) {
		this.renderer = renderer;
		this.image = image;
	}
	
	public Image getImage() {
		return image;
	}
	
	public RenderingEventSource getSource() {
		return renderer;
	}

}
