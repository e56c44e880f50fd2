/*
 * Adapts PSGraphics to GraphicsX so the same drawing code can write PostScript.
 */
package cgc.cutenet.awt;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.RectangularShape;
import java.io.OutputStream;
import java.io.Writer;

public class PSGraphicsX extends PSGraphics implements GraphicsX {
 
  public PSGraphicsX(OutputStream to) { super(to); }
  public PSGraphicsX(Writer to) { super(to); }
  public PSGraphicsX(OutputStream to, boolean needProlog) { super(to, needProlog); }
  public PSGraphicsX(Writer to, boolean needProlog) { super(to, needProlog); }
  
  /**
   * PSGraphics is itself the Graphics, so no separate object is returned.
   */
  public Graphics getGraphics() { return this; }
  
  /**
   * Maps shapes to PSGraphics outline calls: a Polygon goes to drawPolygon, a Rectangle to
   * drawRect, and a Line2D to drawLine with its coordinates truncated to int. Rectangle is tested
   * before the RectangularShape case, so rectangles are still drawn; every other shape produces no
   * output.
   */
  public void fill(Shape s) {
    if( s instanceof Polygon ) { drawPolygon((Polygon)s); }
    else
    if( s instanceof Rectangle ) { 
      Rectangle r = (Rectangle)s;
      int x = r.x, y = r.y, w = r.width, h = r.height;
      drawRect(x,y,w,h);
    }
    else
    if( s instanceof Line2D ) {
      Line2D l = (Line2D)s;
      double x1 = l.getX1(), y1 = l.getY1();
      double x2 = l.getX2(), y2 = l.getY2();
      drawLine((int)x1,(int)y1,(int)x2,(int)y2);
    }
    else
    /* this is the right place, but do nothing */
    if(
      s instanceof Area ||
      s instanceof GeneralPath ||
      s instanceof RectangularShape ||
      s instanceof CubicCurve2D ||
      s instanceof QuadCurve2D
    ) {
    }
  }
  
  /**
   * Uses a null (identity) transform with anti-aliasing and fractional metrics turned on.
   */
  public FontRenderContext getFontRenderContext() { return new FontRenderContext(null,true,true); }
  
  /**
   * Transforms, clipping and fillRect are ignored, and getTransform returns null, so callers must
   * not rely on a saved transform.
   */
  public void setTransform(AffineTransform Tx) { /* do nothing */ }
  public AffineTransform getTransform() { return null; }
  public void clip(Shape s) { /* do nothing */ }
  public void setClip(Shape s) { /* do nothing */ }
  public void fillRect(int x, int y, int w, int h) { /* do nothing */ }
}
