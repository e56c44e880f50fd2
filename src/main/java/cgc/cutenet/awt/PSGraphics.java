package cgc.cutenet.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.AttributedCharacterIterator;
import java.util.Locale;

/**
 * A Graphics that writes what is drawn as PostScript.<br>
 * Java's coordinates are kept: the origin is the top left corner of an A4 page, y grows
 * downwards and one unit is one point (1/72 inch). The page is ended, and the output flushed,
 * by dispose(). XOR mode and copyArea cannot be expressed and are ignored.
 */
public class PSGraphics extends Graphics {

  /** Height of the A4 page in points. */
  public static final int PAGE_HEIGHT = 842;

  /** Characters of hexadecimal image data on one line. */
  static final int HEX_LINE = 72;

  PrintWriter out;
  /** Created by create(): dispose() only restores the parent's state. */
  boolean child;
  boolean needProlog;
  boolean disposed = false;

  Color color = Color.black;
  Font font = new Font("Dialog",Font.PLAIN,12);
  /** Clip in the current coordinates, or null for the whole page. */
  Rectangle clip = null;

  static Graphics metricsGraphics;

  public PSGraphics(OutputStream to) { this(to, true); }
  public PSGraphics(Writer to) { this(to, true); }
  public PSGraphics(OutputStream to, boolean needProlog) {
    this(new BufferedWriter(new OutputStreamWriter(to, StandardCharsets.ISO_8859_1)), needProlog);
  }

  /**
   * The prolog is the document header; without it only the page is written, to go into
   * another PostScript document.
   */
  public PSGraphics(Writer to, boolean needProlog) {
    this.out = new PrintWriter(to);
    this.needProlog = needProlog;
    this.child = false;
    if(needProlog) {
      out.print("%!PS-Adobe-3.0\n%%Creator: cgc.cutenet.awt.PSGraphics\n%%Pages: 1\n"
                + "%%EndComments\n%%EndProlog\n%%Page: 1 1\n");
    }
    out.print("gsave\n0 " + PAGE_HEIGHT + " translate 1 -1 scale\n");
    setColor(color);
    setFont(font);
  }

  /**
   * A graphics on the same output; its state is saved until it is disposed.
   */
  public Graphics create() {
    PSGraphics g = new PSGraphics(this);
    out.print("gsave\n");
    return g;
  }

  private PSGraphics(PSGraphics parent) {
    this.out = parent.out;
    this.child = true;
    this.color = parent.color;
    this.font = parent.font;
    this.clip = (parent.clip == null) ? null : new Rectangle(parent.clip);
  }

  /**
   * Ends the page (showpage, and the trailer with the prolog) and flushes the output,
   * which stays open.
   */
  public void dispose() {
    if(disposed) return;
    disposed = true;
    out.print("grestore\n");
    if(!child) {
      out.print("showpage\n");
      if(needProlog) out.print("%%Trailer\n%%EOF\n");
    }
    out.flush();
  }

  public void translate(int x, int y) {
    out.print(x + " " + y + " translate\n");
    if(clip != null) clip.translate(-x,-y);
  }

  public Color getColor() { return color; }

  public void setColor(Color c) {
    if(c == null) return;
    color = c;
    out.print(num(c.getRed()/255.0) + " " + num(c.getGreen()/255.0) + " "
              + num(c.getBlue()/255.0) + " setrgbcolor\n");
  }

  public void setPaintMode() {}
  public void setXORMode(Color c1) {}

  public Font getFont() { return font; }

  public void setFont(Font f) {
    if(f == null) return;
    font = f;
    out.print("/" + psFontName(f) + " findfont " + f.getSize() + " scalefont setfont\n");
  }

  /**
   * Logical Java fonts are mapped onto the standard PostScript fonts.
   */
  static String psFontName(Font f) {
    String name = f.getName().toLowerCase();
    String base = "Helvetica", italic = "Oblique";
    if(name.indexOf("mono") >= 0 || name.indexOf("courier") >= 0 || name.equals("dialoginput")) {
      base = "Courier";
    } else if(name.indexOf("times") >= 0
              || (name.indexOf("serif") >= 0 && name.indexOf("sans") < 0)) {
      base = "Times"; italic = "Italic";
    }
    if(f.isBold()) return base + "-Bold" + (f.isItalic() ? italic : "");
    if(f.isItalic()) return base + "-" + italic;
    return base.equals("Times") ? "Times-Roman" : base;
  }

