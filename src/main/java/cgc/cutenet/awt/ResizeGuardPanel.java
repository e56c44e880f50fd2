/*
 * A Panel that attaches one shared resize listener to each child on every add path and detaches it
 * on every remove path.
 */
package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ComponentAdapter;

/**
 * Panel with a fixed layout that resizes itself to the layout's preferred size
 * whenever one of its children is resized.<p>
 * setLayout is ignored.
 */
public class ResizeGuardPanel extends Panel {

  /**
   * A single adapter instance is shared by all children.
   */
  final ComponentAdapter adapter = new ResizeGuardAdapter(this);
  final FixedLayout layout = new FixedLayout();

  public ResizeGuardPanel ()
  {
    // Goes to super.setLayout because this class's own setLayout does nothing.
    super.setLayout(layout);
  }


  public void setLayout(LayoutManager l)
  {}

  /**
   * Removing before adding keeps a component that is added again from ending up with the adapter
   * registered twice.
   */
  protected void addAdapter(Component c)
  {
      c.removeComponentListener(adapter);
      c.addComponentListener(adapter);
  }

  protected void removeAdapter(Component c)
  {
      c.removeComponentListener(adapter);
  }

  public Component add(Component comp) {
    addAdapter(comp);
    return super.add(comp);
  }
  public void	add(Component comp, Object constraints) {
    addAdapter(comp);
    super.add(comp, constraints);
  }
  public void add(Component comp, Object constraints, int index) {
    addAdapter(comp);
    super.add(comp, constraints, index);
  }
  public Component add(Component comp, int index) {
    addAdapter(comp);
    return super.add(comp, index);
  }
  public Component add(String name, Component comp) {
    addAdapter(comp);
    return super.add(name, comp);
  }
  public void remove(Component comp) {
    removeAdapter(comp);
    super.remove(comp);
  }
  /**
   * The component is looked up before the superclass removes it, while the index still refers to
   * it.
   */
  public void remove(int index) {
    removeAdapter(getComponent(index));
    super.remove(index);
  }
  public void removeAll() {
    // Takes a snapshot of the children first so that each one loses the adapter before the
    // superclass clears them all.
    Component[] children = getComponents();
    for(int i=0; i<children.length; i++) {
      removeAdapter(children[i]);
    }
    super.removeAll();
  }
}
