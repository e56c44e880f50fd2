package cgc.cutenet.batch;

import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingEventSource;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.image.ImageEncodingException;
import cgc.cutenet.image.ImageSaver;
import cgc.cutenet.util.event.Event;

import java.awt.Image;
import java.io.File;

/** A utility class that saves the rendering result of Cutenet to an external
  * image file.
  */
public class GraphicCaptor implements RenderingListener{
	public static final int JPEG = 1;
	public static final int GIF  = 2;
	public static final int PNG  = 3;
	public static final int BMP  = 4;
	
	ImageSaver  saver = new ImageSaver();
	File file;
	int  format;
	
	/** Constructs the image captor.
	  * @param file target image file to be generated.
	  * @param format target file format. Use predefined constant like GraphicCaptor.PNG.
	  */
	public GraphicCaptor(File file, int format) {
		this.file   = file;
		this.format = format;
	}

	public void renderingCompleted(RenderingEvent ev) {
		RenderingEventSource source = ev.getSource();
		source.removeRenderingListener(this);
		
		Image image = ev.getImage();
		try {
			saver.save(image, file, format);
			
		} catch (ImageEncodingException ex) {
			System.err.println("Error: Image Encoding Exception: "+ex.getMessage());
		}
	}

	public void eventFired(Event ev) {
		renderingCompleted((RenderingEvent)ev);
	}
}
