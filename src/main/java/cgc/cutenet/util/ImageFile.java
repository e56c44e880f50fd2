package cgc.cutenet.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

/**
* A wrapper of image file.
*/
public class ImageFile
{
	/**
	* Dummy Component for ImageObserver.
	*/
	static protected class DummyImageObserver extends Component
	{
		protected DummyImageObserver(ImageFile outer)
		{
			super();
		}
	}

	/**
	 * MediaTracker needs a Component; this bare one serves only for that.
	 */
	protected final DummyImageObserver dummyObserver = new DummyImageObserver(this);

	protected File file = null;
	protected Image image = null;

	public ImageFile(File file)
	{
		super();
		this.file = file;
	}

	/**
	* Saving not support.
	*/
	public void save()
		throws NullPointerException
	{
		;
	}

	/**
	* Load the image from the file.
	*/
	public void load()
		throws NullPointerException
	{
		// Toolkit loads asynchronously, so the image may be incomplete until ensureComplete.
		// Throws NullPointerException when file is null.
		image = Toolkit.getDefaultToolkit().createImage(file.getAbsolutePath());
	}

	/**
	* 
	* @param fully if true, wait until all of image is loaded.
	*/
	public void load(boolean fully)
	{
		load();
		if (fully) {
			ensureComplete();
		}
	}

	/**
	* Wait until the image is loaded completely.
	*/
	public void ensureComplete()
	{
		final MediaTracker tracker = new MediaTracker(dummyObserver);
		tracker.addImage(image, 0);
		try {
			// If interrupted, it only logs and returns, so the image may still be partial.
			tracker.waitForAll();
		} catch (InterruptedException ex) {
			System.err.println(ex.getMessage());
		}
	}

	public File getFile()
	{
		return file;
	}

	public Image getImage()
	{
		// Loads on first access. Without a file it returns null.
		if (file != null && image == null) {
			load();
		}
		return image;
	}
}
