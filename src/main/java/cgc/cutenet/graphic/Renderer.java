package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.RenderingEventSource;

import java.awt.image.BufferedImage;

/**
 * the interface which defines rendering of model.
 */
public interface Renderer extends RenderingEventSource {
	/**
	 * renders into the specified image.
	 */
	void render(BufferedImage image) throws Exception;
}
