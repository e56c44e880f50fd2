// Stand-in for the Jimi imaging library (com.sun.jimi.core.util, no Maven registry serves it):
// reduces an image to an indexed one of at most 256 colours, with the JDK's image classes.
package com.sun.jimi.core.util;

import com.sun.jimi.core.JimiException;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.WritableRaster;
import java.util.HashMap;
import java.util.Map;

public class ColorReducer {
  private int maxColors;
  private boolean dither;

  public ColorReducer(int maxColors, boolean dither) {
    this.maxColors = Math.min(maxColors, 256);
    this.dither = dither;
  }

  /**
   * An image with no more colours than allowed keeps them exactly; otherwise it is drawn into
   * the JDK's 256-colour palette, dithered if asked.
   */
  public Image getColorReducedImage(Image image) throws JimiException {
    PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
    try {
      if(!grabber.grabPixels()) throw new JimiException("The image could not be loaded.");
    } catch(InterruptedException e) {
      throw new JimiException(e.toString());
    }
    int w = grabber.getWidth(), h = grabber.getHeight();
    int[] pixels = (int[])grabber.getPixels();

    Map<Integer, Integer> index = new HashMap<Integer, Integer>();
    for(int i = 0; i < pixels.length && index.size() <= maxColors; i++) {
      if(!index.containsKey(pixels[i])) index.put(pixels[i], index.size());
    }
    if(index.size() <= maxColors) {
      int[] palette = new int[Math.max(index.size(), 2)];
      for(Map.Entry<Integer, Integer> e : index.entrySet()) palette[e.getValue()] = e.getKey();
      IndexColorModel model = new IndexColorModel(8, palette.length, palette, 0, true, -1,
                                                  DataBuffer.TYPE_BYTE);
      BufferedImage reduced = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, model);
      WritableRaster raster = reduced.getRaster();
      for(int i = 0; i < pixels.length; i++) {
        raster.setSample(i % w, i / w, 0, index.get(pixels[i]));
      }
      return reduced;
    }
    BufferedImage source = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    source.setRGB(0, 0, w, h, pixels, 0, w);
    BufferedImage reduced = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED);
    Graphics2D g = reduced.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_DITHERING,
                       dither ? RenderingHints.VALUE_DITHER_ENABLE
                              : RenderingHints.VALUE_DITHER_DISABLE);
    g.drawImage(source, 0, 0, null);
    g.dispose();
    return reduced;
  }
}
