/*
 * Edge drawing that also carries a text label, passing every naming call to a NamedDrawingSupport
 * helper that it creates in init. Drawing paints the edge first and then the label over it, and
 * update keeps the label at the midpoint of the two end vertices.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class NamedEdgeDrawing
    extends EdgeDrawing
    implements NamedDrawing {
    protected NamedDrawingSupport named;

    public NamedEdgeDrawing(VertexDrawing v1, VertexDrawing v2) {
        super(v1, v2);
    }

    /**
     * The helper is assigned before super.init() so that overridden methods such as update or
     * setColor find it set if they are reached from there.
     */
    protected void init() {
        named = new NamedDrawingSupport();
        super.init();
    }

    public void draw(Graphics2D g) {
        super.draw(g);
        named.drawName(g);
    }

    public void update() {
        super.update();
        // The null check lets update run before init has created the helper. Midpoint example:
        // ends at (0,0) and (10,4) put the label at (5,2).
        if(named != null) {
            double x = (v1.getX() + v2.getX()) / 2;
            double y = (v1.getY() + v2.getY()) / 2;
            named.setNamePoint(x, y);
        }
    }

    public void setColor(Color c) {
        super.setColor(c);
        named.setNameColor(c);
    }

    public void setName(String name) {
        named.setName(name);
    }

    public String getName() {
        return named.getName();
    }

    public void setNameVisible(boolean visible) {
        named.setNameVisible(visible);
    }

    public boolean isNameVisible() {
        return named.isNameVisible();
    }

    public void drawName(Graphics2D g) {
        named.drawName(g);
    }

    public void setNameFont(Font f) {
        named.setNameFont(f);
    }

    public Font getNameFont() {
        return named.getNameFont();
    }

    public void setNameScale(double scale) {
        named.setNameScale(scale);
    }

    public double getNameScale() {
        return named.getNameScale();
    }
}
