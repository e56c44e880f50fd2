/*
 * Saves an AWT Image to a file as JPEG, GIF, PNG, BMP or PostScript, choosing an encoder per
 * format. The first constructor call probes once which optional libraries load. JPEG and
 * PostScript need none, PNG and BMP need Jimi, and GIF needs Jimi plus the Acme encoder, which is
 * registered with Jimi as an extension. Each save method checks its static flag and throws
 * ImageEncodingException when its format is unavailable.
 */
package cgc.cutenet.image;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.util.ColorReducer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.File;

/**
 * デスクトップ保存を担う、画像エンコーダ群。<br>
 * <PRE>
 *  ・JPEGは常に使える。
 *  ・GIFのデフォルトはJava標準の機能では使えない。
 *    JIMIライブラリ・Acmeライブラリが別途インストールされているときのみ
 *    使用できる。
 *  ・Postscriptは常に使える。
 *</PRE>
 *
 */
public class ImageSaver {

  /**
   * Format codes accepted by save. Postscript is rejected there because it needs a Graphics and an
   * observer; see savePostscript.
   */
  public static final int JPEG = 1;
  public static final int GIF = 2;
  public static final int PNG = 3;
  public static final int BMP = 4;
  public static final int Postscript = 99;

  // availability flags, checked once when the first instance is created
  private static Object checkLock = new Object();
  /**
   * Set once the library probe has run, so later instances skip it.
   */
  private static boolean encodersChecked = false;
  /**
   * The flags start true and are narrowed by initEncoders.
   */
  private static boolean jpgOk = true;
  private static boolean gifOk = true;
  private static boolean pngOk = true;
  private static boolean bmpOk = true;
  private static boolean psOk = true;

  /**
   * Classes loaded by the probe; a non-null entry is not loaded again.
   */
  static Class jimiClass;
  static Class gifEncoderClass;

  public ImageSaver() {
    initEncoders();
  }

  /**
   * For example, format 2 calls saveGIF, while 99 or any code outside 1 to 4 raises
   * IllegalArgumentException.
   */
  public void save(Image i, File file, int format)
      throws IllegalArgumentException, ImageEncodingException {
    switch(format) {
    case Postscript:
      throw new IllegalArgumentException(
          "Postscript is not available on this method.");
    case BMP:
      saveBMP(i,file);
      break;
    case PNG:
      savePNG(i,file);
      break;
    case GIF:
      saveGIF(i,file);
      break;
    case JPEG:
      saveJPEG(i,file);
      break;
    default:
      throw new IllegalArgumentException("Unknown format.");
    }
  }

  /**
   * Unlike the Jimi formats, no extension is added here; the file name is used as given.
   */
  public void saveJPEG(Image i, File file) throws ImageEncodingException {
    if (jpgOk) {
      JpegEncoder encoder = new JpegEncoder();
      saveImage(i, file, encoder);
    } else {
      throw new ImageEncodingException("JPEG is not available.");
    }
  }

  public void saveGIF(Image i, File file) throws ImageEncodingException {
    if (gifOk) {
      // The forced extension matches the one JimiGifEncoderFactory registers. The image passes
      // through Jimi's ColorReducer before being written.
      file = ensureExtension(file,".gif");
      try {
        i = reduceColor(i);
        saveImageViaJimi(i,file);
      } catch(JimiException ex) {
        throw new ImageEncodingException(ex);
      }
    } else {
      throw new ImageEncodingException("GIF is not available.");
    }
  }

  public void savePNG(Image i, File file) throws ImageEncodingException {
    if (pngOk) {
      file = ensureExtension(file,".png");
      try {
        saveImageViaJimi(i,file);
      } catch(JimiException ex) {
        throw new ImageEncodingException(ex);
      }
    } else {
      throw new ImageEncodingException("PNG is not available.");
    }
  }

