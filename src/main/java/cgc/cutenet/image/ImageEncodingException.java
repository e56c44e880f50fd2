/*
 * Checked exception that the image encoders throw for encoding and I/O failures.
 */
package cgc.cutenet.image;

/**
 * 画像エンコード時の例外。
 */
public class ImageEncodingException extends Exception {

  public ImageEncodingException() {
    super();
  }

  public ImageEncodingException(String message) {
    super(message);
  }

  /**
   * Only the wrapped exception's toString text is kept, after a newline in the message; it is not
   * set as the cause.
   */
  public ImageEncodingException(Exception ex) {
    super("An exception raised during image encoding :\n" + ex.toString());
  }
}
