package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;

/**
 * DragListener receives the presses, drags and releases that a MouseWatcher forwards while it
 * is active.
 */
public abstract class DragListener
{
    /**
     * Always active unless a subclass says otherwise.
     */
    public boolean isActive()
    {
        return true;
    }

    public abstract void mousePressed(MouseEvent e);

    public abstract void mouseReleased(MouseEvent e);

    public abstract void mouseDragged(MouseEvent e);
}
