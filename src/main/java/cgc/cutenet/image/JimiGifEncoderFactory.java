/*
 * Describes GIF to Jimi, with extension gif and MIME type image/gif, and creates a new
 * JimiGifEncoder on each request.
 */
package cgc.cutenet.image;

import com.sun.jimi.core.JimiEncoder;
import com.sun.jimi.core.JimiEncoderFactory;

/**
 *  Jimi factory.
 */
public class JimiGifEncoderFactory implements JimiEncoderFactory {

  public static final String[] EXTENSIONS = {"gif"};
  public static final String[] MIME_TYPES = {"image/gif"};
  public static final String FORMAT_NAME ="Graphics Interchange Format (GIF)";

  /**
   * Each encoder writes a single image only.
   */
  public boolean canEncodeMultipleImages() { return false; }

  public JimiEncoder createEncoder() {
    return new JimiGifEncoder();
  }

  public String[] getMimeTypes() {
    return MIME_TYPES;
  }

  public String[] getFilenameExtensions() {
    return EXTENSIONS;
    }

  public String getFormatName() {
    return FORMAT_NAME;
  }

}
