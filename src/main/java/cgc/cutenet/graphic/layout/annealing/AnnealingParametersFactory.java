/*
 * Creates parameter sets by cloning a fixed template that uses the HAREL method. The seed is
 * either given or taken from the clock, and the lengths and variances can be scaled to a layout's
 * outline.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;

import java.util.Date;

public class AnnealingParametersFactory {

    static private AnnealingParameters template = new AnnealingParameters
	(10, /* expectedLength */
	 10, /* expectedVariance */
	 5, /* expectedVariance2 */
	 10, /* crossingPenalty */  
	 1000000, /* offlimitPenalty */   
	 1000000, /*  outOfBoundsPenalty */
	 10, /* directionPenalty */
	 50, /* foldedVariance */
	 300, /* maximumJump */
	 1.0, /* initialTemperature */ 
	 1000, /* totalCycles */
	 10, /* cyclesBetweenCooling */
	 false, /* initialCentering */
	 0);

    static {
	template.method = AnnealingParameters.HAREL;
    }

    private AnnealingParametersFactory() {
    }

    public static AnnealingParameters create(long seed) {
	AnnealingParameters p = (AnnealingParameters)template.clone();
	p.randomSeed = seed;
	return p;
    }

    public static AnnealingParameters create() {
	long seed = (new Date()).getTime();
	return create(seed);
    }


    /**
     * Example: a 400 by 300 outline with 10 substances gives min 300 and area π·90000/200 ≈
     * 1413.7, so expectedLength ≈ 37.6 and maximumJump is 150 by integer division. var1 is then
     * halved twice to ≈ 353.4, and var0 to ≈ 0.000177. With no substances, the clock-seeded
     * template comes back unchanged.
     */
    public static AnnealingParameters create(Layout2D layout) {
	AnnealingParameters p = create();
	if (layout.substances.size() > 0) {
	    int h = Math.abs(layout.outline.lowRight.x-layout.outline.upLeft.x);
	    int v = Math.abs(layout.outline.lowRight.y-layout.outline.upLeft.y);
	    int min = Math.min(h, v);
	    int n = layout.substances.size();
	    double area = Math.PI*min*min/4/n/5;
	    double expectedLength = Math.sqrt(area);
	    double maximumJump = min/2;
	    p.maximumJump = maximumJump;
	    p.expectedLength = expectedLength;
	    double var1 = area;
	    double var0 = 1/area;
	    // Halving both values together keeps their product at 1.
	    while (var1 > 500) {
		var1 /= 2;
		var0 /= 2;
	    }
	    p.expectedVariance = var0;
	    p.expectedVariance2 = var1;
	}
	return p;
    }
}
