/*
 * Converts each mouse click's screen point to virtual coordinates and hands both the point and the
 * event to the subclass.
 */
package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * ClickVirtualListener
 */
public abstract class ClickVirtualListener extends ClickListener
{
    public ClickVirtualListener(VirtualCoordinate virtualCoordinate)
    {
        this.virtualCoordinate = virtualCoordinate;
    }

    protected final VirtualCoordinate virtualCoordinate;

    /**
     * One buffer is reused for every click, so a subclass must copy the point if it keeps it
     * beyond the call.
     */
    protected final Point2D virtualP = new Point2D.Double();

    public void mouseClicked(MouseEvent e)
    {
        virtualCoordinate.toVirtual(e.getPoint(),virtualP);
        mouseClicked(virtualP,e);
    }

    public abstract void mouseClicked(Point2D virtualP, MouseEvent e);
}
