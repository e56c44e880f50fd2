/*
 * Draws a string as filled glyph outlines at a point, scaled and flipped vertically so that it
 * reads upright under a y-up transform. The glyph vector is built lazily in draw because it needs
 * the FontRenderContext of a live Graphics2D. setText and setFont drop the glyphs to force a
 * rebuild, while setPoint and setScale only re-place the cached glyphs through updateOutline.
 */
package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TextDrawing
    extends Drawing {
    protected static Color defaultNormalColor = Color.black;
    /**
     * Computed once from black when the class loads; a later setDefaultNormalColor does not change
     * it.
     */
    protected static Color defaultSelectColor = defaultNormalColor.brighter();
    public static Color getDefaultNormalColor() {
        return defaultNormalColor;
    }
    public static void setDefaultNormalColor(Color newDefaultNormalColor) {
        defaultNormalColor = newDefaultNormalColor;
    }
    public static Color getDefaultSelectColor() {
        return defaultSelectColor;
    }
    public static void setDefaultSelectColor(Color newDefaultSelectColor) {
        defaultSelectColor = newDefaultSelectColor;
    }

    protected final AffineTransform flipper = new AffineTransform();
    protected final Point2D point = new Point2D.Double();
    /**
     * A null glyph means the outline is stale and draw must rebuild it.
     */
    protected GlyphVector glyph = null;
    protected Shape outline = null;

    protected Font font = null;
    protected String text;
    protected double scale = 1;

    public TextDrawing(String text) {
        normalColor = defaultNormalColor;
        selectColor = defaultSelectColor;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        glyph = null;
    }
    public String getText() { return text; }
    public void setFont(Font f) {
        font = f;
        glyph = null;
    }
    public Font getFont() { return font; }

    public void draw(Graphics2D g) {
        g.setColor(color);
        if(glyph == null) updateGlyph(g);
        // Selection is shown by XOR-filling the text's bounding box in gray before the glyphs are
        // filled.
        if(selected) {
            g.setXORMode(Color.gray);
            g.fill(shape);
            g.setPaintMode();
        }
        g.fill(outline);
    }

    protected void updateGlyph(Graphics2D g) {
        // With no font set, the graphics' current font is adopted and kept for later rebuilds.
        if(font == null) font = g.getFont();
        FontRenderContext frc = g.getFontRenderContext();
        glyph = font.createGlyphVector(frc, text);
        updateOutline();
    }

    protected void updateOutline() {
        // Before the first draw there are no glyphs, so moving or scaling only records the new
        // values, which take effect then.
        if(glyph != null) {
            flipper.setToTranslation(point.getX(), point.getY());
            // A glyph point (gx, gy) lands at (px + scale*gx, py - scale*gy); with point (10,10)
            // and scale 2, (3,-5) maps to (16,20).
            flipper.scale(scale, -scale);
            Shape s = glyph.getOutline();
            outline = flipper.createTransformedShape(s);
            shape = outline.getBounds2D();
        }
    }

    public void setPoint(double x, double y) {
        point.setLocation(x, y);
        updateOutline();
    }

    public void move(Vector2D v) {
        setPoint(point.getX() + v.getX(), point.getY() + v.getY());
    }

    public Rectangle2D getBounds() {
        return shape.getBounds2D();
    }

    public void setScale(double newScale) {
        scale = newScale;
        updateOutline();
    }

    public double getScale() {
        return scale;
    }
}
