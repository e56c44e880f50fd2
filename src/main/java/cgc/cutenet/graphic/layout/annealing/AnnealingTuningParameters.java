package cgc.cutenet.graphic.layout.annealing;

/**
 * The AnnealingTuningParameters is used by the AnnealingTunerImpl class.
 * Comparing to AnnealingParameters, the tuning has furthur parameters.
 */
public class AnnealingTuningParameters extends AnnealingParameters {
    /**
     * how many candidates will the optimizer consider when it need to 
     * select one of the candidates into next generation.
     */
    public final int trial;

    /**
     * Constructor
     * 
     * @param expectedLength
     * @param expectedVariance
     * @param expectedVariance2
     * @param crossingPenalty
     * @param offlimitPenalty
     * @param outOfBoundsPenalty
     * @param directionPenalty
     * @param foldedVariance
     * @param maximumJump
     * @param initialTemperature
     * @param totalCycles
     * @param cyclesBetweenCooling
     * @param initialCentering
     * @param random
     * @param trial
     * @see AnnealingParameters
     */
    public AnnealingTuningParameters(double expectedLength,
            double expectedVariance, double expectedVariance2,
            double crossingPenalty, double offlimitPenalty,
            double outOfBoundsPenalty, double directionPenalty,
            double foldedVariance, double maximumJump,
            double initialTemperature, int totalCycles,
            int cyclesBetweenCooling, boolean initialCentering, long random,
            int trial) {
        // random is passed on as the random seed.
        super(expectedLength, expectedVariance, expectedVariance2,
                crossingPenalty, offlimitPenalty, outOfBoundsPenalty,
                directionPenalty, foldedVariance, maximumJump,
                initialTemperature, totalCycles, cyclesBetweenCooling,
                initialCentering, random);
        // trial is stored without a check here; the tuning panel's tester is what keeps it above
        // zero. The field is final, so a different count needs a new instance.
        this.trial = trial;
    }

}
