package cgc.cutenet.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ImageFileFilter is a FileFilter for image files
 * @see CutenetLayoutFrame usage
 */
class ImageFileFilter extends FileFilter {

	/**
	 * Constructor for ImageFileFilter.
	 */
	ImageFileFilter(CutenetLayoutFrame layoutFrame) {
	}

	/**
	 * @see FileFilter#accept(File)
	 */
	public boolean accept(File f) {
		// Matches the extension only, ignoring case. Directories are always accepted so the
		// chooser can navigate.
		String name = f.getName().toLowerCase();
		if (	name.endsWith(".gif")
			||  name.endsWith(".jpg")
			||  name.endsWith(".jpeg")
			||  name.endsWith(".bmp")
			||	name.endsWith(".png")
			||  f.isDirectory()
			)
		{		return true;	}
		return false;
	}//accept

	/**
	 * @see FileFilter#getDescription()
	 */
	public String getDescription() {
		return "Image Files (GIF/JPEG/BMP/PNG)";
	}
}
