// Stand-in for the Acme GIF encoder (Acme.JPM.Encoders, no Maven registry serves it):
// writes the image as GIF through javax.imageio.
package Acme.JPM.Encoders;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class GifEncoder {
  private ImageProducer producer;
  private OutputStream out;
  private boolean interlace;

  public GifEncoder(Image image, OutputStream out, boolean interlace) {
    this(image.getSource(), out);
    this.interlace = interlace;
  }

  public GifEncoder(ImageProducer producer, OutputStream out) {
    this.producer = producer;
    this.out = out;
  }

  /** Writes the GIF; the stream stays open. */
  public void encode() throws IOException {
    Image source = Toolkit.getDefaultToolkit().createImage(producer);
    PixelGrabber grabber = new PixelGrabber(source, 0, 0, -1, -1, true);
    try {
      if(!grabber.grabPixels()) throw new IOException("The image could not be loaded.");
    } catch(InterruptedException e) {
      throw new IOException(e.toString());
    }
    int w = grabber.getWidth(), h = grabber.getHeight();
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    image.setRGB(0, 0, w, h, (int[])grabber.getPixels(), 0, w);

    ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    // GIF's progressive mode is interlacing
    param.setProgressiveMode(interlace ? ImageWriteParam.MODE_DEFAULT
                                       : ImageWriteParam.MODE_DISABLED);
    ImageOutputStream ios = ImageIO.createImageOutputStream(out);
    try {
      writer.setOutput(ios);
      writer.write(null, new IIOImage(image, null, null), param);
    } finally {
      writer.dispose();
      ios.close();
    }
    out.flush();
  }
}
