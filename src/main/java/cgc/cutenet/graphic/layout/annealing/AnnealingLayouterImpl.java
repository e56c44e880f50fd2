/*
 * Runs one annealing layout. initialize stores the parameters and the layout, and layout() picks
 * an evaluator by method, starts the optimizer on a background thread and then returns at once.
 * setInspector must come before layout(), because the inspector is read when the optimizer is
 * built; the callback is read only after optimizing ends.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class AnnealingLayouterImpl extends UnicastRemoteObject implements AnnealingLayouter {

    protected Layouter.Callback callback = null;
    protected Inspector inspector = null;
    protected AnnealingParameters param = null;
    protected Layout2D layout = null;
    protected AnnealingOptimizer optimizer = null;

    public AnnealingLayouterImpl() throws java.rmi.RemoteException { 
    }

    public void initialize(AnnealingParameters param, Layout2D layout) 
	throws java.rmi.RemoteException {
	this.param = param;
	this.layout = layout;
    }

    public void layout() throws java.rmi.RemoteException {
	AnnealingEvaluater eval;
	// ORIGINAL and HAREL each pick their own evaluator; any other value, WITH_BOX included, falls
	// through to AnnealingEvaluater3.
	if (param.method == AnnealingParameters.ORIGINAL) {
	    eval = new AnnealingEvaluater(param, layout);
    	} else if (param.method == AnnealingParameters.HAREL) {
	    eval = new AnnealingEvaluater2(param, layout);
    	} else {
	    eval = new AnnealingEvaluater3(param, layout);
    	}
	final AnnealingOptimizer opt = optimizer = new AnnealingOptimizer(param, eval, layout, inspector);
	Thread thread = new Thread() {
		public void run() {
		    opt.optimize();
		    // When a callback is set, it is told of completion from this worker thread; a
		    // RemoteException there is only printed.
		    if (callback != null) {
			try {
			    callback.finished(AnnealingLayouterImpl.this);
			} catch (RemoteException e) {
			    e.printStackTrace();
			}
		    }
		}
	    };
	thread.start();
    }


    public Layout2D getLayout() {
	return layout;
    }

    public void setInspector(Inspector inspector) {
	this.inspector = inspector;
    }

    public void setCallback(Layouter.Callback c) {
	callback = c;
    }

    public String getPrintable() {
	return "Annealing Layout";
    }

}
