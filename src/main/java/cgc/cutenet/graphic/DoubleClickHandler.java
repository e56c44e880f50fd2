/*
 * Callback receiving a mouse event with its VisualElement for double and right clicks.
 */
package cgc.cutenet.graphic;

import java.awt.event.MouseEvent;

public interface DoubleClickHandler {

	public void doubleClicked(MouseEvent e, VisualElement ve);

	public void rightClicked(MouseEvent e, VisualElement ve);
}
