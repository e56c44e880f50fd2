/*
 * A small set of drawing operations that drawing code can call without knowing the target,
 * implemented here by a Graphics2D delegate and by a PostScript writer.
 */
package cgc.cutenet.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;

public interface GraphicsX {
  Graphics getGraphics();
  
  void fill(Shape s);
  FontRenderContext getFontRenderContext();
  void setColor(Color color);
  boolean drawImage(Image img, int x, int y, ImageObserver observer);
  
  void setTransform(AffineTransform Tx);
  AffineTransform getTransform();
  void clip(Shape s);
  void setClip(Shape s);
  void fillRect(int x, int y, int w, int h);
}
