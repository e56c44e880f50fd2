/*
 * Optimizes a 2D layout with the Metropolis method under a cooling schedule. optimize evaluates
 * the energy, then runs cycles. In each cycle doOptimize visits the substances in index order, and
 * doTrial moves each one needing layout by a random horizontal jump scaled by temperature,
 * re-evaluates, and keeps or reverts the move according to doJudge. Two exported remote objects,
 * StateImpl and TestStateImpl, report progress to an optional Inspector at each stage; the test
 * state delegates the common values to the state. A volatile quit flag set remotely is checked
 * before every substance and every cycle.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.rmi.RemoteException;
import java.util.Random;

/**
 * <p>title: SecondOptimizer</p>
 * <p>description: SecondOptimizer class optimizes the layout.</p>
 */

public class SecondOptimizer implements Optimizer {

    /**
     * Exported as a remote object when constructed. optimize writes stage, cycle and temperature
     * directly, while layout, parameters, cycle total and energy are read live through owner.
     */
    static class StateImpl extends java.rmi.server.UnicastRemoteObject implements State {

        String stage;
        int cycle;
        double temperature;
        /**
         * Marked volatile because requestToQuit runs on an RMI thread while optimize reads the
         * flag on its own thread.
         */
        volatile boolean stopRequested;  // if set, the Optimizer will quit.

        private final SecondOptimizer owner;

        public StateImpl(SecondOptimizer owner) throws java.rmi.RemoteException {
            super();
            this.owner = owner;
            stage = "";
            temperature = 0.0;
            cycle = 0;
            stopRequested = false;
        }

        public State setStage (String stage) {this.stage = stage; return this;}

        public String getStage () throws RemoteException {return stage;}
        public SecondParameters getParameters () throws RemoteException {return owner.param;}
        public Layout2D getLayout () throws RemoteException {return owner.layout;}
        public double getTemperature () throws RemoteException {return temperature;}
        public int getCycle () throws RemoteException {return cycle;}
        public void requestToQuit () throws RemoteException {stopRequested = true;}

        /**
         * Reports the configured maximum, so after a quit it exceeds the cycle actually reached.
         */
        public int getTotalCycles () throws RemoteException {return owner.param.maximumCycles;}
        /**
         * Read live, so during a trial it reflects the tentative position until a rejected move is
         * reverted.
         */
        public double getTotalEnergy () throws RemoteException {return owner.evaluater.getTotalEnergy();}

    }

    /**
     * Holds the details of the current trial. Values common to both views go to the shared
     * StateImpl, so stage and cycle always agree between them.
     */
    static class TestStateImpl extends java.rmi.server.UnicastRemoteObject implements TestState {

        /**
         * A negative value that marks probability and threshold as unused. Real values lie in
         * [0,1] (a probability or a nextDouble draw), so -1.0 cannot be mistaken for one.
         */
        public final double NA = -1.0;

        final StateImpl _state;

        /**
         * These points are reused for every trial and overwritten in place with copyFrom, never
         * replaced.
         */
        final Point2D newPoint, oldPoint;
        Substance2D substance;

        double oldEnergy, newEnergy;
        double probability, threshold;
        boolean accepted;

        private final SecondOptimizer owner;

        public TestStateImpl (SecondOptimizer owner, StateImpl s) throws RemoteException {
            super();
            this.owner = owner;
            oldPoint = new Point2D();
            newPoint = new Point2D();
            this.substance = null;
            oldEnergy = 0;
            newEnergy = 0;
            probability = 0.0;
            threshold = 0.0;
            this.accepted = true;
            this._state = s;
        }

        /**
         * Writes through to the shared state but returns this object, so callInspector receives
         * the TestState view.
         */
        public State setStage (String stage) {this._state.setStage(stage); return this;}

        public String getStage () throws RemoteException {return this._state.getStage ();}
        public SecondParameters getParameters () throws RemoteException {return this._state.getParameters ();};
        public Layout2D getLayout () throws RemoteException {return this._state.getLayout ();}
        public double getTemperature () throws RemoteException {return this._state.getTemperature ();}
        public int getCycle () throws RemoteException {return this._state.getCycle ();}
        public void requestToQuit () throws RemoteException {this._state.requestToQuit ();}
        public int getTotalCycles () throws RemoteException {return this._state.getTotalCycles ();}
        public double getTotalEnergy () throws RemoteException {return this._state.getTotalEnergy ();}

