// Stand-in for Sun's old JPEG codec (com.sun.image.codec.jpeg, gone from the JDK, no Maven
// registry serves it): writes a BufferedImage as JPEG through javax.imageio, at the quality set.
package com.sun.image.codec.jpeg;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {
  private OutputStream out;
  private JPEGEncodeParam param = new JPEGEncodeParam();

  JPEGImageEncoder(OutputStream out) {
    this.out = out;
  }

  public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
    return new JPEGEncodeParam();
  }

  public void setJPEGEncodeParam(JPEGEncodeParam param) {
    this.param = param;
  }

  /** Writes the JPEG; the stream stays open. */
  public void encode(BufferedImage image) throws IOException {
    // the JPEG writer takes no alpha: the pixels are drawn into an RGB image
    if(image.getColorModel().hasAlpha()) {
      BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
      Graphics g = rgb.getGraphics();
      g.drawImage(image, 0, 0, null);
      g.dispose();
      image = rgb;
    }
    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam writeParam = writer.getDefaultWriteParam();
    writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    writeParam.setCompressionQuality(param.quality);
    ImageOutputStream ios = ImageIO.createImageOutputStream(out);
    try {
      writer.setOutput(ios);
      writer.write(null, new IIOImage(image, null, null), writeParam);
    } finally {
      writer.dispose();
      ios.close();
    }
    out.flush();
  }
}
