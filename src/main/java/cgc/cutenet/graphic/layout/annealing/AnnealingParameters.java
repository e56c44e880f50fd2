/*
 * Holds every tuning value for an annealing run. Instances are serialized when sent to a remote
 * layouter, and cloned to derive new parameter sets from a template.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.LayoutParameters;

import java.io.Serializable;

public class AnnealingParameters extends LayoutParameters implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds; changing it
     * makes older serialized objects fail to deserialize.
     */
    static final long serialVersionUID = 4508497668547910684L;

    public long randomSeed;
    public double expectedLength;
    public double expectedVariance;
    public double expectedVariance2;
    public double crossingPenalty;
    public double offlimitPenalty;
    public double outOfBoundsPenalty;
    public double maximumJump;
    public double initialTemperature;
    public int totalCycles;
    public int cyclesBetweenCooling;
    public boolean initialCentering;
    /** Control the ratio to weight the spread of the connected edges and 
     * the disconnected edges */
    public double disconnectWeighting = 1.0;
	/** The weight of direction penalty */
    public double directionPenalty;
	/** variance for folded lines penalty */
	public double foldedVariance;

    /**
     * Selects the evaluation method. The constructor leaves it at ORIGINAL, and
     * disconnectWeighting likewise keeps 1.0 unless it is set directly.
     */
    public int method = ORIGINAL;
    public static final int ORIGINAL = 0;
    public static final int HAREL = 1;
    public static final int WITH_BOX = 2;
    /**
     * Arguments come in a different order from the field declarations: directionPenalty and
     * foldedVariance come before maximumJump, so check positions when calling.
     */
    public AnnealingParameters(double expectedLength,
			       double expectedVariance,
			       double expectedVariance2,
			       double crossingPenalty,
			       double offlimitPenalty,
			       double outOfBoundsPenalty,
			       double directionPenalty,
			       double foldedVariance,
			       double maximumJump,
			       double initialTemperature,
			       int totalCycles,
				   int cyclesBetweenCooling,
			       boolean initialCentering,
			       long randomSeed) {
	this.expectedLength = expectedLength;
	this.expectedVariance = expectedVariance;
	this.expectedVariance2 = expectedVariance2;
	this.crossingPenalty = crossingPenalty;
	this.offlimitPenalty = offlimitPenalty;
	this.outOfBoundsPenalty = outOfBoundsPenalty;
	this.directionPenalty = directionPenalty;
	this.foldedVariance = foldedVariance;
	this.maximumJump = maximumJump;
	this.initialTemperature = initialTemperature;
	this.totalCycles = totalCycles;
	this.cyclesBetweenCooling = cyclesBetweenCooling;
	this.initialCentering = initialCentering;
	this.randomSeed = randomSeed;
    }

    public Object clone()
    {
	    try
	    {
		    // Object.clone makes a field-by-field copy; since every field declared here is a
		    // primitive, a copy can be edited without touching its source. A
		    // CloneNotSupportedException, thrown when the class is not Cloneable, is turned into
		    // an InternalError.
		    return super.clone();
	    }
	    catch (CloneNotSupportedException ex)
	    {
			throw new InternalError();
	    }
    }
}
