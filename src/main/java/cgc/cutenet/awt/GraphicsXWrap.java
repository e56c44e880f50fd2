/*
 * Implements GraphicsX by passing each call unchanged to a held Graphics2D, which can be swapped
 * with setGraphics so one wrapper can be reused across paints.
 */
package cgc.cutenet.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;

public class GraphicsXWrap implements GraphicsX {
  Graphics2D g2;
  /**
   * Leaves g2 null, so setGraphics must be called before any drawing method or a
   * NullPointerException follows.
   */
  public GraphicsXWrap() { g2 = null; }
  public GraphicsXWrap(Graphics2D g2) { this.g2 = g2; }
  
  /**
   * Casts to Graphics2D, throwing ClassCastException for any other Graphics, and returns this so a
   * call can be chained.
   */
  public GraphicsXWrap setGraphics(Graphics g) {
    this.g2 = (Graphics2D)g;
    return this;
  }
  
  public Graphics getGraphics() { return g2; }
  
  public void fill(Shape s) { g2.fill(s); }

  public FontRenderContext getFontRenderContext() { return g2.getFontRenderContext(); }
  public void setColor(Color color) { g2.setColor(color); }
  public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
    return g2.drawImage(img,x,y,observer);
  }
  
  public void setTransform(AffineTransform Tx) { g2.setTransform(Tx); }
  public AffineTransform getTransform() { return g2.getTransform(); }
  public void setClip(Shape s) { g2.setClip(s); }
  public void clip(Shape s) { g2.clip(s); }
  public void fillRect(int x, int y, int w, int h) { g2.fillRect(x,y,w,h); }
}
