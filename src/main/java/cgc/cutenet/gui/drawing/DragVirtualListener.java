/*
 * Adapts press, release and drag events by converting each screen point through the shared
 * VirtualCoordinate and passing the virtual point with the original event to abstract handlers. A
 * subclass then implements drag behaviour purely in virtual coordinates.
 */
package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * DragVirtualListener
 */
public abstract class DragVirtualListener extends DragListener
{
    public DragVirtualListener(VirtualCoordinate virtualCoordinate)
    {
        this.virtualCoordinate = virtualCoordinate;
    }

    protected final VirtualCoordinate virtualCoordinate;

    /**
     * A single buffer is overwritten on every event, so the point handed to a handler is only
     * valid until the next event; copy it to keep it.
     */
    protected final Point2D virtualP = new Point2D.Double();

    public void mousePressed(MouseEvent e)
    {
        virtualCoordinate.toVirtual(e.getPoint(),virtualP);
        mousePressed(virtualP,e);
    }

    public void mouseReleased(MouseEvent e)
    {
        virtualCoordinate.toVirtual(e.getPoint(),virtualP);
        mouseReleased(virtualP,e);
    }

    public void mouseDragged(MouseEvent e)
    {
        virtualCoordinate.toVirtual(e.getPoint(),virtualP);
        mouseDragged(virtualP,e);
    }

    public abstract void mousePressed(Point2D virtualP, MouseEvent e);

    public abstract void mouseReleased(Point2D virtualP, MouseEvent e);

    public abstract void mouseDragged(Point2D virtualP, MouseEvent e);
}
