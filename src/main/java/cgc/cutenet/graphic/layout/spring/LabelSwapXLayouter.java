/*
 * Runs the label-swap layout. initialize stores the parameters and layout; doLayout then wires a
 * SwapLayerNodesManager, a SecondEvaluater and a LabelSwapXOptimizer together and starts the
 * optimizer on a new thread. doLayout returns at once, and the optional callback is told when
 * optimization ends. The callback, inspector and energy checker take part only if they are set
 * before doLayout runs.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.AbstractLayouter;
import cgc.cutenet.graphic.layout.EnergyChecker;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.layer.SecondEvaluater;
import cgc.cutenet.graphic.layout.layer.SecondParameters;

import java.rmi.RemoteException;

public class LabelSwapXLayouter extends AbstractLayouter {

	protected static class OptimizeThread extends Thread {
		final Optimizer optimizer;
		final Layouter layouter;
		final Layouter.Callback callback;
		public OptimizeThread(Optimizer optimizer, Layouter layouter, Layouter.Callback callback){
			this.optimizer = optimizer;
			this.layouter = layouter;
			this.callback = callback;
		}
		/**
		 * Runs on the worker thread, so the callback is also invoked there; a RemoteException
		 * thrown by the callback is only printed.
		 */
		public void run(){
			optimizer.optimize();
			if(callback != null){
				try{
					callback.finished(layouter);
				}catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}
	}

	Inspector inspector = null;
	Layout2D layout = null;
	SecondParameters param2 = null;
	Layouter.Callback callback = null;
	EnergyChecker checker = null;

	public LabelSwapXLayouter() throws RemoteException {
		super();
	}

	public void initialize(SecondParameters param2, Layout2D layout) throws RemoteException {
		this.param2 = param2;
		this.layout = layout;
		// Index numbers are refreshed here, before the managers and evaluater built in doLayout
		// read them.
		layout.updateIndexNumbers();
	}

	protected void readyChecker(Evaluater eval){
		// Without a checker nothing is registered; with one, it receives every energy the
		// evaluater reports.
		if (checker != null)
			checker.addEnergy(eval.getEnergies());
	}

	public void doLayout(){
		SwapLayerNodesManager layerManager = new SwapLayerNodesManager(layout);
		SecondEvaluater evaluater = new SecondEvaluater(layout, param2, layerManager);
		LabelSwapXOptimizer optimizer = new LabelSwapXOptimizer(param2, evaluater, layout, inspector, layerManager);
		readyChecker(evaluater);
		new OptimizeThread(optimizer, this, callback).start();
	}

	public Layout2D getLayout(){
		return layout;
	}

	public void setCallback(Layouter.Callback callback){
		this.callback = callback;
	}
	public void setInspector(Inspector inspector){
		this.inspector = inspector;
	}
	public void setEnergyChecker(EnergyChecker checker){
		this.checker = checker;
	}

	public String getPrintable() {
		return "Label Swap Layout";
	}

}
