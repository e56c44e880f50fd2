/*
 * Remote layouter that runs the layered layout in two phases: a first optimizer driven by
 * FirstParameters, then a second driven by SecondParameters over a LayerNodesManager of the
 * layout. initialize must come first, to store both parameter sets and the layout. layout1,
 * layout2 and layout each build evaluaters and optimizers, register their energies with any
 * EnergyChecker, and start the work on a new OptimizeThread. The inspector, callback and checker
 * are read when a run starts, so their setters must be called before it.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.EnergyChecker;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.Optimizer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class LayerLayouterImpl
	extends UnicastRemoteObject implements LayerLayouter {

    /**
     * Runs one optimizer in the background and then notifies the callback, if set, passing this
     * layouter. The callback fires only if optimize returns normally. A RemoteException from the
     * callback is only printed.
     */
    protected static class OptimizeThread extends Thread{

	final Optimizer optimizer;
	final Layouter layouter;
	final Layouter.Callback callback;

	public OptimizeThread(Optimizer optimizer,
			      Layouter layouter,
			      Layouter.Callback callback){
	    this.optimizer = optimizer;
	    this.layouter = layouter;
	    this.callback = callback;

	}

	public void run(){
	    optimizer.optimize();

	    if (callback != null) {
		try{
		    callback.finished(layouter);
		}catch (RemoteException e){
		    e.printStackTrace();
		}
	    }
	}
    }

    /**
     * Runs two optimizers one after the other on the same thread, so the second starts from the
     * layout left by the first.
     */
    protected static class CouplingOptimizer implements Optimizer {

        Optimizer optimizer1;
        Optimizer optimizer2;

        public CouplingOptimizer(Optimizer optimizer1,
                                 Optimizer optimizer2) {
            this.optimizer1 = optimizer1;
            this.optimizer2 = optimizer2;
        }

        public void optimize() {
            optimizer1.optimize();
            optimizer2.optimize();
        }

    }

    Inspector inspector;
    Layout2D layout;

    FirstParameters param1; // 第一段階の Parameters
    SecondParameters param2; // 第二段階の Parameters
    Layouter.Callback callback;
    EnergyChecker checker;

    public LayerLayouterImpl() throws RemoteException {
	inspector = null;
	layout = null;
	param1 = null;
	param2 = null;
	callback = null;
        checker = null;
    }

    public void initialize(FirstParameters param1,
                           SecondParameters param2,
                           Layout2D l)
            throws RemoteException {
        this.param1 = param1; // 第一段階の Parameters
        this.param2 = param2; // 第二段階の Parameters
        this.layout = l;

        // Indexes are renumbered before any evaluater is built, because the energies look up
        // cached values by substance and action index.
        l.updateIndexNumbers();
    }


    protected void readyChecker(Evaluater eval) {
        // Without a checker, the energies are simply not monitored.
        if (checker != null) {
            checker.addEnergy(eval.getEnergies());
        }

    }


    public void layout1() throws RemoteException {
        FirstEvaluater evaluater = new FirstEvaluater(layout, param1);
        Optimizer optimizer =
		new FirstOptimizer(param1, evaluater, layout, inspector);

        readyChecker(evaluater);

	// The method returns as soon as the thread starts; completion is reported only through the
	// callback, so waiting for it before starting another phase keeps two threads off the same
	// layout.
	Thread thre = new OptimizeThread(optimizer, this, callback);
	thre.start();
    }

    public void layout2() throws RemoteException {
        SecondEvaluater evaluater =
                new SecondEvaluater(layout, param2, new LayerNodesManager(layout));
        Optimizer optimizer = new SecondOptimizer(param2, evaluater,
						  layout, inspector);

        readyChecker(evaluater);

	Thread thre = new OptimizeThread(optimizer, this, callback);
	thre.start();
    }

    public void layout() throws RemoteException {

        // First Layer
        FirstEvaluater evaluater1 = new FirstEvaluater(layout, param1);
        // Both phases are built before the thread starts, so the second phase's LayerNodesManager
        // is created from the layout as it stands before the first phase runs.
        Optimizer optimizer1 =
                new FirstOptimizer(param1, evaluater1, layout,
                                   inspector); // 第一段階の Optimizer

        // Second Layer
        SecondEvaluater evaluater2 =
                new SecondEvaluater(layout, param2, new LayerNodesManager(layout));
        Optimizer optimizer2 =
                new SecondOptimizer(param2, evaluater2, layout,
                                    inspector); // 第二段階の Optimizer

        // couple the second optimizer to the first optimizer.
        Optimizer optimizer = new CouplingOptimizer(optimizer1, optimizer2);

        readyChecker(evaluater1);
        readyChecker(evaluater2);

        Thread thre = new OptimizeThread(optimizer, this, callback);
        thre.start();

    }

    public Layout2D getLayout(){
	return layout;
    }

    public void setCallback(Layouter.Callback callback) {
	this.callback = callback;
    }

    public void setInspector(Inspector inspector) {
	this.inspector = inspector;
    }

    public void setEnergyChecker(EnergyChecker checker) {
	this.checker = checker;
    }

    public String getPrintable() {
	return "Layer Layout";
    }

}
