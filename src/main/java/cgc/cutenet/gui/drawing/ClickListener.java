package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;

/**
 * ClickListener receives the clicks that a MouseWatcher forwards while it is active.
 */
public abstract class ClickListener
{
    /**
     * Always active unless a subclass says otherwise.
     */
    public boolean isActive()
    {
        return true;
    }

    public abstract void mouseClicked(MouseEvent e);
}
