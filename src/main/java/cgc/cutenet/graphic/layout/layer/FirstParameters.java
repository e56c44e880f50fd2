/*
 * Holds tunable settings for the layer layout as public fields with default values. The four
 * variance fields weight the energies in FirstEvaluater, and the four evaluation objects are
 * handed to those energies.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.AbstractLayouter;
import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.ProportionalCooldown;
import cgc.cutenet.graphic.layout.YtoZeroLayouter;

public class FirstParameters {

    public int maxNodesOnALayer = 10;

    public double varianceOfOrientation = 1.0;
    public double varianceOfFrontLine = 1.0;
    public double varianceOfLength = 1.0;
    public double varianceOfTotalLayers = 1.0;
    
    public int maximumCycles = 1000;
    public int maximumJump = 10;
    public double maximumProbability = 0.8;
    public AbstractLayouter initializer = new YtoZeroLayouter();
    public double initialTemperature = 1.0;
    int cyclesBetweenCooling = 1;
    public long randomSeed = 0;


    /**
     * FirstEvaluater passes these same instances to its energies, so any state set on them is
     * shared.
     */
    public LayerCountEvaluation layerCountEvaluation 
	= new LayerCountEvaluation();
    public LayerDistanceEvaluation layerDistanceEvaluation 
	= new LayerDistanceEvaluation();
    public FrontLineEvaluation frontLineEvaluation 
	= new FrontLineEvaluation();
    public OrientationEvaluation orientationEvaluation 
	= new OrientationEvaluation();
    public Cooldown cooldown = new ProportionalCooldown();

}