  public FontMetrics getFontMetrics(Font f) {
    synchronized(PSGraphics.class) {
      if(metricsGraphics == null) {
        metricsGraphics = new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics();
      }
      return metricsGraphics.getFontMetrics(f);
    }
  }

  public Rectangle getClipBounds() { return (clip == null) ? null : new Rectangle(clip); }
  public Shape getClip() { return getClipBounds(); }

  public void clipRect(int x, int y, int width, int height) {
    Rectangle r = new Rectangle(x,y,width,height);
    clip = (clip == null) ? r : clip.intersection(r);
    path(r);
    out.print("clip newpath\n");
  }

  public void setClip(int x, int y, int width, int height) {
    setClip(new Rectangle(x,y,width,height));
  }

  public void setClip(Shape s) {
    out.print("initclip\n");
    clip = null;
    if(s != null) {
      Rectangle r = s.getBounds();
      clipRect(r.x,r.y,r.width,r.height);
    }
  }

  public void copyArea(int x, int y, int width, int height, int dx, int dy) {}

  public void drawLine(int x1, int y1, int x2, int y2) {
    out.print("newpath " + x1 + " " + y1 + " moveto " + x2 + " " + y2 + " lineto stroke\n");
  }

  public void drawRect(int x, int y, int width, int height) {
    if(width < 0 || height < 0) return;
    draw(new Rectangle(x,y,width,height));
  }

  public void fillRect(int x, int y, int width, int height) {
    fillShape(new Rectangle(x,y,width,height));
  }

