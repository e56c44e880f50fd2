// Stand-in for com.borland.jbcl.layout.VerticalFlowLayout of Borland's JBCL library (not served
// by any registry): stacks the components from the top, each at its preferred height and the
// container's full width, with 5 pixel gaps.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    /**
     * Both gaps are fixed at 5 pixels in this stub; the JBCL class, a FlowLayout, lets them be set
     * through its constructor and setters.
     */
    private final int hgap = 5;
    private final int vgap = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int w = 0, h = vgap;
            for (Component comp : parent.getComponents()) {
                if (!comp.isVisible()) continue;
                Dimension d = comp.getPreferredSize();
                w = Math.max(w, d.width);
                h += d.height + vgap;
            }
            return new Dimension(w + 2 * hgap + in.left + in.right, h + in.top + in.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int w = parent.getWidth() - in.left - in.right - 2 * hgap;
            int y = in.top + vgap;
            for (Component comp : parent.getComponents()) {
                if (!comp.isVisible()) continue;
                int h = comp.getPreferredSize().height;
                comp.setBounds(in.left + hgap, y, w, h);
                y += h + vgap;
            }
        }
    }
}
