/*
 * Lays out the substances of a 2D layout by simulated annealing. In each cycle every movable
 * substance gets a random jump whose length scales with the temperature. The jump is kept or
 * undone by a Boltzmann test on that substance's energy contribution, and the temperature then
 * falls by a fixed factor. optimize drives the run: optional centering, one full evaluation, then
 * a loop of doOptimize, doTrial, generateNewPoint, evaluate and doJudge per substance. A
 * cycle-level StateImpl and a per-trial TestStateImpl are shared, exported as RMI objects, and
 * handed to an optional Inspector at each stage. A quit request stops the run between substances
 * and between cycles.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Random;

public class AnnealingOptimizer implements  Optimizer{


  /**
   * Cycle-level progress snapshot. Extending UnicastRemoteObject means construction exports it and
   * may throw RemoteException. Parameters, layout and energy are read live from the owning
   * optimizer rather than copied.
   */
  static class StateImpl
    extends UnicastRemoteObject implements Optimizer.State {


    private final AnnealingOptimizer owner;


    String  stage;

    double  temperature;

    int     cycle;

    /**
     * Volatile so that a quit request set from another thread, such as an RMI call to
     * requestToQuit, is seen by the running loops.
     */
    volatile boolean stopRequested;
    
    
    

    public StateImpl(AnnealingOptimizer owner)
    throws RemoteException {

      this.owner = owner;
     
      stage = "";
      temperature = 0.0d;
      cycle = 0;
      stopRequested = false;
    }
    

    /**
     * Returns this so a stage change and the inspector call fit in one expression; it is not
     * declared to throw RemoteException, so local code calls it without a try.
     */
    public Optimizer.State setStage(String stage){
      this.stage = stage;
      return this;
    }

    public String getStage()
    throws RemoteException {
      return this.stage;
    }


    public AnnealingParameters getParameters()
    throws RemoteException {
      return this.owner.param;
    }

    public Layout2D getLayout()
    throws RemoteException {
      return this.owner.layout;
    }

    public double getTemperature()
    throws RemoteException {
      return this.temperature;
    }

    public int getCycle()
    throws RemoteException {
      return this.cycle;
    }

    public AnnealingEnergy getEnergy()
    throws RemoteException{
      return this.owner.evaluater.energy;
    }
    

    public void requestToQuit()
    throws RemoteException{
      stopRequested = true;
    }

    public int getTotalCycles()
    throws RemoteException{
      return this.owner.param.totalCycles;
    }

    public double getTotalEnergy()
    throws RemoteException{
      return this.owner.evaluater.getTotalEnergy();
    }

  }



   /**
    * Per-trial details for one substance. The cycle-level getters and setStage delegate to the
    * shared StateImpl, so both objects always report the same stage, temperature and cycle.
    */
   static class TestStateImpl
    extends UnicastRemoteObject implements Optimizer.TestState {

    private final AnnealingOptimizer owner;

    /**
     * Sentinel for probability and threshold when no random draw was made. Real values lie in
     * [0,1], so -1 cannot clash with them.
     */
    public final double NA;

    final StateImpl _state;

    /**
     * Allocated once and refilled with copyFrom on every trial, so a caller holding these points
     * sees their contents change at the next trial.
     */
    final Point2D   oldPoint;
    final Point2D   newPoint;

    Substance2D   substance;

    double  oldEnergy;
    double  newEnergy;

    double  probability;
    double  threshold;
    
    boolean accepted;


    public TestStateImpl(AnnealingOptimizer owner, StateImpl state)
    throws RemoteException {

      this.owner = owner;
      NA = -1.0d;
    
      oldPoint = new Point2D();
      newPoint = new Point2D();

      substance    = null;

      oldEnergy    = 0.0d;
      newEnergy    = 0.0d;
      probability  = 0.0d;
      threshold    = 0.0d;
      accepted     = true;

      _state = state;;

    }
    

    /**
     * The stage is stored in the shared StateImpl, but this method returns the test state, so the
     * inspector receives the TestStateImpl with its trial data.
     */
    public Optimizer.State setStage(String stage) {
      _state.setStage(stage);
      return this;
    }

    public String getStage()
    throws RemoteException {
      return _state.getStage();
    }

    public AnnealingParameters getParameters()
    throws RemoteException {
      return _state.getParameters();
    }

    public Layout2D getLayout()
    throws RemoteException {
      return _state.getLayout();
    }

    public double getTemperature()
    throws RemoteException {
      return _state.getTemperature();
    }

    public int getCycle()
    throws RemoteException {
      return _state.getCycle();
    }

        
    public AnnealingEnergy getEnergy()
    throws RemoteException{
      return _state.getEnergy();
    }
    

    public void requestToQuit()
    throws RemoteException{
      _state.requestToQuit();
    }

    public int getTotalCycles()
    throws RemoteException{
      return _state.getTotalCycles();
    }

    public double getTotalEnergy()
    throws RemoteException{
      return _state.getTotalEnergy();
    }

    
    public Substance2D getSubstance()
    throws RemoteException {
      return this.substance;
    }

    public Point2D getOldPoint()
    throws RemoteException {
      return this.oldPoint;
    }

    public Point2D getNewPoint()
    throws RemoteException{
      return this.newPoint;
    }

    public double getOldEnergyContribution()
    throws RemoteException{
      return this.oldEnergy;
    }

    public double getNewEnergyContribution()
    throws RemoteException {
      return this.newEnergy;
    }

    public double getProbability()
    throws RemoteException {
      return this.probability;
    }

    public double getThreshold()
    throws RemoteException {
      return this.threshold;
    }

    public boolean isAccepted()
    throws RemoteException {
      return this.accepted;
    }

  }



  /**
   * Prints every stage to standard output. Stages are matched with ==, that is by reference, so
   * only the very constant objects from Optimizer.State match; an equal but distinct string prints
   * nothing.
   */
  public static class DefaultInspector 
    implements Inspector{


    protected PrintStream out;

    
 
    public DefaultInspector(){

      out = System.out;
    }
    

    public void stageProgressed(Optimizer.State state)
    throws RemoteException{

      if(state.getStage()==Optimizer.State.OPTIMIZATION_START){
	optimizingStart(state);
      }else if(state.getStage()==Optimizer.State.OPTIMIZATION_END){
	optimizingEnd(state);
      }else if(state.getStage()==Optimizer.State.CYCLE_START){
	cycleStart(state);
      }else if(state.getStage()==Optimizer.State.CYCLE_END){
	cycleEnd(state);
      }else if(state.getStage()==Optimizer.State.TEST_START){
	// The optimizer sets the three test stages only through testState, so this cast holds for
	// stages it produces.
	substanceTestStart((TestStateImpl)state);
      }else if(state.getStage()==Optimizer.State.TEST_END){
	substanceTestEnd((TestStateImpl)state);
      }else if(state.getStage()==Optimizer.State.TEST_SKIPPED){
	substanceTestSkipped((TestStateImpl)state);
      }

    }


    void optimizingStart(Optimizer.State state)
    throws RemoteException{

      out.println(state.getStage());
      out.print("  temperature : ");
      out.println(state.getTemperature());

    }


    void optimizingEnd(Optimizer.State state)
    throws RemoteException{

      out.println(state.getStage());
      out.println("  temperature : "+
		  state.getTemperature()
		  );
    }


    void cycleStart(Optimizer.State state)
    throws RemoteException{

      out.print(state.getStage());
      out.print(" [");
      out.print(state.getCycle());
      out.println("]");
    
    }


    void cycleEnd(Optimizer.State state)
    throws RemoteException{

      out.print(state.getStage());
      out.print(" [");
      out.print(state.getCycle());
      out.println("]");
    
    }



    void substanceTestStart(TestStateImpl state)
    throws RemoteException{

      out.print(state.getStage());
      out.print(" [");
      out.print(state.getSubstance());
      out.println("]");
      out.print("  energy contrib. : ");
      out.println(state.getOldEnergyContribution());

    }

    
    void substanceTestEnd(TestStateImpl state)
    throws RemoteException{

      out.print(state.getStage());
      out.print(" [");
      out.print(state.getSubstance());
      out.println("]");
      out.print("  energy contrib. : ");
      out.print(state.getOldEnergyContribution());
      out.print(" -> ");
      out.println(state.getNewEnergyContribution());
      out.print("  probability / threashold : ");
      // Prints N/A when the move did not raise the energy and was accepted without a draw.
      if(state.getProbability()!=state.NA){
	out.print(state.getProbability());
      }else{
	out.print("N/A");
      }
      out.print(" / ");
      if(state.getThreshold()!=state.NA){
	out.print(state.getThreshold());
      }else{
	out.print("N/A");
      }
      out.print(" (");
      out.print(state.isAccepted());
      out.println(")");
    }


    void substanceTestSkipped(TestStateImpl state)
    throws RemoteException{

      out.print(state.getStage());
      out.print(" [");
      out.print(state.getSubstance());
      out.println("]");
    }

  }



  private static int threadNumber = 1;


  /**
   *  state object.
   */
  protected final StateImpl state;

  /**
   *  test state object.
   */
  protected final TestStateImpl testState;


  /**
   *  inspector.
   */
  protected final Inspector inspector;

  /**
   *  layout object. 
   */
  protected final Layout2D layout;


  /**
   *  parameters
   */
  protected final AnnealingParameters param;


  /**
   *  the energy estimator.
   */
  protected AnnealingEvaluater evaluater;


  /**
   *  the last random seed numeber applied.
   */
  protected long randomSeed;


  /**
   *  the random generator.
   */
  protected Random random;






  /**
   *  Constructor
   */
  public AnnealingOptimizer( 
			    AnnealingParameters param,
			    AnnealingEvaluater evaluater,
			    Layout2D layout,
			    Inspector inspector
			    ){

    // The generator is seeded from the parameters, so the same seed, parameters and layout give
    // the same run.
    this.param     = param;
    this.layout    = layout;
    this.evaluater = evaluater;
    this.inspector = inspector;

    this.randomSeed = param.randomSeed;
    this.random     = new Random( this.randomSeed );

    
    StateImpl  __state = null;
    try{
      // Exporting can fail with RemoteException, which is wrapped unchecked because the
      // constructor declares no exceptions.
      __state = new StateImpl(this);
    }catch(RemoteException ex1){
      throw new IllegalStateException(ex1);
    }
    this.state = __state;
    
     
    TestStateImpl __testState = null;
    try{
      // Built after state and given it, so the test state shares stage, temperature and cycle with
      // it.
      __testState = new TestStateImpl(this, this.state);
    }catch(RemoteException ex1){
      throw new IllegalStateException(ex1);
    }
    this.testState = __testState;
    

  }



  /**
   * protected method generateNewPoint
   *
   * generate new point
   */
  protected void generateNewPoint(Point2D newP, Point2D oldP, double temp){

    // Distance is uniform in [0, temp*maximumJump) and direction uniform in [0, 2π). Example: temp
    // 2, maximumJump 10, draw 0.5 gives distance 10; theta π/2 then gives _x 0, _y 10.
    double distance = this.random.nextDouble() * temp * param.maximumJump;

    double theta = this.random.nextDouble() * Math.PI * 2.0;
    
    // The cast truncates toward zero, so a component under 1 in size becomes 0. As the temperature
    // falls, more moves shrink to nothing.
    int _x = (int)( distance * Math.cos(theta));

    int _y = (int)( distance * Math.sin(theta));
    
    newP.set( oldP.x + _x,
	      oldP.y + _y
	      );
    }


  /**
   * call the inspector.
   */
  protected void callInspector(Optimizer.State state){

    // The inspector is optional. A RemoteException from a remote inspector is printed to stderr,
    // and optimization continues.
    if(this.inspector!=null){
      try{
	this.inspector.stageProgressed( state );
      }catch(RemoteException ex1){
	System.err.println(ex1.getMessage());
      }
    }

  }



  /**
   * doJudge
   *
   * do the evolution that has a probability with Boltzmann 
   */
  protected boolean doJudge(){

    boolean result;

    // Metropolis rule. Example: old 5, new 7, temperature 2 gives probability exp(-1)≈0.368; a
    // threshold of 0.3 accepts the move, 0.5 rejects it.
    if(testState.newEnergy <= testState.oldEnergy){

      // lower energied alternative is always accepted.

      testState.probability = testState.NA;
      testState.threshold   = testState.NA;

      result = true;
      
    }else{

      // hihger energied alternative is accepted with the probability
      // of Boltzmann coefficient : exp( - energy / kb T)
    
      // BIG ASSUMPTION :  kb = 1;
      double kb = 1.0d;


      testState.probability =
	Math.exp( - (testState.newEnergy - testState.oldEnergy) /
		      (kb * this.state.temperature)
		      );
      
      // Drawn from the same Random as the jumps, so each trial's draw count (two for the move, one
      // more when uphill) fixes the sequence of a seeded run.
      testState.threshold   = this.random.nextDouble();

      if(testState.threshold<=testState.probability ){
	result = true;
      
      }else{
	result = false;
      }
    }

    return result;

  }



  /**
   * doTrial
   *
   * do the trial moving 1 substance
   */
  protected void doTrial(int i){

    // store information for testState.
    this.testState.oldPoint.copyFrom(this.testState.substance.point);
    // Requires testState.substance to be the substance at index i, which doOptimize sets first.
    // The old contribution is read before the move, from the last evaluation.
    this.testState.oldEnergy = this.evaluater.getSubstanceContribution(i);

    this.callInspector(this.testState.setStage(Optimizer.State.TEST_START));


    // perterbation on the position of a substance
    this.generateNewPoint( this.testState.newPoint,
			   this.testState.oldPoint,
			   this.state.temperature
			   );    
    
    // The move is written into the substance itself before evaluate(i), and the new contribution
    // is read only after that call.
    this.testState.substance.point.copyFrom(this.testState.newPoint);

    // energy estimation
    this.evaluater.evaluate(i);

    this.testState.newEnergy = this.evaluater.getSubstanceContribution(i);
    
    this.testState.accepted = this.doJudge();


    if(!this.testState.accepted){

      // the perterbation is rejected.
      // rewind the change.
      this.testState.substance.point.copyFrom(this.testState.oldPoint);
      // On rejection the position is restored and evaluate(i) is rerun, so the evaluater's values
      // match the restored layout before the next trial.
      this.evaluater.evaluate(i);
    }

  }




  /**
   * doOptimize
   *
   * do the trial for all substances in the layout.
   */
  protected void doOptimize(){

    int i;
    i = 0;

    // Checking the quit flag here stops mid-cycle and leaves later substances unmoved. The flag
    // stays set so optimize sees it at its next check. The partial cycle still ends, cools and is
    // counted.
    while( (i<this.layout.substances.size())&&!this.state.stopRequested){
      this.testState.substance = this.layout.substances.getSubstance(i);
      // test
      if(this.testState.substance.needLayouting){
	this.doTrial( i );
	this.callInspector(this.testState.setStage(Optimizer.State.TEST_END));
      }else{
	this.callInspector(this.testState.setStage(Optimizer.State.TEST_SKIPPED));
      }
      i++;
    }

  }


  
  /**
   * set all substances to the center of the object.
   */

  protected void centering() {

    int center_x, center_y;
    // Integer midpoint of the outline corners, truncated. Example: upLeft (0,0), lowRight (101,51)
    // gives (50,25).
    center_x = (this.layout.outline.upLeft.x + this.layout.outline.lowRight.x) / 2;
    center_y = (this.layout.outline.upLeft.y + this.layout.outline.lowRight.y) / 2;

    Enumeration substances = this.layout.substances.elements();
    Substance2D substance;
    while(substances.hasMoreElements()){
      substance = (Substance2D)substances.nextElement();
      if(substance.needLayouting){
	// All movable substances are stacked on one point; fixed ones keep their place.
	substance.point.set( center_x, center_y);
      }
    }

  }



  /**
   * optimize
   *
   */
  public void optimize(){

    if(param.initialCentering) centering();

    // cooling factor that brings the temperature down to the terminal one
    // after the total cycles.
    double terminalTemperatureFactor = 0.01d;
    // After totalCycles multiplications the temperature ends at 0.01. Example: initial 100, 4
    // cycles gives a factor of (1e-4)^(1/4)=0.1, so the temperature goes 100, 10, 1, 0.1, 0.01.
    double cooling = Math.pow(terminalTemperatureFactor / param.initialTemperature, 1.0/param.totalCycles);
    int countToCool = param.cyclesBetweenCooling;

    
    this.state.temperature = param.initialTemperature;

    // Clears a quit request left from an earlier run, so a request made before this call is
    // discarded.
    this.state.stopRequested = false;

    
    // the identify of the initial configuration is refereed
    // as zero (initial) cycle.

    this.evaluater.setTemperature( this.state.temperature  );
    // A full evaluation gives every substance a current contribution before the first trial reads
    // it.
    this.evaluater.evaluate();
    this.callInspector(this.state.setStage(Optimizer.State.OPTIMIZATION_START));


    // start evolution

    this.state.cycle = 0;
    while( this.state.cycle < param.totalCycles){

      // check quit request.
      if(this.state.stopRequested){
	System.out.println("Optimization quit for request.");
	// Clearing the flag leaves the state reporting no pending request after the early exit.
	this.state.stopRequested = false;
	break;
      }

      
      this.callInspector(this.state.setStage(Optimizer.State.CYCLE_START));
          

      this.doOptimize();

      this.callInspector(this.state.setStage(Optimizer.State.CYCLE_END));

      // downward shift of temperature.
      this.state.temperature *= cooling;
      // Cooling comes after CYCLE_END, so the inspector sees the temperature the cycle ran at; the
      // evaluater is then given the new value.
      this.evaluater.updateTemperature(this.state.temperature);

      this.state.cycle++;

    }

    this.callInspector(this.state.setStage(Optimizer.State.OPTIMIZATION_END));
    
  }


  
  /**
   * Reseeds the existing generator without changing param.randomSeed. Without a reseed, a later
   * optimize run continues the current random sequence.
   */
  public void setRandomSeed(long r){

    this.randomSeed = r;
    this.random.setSeed( r );

  }


  public long getRandomSeed(){

    return this.randomSeed;
  }

}
