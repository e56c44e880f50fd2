/*
 * Lays out substances by simulated annealing, moving each one only vertically between integer
 * layers. A proposal keeps x and shifts y by a random jump that scales with temperature. It must
 * stay at y zero or above, respect a per-layer node limit and not make any attached action
 * horizontal. optimize prepares layer counts and energies, then runs cycles in which doTrial moves
 * every substance needing layout and doJudge keeps or undoes each move. StateImpl and
 * TestStateImpl are exported remote views of this shared progress, passed to the inspector at each
 * stage.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.Substance2DList;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Random;

public class FirstOptimizer implements Optimizer {

  /**
   * Counts substances per integer layer so isAcceptable can test layer capacity without scanning
   * every substance; y values index the array and must not be negative.
   */
  static class LayerCounter {
    int [] layers;
    int maxLayer = 0;

    public LayerCounter(int init_length){
      layers = new int[init_length];
    }

    /**
     * Grows to one and a half times the highest layer seen. add raises maxLayer first, so with the
     * initial 1000 slots add(1200) grows the array to 1800 slots.
     */
    void expand(){
      expand((int)(maxLayer * 1.5));
    }
    void expand(int length){
      int [] new_layers = new int[length];
      if(layers != null){
        System.arraycopy(layers, 0, new_layers, 0, layers.length);
      }
      layers = new_layers;
    }

    public void add(int y){
      if(y > maxLayer)
        maxLayer = y;
      if(y >= layers.length)
        expand();
      layers[y] ++;
    }

    /**
     * Must only undo an earlier add for the same y, otherwise a count goes negative.
     */
    public void remove(int y){
      layers[y] --;
    }

    public int getCount(int y){
      return y < layers.length ? layers[y] : 0;
    }

  }

  static class StateImpl extends UnicastRemoteObject implements State {
    String stage;
    double temperature;
    int cycle;
    /**
     * requestToQuit can run on an RMI thread while the optimizer thread polls this flag, and
     * volatile makes that write visible to the loops in optimize and doOptimize.
     */
    volatile boolean stopRequested;
    private final FirstOptimizer outer;

    public StateImpl(FirstOptimizer optimizer) throws RemoteException{
      super();
      this.outer = optimizer;
      stage = "";
      temperature = 0.0;
      cycle = 0;
      stopRequested = false;
    }

    public State setStage(String newStage){
      stage = newStage;
      return this;
    }

    public String getStage() throws RemoteException{
      return stage;
    }

    public FirstParameters getParameters() throws RemoteException{
      return outer.param;
    }

    public Layout2D getLayout() throws RemoteException{
      return outer.layout;
    }

    public double getTemperature() throws RemoteException{
      return temperature;
    }

    public int getCycle() throws RemoteException{
      return cycle;
    }

    public void requestToQuit() throws RemoteException{
      stopRequested = true;
    }

    public int getTotalCycles() throws RemoteException{
      return outer.param.maximumCycles;
    }

   public double getTotalEnergy() throws RemoteException {
      return outer.evaluater.getTotalEnergy();
   }

  }

  /**
   * Per-trial remote view. Every State method is forwarded to the shared StateImpl, so both views
   * report the same stage, cycle and temperature.
   */
  static class TestStateImpl extends UnicastRemoteObject implements TestState {
    /**
     * Written to probability and threshold by doJudge when a move is accepted without a random
     * draw.
     */
    public final double NA = -1.0;

    final StateImpl _state;
    /**
     * Single objects reused by every trial and overwritten in place with copyFrom.
     */
    final Point2D oldPoint;
    final Point2D newPoint;
    Substance2D substance;
    double oldEnergy;
    double newEnergy;
    double probability;
    double threshold;
    boolean accepted;
    private final FirstOptimizer outer;

    public TestStateImpl(FirstOptimizer optimizer, StateImpl state) throws RemoteException{
      super();
      this.outer = optimizer;
      oldPoint = new Point2D();
      newPoint = new Point2D();
      substance = null;
      oldEnergy = 0.0;
      newEnergy = 0.0;
      probability = 0.0;
      threshold = 0.0;
      accepted = true;

      _state = state;
    }

    /**
     * Returns this view rather than the StateImpl, so callInspector hands over the trial details
     * together with the stage.
     */
    public State setStage(String newStage){
      _state.setStage(newStage);
      return this;
    }

    public String getStage() throws RemoteException{
      return _state.getStage();
    }

    public FirstParameters getParameters() throws RemoteException{
      return _state.getParameters();
    }

    public Layout2D getLayout() throws RemoteException{
      return _state.getLayout();
    }

    public double getTemperature() throws RemoteException{
      return _state.getTemperature();
    }

    public int getCycle() throws RemoteException{
      return _state.getCycle();
    }

    public void requestToQuit() throws RemoteException{
      _state.requestToQuit();
    }

    public int getTotalCycles() throws RemoteException{
      return _state.getTotalCycles();
    }

    public double getTotalEnergy() throws RemoteException {
      return _state.getTotalEnergy();
    }

   public Substance2D getSubstance() throws RemoteException {
      return substance;
   }

   public Point2D getOldPoint() throws RemoteException {
     return oldPoint;
   }

   public Point2D getNewPoint() throws RemoteException {
     return newPoint;
   }

   public double getOldEnergyContribution() throws RemoteException{
     return oldEnergy;
   }

   public double getNewEnergyContribution() throws RemoteException{
     return newEnergy;
   }

   public double getProbability() throws RemoteException {
     return probability;
   }

   public double getThreshold() throws RemoteException {
     return threshold;
   }

   public boolean isAccepted() throws RemoteException{
     return accepted;
   }
  }

  protected final LayerCounter layerCounter = new LayerCounter(1000);
  protected final StateImpl state;
  protected final TestStateImpl testState;
  protected final Cooldown cooldown;

  protected final Inspector inspector;
  protected final Layout2D layout;
  protected final int[][] samap;
  protected final FirstParameters param;
  protected FirstEvaluater evaluater;
  protected long randomSeed;
  protected Random random;

  public FirstOptimizer(FirstParameters param, FirstEvaluater evaluater, Layout2D layout, Inspector inspector){

    this.param = param;
    this.layout = layout;
    this.evaluater = evaluater;
    this.inspector = inspector;

    this.cooldown = param.cooldown;

    randomSeed = param.randomSeed;
    // A seed taken from the parameters makes the jumps, signs and thresholds repeat for the same
    // parameters and layout.
    random = new Random(randomSeed);

    // Row i lists the indexes in layout.actions of the actions attached to the substance whose
    // index is i.
    samap = layout.getSubstanceActionMap();

    // If export fails, construction fails with an unchecked exception that carries the cause.
    StateImpl tmp_state = null;
    try{
      tmp_state = new StateImpl(this);
    } catch (RemoteException e){
      throw new IllegalStateException(e);
    }
    this.state = tmp_state;

    TestStateImpl tmp_testState = null;
    try{
      tmp_testState = new TestStateImpl(this, state);
    } catch(RemoteException e){
      throw new IllegalStateException(e);
    }
    this.testState = tmp_testState;
  }

  /**
   * The jump is truncated toward zero, so it can be 0, leaving the point unchanged. For example, a
   * draw of 0.3 at temperature 0.5 with maximumJump 10 gives 1.5, which truncates to 1. The sign
   * is random only when subtracting the jump keeps y non-negative, so from y 0 a jump of 1 always
   * leads to y 1.
   */
  protected void generateNewPoint(Point2D newP, Point2D oldP, double temp){
    int jump = (int)(random.nextDouble() * temp * param.maximumJump);
    if((oldP.y - jump) >= 0){ // Don't go into minus world
      int orientation = (random.nextInt()<0?-1:1);
      jump = jump * orientation;
    }
    newP.set(oldP.x, oldP.y + jump);
  }

  /**
   * A remote failure in the inspector is only printed and never stops the optimization.
   */
  protected void callInspector(State state){
    if(inspector != null){
      try {
        inspector.stageProgressed(state);
      } catch (RemoteException ex) {
        System.err.println(ex.getMessage());
      }
    }
  }

  /**
   * Metropolis rule with k fixed at 1. A move that does not raise the energy is always kept,
   * otherwise it is kept with probability exp(-(new - old) / T). For example, a rise of 2 at
   * temperature 1 gives about 0.135, so a draw of 0.1 accepts the move and a draw of 0.5 rejects
   * it.
   */
  protected boolean doJudge(){
    double k = 1.0;

    boolean accepted;
    if(testState.newEnergy <= testState.oldEnergy){
      accepted = true;
      testState.probability = testState.NA;
      testState.threshold = testState.NA;
    } else {
      // At temperature 0 a positive rise gives exp of negative infinity, which is 0.0, so the move
      // survives only if nextDouble returns exactly 0.0.
      testState.probability = Math.exp(-(testState.newEnergy - testState.oldEnergy) / (k * state.temperature));
      testState.threshold = random.nextDouble();
      if(testState.threshold <= testState.probability){
        accepted = true;
      } else {
        accepted = false;
      }
    }
    return accepted;
  }

  protected boolean isAcceptable(Point2D newPoint, Point2D oldPoint, int substanceIndex){
    if(newPoint.y < 0) {//不能去负y的世界
      __minusY++;
      return false;
    }
    
    // Capacity is checked only when the layer changes, because the substance already counts in its
    // own layer. With maxNodesOnALayer 3, a target layer holding 3 nodes rejects the move.
    if(newPoint.y != oldPoint.y) {
      int nodesInLayer = layerCounter.getCount(newPoint.y);
      if(param.maxNodesOnALayer <= nodesInLayer){
        __nodesInALayer++;
        return false;
      }
    }
    int [] actionIndexes = samap[substanceIndex];
    if(actionIndexes != null && actionIndexes.length > 0){
      final Action2DList acts = layout.actions;
      for(int i = actionIndexes.length - 1; i >= 0; i--){
        int actionIndex = actionIndexes[i];
        Action2D act = acts.getAction(actionIndex);
        // Picks whichever end of the action is not this substance and compares that end's current
        // y with the proposed y.
        Substance2D theOther = act.upstream.index != substanceIndex? act.upstream : act.downstream;
        if(newPoint.y == theOther.point.y){ //不允许action变成水平
          __horizAction++;
          return false;
        }
      }
    }
    return true;
  }

  int __minusY = 0;
  int __nodesInALayer = 0;
  int __horizAction = 0;

  
  /**
   * The parameter is the list index handed to the evaluator. testState.substance must already be
   * that list entry, as doOptimize ensures, because isAcceptable reads the substance's own index
   * field.
   */
  protected void doTrial(int substance){
    testState.oldPoint.copyFrom(testState.substance.point);

    testState.oldEnergy = evaluater.getSubstanceContribution(substance);
    callInspector(testState.setStage(State.TEST_START));

    int maxTrial = 100;
    int tried = 0;
    __minusY = 0;
    __nodesInALayer = 0;
    __horizAction = 0;
    boolean passedPreliminary = false;
    // Each retry draws a new jump and sign. After 50 failures the rejection counters are printed
    // as a warning.
    while(passedPreliminary == false && tried < maxTrial){ // Avoid an endless search
      generateNewPoint(testState.newPoint, testState.oldPoint, state.temperature);
      passedPreliminary = isAcceptable(testState.newPoint, testState.oldPoint, testState.substance.index);
      tried ++;
      if(tried == 50){
        System.out.println("Warning : too many trial (" + tried + ").");
        System.out.println("  __minusY : " + __minusY);
        System.out.println("  __nodesInALayer : " + __nodesInALayer);
        System.out.println("  __horizAction : " + __horizAction);
        System.out.println("  new Y : " + testState.newPoint.y);
      }
    }
    if(passedPreliminary == false){
      System.out.println("  __minusY : " + __minusY);
      System.out.println("  __nodesInALayer : " + __nodesInALayer);
      System.out.println("  __horizAction : " + __horizAction);
      System.out.println("  new Y : " + testState.newPoint.y);
      // After 100 rejections the point is still unchanged, and the exception leaves optimize
      // because nothing in this class catches it.
      throw new TooManyTrialFailedException("A node failed to get a new place " + maxTrial + " times.");
    }

    testState.substance.point.copyFrom(testState.newPoint);
    // The point moves before evaluation so the new contribution reflects the proposed position.
    evaluater.evaluate(substance);

    testState.newEnergy = evaluater.getSubstanceContribution(substance);
    testState.accepted = doJudge();
    // On rejection the old point is restored and the substance is evaluated again, so the energies
    // match the real position before the next trial.
    if(testState.accepted == false){
      testState.substance.point.copyFrom(testState.oldPoint);
      evaluater.evaluate(substance);
    } else {
      // Layer counts change only for kept moves, so they always match the actual positions that
      // isAcceptable relies on.
      layerCounter.remove(testState.oldPoint.y);
      layerCounter.add(testState.substance.point.y);
    }
  }

  protected void doOptimize(){
    // The stop flag is checked before each substance, so a quit request cuts the current pass
    // short.
    for(int index = 0; index < layout.substances.size() && state.stopRequested == false; index ++){
      testState.substance = layout.substances.getSubstance(index);
      if(testState.substance.needLayouting) {
        doTrial(index);
        callInspector(testState.setStage(State.TEST_END));
      } else {
        callInspector(testState.setStage(State.TEST_SKIPPED));
      }
    }
  }

  protected void arrangeZero(){
    int minY = Integer.MAX_VALUE;
    
    for(Enumeration first = layout.substances.elements(); first.hasMoreElements(); ){
      Substance2D substance = (Substance2D)first.nextElement();
      int y = substance.point.y;
      minY = Math.min(y, minY);
    }
    
    for(Enumeration second = layout.substances.elements(); second.hasMoreElements(); ){
      Substance2D substance = (Substance2D)second.nextElement();
      if(substance.needLayouting){
        int x = substance.point.x;
        int y = substance.point.y - minY;
        substance.point.set(x, y);
      }
    }
  }

  /**
   * Counts every substance, including those that do not need layout, so fixed nodes also use up
   * layer capacity.
   */
  void initLayerCounter(){
    final Substance2DList sl = layout.substances;
    for(int i = sl.size() - 1; i >= 0; i--){
      Substance2D substance = sl.getSubstance(i);
      layerCounter.add(substance.point.y);
    }
  }

  /**
   * If an initializer is set, it places substances before layer counting so the counts start from
   * its positions. A remote failure is printed, and the run continues from the current positions.
   */
  public void optimize(){
    if(param.initializer != null){
      try {
        param.initializer.setLayout(layout);
        param.initializer.layout();
      } catch(RemoteException ex) {
        ex.printStackTrace();
      }
    }

    initLayerCounter();

    final double T0 = param.initialTemperature;
    final double Tf = 0.0;
    cooldown.init(T0, Tf, param.maximumCycles);

    int countToCool = param.cyclesBetweenCooling;

    state.temperature = cooldown.getTemperature();
    // Clears any earlier quit request so this run is not ended at once.
    state.stopRequested = false;

    evaluater.evaluate(); // First energy evaluation over the layout
    callInspector(state.setStage(State.OPTIMIZATION_START));

    for(state.cycle = 0; state.cycle < param.maximumCycles; state.cycle ++){
      // A request made during doOptimize ends that pass early and is acted on here at the start of
      // the next cycle, after any cooling; the flag is then cleared again.
      if(state.stopRequested == true){
        System.out.println("Optimization quit for request.");
        state.stopRequested = false;
        break;
      }
      callInspector(state.setStage(State.CYCLE_START));
      doOptimize();
      callInspector(state.setStage(State.CYCLE_END));
      // Temperature drops once every cyclesBetweenCooling full passes over all substances.
      countToCool--;
      // With cyclesBetweenCooling 3, the temperature drops after cycles 2, 5, 8 and so on. A value
      // of 0 or less cools after every cycle.
      if(countToCool <= 0){
        cooldown.cooldown();
        state.temperature = cooldown.getTemperature();
        countToCool = param.cyclesBetweenCooling;
      }

    }
    callInspector(state.setStage(State.OPTIMIZATION_END));
  }

  public Evaluater getEvaluater(){
    return evaluater;
  }
}
