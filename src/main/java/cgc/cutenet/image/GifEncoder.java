/*
 * Adapts the Acme GIF encoder to the ImageEncoder interface. The two-argument encode methods use
 * the stored interlace flag, while the three-argument ones take it explicitly. The file variant
 * opens a buffered stream, delegates to the stream variant, then flushes and closes in a finally
 * block. Any IOException is rethrown as ImageEncodingException.
 */
package cgc.cutenet.image;

import java.awt.Image;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  Encoder.
 */
public class GifEncoder implements ImageEncoder {

  /**
   * Gif format type.
   * interlace or not.
   */
  protected boolean defaultInterlace = false;

  public GifEncoder() {
  }

  public GifEncoder(boolean is) {
    setInterlace(is);
  }

  public void setInterlace(boolean is) {
    defaultInterlace = is;
  }

  public boolean isInterlace() {
    return defaultInterlace;
  }

  public void encode(File file, Image image) throws ImageEncodingException {
    encode(file,image,defaultInterlace);
  }

  public void encode(OutputStream output, Image image)
      throws ImageEncodingException {
    encode(output,image,defaultInterlace);
  }

  public void encode(File file, Image image, boolean is)
      throws ImageEncodingException {
    try {
      // The stream is closed even when encoding fails; an IOException from opening, writing or
      // closing is wrapped.
      OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
      try {
        encode(output,image,is);
        output.flush();
      } finally {
        output.close();
      }
    } catch (IOException e) {
      throw new ImageEncodingException(e);
    }
  }

  public void encode(OutputStream output, Image image, boolean is)
      throws ImageEncodingException {
    try {
      // The interlace choice goes to the Acme encoder as its third constructor argument.
      Acme.JPM.Encoders.GifEncoder encoder =
          new Acme.JPM.Encoders.GifEncoder(image,output,is);
      encoder.encode();
    } catch (IOException e) {
      throw new ImageEncodingException(e);
    }
  }
}
