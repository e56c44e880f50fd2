/*
 * Vertex drawing with a text label placed to the right of its circle; naming calls are passed to a
 * NamedDrawingSupport helper, and drawing paints the circle first and then the label.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class NamedVertexDrawing
    extends VertexDrawing
    implements NamedDrawing {
    protected NamedDrawingSupport named;

    public NamedVertexDrawing() {
        this(0, 0);
    }
    public NamedVertexDrawing(double x, double y) {
        super(x, y);
    }
    public NamedVertexDrawing(Point2D p) {
        this(p.getX(), p.getY());
    }

    /**
     * VertexDrawing's constructor calls this override, and its setRadius step already calls the
     * overridden update, so the helper must exist first. The field has no initializer because an
     * initializer would run after the superclass constructor and wipe this assignment.
     */
    protected void init(double x, double y) {
        named = new NamedDrawingSupport();
        super.init(x, y);
    }

    public void draw(Graphics2D g) {
        super.draw(g);
        named.drawName(g);
    }

    public void update() {
        super.update();
        // The label sits one radius past the circle's right edge: centre (10,20) with radius 5
        // gives (20,20).
        named.setNamePoint(point.getX() + radius * 2, point.getY());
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

    public void setNameFont(Font font) {
        named.setNameFont(font);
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
