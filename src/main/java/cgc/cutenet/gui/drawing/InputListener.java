/*
 * Declares a contract for one object that handles every mouse and mouse-motion callback and can
 * attach and detach itself, along with its key strokes, to a Swing component. This bundles the
 * input wiring for a component behind a single interface.
 */
package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

public interface InputListener extends MouseListener, MouseMotionListener
{
    public void mouseClicked(MouseEvent e);

    public void mousePressed(MouseEvent e);

    public void mouseReleased(MouseEvent e);

    public void mouseEntered(MouseEvent e);

    public void mouseExited(MouseEvent e);

    public void mouseDragged(MouseEvent e);

    public void mouseMoved(MouseEvent e);

    public void attachKeyStrokes(JComponent target);

    public void detachKeyStrokes(JComponent target);

    public void attach(JComponent target);

    public void detach(JComponent target);
}