        public Substance2D getSubstance () throws RemoteException {return substance;} // not returns a copy.
        public Point2D getOldPoint () throws RemoteException {return oldPoint;}
        public Point2D getNewPoint () throws RemoteException {return newPoint;}
        public double getOldEnergyContribution () throws RemoteException {return oldEnergy;}
        public double getNewEnergyContribution () throws RemoteException {return newEnergy;}
        public double getProbability () throws RemoteException {return probability;}
        public double getThreshold () throws RemoteException {return threshold;}
        public boolean isAccepted () throws RemoteException {return accepted;}
    }

    // class SecondOptimizer

    /* fields */
    protected final StateImpl state;
    protected final TestStateImpl testState;

    protected final Cooldown cooldown;
    protected final Inspector inspector;
    protected final Layout2D layout;
    protected final SecondParameters param;
    protected SecondEvaluater evaluater;
    protected long randomSeed;
    protected Random random;

    /** The constructor.
     */
    public SecondOptimizer (SecondParameters param,
                      SecondEvaluater evaluater,
                      Layout2D layout, Inspector inspector) {
        this.param = param;
        this.layout = layout;
        this.evaluater = evaluater;
        this.inspector = inspector;
        this.cooldown = param.cooldown;
        randomSeed = param.randomSeed;
        // Seeding from the parameters makes the sequence of jumps and thresholds repeat for the
        // same seed.
        random = new Random (randomSeed);

        // If export throws, construction fails with an unchecked exception that carries the cause.
        StateImpl s = null;
        try {s = new StateImpl(this);}
        catch (RemoteException e) {throw new IllegalStateException(e);}
        state = s;

        TestStateImpl ts = null;
        // state must already exist here, because the test state delegates to it.
        try {ts = new TestStateImpl(this, state);}
        catch (RemoteException e) {throw new IllegalStateException(e);}
        testState = ts;
    }

    /** Generates a new point.
     */
    protected void generateNewPoint (Point2D newP, Point2D oldP, double temp) {
        // The sign is chosen by whether nextInt is non-negative, which gives each direction about
        // half the time.
        int orient = (random.nextInt() >= 0 ? 1 : -1);
        // The magnitude is below temp times maximumJump. For example, temperature 10, maximumJump
        // 2, draw 0.485 and orient -1 give a jump of -9.7, and an x of 100 becomes (int)90.3 = 90.
        double jump = random.nextDouble () * temp * param.maximumJump * orient;
        // y is copied unchanged, so moves are horizontal only.
        newP.set ((int)(oldP.x + jump), oldP.y);
    }

    /** Calls the inspector. */
    protected void callInspector (State state) {
        // A missing inspector is allowed. A remote failure is printed and ignored, so the
        // optimization continues.
        if (inspector != null) {
            try {inspector.stageProgressed (state);}
            catch (java.rmi.RemoteException ex1) {System.err.println(ex1.getMessage());}
        }
    }

    /** Decides whether or not a new point should be accepted.
     * The decision is made depending on the temperature and the evaluations.
     */
    protected boolean doJudge () {
        boolean result;
        // Moves that do not raise the energy are always kept, and the random draw is skipped.
        if (testState.newEnergy <= testState.oldEnergy) { // newEnergy is not larger.
            testState.probability = testState.NA;
            testState.threshold = testState.NA;
            result = true;
        }
        else {
            double k = 1.0;
            // With k = 1, a rise of 2 at temperature 4 gives exp(-0.5) ≈ 0.607, so roughly 61% of
            // such moves are kept. At temperature 0 the exponent is negative infinity, so the
            // probability is 0.
            testState.probability = Math.exp (- (testState.newEnergy-testState.oldEnergy) / (k*state.temperature));
            testState.threshold = random.nextDouble ();
            if (testState.threshold <= testState.probability) {
                result = true;
            }
            else {
                result = false;
            }
        }
        return result;
    }

    /** Precheck for a new point. Tests whether 'newPoint' can be adopted.
     */
    protected boolean isAcceptable (Point2D newPoint, Point2D oldPoint) {
        // Returns true for every candidate, so the retry loop in doTrial ends after one try; a
        // subclass can override it to refuse positions.
        boolean result;
        result = true;
        return result;
    }