  public void saveBMP(Image i, File file) throws ImageEncodingException {
    if (bmpOk) {
      file = ensureExtension(file,".bmp");
      try {
        saveImageViaJimi(i,file);
      } catch(JimiException ex) {
        throw new ImageEncodingException(ex);
      }
    } else {
      throw new ImageEncodingException("BMP is not available.");
    }
  }

  public void savePostscript(Image i, File file, Graphics g, ImageObserver observer)
      throws ImageEncodingException {
    if (psOk) {
      PostscriptEncoder encoder = new PostscriptEncoder(g,observer);
      saveImage(i, file, encoder);
    } else {
      throw new ImageEncodingException("PostScript is not available.");
    }
  }

  void saveImage(Image i, File file, ImageEncoder encoder)
      throws ImageEncodingException {
    encoder.encode(file,i);
  }

  void saveImageViaJimi(Image image, File file) throws JimiException {
    Jimi.putImage(image,file.getAbsolutePath());
  }

  Image reduceColor(Image image) throws JimiException {
    ColorReducer reducer = new ColorReducer(256,true);
    return reducer.getColorReducedImage(image);
  }

  /**
   * The suffix check is case-sensitive. "a.gif" stays as it is, "a" becomes its absolute path plus
   * ".gif", and "a.GIF" becomes "a.GIF.gif".
   */
  File ensureExtension(File file, String ext) {
    if(!file.getName().endsWith(ext)) {
      file = new File(file.getAbsolutePath() + ext);
    }
    return file;
  }

  // check which optional libraries are present
  private static void initEncoders() {
    // Synchronizing on checkLock means that concurrent first constructors run the probe only once.
    synchronized(checkLock) {
      if(!encodersChecked) {

        Class c;
        jpgOk = true;
        psOk = true;

        // loadClass turns a missing class into NoClassDefFoundError. The Throwable catch turns any
        // failure here into GIF, PNG and BMP all being disabled.
        try {
          // JIMI classes
          c = (jimiClass=(jimiClass==null)
               ? loadClass("com.sun.jimi.core.Jimi")
               : jimiClass);
          pngOk = true;
          bmpOk = true;
          // GIF is probed only after Jimi loads, since its encoder runs through Jimi.
          initGifEncoder();

        } catch(Throwable t) {
          System.err.println("JIMI library not found.");
          System.err.println("  JIMI is available to download at:");
          System.err.println("  http://java.sun.com/products/jimi/");
          gifOk = false;
          pngOk = false;
          bmpOk = false;
          System.err.println("GIF is not available.");
          System.err.println("PNG is not available.");
          System.err.println("BMP is not available.");
        }

        // Set even after a failure, so the probe is never retried and disabled formats stay
        // disabled.
        encodersChecked = true;
      }
    }
  }

  /**
   * A failure here disables only GIF and leaves PNG and BMP enabled. Success registers
   * JimiGifExtension, so Jimi can pass GIF files to JimiGifEncoder.
   */
  private static void initGifEncoder() {
    try {
      Class c = (gifEncoderClass=(gifEncoderClass==null)
                 ? loadClass("Acme.JPM.Encoders.GifEncoder")
                 : gifEncoderClass);
      JimiGifExtension.activate();
      gifOk = true;
    } catch(Throwable t) {
      System.err.println("Acme library not found.");
      System.err.println("  Acme library is available to download at:");
      System.err.println("  http://www.acme.com/java/");
      System.err.println("GIF is not available.");
      gifOk = false;
    }
  }

  /**
   * These report the initial true values until the first ImageSaver is constructed and runs the
   * probe.
   */
  public static boolean isJPEGAvailable() { return jpgOk; }
  public static boolean isGIFAvailable() { return gifOk; }
  public static boolean isPNGAvailable() { return pngOk; }
  public static boolean isBMPAvailable() { return bmpOk; }
  public static boolean isPostscriptAvailable() { return psOk; }

  /**
   * Rethrows ClassNotFoundException as an Error, so callers need no checked exception and catch it
   * as Throwable.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