  /** The page is white, so clearing paints white. */
  public void clearRect(int x, int y, int width, int height) {
    path(new Rectangle(x,y,width,height));
    out.print("gsave 1 setgray fill grestore\n");
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    draw(new RoundRectangle2D.Float(x,y,width,height,arcWidth,arcHeight));
  }
  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    fillShape(new RoundRectangle2D.Float(x,y,width,height,arcWidth,arcHeight));
  }
  public void drawOval(int x, int y, int width, int height) {
    draw(new Ellipse2D.Float(x,y,width,height));
  }
  public void fillOval(int x, int y, int width, int height) {
    fillShape(new Ellipse2D.Float(x,y,width,height));
  }
  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    draw(new Arc2D.Float(x,y,width,height,startAngle,arcAngle,Arc2D.OPEN));
  }
  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    fillShape(new Arc2D.Float(x,y,width,height,startAngle,arcAngle,Arc2D.PIE));
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
    if(nPoints < 1) return;
    out.print("newpath " + xPoints[0] + " " + yPoints[0] + " moveto\n");
    for(int i = 1; i < nPoints; i++) out.print(xPoints[i] + " " + yPoints[i] + " lineto\n");
    out.print("stroke\n");
  }
  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    draw(new Polygon(xPoints,yPoints,nPoints));
  }
  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    fillShape(new Polygon(xPoints,yPoints,nPoints));
  }

  /**
   * The text is drawn upright with its baseline at y. Characters outside ASCII become '?', the
   * standard fonts' encoding having no others at the same codes.
   */
  public void drawString(String str, int x, int y) {
    StringBuffer s = new StringBuffer();
    for(int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if(c == '(' || c == ')' || c == '\\') s.append('\\').append(c);
      else if(c >= 32 && c < 127) s.append(c);
      else s.append('?');
    }
    out.print(x + " " + y + " moveto gsave 1 -1 scale (" + s + ") show grestore\n");
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y) {
    StringBuffer s = new StringBuffer();
    for(char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next()) {
      s.append(c);
    }
    drawString(s.toString(),x,y);
  }

  public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
    return drawImage(img,x,y,null,observer);
  }
  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
    return image(img,0,0,-1,-1,x,y,-1,-1,bgcolor);
  }
  public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
    return drawImage(img,x,y,width,height,null,observer);
  }
  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor,
                           ImageObserver observer) {
    return image(img,0,0,-1,-1,x,y,width,height,bgcolor);
  }
  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
    return drawImage(img,dx1,dy1,dx2,dy2,sx1,sy1,sx2,sy2,null,observer);
  }
  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2, Color bgcolor,
                           ImageObserver observer) {
    return image(img,Math.min(sx1,sx2),Math.min(sy1,sy2),Math.abs(sx2-sx1),Math.abs(sy2-sy1),
                 dx1,dy1,dx2-dx1,dy2-dy1,bgcolor);
  }

  /**
   * Writes the pixels of the source rectangle (sw -1: the whole image) into the destination
   * rectangle (dw -1: the source size). Transparent pixels show bgcolor, or the white page.
   * Waits until the image is loaded; false if it cannot be.
   */
  boolean image(Image img, int sx, int sy, int sw, int sh,
                int dx, int dy, int dw, int dh, Color bgcolor) {
    PixelGrabber grabber = new PixelGrabber(img,sx,sy,sw,sh,true);
    try {
      if(!grabber.grabPixels()) return false;
    } catch(InterruptedException e) {
      return false;
    }
    int w = grabber.getWidth(), h = grabber.getHeight();
    if(w <= 0 || h <= 0) return true;
    int[] pixels = (int[])grabber.getPixels();
    if(dw == -1) { dw = w; dh = h; }
    int back = (bgcolor == null) ? 0xffffff : bgcolor.getRGB();

    out.print("gsave\n" + dx + " " + dy + " translate " + dw + " " + dh + " scale\n");
    out.print(w + " " + h + " 8 [" + w + " 0 0 " + h + " 0 0] {currentfile " + (3*w)
              + " string readhexstring pop} false 3 colorimage\n");
    StringBuffer line = new StringBuffer();
    for(int i = 0; i < w*h; i++) {
      int p = pixels[i], a = p >>> 24;
      for(int shift = 16; shift >= 0; shift -= 8) {
        int c = ((p >> shift & 0xff)*a + (back >> shift & 0xff)*(255-a))/255;
        line.append(Character.forDigit(c >> 4,16)).append(Character.forDigit(c & 15,16));
      }
      if(line.length() >= HEX_LINE) {
        out.print(line.append('\n'));
        line.setLength(0);
      }
    }
    if(line.length() > 0) out.print(line.append('\n'));
    out.print("grestore\n");
    return true;
  }

  void draw(Shape s) {
    path(s);
    out.print("stroke\n");
  }

  void fillShape(Shape s) {
    path(s);
    out.print(s.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD
              ? "eofill\n" : "fill\n");
  }

  /**
   * Writes the shape as the current path.
   */
  void path(Shape s) {
    float[] c = new float[6];
    float x = 0, y = 0;
    out.print("newpath\n");
    for(PathIterator it = s.getPathIterator(null); !it.isDone(); it.next()) {
      switch(it.currentSegment(c)) {
      case PathIterator.SEG_MOVETO:
        out.print(num(c[0]) + " " + num(c[1]) + " moveto\n");
        x = c[0]; y = c[1];
        break;
      case PathIterator.SEG_LINETO:
        out.print(num(c[0]) + " " + num(c[1]) + " lineto\n");
        x = c[0]; y = c[1];
        break;
      case PathIterator.SEG_QUADTO:
        // the same curve as a cubic one
        out.print(num(x + 2*(c[0]-x)/3) + " " + num(y + 2*(c[1]-y)/3) + " "
                  + num(c[2] + 2*(c[0]-c[2])/3) + " " + num(c[3] + 2*(c[1]-c[3])/3) + " "
                  + num(c[2]) + " " + num(c[3]) + " curveto\n");
        x = c[2]; y = c[3];
        break;
      case PathIterator.SEG_CUBICTO:
        out.print(num(c[0]) + " " + num(c[1]) + " " + num(c[2]) + " " + num(c[3]) + " "
                  + num(c[4]) + " " + num(c[5]) + " curveto\n");
        x = c[4]; y = c[5];
        break;
      case PathIterator.SEG_CLOSE:
        out.print("closepath\n");
        break;
      }
    }
  }

  /**
   * A number as PostScript reads it, with at most three decimals.
   */
  static String num(double v) {
    long r = Math.round(v*1000);
    if(r % 1000 == 0) return Long.toString(r/1000);
    return (r < 0 ? "-" : "") + Math.abs(r)/1000 + "."
           + String.format(Locale.ROOT,"%03d",Math.abs(r)%1000);
  }
}
