package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * An InputListener whose methods do nothing; subclasses override the ones they need.
 * It registers itself for key, mouse and mouse-motion events of a component in one call.
 */
public class InputAdapter implements InputListener {

	/**
	 * Registers this as key, mouse and mouse-motion listener of the component.
	 */
	public void addInputHandlerTo(Component c) {
		c.addKeyListener(this);
		c.addMouseListener(this);
		c.addMouseMotionListener(this);
	}

	/**
	 * Removes this from the key, mouse and mouse-motion listeners of the component.
	 */
	public void removeInputHandlerFrom(Component c) {
		c.removeKeyListener(this);
		c.removeMouseListener(this);
		c.removeMouseMotionListener(this);
	}

	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) {}
}
