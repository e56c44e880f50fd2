/*
 * Jimi extension that contributes one encoder factory, for GIF, and no decoders. activate()
 * registers it with JimiControl, which ImageSaver does during its library probe.
 */
package cgc.cutenet.image;

import com.sun.jimi.core.JimiControl;
import com.sun.jimi.core.JimiDecoderFactory;
import com.sun.jimi.core.JimiEncoderFactory;
import com.sun.jimi.core.JimiExtension;

/**
 *  Jimi Extension
 */
public class JimiGifExtension implements JimiExtension {

  public String getVendor() { return "Example Vendor"; }

  public String getDescription() {
    return "Encoder support for the Graphics Interchange Format (GIF)";
  }

  public String getVersionString() { return "1.0"; }

  public JimiDecoderFactory[] getDecoders() {
    return new JimiDecoderFactory[0];
  }

  public JimiEncoderFactory[] getEncoders() {
    return new JimiEncoderFactory[] { new JimiGifEncoderFactory() };
  }

  /**
   * Each call adds a new extension instance; ImageSaver calls this at most once.
   */
  public static void activate() {
    JimiControl.addExtension(new JimiGifExtension());
  }

}
