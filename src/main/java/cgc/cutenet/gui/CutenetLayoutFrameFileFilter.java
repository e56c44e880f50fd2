/*
 * File chooser filter that shows directories, so the user can still browse, and files whose names
 * end in .txt.
 */
package cgc.cutenet.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FileFilter for text files
 */
class CutenetLayoutFrameFileFilter extends FileFilter {

	CutenetLayoutFrameFileFilter(CutenetLayoutFrame layoutFrame) {
		this.layoutFrame = layoutFrame;
	}
	
    public boolean accept(File f) {
        // Lower-casing the name first means NOTES.TXT is accepted as well.
        String name = f.getName().toLowerCase();
        if (f.isDirectory() || name.endsWith(".txt")) {
        	return true;
        }

        return false;
    }

    public String getDescription() {
        return "Text Files (*.txt)";
    }
    private final CutenetLayoutFrame layoutFrame;

}
