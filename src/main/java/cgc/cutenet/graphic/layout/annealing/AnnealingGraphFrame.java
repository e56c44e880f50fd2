/*
 * Graph window that saves the current layout with its annealing parameters as text; param stays
 * null until setParameters is called.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.GraphFrame;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class AnnealingGraphFrame extends GraphFrame {
    AnnealingParameters param = null;

    public AnnealingGraphFrame() {
    }
    /**
     * Nothing is written when prepareFile returns no file; an IOException is printed and not
     * rethrown.
     */
    protected void menuItem1_actionPerformed(ActionEvent e) {
	File file = prepareFile("Save As Text", "*.txt");
	if (file != null) {
	    try {
		PrintWriter out = new PrintWriter(new FileWriter(file));
		AnnealingLayoutWriter writer = new AnnealingLayoutWriter(out);
		writer.write(param, layout);
		out.close();
	    } catch (IOException ex1) {
		ex1.printStackTrace();
	    }
	}
    }
    public void setParameters(AnnealingParameters param) {
	this.param = param;
    }
}