    /** Calculates a new location for a substance.
     */
    protected void doTrial (int substance) {
        // The old point and total energy are saved before any change, so a rejected move can be
        // fully restored.
        testState.oldPoint.copyFrom (testState.substance.point);
        testState.oldEnergy = evaluater.getTotalEnergy ();
        callInspector (testState.setStage (State.TEST_START));

        int maxTrial = 100;  //A magic number!
        int tried = 0;
        boolean ok = false;
        while (!ok && tried < maxTrial) {
            generateNewPoint(testState.newPoint, testState.oldPoint, state.temperature);
            ok = isAcceptable (testState.newPoint, testState.oldPoint);
            tried ++;
        }
        // The exception is unchecked, so it ends optimize without the OPTIMIZATION_END report.
        if (!ok) {throw new TooManyTrialFailedException
                ("A node failed to get a place. Bigger maxNodesInALayer value is recommended.");}
        // The substance must hold the new point before evaluate runs, or the new energy would
        // describe the old position.
        testState.substance.point.copyFrom (testState.newPoint); // replaces the old position.
        evaluater.evaluate (substance);
        testState.newEnergy = evaluater.getTotalEnergy ();
        testState.accepted = doJudge ();
        if (!testState.accepted) {
            // Restoring the point and evaluating again keeps the evaluator's energies consistent
            // with the layout.
            testState.substance.point.copyFrom (testState.oldPoint);
            evaluater.evaluate (substance);
        }
    }

    /** Optimizes the structure.
     * <br>This is the main body of the Metropolis algorithm, so you can make an
     * Optimizer with different performance by replacing this method.
     */
    protected void doOptimize () {
        // Checking the flag before each substance makes a quit take effect in the middle of a
        // cycle.
        for ( int i = 0; i < layout.substances.size () && !state.stopRequested; i++ ) {
            testState.substance = layout.substances.getSubstance (i);
            if (testState.substance.needLayouting) {
                doTrial (i);
                callInspector (testState.setStage (State.TEST_END));
            }
            else {
                callInspector (testState.setStage (State.TEST_SKIPPED));
            }
        }
    }

    /**
     * Calculates a suitable locations for the substances in
     * the 2D-layout according to the energy function.
     * This is the interface and entry of the Optimizer.
     */
    public void optimize() {
        // Index numbers are refreshed before any evaluation, because doOptimize passes list
        // positions to evaluate(int).
        layout.updateIndexNumbers();
        // 1. Initializes the cooling schedule;
        cooldown.init (param.initialTemperature, 0.0, param.maximumCycles);
        int countToCool = param.cyclesBetweenCooling;
        state.temperature = cooldown.getTemperature ();
        // Clears any leftover request, so an earlier quit does not stop this run.
        state.stopRequested = false;

        // 2. Calculates the energy.
        evaluater.evaluate ();

        //3. optimizes while cooling between the cycles.
        callInspector (state.setStage (State.OPTIMIZATION_START));
        // The loop counter is the shared state field itself, so inspectors read the current cycle
        // live.
        for ( state.cycle = 0; state.cycle < param.maximumCycles; state.cycle++ ) {
            if (state.stopRequested) {
                System.out.println ("Optimization quit for request.");
                // A quit arriving during the last cycle leaves the flag set; the reset at the
                // start of the next run covers that case.
                state.stopRequested = false;
                break;
            }
            callInspector (state.setStage (State.CYCLE_START));
            doOptimize();
            callInspector (state.setStage (State.CYCLE_END));
            // The temperature drops once every cyclesBetweenCooling cycles.
            countToCool--;
            // With cyclesBetweenCooling 3, cooling follows cycles 2, 5, 8 and so on; a value of 0
            // or less cools after every cycle.
            if (countToCool <= 0) {
                cooldown.cooldown();
                state.temperature = cooldown.getTemperature ();
                countToCool = param.cyclesBetweenCooling;
            }
        }
        // Reported after a normal finish and after a quit request alike.
        callInspector (state.setStage (State.OPTIMIZATION_END));
    }

    /** Gets the evaluater for this Optimizer. */
    public Evaluater getEvaluater () {
        return evaluater;
    }

}
