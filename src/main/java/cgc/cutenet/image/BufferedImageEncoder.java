/*
 * Contract for encoders that write a BufferedImage to a file or an output stream and report any
 * failure as ImageEncodingException; JpegEncoder implements it.
 */
package cgc.cutenet.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

/**
 *  Encoder.
 */
public interface BufferedImageEncoder {
  void encode(File file, BufferedImage bImage) throws ImageEncodingException;
  void encode(OutputStream output, BufferedImage bImage) throws ImageEncodingException;
}
