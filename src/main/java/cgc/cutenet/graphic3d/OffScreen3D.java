/*
 * Renders a Java3D view into a caller-supplied BufferedImage through an off-screen Canvas3D and
 * reports each result to rendering listeners. The constructor attaches the canvas to the view,
 * setup fixes the screen's pixel size and physical size, and render draws a frame, waits for it
 * and reads it back. A successful render sends an event carrying the image; any failure sends one
 * carrying null.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.Renderer;
import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.util.event.EventSourceImpl;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.View;

/** 画面外のイメージを作成する描画クラス. */
public class OffScreen3D implements Renderer{

	EventSourceImpl eventSource;
	Canvas3D canvas;

	public OffScreen3D(GraphicsConfiguration config, View view){
		eventSource=new EventSourceImpl();
		// The true argument makes the canvas off-screen, so it draws only into its off-screen
		// buffer.
		canvas=new Canvas3D(config,true);
		view.addCanvas3D(canvas);
	}

	/** @see cgc.cutenet.graphic.Renderer#setup */
	public void setup(Dimension pixelSize,double meterWidth,double meterHeight){
		// An off-screen canvas has no window to take its size from, so the pixel and metre
		// dimensions have to be given here before rendering.
		canvas.getScreen3D().setSize(pixelSize);
		canvas.getScreen3D().setPhysicalScreenWidth(meterWidth);
		canvas.getScreen3D().setPhysicalScreenHeight(meterHeight);
	}

	/** @see cgc.cutenet.graphic.Renderer#render */
	public void render(BufferedImage image){
		try{
			// The caller's image becomes the buffer, and read access lets the result be fetched
			// back below.
			ImageComponent2D buffer=new ImageComponent2D(BufferedImage.TYPE_INT_ARGB, image);
			buffer.setCapability(ImageComponent2D.ALLOW_IMAGE_READ);
			canvas.setOffScreenBuffer(buffer);
			canvas.renderOffScreenBuffer();
			// Waiting here makes sure the frame is complete before it is read and handed to
			// listeners.
			canvas.waitForOffScreenRendering();
			image=canvas.getOffScreenBuffer().getImage();
			fireEvent(image);
		}
		catch(Throwable ex){
			// Throwable is caught, not only Exception, so listeners are still told, through a null
			// image, that this render produced nothing.
			fireEvent((BufferedImage)null);
			System.err.println("ERROR : "+ex.getClass().getName());
			System.err.println("  "+ex.getMessage());
			return;
		}
		finally{
			// OffScreenBuffer を小さくする
			BufferedImage small=new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
			// Runs on success and failure alike and swaps in a 1x1 buffer, so the canvas no longer
			// holds the caller's full-size image.
			ImageComponent2D buffer=new ImageComponent2D(BufferedImage.TYPE_INT_ARGB, small);
			canvas.setOffScreenBuffer(buffer);
		}
	}

	public void addRenderingListener(RenderingListener listener){
		eventSource.addEventListener(listener);
	}

	public void removeRenderingListener(RenderingListener listener){
		eventSource.removeEventListener(listener);
	}

	public void removeAllRenderingListeners(){
		eventSource.removeAllEventListeners();
	}

	protected void fireEvent(RenderingEvent e){
		eventSource.fireEvent(e);
	}

	protected void fireEvent(BufferedImage image){
		fireEvent(new RenderingEvent(this,image));
	}

}
