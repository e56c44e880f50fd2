package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;

import java.rmi.RemoteException;

/**
 * Evaluater using action energy, offlimit and out of bounds penalties.
 */
public class AnnealingPlanarEvaluater extends AnnealingEvaluater {

    /**
     * Constructor
     * 
     * @param param
     * @param layout
     * @throws RemoteException
     * @see AnnealingEvaluater#AnnealingEvaluater(AnnealingParameters, Layout2D)
     */
    public AnnealingPlanarEvaluater(AnnealingParameters param, Layout2D layout)
            throws RemoteException {
        super(param, layout);
    }

    //calculate whole evaluation data and save corresponding fields
    public void evaluate() {
        //evaluate all the factors
        updateEnergyBetweenAllActions();
        // Full evaluation covers only action energy, offlimit and out-of-bounds terms.
        updateAllOfflimitPenalties();
        updateAllOutOfBoundsPenalties();
    }

    //evalute the position change of a single substance
    public void evaluate(int substance) {
        //previous value will be overrided
        updateOfflimitPenalty(substance);
        // Only the moved substance's terms are recomputed, and they replace the earlier values.
        updateOutOfBoundsPenalty(substance);
        updateActions(substance);
    }
}
