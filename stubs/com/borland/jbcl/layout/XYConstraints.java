// Stand-in for com.borland.jbcl.layout.XYConstraints of Borland's JBCL library (not served by
// any registry): the position and size of one component in an XYLayout.
package com.borland.jbcl.layout;

/**
 * A width or height of -1 (or less) means the component's preferred size.
 */
public class XYConstraints implements Cloneable {
    int x, y, width, height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Object clone() {
        return new XYConstraints(x, y, width, height);
    }
}
