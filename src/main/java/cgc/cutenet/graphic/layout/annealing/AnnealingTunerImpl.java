package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;

import java.rmi.RemoteException;

public class AnnealingTunerImpl extends AnnealingLayouterImpl {

    /**
     * 
     * @throws RemoteException
     */
    public AnnealingTunerImpl() throws RemoteException {
        super();
    }

    /**
     * accept a param which is an instance of AnnealingTuningParameters
     *  
     * @see cgc.cutenet.graphic.layout.annealing.AnnealingLayouterImpl#initialize(cgc.cutenet.graphic.layout.annealing.AnnealingParameters, cgc.cutenet.graphic.layout.Layout2D)
     */
    public void initialize(AnnealingParameters param, Layout2D layout)
            throws RemoteException {
        // The cast in layout() relies on this check. Any other parameter type is rejected before
        // the base class stores it.
        if (!(param instanceof AnnealingTuningParameters)) {
            throw new IllegalArgumentException(
                    "param must be an instance of AnnealingTuningParameters.");
        }
        super.initialize(param, layout);
    }

    /**
     * The tuning will use the tuning parameter, but the actual work
     * will be delegated to the Fine Optimizer.
     * 
     * @see cgc.cutenet.graphic.layout.Layouter#layout()
     */
    public void layout() throws RemoteException {
        //create evaluator
        AnnealingEvaluater evaluater = param.method == 0 ? new AnnealingEvaluater(
                param, layout)
                : new AnnealingEvaluater2(param, layout);
        //create optimizer
        final AnnealingOptimizer opt = optimizer = new AnnealingFineOptimizer((AnnealingTuningParameters) param,
                evaluater, layout, inspector);
        //start optimizing in another thread

        new Thread() {
            // Method 0 selects AnnealingEvaluater and any other code AnnealingEvaluater2. layout()
            // returns before optimizing ends, and callback runs on this thread.
            public void run() {
                opt.optimize();
                if (callback != null) {
                    try {
                        callback.finished(AnnealingTunerImpl.this);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
