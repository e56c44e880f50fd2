/*
 * Writes JPEG files or streams through the com.sun JPEG codec, at a quality that defaults to 0.75
 * and can be set per encoder or per call. Every overload funnels into the stream-and-BufferedImage
 * variant. Plain Images are first copied into a TYPE_3BYTE_BGR BufferedImage, and file targets
 * open a buffered stream that is flushed and closed afterwards. IOException is rethrown as
 * ImageEncodingException.
 */
package cgc.cutenet.image;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  Encoder.
 */
public class JpegEncoder implements ImageEncoder, BufferedImageEncoder {

  /**
   * Preset quality values from 0.25 to 1.00, for setQuality or the per-call overloads.
   */
  public static final float QUALITY_SUPER   = 1.00f;
  public static final float QUALITY_HIGH    = 0.75f; // default
  public static final float QUALITY_MEDIUM  = 0.50f;
  public static final float QUALITY_LOW     = 0.25f;

  /**
   * Jpeg format type.
   */
  protected float defaultQuality = QUALITY_HIGH;

  public JpegEncoder(){
  }

  public JpegEncoder(float quality) {
    setQuality(quality);
  }

  /**
   * The value is stored as given and reaches JPEGEncodeParam.setQuality unchanged on each later
   * encode.
   */
  public void setQuality(float quality) {
    defaultQuality = quality;
  }

  public float getQuality() {
    return defaultQuality;
  }

  /**
   * Protected so a subclass can choose another conversion; the copy has the source's size.
   */
  protected BufferedImage createBufferedImage(Image image) {
    return BufferedImageFactory.create(
        image,BufferedImage.TYPE_3BYTE_BGR);
  }

  public void encode(File file, Image image, float quality)
    throws ImageEncodingException {
    BufferedImage bImage;
    // A BufferedImage is encoded as it is, without a copy. For example, encode(file, image) with a
    // plain Image runs encode(file, image, 0.75), converts the image, then calls encode(file,
    // bImage, 0.75), which opens the stream.
    if(image instanceof BufferedImage) {
      bImage = (BufferedImage)image;
    } else {
      bImage = createBufferedImage(image);
    }
    encode(file,bImage,quality);
  }

  public void encode(File file, Image image) throws ImageEncodingException {
    encode(file,image,defaultQuality);
  }

  public void encode(OutputStream output, Image image, float quality)
    throws ImageEncodingException {
    BufferedImage bImage;
    if(image instanceof BufferedImage) {
      bImage = (BufferedImage)image;
    } else {
      bImage = createBufferedImage(image);
    }
    encode(output,bImage,quality);
  }

  public void encode(OutputStream output, Image image)
    throws ImageEncodingException {
    encode(output,image,defaultQuality);
  }

  public void encode(File file, BufferedImage bImage, float quality)
    throws ImageEncodingException {
    try {
      // The stream is closed even if encoding fails.
      OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
      try {
        encode(output,bImage,quality);
        output.flush();
      } finally {
        output.close();
      }
    } catch (IOException e) {
      throw new ImageEncodingException(e);
    }
  }

  public void encode(File file, BufferedImage bImage) throws ImageEncodingException {
    encode(file,bImage,defaultQuality);
  }

  public void encode(OutputStream output, BufferedImage bImage)
    throws ImageEncodingException {
    encode(output,bImage,defaultQuality);
  }

  public void encode(OutputStream output, BufferedImage bImage, float quality)
    throws ImageEncodingException {
    try {
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(output);
      // Parameters start from the codec's defaults for this image, and only the quality is
      // overridden.
      JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bImage);
      param.setQuality(quality, true);
      encoder.setJPEGEncodeParam(param);

      encoder.encode(bImage);
    } catch (IOException e) {
      throw new ImageEncodingException(e);
    }
  }
}
