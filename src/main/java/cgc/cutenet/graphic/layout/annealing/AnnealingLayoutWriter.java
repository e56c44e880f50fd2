/*
 * Saves a layout as text, prefixed with comment lines recording when it was saved and, when given,
 * the annealing parameters that produced it.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LayoutWriter;

import java.io.PrintWriter;
import java.util.Date;

public class AnnealingLayoutWriter extends LayoutWriter {

    public AnnealingLayoutWriter(PrintWriter o) {
	super(o);
    }
    /**
     * Order matters: the timestamp and parameter comments and a blank line come first, then the
     * superclass writes the layout itself; a null param only drops the parameter block.
     */
    public void write(AnnealingParameters param, Layout2D layout) {
	comment("Saved at "+new Date());
	if (param != null) writeAsComment(param);
	newLine();
	super.write(layout);
    }

    public void writeAsComment(AnnealingParameters param) {
	// The heading tells tuning runs apart from ordinary optimization by the runtime type of param;
	// each following line records one field value.
	comment((param instanceof AnnealingTuningParameters)?
		"Tuned by Simulated Annealing":
		"Optimized by Simulated Annealing");
	comment("  Random seed : "+param.randomSeed);
	comment("  Expected length : "+param.expectedLength);
	comment("  Expected variance for connected: "+param.expectedVariance);
	comment("  Expected variance for disconnected : "+param.expectedVariance2);
	comment("  Crossing penalty : "+param.crossingPenalty);
	comment("  Offlimit penalty : "+param.offlimitPenalty);
	comment("  Out of bounds penalty : "+param.outOfBoundsPenalty);
	comment("  Maximum jump : "+param.maximumJump);
	comment("  Initial temperature : "+param.initialTemperature);
	comment("  Total cycles : "+param.totalCycles);
	comment("  Cycles between cooling : "+param.cyclesBetweenCooling);
	comment("  Initial centering : "+param.initialCentering);
	comment("  Direction penalty : "+param.directionPenalty);
	comment("  Variance for folded lines penalty : "+param.foldedVariance);
	comment("  Evaluation method : "+
		(param.method == AnnealingParameters.ORIGINAL?"original": "Harel et al"));
    }

}
