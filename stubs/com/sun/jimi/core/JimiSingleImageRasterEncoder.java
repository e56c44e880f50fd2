// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// base of a plug-in encoder that writes one image from its pixels.
package com.sun.jimi.core;

import com.sun.jimi.core.raster.JimiRasterImage;

import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;

public abstract class JimiSingleImageRasterEncoder implements JimiEncoder {

  public abstract void doEncodeImage(JimiRasterImage image, OutputStream out)
    throws JimiException, IOException;

  public void encode(final Image image, OutputStream out) throws JimiException, IOException {
    doEncodeImage(new JimiRasterImage() {
      public ImageProducer getImageProducer() { return image.getSource(); }
    }, out);
  }
}
