/*
 * Sends the window-closing event to the frame's this_windowClosing, so the frame decides what
 * closing does.
 */
package cgc.cutenet.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CutenetFrameWindowListener extends WindowAdapter {

	CutenetFrameWindowListener(CutenetFrame frame) {
		this.frame = frame;
	}
	
    public void windowClosing(WindowEvent e) {
        frame.this_windowClosing(e);
    }
    private final CutenetFrame frame;
}
