/*
 * A layout manager that places each component at an x,y offset from the container's top-left
 * inset, taken from a stored FixedLayoutConstraints, or at the origin when none was given. A width
 * or height of -1 in the constraints means the component's own size: preferred when laying out,
 * minimum or preferred when measuring. Components and their constraints live in a Vector and a
 * Hashtable, both guarded by the Vector's lock. Components can only be added with a constraints
 * object or null, never by name.
 */
package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * FixedLayout is a LayoutManager that can layout components on their
 * specific position in a container.
 */
public class FixedLayout implements LayoutManager2
{
  /**
   * Lets layoutSize measure with minimum or preferred sizes through one loop.
   */
  protected static interface SizeGetter
  {
    public Dimension getSize(Component comp);
  }

  /**
   * Insertion order is the order in which layoutContainer sets bounds.
   */
  protected final Vector components = new Vector();
  final protected Hashtable params = new Hashtable();
  protected SizeGetter preferredSizeGetter = new SizeGetter() {
    @Override
    public Dimension getSize(Component comp) { return comp.getPreferredSize();}};
  protected SizeGetter maximumSizeGetter = new SizeGetter() {
    @Override
    public Dimension getSize(Component comp) { return comp.getMaximumSize();}};
  protected SizeGetter minimumSizeGetter = new SizeGetter() {
    @Override
    public Dimension getSize(Component comp) { return comp.getMinimumSize();}};

  /**
   * adds a component.
   */
  public void addLayoutComponent(Component comp, Object constraints)
  {
    // No params entry is made, so this component is placed at the origin at its own size.
    if (constraints == null) {
      synchronized (components) {
        components.addElement(comp);
      }
    } else if (constraints instanceof FixedLayoutConstraints) {
      synchronized (components) {
        components.addElement(comp);
        // Keyed by component, so adding the same component twice overwrites its earlier
        // constraints.
        params.put(comp, ((FixedLayoutConstraints)constraints).clone());
      }
    } else {
      throw new IllegalArgumentException("constraints must be an object of FixedLayoutParam.");
    }
  }

  /**
   * UnsupportedOperationException is always thrown.
   */
  @Override
  public void addLayoutComponent(String name, Component comp)
  {
    // Adding by name, as Container.add(String, Component) does, therefore fails here.
    throw new UnsupportedOperationException();
  }

  /**
   * removes a component. In the case ther are the same components twice as 
   *  the parameter, the first one is removed.
   */
  @Override
  public void removeLayoutComponent(Component comp)
  {
    synchronized (components) {
      // Only the first occurrence leaves the Vector, but the params entry goes entirely, so a
      // remaining duplicate falls back to the origin.
      components.removeElement(comp);
      params.remove(comp);
    }
  }

  /**
   * Returns the bounding box of every component's far edge plus insets. Example: one component at
   * (10,20), width -1, preferred 30x40, gives 40x60; insets of 5 all round make it 50x70. With no
   * components only the insets remain.
   */
  protected Dimension layoutSize(Container target, SizeGetter sizeGetter)
  {
    Dimension size = new Dimension();

    synchronized (components) {
      for (Enumeration e = components.elements(); e.hasMoreElements(); ) {
        Component c = (Component)e.nextElement();
        FixedLayoutConstraints p = (FixedLayoutConstraints)params.get(c);
        Dimension s = sizeGetter.getSize(c);
        int x, y, w, h;
        if (p != null) {
          x = p.getX();
          y = p.getY();
          w = (p.getWidth() != -1)? p.getWidth() : s.width;
          h = (p.getHeight() != -1)? p.getHeight() : s.height;
        } else {
          x = 0;
          y = 0;
          w = s.width;
          h = s.height;
        }
        // Starting from 0, components at negative positions cannot shrink the size below zero.
        size.width = Math.max(size.width, x + w);
        size.height = Math.max(size.height, y + h);
      }
    }

    Insets insets = target.getInsets();
    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;

    return size;
  }

  @Override
  public Dimension maximumLayoutSize(Container target)
  {
    // No upper limit is imposed on the container.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public Dimension minimumLayoutSize(Container target)
  {
    return layoutSize(target, minimumSizeGetter);
  }

  @Override
  public Dimension preferredLayoutSize(Container target)
  {
    return layoutSize(target, preferredSizeGetter);
  }

  @Override
  public float getLayoutAlignmentX(Container target)
  {
    return 0;
  }

  @Override
  public float getLayoutAlignmentY(Container target)
  {
    return 0;
  }

  /**
   * does nothing. 
   */
  @Override
  public void invalidateLayout(Container target) {}

  /**
   * The parent's own size is ignored, so components can extend past its edges.
   */
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();

    int top = insets.top;
    int left = insets.left;

    synchronized (components) {
      for (Enumeration e = components.elements(); e.hasMoreElements(); ) {
        Component c = (Component)e.nextElement();
        FixedLayoutConstraints p = (FixedLayoutConstraints)params.get(c);
        // Always preferred size here, even if the container was sized from minimum sizes.
        Dimension s = preferredSizeGetter.getSize(c);
        int x, y, w, h;
        if (p != null) {
          x = p.getX();
          y = p.getY();
          w = (p.getWidth() != -1)? p.getWidth() : s.width;
          h = (p.getHeight() != -1)? p.getHeight() : s.height;
        } else {
          x = 0;
          y = 0;
          w = s.width;
          h = s.height;
        }
        // Example: insets left 5, top 10 and constraints x 3, y 4 place the component at (8,14).
        c.setBounds(left + x, top + y, w, h);
      }
    }
  }
}
