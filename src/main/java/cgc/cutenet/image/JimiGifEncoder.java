/*
 * Jimi raster encoder that writes GIF by passing the image's producer to the Acme GIF encoder.
 */
package cgc.cutenet.image;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiSingleImageRasterEncoder;
import com.sun.jimi.core.raster.JimiRasterImage;

import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  Jimi Encoder.
 */
public class JimiGifEncoder extends JimiSingleImageRasterEncoder {

  /**
   * The stream is flushed after encoding and left open.
   */
  public void doEncodeImage(JimiRasterImage image, OutputStream out)
    throws JimiException, IOException{

    ImageProducer producer = image.getImageProducer();
    Acme.JPM.Encoders.GifEncoder encoder =
      new Acme.JPM.Encoders.GifEncoder(producer, out);
    encoder.encode();
    out.flush();
  }
}
