package cgc.cutenet.swing;

import cgc.cutenet.awt.FixedLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * <p>A transparent JPanel with a fixed layout that resizes
 * itself to its preferred size whenever a child is resized.</p>
 */
public class ResizeGuardJPanel extends JPanel {
    /**
     * On any child resize the panel sets its own size to the layout's preferred size.
     */
    final ComponentAdapter adapter = new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
            Dimension s = layout.preferredLayoutSize(ResizeGuardJPanel.this);
            setSize(s);
        }
    };
    final FixedLayout layout = new FixedLayout();

    public ResizeGuardJPanel() {
        super();
        setOpaque(false);
        // Goes to the superclass because the overridden setLayout ignores every call, including
        // the one JPanel's constructor makes.
        super.setLayout(layout);
    }

    /**
     * Ignoring every call keeps FixedLayout in place for the panel's whole life.
     */
    public void setLayout(LayoutManager l) {
    // When received, Java tries to set a new LayoutManager. We do
    // nothing and keep our own LayoutManager (FixedLayout) from
    // construction.
    }

    /**
     * Removing first keeps a component added twice from getting the listener twice.
     */
    protected void addAdapter(Component c) {
        // In case we processed this already.
        c.removeComponentListener(adapter);

        // Now we add the listener.
        c.addComponentListener(adapter);
    }

    protected void removeAdapter(Component c) {
        // We remove the listener.
        c.removeComponentListener(adapter);
    }

    /**
     * Every add variant registers the adapter before delegating, so each child added through this
     * panel is tracked.
     */
    public Component add(Component comp) {
        // Before adding.
        addAdapter(comp);
        // Normal procedure to place the component.
        return super.add(comp);
    }

    public void add(Component comp, Object constraints) {
        // Before adding.
        addAdapter(comp);
        // Normal procedure to place the component.
        super.add(comp, constraints);
    }

    public void add(Component comp, Object constraints, int index) {
        // Before adding.
        addAdapter(comp);
        // Normal procedure to place the component.
        super.add(comp, constraints, index);
    }

    public Component add(Component comp, int index) {
        // Before adding.
        addAdapter(comp);
        // Normal procedure to place the component.
        return super.add(comp, index);
    }

    public Component add(String name, Component comp) {
        // Before adding.
        addAdapter(comp);
        // Normal procedure to place the component.
        return super.add(name, comp);
    }

    public void remove(Component comp) {
        // Before removing.
        removeAdapter(comp);
        // Normal procedure to remove the component.
        super.remove(comp);
    }

    /**
     * The component is fetched before removal, since afterwards the index points at another child
     * or is out of range.
     */
    public void remove(int index) {
        // Before removing.
        removeAdapter(getComponent(index));
        // Normal procedure to remove the component.
        super.remove(index);
    }

    /**
     * The array is a snapshot taken before removal, so every child loses the listener.
     */
    public void removeAll() {
        // To access the components and move them.
        Component [] children = getComponents();
        // We disable all listeners, to avoid possible problems.
        for (int i = 0; i < children.length; i++)
            removeAdapter(children[i]);
        // Normal procedure to remove the component.
        super.removeAll();
    }
}
