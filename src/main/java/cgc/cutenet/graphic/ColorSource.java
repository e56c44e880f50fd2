package cgc.cutenet.graphic;

import java.awt.Color;

// a ColorSource object produces color for each instance of Instance
public interface ColorSource {
	
	/**
	 * Takes no arguments, so each implementation decides what color it returns.
	 */
	public Color getColor();
}
