// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// writes an image in the format of the file's extension, through a plug-in encoder added
// with JimiControl.addExtension, else through javax.imageio.
package com.sun.jimi.core;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

public class Jimi {

  public static void putImage(Image image, String path) throws JimiException {
    String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    try {
      JimiEncoderFactory factory = JimiControl.getEncoderFactory(ext);
      if(factory != null) {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(path));
        try {
          factory.createEncoder().encode(image, out);
        } finally {
          out.close();
        }
        return;
      }
      BufferedImage bImage = toBufferedImage(image);
      if(ImageIO.write(bImage, ext, new File(path))) return;
      // JPEG and BMP writers take no alpha: the pixels are drawn into an RGB image
      if(bImage.getColorModel().hasAlpha()) {
        BufferedImage rgb = new BufferedImage(bImage.getWidth(), bImage.getHeight(),
                                              BufferedImage.TYPE_INT_RGB);
        Graphics g = rgb.getGraphics();
        g.drawImage(bImage, 0, 0, null);
        g.dispose();
        if(ImageIO.write(rgb, ext, new File(path))) return;
      }
      throw new JimiException("No encoder for the format: " + ext);
    } catch(IOException e) {
      throw new JimiException(e.toString());
    }
  }

  static BufferedImage toBufferedImage(Image image) throws JimiException {
    if(image instanceof BufferedImage) return (BufferedImage)image;
    PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
    try {
      if(!grabber.grabPixels()) throw new JimiException("The image could not be loaded.");
    } catch(InterruptedException e) {
      throw new JimiException(e.toString());
    }
    int w = grabber.getWidth(), h = grabber.getHeight();
    BufferedImage bImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    bImage.setRGB(0, 0, w, h, (int[])grabber.getPixels(), 0, w);
    return bImage;
  }
}
