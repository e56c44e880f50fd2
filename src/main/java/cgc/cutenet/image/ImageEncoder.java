/*
 * Contract for encoders that write an AWT Image to a file or stream and signal failure with
 * ImageEncodingException.
 */
package cgc.cutenet.image;

import java.awt.Image;
import java.io.File;
import java.io.OutputStream;

/**
 *  Encoder.
 */
public interface ImageEncoder {
  void encode(File file, Image image) throws ImageEncodingException;
  void encode(OutputStream output, Image image) throws ImageEncodingException;
}
