/*
 * Passes resize events from the component it listens to on to
 * CutenetFrame.canvas_componentResized, which does the work.
 */
package cgc.cutenet.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CutenetFrameComponentListener extends ComponentAdapter {

	CutenetFrameComponentListener(CutenetFrame frame) {
		this.frame = frame;
	}
	
    public void componentResized(ComponentEvent e) {
        frame.canvas_componentResized(e);
    }
    private final CutenetFrame frame;
}
