/*
 * Improves a layered layout by trying to swap each laid-out substance with the next one in its
 * layer and keeping the swap only if the evaluater's total energy does not rise. optimize
 * evaluates once, then makes up to maximumCycles passes of doOptimize, which calls doTrial for
 * each substance needing layout, and doJudge decides each trial. StateImpl and TestStateImpl are
 * RMI-exported views over the optimizer's fields, so an Inspector or remote client can watch
 * progress and set the stop flag that both loops poll.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.layer.SecondEvaluater;
import cgc.cutenet.graphic.layout.layer.SecondParameters;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Random;

public class LabelSwapXOptimizer implements Optimizer {
	static class StateImpl extends UnicastRemoteObject implements Optimizer.State {
		String stage;
		double temperature;
		int cycle;
		/**
		 * Volatile because requestToQuit can run on an RMI call thread while optimize reads the
		 * flag on its own thread.
		 */
		volatile boolean stopRequested;
		private final LabelSwapXOptimizer owner;
		public StateImpl(LabelSwapXOptimizer owner) throws RemoteException {
			this.owner = owner;
			stage = "";
			temperature = 0.f;
			cycle = 0;
			stopRequested = false;
		}
		public Optimizer.State setStage(String stage) {
			this.stage = stage;
			return this;
		}
		public String getStage() throws RemoteException {
			return stage;
		}
		public SecondParameters getParameters() throws RemoteException {
			return owner.param;
		}
		public Layout2D getLayout() throws RemoteException {
			return owner.layout;
		}
		public double getTemperature() throws RemoteException {
			return temperature;
		}
		public int getCycle() throws RemoteException {
			return cycle;
		}
		public void requestToQuit() throws RemoteException {
			stopRequested = true;
		}
		public int getTotalCycles() throws RemoteException {
			return owner.param.maximumCycles;
		}
		public double getTotalEnergy() throws RemoteException {
			return owner.evaluater.getTotalEnergy();
		}
	}

	/**
	 * Every State method delegates to the shared StateImpl, so both exported views report the same
	 * stage, cycle and stop flag.
	 */
	static class TestStateImpl extends UnicastRemoteObject implements Optimizer.TestState {
		/**
		 * Written into probability and threshold by a judge that does not use them.
		 */
		public final double NA = -1.;
		final StateImpl state;

		/**
		 * Reused across trials: doTrial overwrites oldPoint in place with copyFrom rather than
		 * allocating.
		 */
		final Point2D oldPoint;
		final Point2D newPoint;
		Substance2D substance;
		double oldEnergy;
		double newEnergy;
		double probability;
		double threshold;
		boolean accepted;

		private final LabelSwapXOptimizer owner;

		public TestStateImpl(LabelSwapXOptimizer owner, StateImpl stateImpl) throws RemoteException {
			this.owner = owner;
			oldPoint = new Point2D();
			newPoint = new Point2D();
			substance = null;
			oldEnergy = 0.f;
			newEnergy = 0.f;
			probability = 0.f;
			threshold = 0.f;
			accepted = true;
			state = stateImpl;
		}
		public Optimizer.State setStage(String stage) {
			state.setStage(stage);
			return this;
		}
		public String getStage() throws RemoteException { return state.getStage(); }
		public SecondParameters getParameters() throws RemoteException { return state.getParameters(); }
		public Layout2D getLayout() throws RemoteException { return state.getLayout(); }
		public double getTemperature() throws RemoteException { return state.getTemperature(); }
		public int getCycle() throws RemoteException { return state.getCycle(); }
		public void requestToQuit() throws RemoteException { state.requestToQuit(); }
		public int getTotalCycles() throws RemoteException { return state.getTotalCycles(); }
		public double getTotalEnergy() throws RemoteException { return state.getTotalEnergy(); }

		public Substance2D getSubstance() throws RemoteException { return substance; }
		public Point2D getOldPoint() throws RemoteException { return oldPoint; }
		public Point2D getNewPoint() throws RemoteException { return newPoint; }
		public double getOldEnergyContribution() throws RemoteException { return oldEnergy; }
		public double getNewEnergyContribution() throws RemoteException { return newEnergy; }
		public double getProbability() throws RemoteException { return probability; }
		public double getThreshold() throws RemoteException { return threshold; }
		public boolean isAccepted() throws RemoteException { return accepted; }
	}

	protected final StateImpl state;
	protected final TestStateImpl testState;
	protected final Cooldown cooldown;

	protected final Inspector inspector;
	protected final Layout2D layout;
	protected final SecondParameters param;
	protected SecondEvaluater evaluater;
	protected SwapLayerNodesManager layerManager;
	protected int[] labelWidth;
	protected long randomSeed;
	protected Random random;

	public LabelSwapXOptimizer(
	SecondParameters param,
	SecondEvaluater evaluater, 
	Layout2D layout, 
	Inspector inspector, 
	SwapLayerNodesManager layerManager) {
		this.param = param;
		this.layout = layout;
		this.evaluater = evaluater;
		this.inspector = inspector;
		this.layerManager = layerManager;

		// Indexed by Substance2D.index; doTrial reads the widths of both substances in a swap.
		labelWidth = layout.substanceLabelWidth;

		cooldown = param.cooldown;
		randomSeed = param.randomSeed;
		random = new Random(randomSeed);

		// UnicastRemoteObject constructors export the object and may throw RemoteException; it is
		// rethrown unchecked so this constructor need not declare it.
		StateImpl s=null;
		try {
			s = new StateImpl(this);
		} catch (java.rmi.RemoteException e) {
			throw new IllegalStateException(e);
		}
		state = s;

		TestStateImpl ts=null;
		try {
			ts = new TestStateImpl(this, state);
		} catch (java.rmi.RemoteException e) {
			throw new IllegalStateException(e);
		}
		testState = ts;
	}

	/**
	 * A missing inspector is skipped, and a RemoteException is only printed, so a failing viewer
	 * does not stop the layout.
	 */
	protected void callInspector(Optimizer.State state) {
		if (inspector != null) {
			try {
				inspector.stageProgressed(state);
			} catch (java.rmi.RemoteException ex1) {
				// This should not be fatal.
				System.err.println(ex1.getMessage());
			}
		}
	}

	protected boolean doJudge() {
		testState.probability = testState.NA;
		testState.threshold = testState.NA;
		// Equal energy counts as accepted, so a swap that leaves the total unchanged is kept.
		boolean accepted = (testState.newEnergy <= testState.oldEnergy);
		return accepted;
	}

	protected boolean isAcceptable(Point2D newPoint, Point2D oldPoint) {
		return true;
	}

	protected void doTrial(int substanceIndex) {
		// oldPoint and oldEnergy are refreshed even when the substance is last in its layer; then
		// no swap happens and newEnergy and accepted keep the previous trial's values.
		testState.oldPoint.copyFrom(testState.substance.point);

		testState.oldEnergy = evaluater.getTotalEnergy();

		int l = layerManager.getLayerIndex(testState.substance);
		int i = layerManager.getIndexInALayer(testState.substance);
		int count = layerManager.getCountInALayer(testState.substance);

		if (i<count-1) {
			// Swap with the next substance in the same layer
			Substance2D sub1 = testState.substance, sub2 = layerManager.getSubstance(l, i+1);
			int w1 = labelWidth[sub1.index], w2 = labelWidth[sub2.index];
			// Example: w1=6 and w2=2 give d1=2, so with sub1 at x=10 and sub2 at x=20, sub1 moves
			// to 18 and sub2 to 8; division truncates, so w1-w2=-3 gives d1=-1.
			int d1 = (w1-w2)/2;

			int oldX1 = sub1.point.x, oldX2 = sub2.point.x;
			int x1 = sub2.point.x - d1, x2 = sub1.point.x - d1;
			sub1.point.x = x1;
			sub2.point.x = x2;

			layerManager.update(l, i, i+1);

			evaluater.evaluate(substanceIndex);
			testState.newEnergy = evaluater.getTotalEnergy();

			testState.accepted = doJudge();

			// Rejection restores both x values and repeats the same update and evaluate calls made
			// after the swap.
			if (!testState.accepted) {
				// put back
				sub1.point.x = oldX1;
				sub2.point.x = oldX2;

				layerManager.update(l, i, i+1);

				evaluater.evaluate(substanceIndex);
			}
		}
	}

	protected void doOptimize() {
		// The stop flag is checked before each substance, so a quit request ends the pass without
		// visiting the remaining substances.
		for (int index=0; index < layout.substances.size()
			&& !state.stopRequested; index ++) {
			testState.substance = layout.substances.getSubstance(index);
			if (!testState.substance.needLayouting) {/* nop */}
			else {
				doTrial(index);
			}
		}
	}

	public void optimize() {
		// Runs before any trial, whose labelWidth lookups go through each substance's index.
		layout.updateIndexNumbers();
		// Cleared first so a request left set by an earlier run cannot end this one at once.
		state.stopRequested = false;
		// The evaluations read their temperature from this cooldown; it stays at the initial one.
		cooldown.init(param.initialTemperature, 0.0, param.maximumCycles);
		evaluater.evaluate();

		for (state.cycle=0;
			(state.cycle < param.maximumCycles);
			state.cycle++) {
			// A request seen mid-pass has already made doOptimize return; the counter then
			// advances and this check breaks and clears the flag, unless that was the last cycle,
			// in which case the flag stays set until the next optimize call.
			if (state.stopRequested) {
				System.out.println("Optimization quit for request.");
				state.stopRequested = false;
				break;
			}
			doOptimize();
		}
	}
}
