/*
 * Creates BufferedImage instances, either blank with a given size and type, or by drawing an AWT
 * Image onto a new one of the image's own size.
 */
package cgc.cutenet.image;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

/**
 * BufferedImageを生成する。
 */
public class BufferedImageFactory {

  public static BufferedImage create(int width, int height, int imageType) {
    return new BufferedImage(width,height,imageType);
  }

  public static BufferedImage create(Image image, int imageType) {
    SimpleImageObserver observer = new SimpleImageObserver();
    observer.addStopFlag(ImageObserver.WIDTH);
    // Width and height come from separate queries, each with a fresh observer that stops on its
    // own flag. AWT returns -1 for a size not yet known, and the BufferedImage constructor rejects
    // that.
    int ww = image.getWidth(observer);

    observer = new SimpleImageObserver();
    observer.addStopFlag(ImageObserver.HEIGHT);
    int wh = image.getHeight(observer);

    BufferedImage bImage = new BufferedImage(ww,wh,imageType);
    Graphics g = bImage.getGraphics();

    ImageObserver observer1 = new SimpleImageObserver();
    g.drawImage(image,0,0,observer1);

    return bImage;
  }
}
