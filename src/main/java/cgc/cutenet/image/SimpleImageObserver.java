package cgc.cutenet.image;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 *  Simple implementaion of ImageObserver.
 */
public class SimpleImageObserver implements ImageObserver {

  /** Stop flags to use. */
  protected int stopFlags = 0xf0;  // 1111 0000

  /**
   * Creates a instance, with all the stop flags.
   */
  public SimpleImageObserver() {
    super();
  }

  /**
   * Creates a instance, with this stop falgs.
   */
  public SimpleImageObserver(int flags) {
    setStopFlags(flags);
  }

  public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
    // 0xf0 is FRAMEBITS, ALLBITS, ERROR and ABORT. Returning false stops further updates once any
    // stop flag arrives.
    return ((flags & stopFlags)==0);
  }

  public void setStopFlags(int flags) {
    stopFlags = flags;
  }

  public void addStopFlag(int flag) {
    // Adding WIDTH stops updates as soon as the width is known.
    stopFlags |= flag;
  }

  public void removeStopFlag(int flag) {
    stopFlags &= ~flag;
  }
}
