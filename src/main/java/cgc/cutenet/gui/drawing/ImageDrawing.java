/*
 * Draws a box that paints an image scaled to the box's current size. update compares the box's
 * width and height with the last values and sets needUpdate when either changes. draw regenerates
 * the scaled copy lazily, blocking on a MediaTracker until it has loaded. It then draws the image
 * with a transform anchored at the ll corner, whose scale signs mirror the image when the corners
 * are crossed.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.geom.AffineTransform;

/**
 * ImageDrawing
 */
public class ImageDrawing extends BoxDrawing
{
    protected AffineTransform flipper;

    protected Component imageObserver;

    protected MediaTracker tracker;

    protected Image image;

    protected Image scaled;

    protected boolean needUpdate = true;

    public ImageDrawing(Image i, int w, int h)
    {
        super(-(w/2d),-(h/2d),w,h);
        width = w;
        height = h;
        image = i;
        flipper = new AffineTransform();
        // draw replaces this transform every time, so the scale set here is never used for
        // painting.
        flipper.setToScale(1d,-1d);
        imageObserver = new ImageDrawingObserver(this);
        // MediaTracker requires a Component, which the observer object supplies.
        tracker = new MediaTracker(imageObserver);
    }

    protected double width, height;

    public void update()
    {
        super.update();
        if (rect.getWidth() != width) {
            width = rect.getWidth();
            needUpdate = true;
        }
        if (rect.getHeight() != height) {
            height = rect.getHeight();
            needUpdate = true;
        }
    }

    protected void updateScaledImage()
    {
        // (int) truncates fractional sizes; each side is kept at least one pixel.
        scaled = image.getScaledInstance(Math.max(1,(int)width),Math.max(1,(int)height),Image.SCALE_FAST);
        try {
            tracker.addImage(scaled,0);
            // waitForAll blocks the calling thread, which is the painting thread when called from
            // draw. If it is interrupted, needUpdate stays true, so the next draw tries again.
            tracker.waitForAll();
            tracker.removeImage(scaled,0);
            needUpdate = false;
        } catch (InterruptedException ex) {
            //don't bother
        }
    }

    public void draw(Graphics2D g)
    {
        super.draw(g);
        if(needUpdate) updateScaledImage();
        // Example with the default layout: ll at (-25,25), lr at (25,25) and ul at (-25,-25) give
        // xScale 1 and yScale -1, because ul.y - ll.y is -50, so the image is drawn from ll toward
        // ul.
        double xScale = (lr.getX() - ll.getX()) > 0d ? 1d : -1d;
        double yScale = (ul.getY() - ll.getY()) > 0d ? 1d : -1d;
        double xOrigin = ll.getX();
        double yOrigin = ll.getY();
        flipper.setToTranslation(xOrigin,yOrigin);
        flipper.scale(xScale,yScale);
        g.drawImage(scaled,flipper,imageObserver);
    }
}
