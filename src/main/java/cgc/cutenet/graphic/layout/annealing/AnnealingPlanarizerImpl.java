/*
 * Starts an AnnealingOptimizer driven by an AnnealingPlanarEvaluater on a background thread, then
 * reports completion to the inherited callback when one is set.
 */
package cgc.cutenet.graphic.layout.annealing;

import java.rmi.RemoteException;

/**
 * Layouter using the AnnealingPlanarEvaluater.
 */
public class AnnealingPlanarizerImpl extends AnnealingLayouterImpl {

    /**
     * @throws RemoteException
     */
    public AnnealingPlanarizerImpl() throws RemoteException {
        super();
    }

    /**
     * 
     * @see cgc.cutenet.graphic.layout.Layouter#layout()
     */
    public void layout() throws RemoteException {
        AnnealingEvaluater evaluater = new AnnealingPlanarEvaluater(param,
                layout);
        // The optimizer is kept both in the inherited optimizer field and in a final local that
        // the thread can capture; layout() returns as soon as the thread starts, before optimizing
        // ends.
        final AnnealingOptimizer opt = optimizer = new AnnealingOptimizer(param, evaluater, layout, inspector);
        new Thread() {
            public void run() {
                opt.optimize();
                if (callback != null) {
                    try {
                        callback.finished(AnnealingPlanarizerImpl.this);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
