/*
 * Acts as a single AWT mouse listener that fans events out to registered listeners. Clicks go to
 * click listeners; presses, releases and drags go to drag listeners. Any listener whose isActive
 * returns false is skipped. Enter, exit and plain move events are ignored. Listeners are called in
 * registration order, and there is no method to remove one.
 */
package cgc.cutenet.gui.drawing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Vector;

/**
 * MouseWatcher  is an adapter designed to respond to mouse input.
 * It allows listeners for click and drag events to be attached.
 */
public class MouseWatcher implements MouseListener, MouseMotionListener
{
    /** Create a new instance of MouseWatcher. */
    public MouseWatcher()
    {
    }

    /** The register of ClickListeners. */
    protected final Vector clickListeners = new Vector();

    /** The register of DragListeners. */
    protected final Vector dragListeners = new Vector();

    public void mouseClicked(MouseEvent e)
    {
        e.getModifiers();
        Iterator i = clickListeners.iterator();
        while(i.hasNext()) {
            ClickListener l = (ClickListener)i.next();
            // An inactive listener stays registered and starts receiving events again once it
            // reports itself active.
            if(l.isActive()) l.mouseClicked(e);
        }
    }

    public void mousePressed(MouseEvent e)
    {
        e.getModifiers();
        Iterator i = dragListeners.iterator();
        while(i.hasNext()) {
            DragListener l = (DragListener)i.next();
            if(l.isActive()) l.mousePressed(e);
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        e.getModifiers();
        Iterator i = dragListeners.iterator();
        while(i.hasNext()) {
            DragListener l = (DragListener)i.next();
            if(l.isActive()) l.mouseReleased(e);
        }
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
        e.getModifiers();
        Iterator i = dragListeners.iterator();
        while(i.hasNext()) {
            DragListener l = (DragListener)i.next();
            if(l.isActive()) l.mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    public void addClickListener(ClickListener l)
    {
        // Duplicates are not checked, so a listener added twice receives each event twice.
        clickListeners.addElement(l);
    }

    public void addDragListener(DragListener l)
    {
        dragListeners.addElement(l);
    }
}
