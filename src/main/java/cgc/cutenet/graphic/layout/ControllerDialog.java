/*
 * An AWT dialog that lets a user watch a layout optimizer run and pause it at chosen stages. Each
 * stage report arrives at MyInspector.stageProgressed, which is exported with UnicastRemoteObject
 * so it can be called over RMI. That method dispatches on the stage name to a handler that appends
 * log text and records energy per cycle. When the stage's checkbox is ticked and the cycle
 * countdown is zero, or when Stop was pressed, the handler shows the dialog and blocks the calling
 * thread in waitForCommand until Continue, Quit or Close calls commandFinished. Dialog fields such
 * as tillNextInspection, targetSubstance, sleepTime and logAllCycles are written by the AWT
 * handlers and read by that callback thread. StateMaster maps the run status to which controls are
 * enabled.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.awt.DoubleTextField;
import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.awt.IntTextField;
import cgc.cutenet.gui.ProgressIndicator;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;

public class ControllerDialog extends Dialog {

  /**
   * Measures time spent outside the inspector: stageProgressed calls stop() on entry and start()
   * on exit, so the time taken by logging and by paused dialogs is left out of the accumulated
   * total.
   */
  class StopWatch
  {
    long last = 0;
    long accumlated = 0;

    /**
     * Resets the total and starts timing; stageProgressed calls it at optimization start, so
     * logged times count from there.
     */
    public void init()
    {
      accumlated = 0;
      last = System.currentTimeMillis();
    }

    public void start()
    {
      last = System.currentTimeMillis();
    }

    /**
     * Each call adds the time since last was set, so start() or init() has to run between two
     * calls or the same span is counted twice.
     */
    public long stop()
    {
      long now = System.currentTimeMillis();
      accumlated += (now - last);
      return accumlated;
    }

    public long getTime()
    {
      return accumlated;
    }
  }

  // Receives the optimizer's progress and pauses it at the selected steps.
  static class MyInspector extends UnicastRemoteObject implements Inspector {

    /**
     * When set, cycleEnd sleeps sleepTime milliseconds after each cycle that does not pause.
     */
    boolean sleep;
    /**
     * One-shot request: the next stage handler pauses whatever the checkboxes say, then clears
     * this flag.
     */
    boolean stop;
    /**
     * Checked at the end of every callback and cleared only by initialize, so once set, every
     * later callback asks the state to quit.
     */
    boolean quit;
    /**
     * Set by commandFinished and consumed by waitForCommand, always under this object's monitor.
     */
    boolean released;

    private final ControllerDialog dialog;

    /**
     * The UnicastRemoteObject constructor exports the object, which is why construction can throw
     * RemoteException.
     */
    public MyInspector(ControllerDialog dialog)
        throws RemoteException
    {
      this.dialog = dialog;
      sleep = false;
      stop = false;
      quit = false;
    }

    /**
     * Blocks the calling thread until commandFinished() is called. A release sent after the pause
     * began but before this thread waits is remembered.
     */
    public synchronized void waitForCommand()
    {
      try {
        while( !released ) {
          wait();
        }
      }
      catch (InterruptedException e) {
        // An interrupt ends the wait without a release; released is still cleared below, so the
        // next pause waits again.
        e.printStackTrace();
      }
      // notifyAll wakes every waiter, but the first one to get the monitor back clears the flag,
      // so the others loop and wait again.
      released = false;
    }

    /**
     * Releases every thread parked in waitForCommand(). A release given while running is dropped
     * when the next pause begins, so it is harmless to call while running.
     */
    public synchronized void commandFinished()
    {
      released = true;
      notifyAll();
    }

    /**
     * Entry point for every stage report. It pauses the stopwatch, runs the one handler that
     * matches the stage (the handler may block in showAndWait), passes on a pending quit, and
     * restarts the stopwatch. A stage that matches none of the seven constants only goes through
     * the timing and quit steps.
     */
    public void stageProgressed(Optimizer.State s)
        throws RemoteException
    {
      dialog.stopWatch.stop();
      // totalCycles is stored before the record-energy handler is rerun, so that handler sizes
      // energyHistory to totalCycles + 1 before optimizingStart writes entry 0.
      if( Optimizer.State.OPTIMIZATION_START.equals( s.getStage() ) ) {
        dialog.totalCycles = s.getTotalCycles();
        dialog.checkboxRecordEnergy_itemStateChanged( null );
        optimizingStart(s);
        dialog.jProgressBar1.setMinimum( 0 );
        dialog.jProgressBar1.setMaximum( s.getTotalCycles() );
        dialog.jProgressBar1.setValue( 0 );
        // The stopwatch is reset after any pause in optimizingStart, so time spent paused at the
        // start is not counted.
        dialog.stopWatch.init();
      }
      else if( Optimizer.State.OPTIMIZATION_END.equals( s.getStage() ) ) {
        dialog.jProgressBar1.setValue( 0 );
        optimizingEnd(s);
      }
      else if( Optimizer.State.CYCLE_START.equals( s.getStage() ) ) {
        cycleStart(s);
      }
      else if( Optimizer.State.CYCLE_END.equals( s.getStage() ) ) {
        // The bar's maximum was set to getTotalCycles() at start, so it moves forward to the
        // reported cycle number.
        dialog.jProgressBar1.setValue( s.getCycle() );
        cycleEnd(s);
      }
      else if( Optimizer.State.TEST_START.equals( s.getStage() ) ) {
        // These casts throw ClassCastException unless the state sent for the test stages is an
        // Optimizer.TestState.
        substanceTestStart((Optimizer.TestState) s);
      }
      else if( Optimizer.State.TEST_END.equals( s.getStage() ) ) {
        substanceTestEnd((Optimizer.TestState) s);
      }
      else if( Optimizer.State.TEST_SKIPPED.equals( s.getStage() ) ) {
        substanceTestSkipped((Optimizer.TestState) s);
      }
      // Sending the request after the handler means a Quit pressed during a pause reaches the
      // optimizer as this callback returns.
      if( quit ) {
        s.requestToQuit();
      }
      dialog.stopWatch.start();
    }

    void appendLog( String s )
    {
      dialog.textMessage.append( s );
    }

    void updateGraphFrame( Layout2D layout )
    {
      if( dialog.graphFrame != null ) {
        dialog.graphFrame.update();
      }
    }

    /**
     * number is the energyHistory index just written. Nothing happens until the chart frame has
     * been created by the chart button, or after initialize has dropped it.
     */
    void updateEnergyHistory( int number )
    {
      if( dialog.historyFrame != null ) {
        dialog.historyFrame.dataUpdated( number );
      }
    }

    void updateEnergyHistory()
    {
      if( dialog.historyFrame != null ) {
        dialog.historyFrame.dataUpdated();
      }
    }

    /**
     * Pauses the calling thread. It marks the status STOPPED, or FINISHED for the end stage, so
     * the matching buttons are enabled. It then fills the cycle, step and temperature fields,
     * shows the dialog, blocks until commandFinished, and marks the status RUNNING again.
     */
    void showAndWait( Optimizer.State s )
        throws RemoteException
    {
      synchronized( this ) {
        // Clearing under the monitor before showing the dialog throws away any release given
        // earlier, so this pause cannot return at once.
        released = false;
      }
      if ( !Optimizer.State.OPTIMIZATION_END.equals( s.getStage() ) ) {
        dialog.stateMaster.setStatus( 
          dialog.stateMaster.STOPPED
        );
      }
      else {
        dialog.stateMaster.setStatus( 
          dialog.stateMaster.FINISHED
        );
      }
      dialog.textCycle.setValue( s.getCycle() );
      dialog.textStep.setText( s.getStage() );
      dialog.textTemperature.setValue( s.getTemperature() );
      dialog.show();
      waitForCommand();
      // The status goes back to RUNNING after every pause, including the one at the end stage.
      dialog.stateMaster.setStatus( dialog.stateMaster.RUNNING );
    }

    /**
     * Handles the first stage. It stores the starting energy in energyHistory[0] and zeroes the
     * other entries. It logs when OptimizingStart is ticked and either every cycle is logged or
     * the countdown is zero, and it pauses when the box is ticked and the countdown is zero, or
     * when a stop is pending.
     */
    void optimizingStart( Optimizer.State s )
        throws RemoteException
    {
      boolean targetStage = dialog.checkboxOptStart.getState();
      // The countdown is zero when no "stop after cycles" count is active; cont() sets it from
      // textAfter.
      boolean targetCycle = dialog.tillNextInspection == 0;

      double energy = s.getTotalEnergy();

      //save initial energy
      if( dialog.energyHistory != null ) {
        dialog.energyHistory[ 0 ] = energy;
        // Zeroing is needed because the record-energy handler keeps an array of the same length
        // from an earlier run.
        for( int i = 1 ; i < dialog.energyHistory.length ; i++ ) {
          dialog.energyHistory[ i ] = 0.0;
        }
      }

      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : 0 ms\n" );
          b.append( "  energy : " );
          b.append( Double.toString( energy ) );
          b.append( "\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        // Record energy can be toggled only during this pause, because the array size depends on
        // totalCycles, which is first known in this stage; StateMaster.update never touches this
        // box.
        dialog.stateMaster.enableRecordEnergy( true );
        showAndWait( s );
        dialog.stateMaster.enableRecordEnergy( false );
      }
    }

    /**
     * targetCycle is fixed to true here, so the countdown is ignored. A ticked OptimizingEnd both
     * logs and pauses, and the pause shows status FINISHED.
     */
    void optimizingEnd( Optimizer.State s )
        throws RemoteException
    {
      // The total accumulated since init() at start, i.e. the optimizer time for the whole run.
      long millis = dialog.stopWatch.getTime();
      boolean targetStage = dialog.checkboxOptEnd.getState();
      boolean targetCycle = true;

      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
        }
        double energy = s.getTotalEnergy();
        StringBuffer b = new StringBuffer();
        b.append( s.getStage() );
        b.append( "\n" );
        b.append( "  time : " );
        b.append( Long.toString( millis ) );
        b.append( " ms\n" );
        b.append( "  energy : " );
        b.append( Double.toString( energy ) );
        b.append( "\n" );
        b.append( "\n" );
        appendLog( b.toString() );
      }
      if( targetStage || stop ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
    }

    /**
     * Logs and pauses at the start of a cycle under the same rule as optimizingStart, using the
     * ACycleStart box. The countdown is only read here; cycleEnd is the only handler that
     * decrements it.
     */
    void cycleStart( Optimizer.State s )
        throws RemoteException
    {
      long millis = dialog.stopWatch.getTime();
      boolean targetStage = dialog.checkboxCycleStart.getState();
      boolean targetCycle = dialog.tillNextInspection == 0;

      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          double energy = s.getTotalEnergy();
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : " );
          b.append( Long.toString( millis ) );
          b.append( " ms\n" );
          b.append( "  cycle : " );
          b.append( Integer.toString( s.getCycle() ) );
          b.append( "\n" );
          b.append( "  energy : " );
          b.append( Double.toString( energy ) );
          b.append( "\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
    }

    /**
     * Stores the cycle's energy, logs it, and then either pauses or, when not pausing, refreshes
     * the graph and chart if they are set to update every cycle and sleeps if asked. Last, it
     * counts down tillNextInspection.
     */
    void cycleEnd( Optimizer.State s )
        throws RemoteException
    {
      long millis = dialog.stopWatch.getTime();
      boolean targetStage = dialog.checkboxCycleEnd.getState();
      boolean targetCycle = dialog.tillNextInspection == 0;

      double energy = s.getTotalEnergy();
      if( dialog.energyHistory != null ) {
        // Index cycle + 1 leaves index 0 for the starting energy; a cycle number outside 0 to
        // totalCycles - 1 throws ArrayIndexOutOfBoundsException.
        dialog.energyHistory[ s.getCycle() + 1 ] = energy;
      }
      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : " );
          b.append( Long.toString( millis ) );
          b.append( " ms\n" );
          b.append( "  cycle : " );
          b.append( Integer.toString( s.getCycle() ) );
          b.append( "\n" );
          b.append( "  energy : " );
          b.append( Double.toString( energy ) );
          b.append( "\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
      else {
        if( dialog.graphAllCycles ) {
          updateGraphFrame( s.getLayout() );
        }
        if( dialog.chartAllCycles ) {
          updateEnergyHistory( s.getCycle() + 1 );
        }
        // Sleeping only happens on cycles that do not pause. sleepTime is updated only by cont()
        // with Sleep ticked, so the value from the last Continue is used.
        if( sleep ) {
          try {
            Thread.sleep( dialog.sleepTime );
          } catch ( InterruptedException ex ) {
            ex.printStackTrace();
          }
        }
      }
      // The decrement also runs right after a pause. Continuing from a cycle-end pause with 3
      // entered drops it to 2 here, the next two cycle ends bring it to 0, and the third one after
      // that pauses.
      if( dialog.tillNextInspection > 0 ) {
        dialog.tillNextInspection--;
      }
    }

    /**
     * Test stages are also filtered by substance. With "Stop at substance" applied, only tests
     * whose uniqId equals targetSubstance log or pause, and null means any substance. A pending
     * stop still pauses on any substance.
     */
    void substanceTestStart( Optimizer.TestState s )
        throws RemoteException
    {
      long millis = dialog.stopWatch.getTime();
      Substance2D sub = s.getSubstance();
      boolean targetStage
        = dialog.checkboxTestStart.getState()
          && ( dialog.targetSubstance == null
            || sub.uniqId.equals( dialog.targetSubstance ) );
      boolean targetCycle = dialog.tillNextInspection == 0;
      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : " );
          b.append( Long.toString( millis ) );
          b.append( " ms\n" );
          b.append( "  substance : " );
          b.append( sub.uniqId );
          b.append( "\n" );
          b.append( "  point : (" );
          // sub.point is read at test start, so the log shows the position before any move is
          // tried.
          b.append( Integer.toString( sub.point.x ) );
          b.append( "," );
          b.append( Integer.toString( sub.point.y ) );
          b.append( ")\n" );
          b.append( "  energy contib. : " );
          b.append( Double.toString( s.getOldEnergyContribution() ) );
          b.append( "\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
    }

    /**
     * Logs the move from the old to the new point, the old and new energy contribution, and the
     * probability against the threshold with the accepted or rejected result, under the same
     * filter and pause rule as substanceTestStart.
     */
    void substanceTestEnd( Optimizer.TestState s )
        throws RemoteException
    {
      long millis = dialog.stopWatch.getTime();
      Substance2D sub = s.getSubstance();
      boolean targetStage
        = dialog.checkboxTestEnd.getState()
          && ( dialog.targetSubstance == null
            || sub.uniqId.equals( dialog.targetSubstance ) );
      boolean targetCycle = dialog.tillNextInspection == 0;
      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : " );
          b.append( Long.toString( millis ) );
          b.append( " ms\n" );
          b.append( "  substance : " );
          b.append( sub.uniqId );
          b.append( "\n" );
          b.append( "  point : (" );
          b.append( Integer.toString( s.getOldPoint().x ) );
          b.append( "," );
          b.append( Integer.toString( s.getOldPoint().y ) );
          b.append( ") -> (" );
          b.append( Integer.toString( s.getNewPoint().x ) );
          b.append( "," );
          b.append( Integer.toString( s.getNewPoint().y ) );
          b.append( ")\n" );
          b.append( "  energy contib. : " );
          b.append( Double.toString( s.getOldEnergyContribution() ) );
          b.append( " -> " );
          b.append( Double.toString( s.getNewEnergyContribution() ) );
          b.append( "\n" );
          b.append( "  probability / threshold : " );
          b.append( Double.toString( s.getProbability() ) );
          b.append( " / " );
          b.append( Double.toString( s.getThreshold() ) );
          b.append( " (" );
          b.append( s.isAccepted() ? "accepted" : "rejected" );
          b.append( ")\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
    }

    /**
     * Uses the same filter and pause rule as substanceTestStart, but logs only the substance id.
     */
    void substanceTestSkipped( Optimizer.TestState s )
        throws RemoteException
    {
      long millis = dialog.stopWatch.getTime();
      Substance2D sub = s.getSubstance();
      boolean targetStage
        = dialog.checkboxTestSkipped.getState()
          && ( dialog.targetSubstance == null
            || sub.uniqId.equals( dialog.targetSubstance ) );
      boolean targetCycle = dialog.tillNextInspection == 0;
      if( targetStage ) {
        if( dialog.logAllCycles || targetCycle ) {
          StringBuffer b = new StringBuffer();
          b.append( s.getStage() );
          b.append( "\n" );
          b.append( "  time : " );
          b.append( Long.toString( millis ) );
          b.append( " ms\n" );
          b.append( "  substance : " );
          b.append( sub.uniqId );
          b.append( "\n" );
          b.append( "\n" );
          appendLog( b.toString() );
        }
      }
      if( (targetStage && targetCycle)
        || stop
      ) {
        stop = false;
        updateGraphFrame( s.getLayout() );
        updateEnergyHistory();
        showAndWait( s );
      }
    }

    /**
     * These setters are called from the AWT thread; the callback thread reads the flags at its
     * next stage report.
     */
    public void requestToQuit( boolean quit )
    {
      this.quit = quit;
    }

    public void requestToStop( boolean stop )
    {
      this.stop = stop;
    }

    public void requestToSleep( boolean sleep )
    {
      this.sleep = sleep;
    }
  }

  /**
   * Maps the run status and the option flags to which controls are enabled. Each setter except
   * enableRecordEnergy stores its value and calls update(), so the widgets follow the latest
   * combination.
   */
  class StateMaster
  {
    final int RUNNING = 0;
    final int STOPPED = 1;
    final int FINISHED = 2;

    /**
     * The dialog starts out STOPPED, before any stage report.
     */
    int status = STOPPED;
    boolean substanceEnabled = false;
    boolean afterEnabled = false;
    boolean sleepEnabled = false;
    boolean chartEnabled = false;
    /**
     * Whether the "after" and "sleep" fields hold acceptable values; Continue is enabled only when
     * both do.
     */
    boolean validAfter = true;
    boolean validSleep = true;

    /**
     * Any value other than the three constants throws IllegalArgumentException before anything
     * changes.
     */
    public void setStatus( int status )
    {
      if( status != RUNNING
        && status != STOPPED
        && status != FINISHED
      ) {
        throw new IllegalArgumentException();
      }
      this.status = status;
      update();
    }

    public void setSubstanceEnabled( boolean enabled )
    {
      substanceEnabled = enabled;
      update();
    }

    public void setAfterEnabled( boolean enabled )
    {
      afterEnabled = enabled;
      update();
    }

    public void setSleepEnabled( boolean enabled )
    {
      sleepEnabled = enabled;
      update();
    }

    public void setChartEnabled( boolean enabled )
    {
      chartEnabled = enabled;
      update();
    }

    public void setAfterValid( boolean valid )
    {
      validAfter = valid;
      update();
    }

    public void setSleepValid( boolean valid )
    {
      validSleep = valid;
      update();
    }

    /**
     * Skips update(), so the record-energy box is controlled only by optimizingStart.
     */
    public void enableRecordEnergy( boolean enable )
    {
      checkboxRecordEnergy.setEnabled( enable );
    }

    /**
     * RUNNING shows a wait cursor and enables only Stop, Quit and Close. STOPPED enables Continue
     * only when both text fields are valid, and disables Close. FINISHED enables only Close. The
     * option controls are editable only while STOPPED, and each dependent field also needs its own
     * checkbox ticked.
     */
    public void update()
    {
      if( status == RUNNING ) {
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        buttonCont.setEnabled( false );
        buttonStop.setEnabled( true );
        buttonQuit.setEnabled( true );
        buttonClose.setEnabled( true );
      }
      else if( status == STOPPED ) {
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        buttonCont.setEnabled( validAfter && validSleep );
        buttonStop.setEnabled( false );
        buttonQuit.setEnabled( true );
        buttonClose.setEnabled( false );
      }
      else if( status == FINISHED ) {
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        buttonCont.setEnabled( false );
        buttonStop.setEnabled( false );
        buttonQuit.setEnabled( false );
        buttonClose.setEnabled( true );
      }
      boolean stopped = status == STOPPED;
      checkboxOptStart.setEnabled( stopped );
      checkboxCycleStart.setEnabled( stopped );
      checkboxCycleEnd.setEnabled( stopped );
      checkboxTestStart.setEnabled( stopped );
      checkboxTestEnd.setEnabled( stopped );
      checkboxTestSkipped.setEnabled( stopped );
      checkboxOptEnd.setEnabled( stopped );
      checkboxSubstance.setEnabled( stopped );
      checkboxAfter.setEnabled( stopped );
      checkboxSleep.setEnabled( stopped );
      buttonSaveLog.setEnabled( stopped );
      checkboxUpdateGraphAtEveryCycle.setEnabled( stopped );
      buttonShowInspect.setEnabled( false );
      // The chart button follows record energy rather than the status, so the chart can be opened
      // while the run goes on.
      buttonEnergyChart.setEnabled( chartEnabled );
      choiceSubstance.setEnabled( stopped && substanceEnabled );
      textAfter.setEnabled( stopped && afterEnabled );
      checkboxLogOnlyWhenStopped.setEnabled( stopped && afterEnabled );
      textSleep.setEnabled( stopped && sleepEnabled );
      checkboxUpdateChartAtEveryCycle.setEnabled( stopped && chartEnabled );
    }
  }

  /**
   * The inverse of "Log when stopped only". When false, handlers log only on stages where the
   * countdown is zero.
   */
  boolean logAllCycles = false;
  boolean graphAllCycles = false;
  boolean chartAllCycles = false;
  /**
   * Cycle ends left before stage pauses are allowed again. cont() sets it, cycleEnd decrements it,
   * and zero means a ticked stage pauses.
   */
  int tillNextInspection = 0;
  /**
   * uniqId of the substance whose test stages may log and pause, or null for every substance.
   */
  String targetSubstance = null;
  /**
   * Milliseconds to sleep after non-pausing cycles while the inspector's sleep flag is on.
   */
  long sleepTime = 0;
  StateMaster stateMaster = new StateMaster();
  StopWatch stopWatch = new StopWatch();
  MyInspector inspector;

  Dialog paramDialog;
  GraphFrame graphFrame;
  EnergyGraphFrame historyFrame;
  EnergyPeeperFrame energyFrame;
  LayoutHolder layoutClient;
  Layout2D layout;
  int totalCycles;
  /**
   * Index 0 holds the starting energy and index c + 1 the energy after cycle c; null while
   * recording is off.
   */
  double[] energyHistory;

  Frame parentFrame;
  FileDialog fileDialog;

  /**
   * Creates the inspector, then the widgets, then applies the defaults. If exporting fails, the
   * exception is only printed and inspector stays null. Other failures are also only printed.
   */
  public ControllerDialog(
    Frame frame,
    String title,
    boolean modal
  )
  {
    super(
      frame,
      title,
      modal
    );
    try {
      inspector = new MyInspector( this );
    }
    catch (RemoteException e) {
      e.printStackTrace();
    }
    paramDialog = null;
    graphFrame = null;
    historyFrame = null;
    energyFrame = null;
    layoutClient = null;
    layout = null;
    totalCycles = 0;
    energyHistory = null;
    fileDialog = null;
    parentFrame = frame;
    try {
      jbInit();
      add( panel1 );
      pack();
      // Defaults are applied after jbInit and pack because they call the item handlers, which need
      // the widgets and StateMaster.
      setDefaultValues();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }

  public ControllerDialog( Frame frame )
  {
    this(frame, "", false);
  }
  public ControllerDialog( Frame frame, boolean modal )
  {
    this(frame, "", modal);
  }
  public ControllerDialog( Frame frame, String title )
  {
    this(frame, title, false);
  }

  Panel panel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  Button buttonCont = new Button();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel panel4 = new Panel();
  Panel panel5 = new Panel();
  Panel panel6 = new Panel();
  TextArea textMessage = new TextArea();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel panel7 = new Panel();
  Panel panel8 = new Panel();
  Label label1 = new Label();
  IntTextField textCycle = new IntTextField();
  Label label2 = new Label();
  DoubleTextField textTemperature = new DoubleTextField();
  Panel panel9 = new Panel();
  Panel panel10 = new Panel();
  BorderLayout borderLayout4 = new BorderLayout();
  Label label3 = new Label();
  Panel panel11 = new Panel();
  Checkbox checkboxOptStart = new Checkbox();
  Checkbox checkboxOptEnd = new Checkbox();
  Checkbox checkboxCycleStart = new Checkbox();
  Checkbox checkboxCycleEnd = new Checkbox();
  Checkbox checkboxTestStart = new Checkbox();
  GridLayout gridLayout3 = new GridLayout();
  Checkbox checkboxTestEnd = new Checkbox();
  Checkbox checkboxTestSkipped = new Checkbox();
  Panel panel12 = new Panel();
  Panel panel13 = new Panel();
  GridLayout gridLayout4 = new GridLayout();
  Checkbox checkboxSubstance = new Checkbox();
  Choice choiceSubstance = new Choice();
  BorderLayout borderLayout5 = new BorderLayout();
  Checkbox checkboxAfter = new Checkbox();
  BorderLayout borderLayout6 = new BorderLayout();
  IntTextField textAfter = new IntTextField();
  Panel panel14 = new Panel();
  Label label4 = new Label();
  TextField textStep = new TextField();
  Button buttonSaveLog = new Button();
  Panel panel15 = new Panel();
  Checkbox checkboxLogOnlyWhenStopped = new Checkbox();
  BorderLayout borderLayout7 = new BorderLayout();
  Panel panel16 = new Panel();
  Button buttonClearLog = new Button();
  Button buttonGraph = new Button();
  Panel panel17 = new Panel();
  Label label5 = new Label();
  Label label6 = new Label();
  BorderLayout borderLayout8 = new BorderLayout();
  Panel panel18 = new Panel();
  Checkbox checkboxUpdateGraphAtEveryCycle = new Checkbox();
  BorderLayout borderLayout9 = new BorderLayout();
  Panel panel19 = new Panel();
  BorderLayout borderLayout10 = new BorderLayout();
  Checkbox checkboxRecordEnergy = new Checkbox();
  Panel panel20 = new Panel();
  Button buttonEnergyChart = new Button();
  Panel panel21 = new Panel();
  BorderLayout borderLayout11 = new BorderLayout();
  Label label8 = new Label();
  Panel panel22 = new Panel();
  Button buttonShowInspect = new Button();
  Button buttonQuit = new Button();
  FlexGridLayout gridLayout1 = new FlexGridLayout();
  Panel panel23 = new Panel();
  BorderLayout borderLayout12 = new BorderLayout();
  Checkbox checkboxSleep = new Checkbox();
  IntTextField textSleep = new IntTextField();
  Button buttonStop = new Button();
  Button buttonClose = new Button();
  Checkbox checkboxUpdateChartAtEveryCycle = new Checkbox();
  Button buttonShowParam = new Button();
  Button buttonShowEnergy = new Button();
  ProgressIndicator jProgressBar1 = new ProgressIndicator();

  /**
   * Sets labels and listeners on every control, each listener passing its event to a named handler
   * method. It then nests the panels: the log in the center, status fields on top, stop options
   * and settings below them, and the action buttons and progress bar at the bottom.
   */
  void jbInit()
    throws Exception
  {
    panel1.setLayout( borderLayout1 );
    buttonCont.setLabel( "Continue" );
    buttonCont.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonCont_actionPerformed( e );
        }
      }
    );
    panel2.setLayout( borderLayout2 );
    textMessage.setEditable( false );
    panel4.setLayout( borderLayout3 );
    panel6.setLayout( borderLayout9 );
    label1.setText( "Cycle : " );
    textCycle.setEditable( false );
    textCycle.setText( "-----" );
    label2.setText( "Temperature : " );
    textTemperature.setEditable( false );
    panel5.setLayout( gridLayout1 );
    panel9.setLayout( borderLayout4 );
    label3.setText( "Stop at step :" );
    checkboxOptStart.setLabel( "OptimizingStart" );
    checkboxOptEnd.setLabel( "OptimizingEnd" );
    checkboxCycleStart.setLabel( "ACycleStart" );
    checkboxCycleEnd.setLabel( "ACycleEnd" );
    checkboxTestStart.setLabel( "ASubstanceTestStart" );
    panel11.setLayout( gridLayout3 );
    gridLayout3.setColumns( 2 );
    gridLayout3.setRows( 0 );
    checkboxTestEnd.setLabel( "ASubstanceTestEnd" );
    checkboxTestSkipped.setLabel( "ASubstanceTestSkipped" );
    panel10.setLayout( gridLayout4 );
    gridLayout4.setColumns( 1 );
    gridLayout4.setRows( 0 );
    checkboxSubstance.setLabel( "Stop at substance : " );
    checkboxSubstance.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxSubstance_itemStateChanged( e );
        }
      }
    );
    panel13.setLayout( borderLayout5 );
    checkboxAfter.setName( "Stop after cycles : " );
    checkboxAfter.setLabel( "Stop after cycles : " );
    checkboxAfter.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxAfter_itemStateChanged( e );
        }
      }
    );
    panel12.setLayout( borderLayout6 );
    textAfter.setValue( 1 );
    textAfter.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          textAfter_actionPerformed( e );
        }
      }
    );
    textAfter.addTextListener(
      new java.awt.event.TextListener() {
        public void textValueChanged( TextEvent e )
        {
          textAfter_textValueChanged( e );
        }
      }
    );
    // Only positive cycle counts pass. isOk() on this field feeds StateMaster.setAfterValid, which
    // decides whether Continue is enabled.
    textAfter.setTester(
      new IntTextField.Tester() {
        public boolean isOk( int value )
        {
          return value > 0;
        }
      }
    );
    label4.setText( "Step : " );
    textStep.setEditable( false );
    textStep.setColumns( 22 );
    buttonSaveLog.setLabel( "Save log" );
    buttonSaveLog.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonSaveLog_actionPerformed( e );
        }
      }
    );
    checkboxLogOnlyWhenStopped.setLabel( "Log when stopped only" );
    checkboxLogOnlyWhenStopped.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxLogOnlyWhenStopped_itemStateChanged( e );
        }
      }
    );
    panel15.setLayout( borderLayout7 );
    buttonClearLog.setLabel( "Clear log" );
    buttonClearLog.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonClearLog_actionPerformed( e );
        }
      }
    );
    buttonGraph.setLabel( "Show graph" );
    buttonGraph.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonGraph_actionPerformed( e );
        }
      }
    );
    label5.setText( "Log setting : " );
    label6.setText( "Graph setting : " );
    panel17.setLayout( borderLayout8 );
    checkboxUpdateGraphAtEveryCycle.setLabel( "Always update after every cycle" );
    checkboxUpdateGraphAtEveryCycle.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxUpdateGraphAtEveryCycle_itemStateChanged( e );
        }
      }
    );
    borderLayout9.setHgap( 10 );
    panel19.setLayout( borderLayout10 );
    checkboxRecordEnergy.setLabel( "Record energy : " );
    checkboxRecordEnergy.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxRecordEnergy_itemStateChanged( e );
        }
      }
    );
    buttonEnergyChart.setLabel( "Show chart" );
    buttonEnergyChart.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonEnergyChart_actionPerformed( e );
        }
      }
    );
    panel21.setLayout( borderLayout11 );
    label8.setText( "Inspection : " );
    buttonShowInspect.setLabel( "Energy" );
    buttonShowInspect.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonShowInspect_actionPerformed( e );
        }
      }
    );
    buttonQuit.setLabel( "Quit" );
    buttonQuit.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonQuit_actionPerformed( e );
        }
      }
    );
    gridLayout1.setColumns( 1 );
    gridLayout1.setRows( 0 );
    panel23.setLayout( borderLayout12 );
    checkboxSleep.setLabel( "Sleep after cycle : " );
    checkboxSleep.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxSleep_itemStateChanged( e );
        }
      }
    );
    textSleep.setValue( 0 );
    textSleep.addActionListener(
    new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e )
      {
        textSleep_actionPerformed( e );
      }
    });
    textSleep.addTextListener(
      new java.awt.event.TextListener() {
        public void textValueChanged( TextEvent e )
        {
          textSleep_textValueChanged( e );
        }
      }
    );
    buttonStop.setLabel( "Stop" );
    buttonStop.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonStop_actionPerformed( e );
        }
      }
    );
    buttonClose.setLabel( "Close" );
    buttonClose.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonClose_actionPerformed( e );
        }
      }
    );
    checkboxUpdateChartAtEveryCycle.setLabel( "Always update after every cycle" );
    checkboxUpdateChartAtEveryCycle.addItemListener(
      new java.awt.event.ItemListener() {
        public void itemStateChanged( ItemEvent e )
        {
          checkboxUpdateChartAtEveryCycle_itemStateChanged( e );
        }
      }
    );
    buttonShowParam.setLabel( "Parameters" );
    buttonShowParam.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonShowParam_actionPerformed( e );
        }
      }
    );
    buttonShowEnergy.setLabel( "Energy2" );
    // Energy2 stays disabled until setEnergyFrame supplies a frame.
    buttonShowEnergy.setEnabled( false );
    buttonShowEnergy.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e )
        {
          buttonShowEnergy_actionPerformed( e );
        }
      }
    );
    panel1.add( panel2, BorderLayout.CENTER );
    panel2.add( panel4, BorderLayout.CENTER );
    panel4.add( textMessage, BorderLayout.CENTER );
    panel2.add( panel5,  BorderLayout.SOUTH );
    panel5.add( panel9 );
    panel9.add( label3, BorderLayout.WEST );
    panel9.add( panel11, BorderLayout.CENTER );
    panel11.add( checkboxOptStart, null );
    panel11.add( checkboxOptEnd, null );
    panel11.add( checkboxCycleStart, null );
    panel11.add( checkboxCycleEnd, null );
    panel11.add( checkboxTestStart, null );
    panel11.add( checkboxTestEnd, null );
    panel11.add( checkboxTestSkipped, null );
    panel5.add( panel10, null );
    panel10.add( panel13, null );
    panel13.add( checkboxSubstance, BorderLayout.WEST );
    panel13.add( choiceSubstance, BorderLayout.CENTER );
    panel23.add( checkboxSleep, BorderLayout.WEST );
    panel23.add( textSleep, BorderLayout.CENTER );
    panel21.add( label8, BorderLayout.WEST );
    panel21.add( panel22, BorderLayout.CENTER );
    panel22.add( buttonShowInspect, null );
    panel22.add( buttonShowEnergy, null );
    panel22.add( buttonShowParam, null );
    panel19.add( panel20, BorderLayout.CENTER );
    panel20.add( buttonEnergyChart, null );
    panel19.add( checkboxRecordEnergy, BorderLayout.WEST );
    panel19.add( checkboxUpdateChartAtEveryCycle, BorderLayout.EAST );
    panel10.add( panel12, null );
    panel10.add( panel23, null );
    panel10.add( panel15, null );
    panel10.add( panel17, null );
    panel10.add( panel19, null );
    panel10.add( panel21, null );
    panel17.add( label6, BorderLayout.WEST );
    panel17.add( panel18, BorderLayout.CENTER );
    panel18.add( buttonGraph, null );
    panel17.add( checkboxUpdateGraphAtEveryCycle, BorderLayout.EAST );

    panel12.add( checkboxAfter,  BorderLayout.WEST );
    panel12.add( textAfter,  BorderLayout.CENTER );
    panel15.add( panel16, BorderLayout.CENTER );
    panel16.add( buttonSaveLog, null );
    panel16.add( buttonClearLog, null );
    panel15.add( checkboxLogOnlyWhenStopped, BorderLayout.EAST );
    panel15.add( label5,  BorderLayout.WEST );
    panel2.add( panel6, BorderLayout.NORTH );
    panel6.add( panel7, BorderLayout.WEST );
    panel7.add( label1, null );
    panel7.add( textCycle, null );
    panel6.add( panel14, BorderLayout.CENTER );
    panel14.add( label4, null );
    panel14.add( textStep, null );
    panel6.add( panel8, BorderLayout.EAST );
    panel8.add( label2, null );
    panel8.add( textTemperature, null );
    panel1.add( panel3, BorderLayout.SOUTH );
    panel3.add( buttonCont, null );
    panel3.add( buttonStop, null);
    panel3.add( buttonQuit, null );
    panel3.add( buttonClose, null );
    panel3.add( jProgressBar1, null );
  }

  /**
   * Releases a paused callback before hiding and disposing, so the optimizer thread does not stay
   * blocked in waitForCommand.
   */
  void close()
  {
    inspector.commandFinished();
    setVisible( false );
    dispose();
  }

  /**
   * Copies the dialog's option values into the fields the inspector reads, then releases the
   * pause. The copies have to come before commandFinished so the released thread sees them. For
   * example, "Stop after cycles" ticked with 5 sets tillNextInspection to 5.
   */
  void cont()
  {
    if( checkboxAfter.getState() ) {
      tillNextInspection = textAfter.getValue();
    }
    else {
      tillNextInspection = 0;
    }
    if( checkboxSubstance.getState() ) {
      targetSubstance = choiceSubstance.getSelectedItem();
    }
    else {
      targetSubstance = null;
    }
    // Unticking Sleep leaves sleepTime unchanged; the inspector's sleep flag decides whether it is
    // used.
    if( checkboxSleep.getState() ) {
      sleepTime = textSleep.getValue();
    }
    inspector.commandFinished();
  }

  /**
   * Sets the quit flag and also releases a pause, so a paused callback returns and passes the quit
   * request on at its end.
   */
  void requestToQuit()
  {
    inspector.requestToQuit( true );
    inspector.commandFinished();
  }

  /**
   * Releases nothing; the next stage report pauses whatever its checkbox says.
   */
  void requestToStop()
  {
    inspector.requestToStop( true );
  }

  void requestToSleep()
  {
    boolean sleep = checkboxSleep.getState();
    inspector.requestToSleep( sleep );
  }

  void checkboxSubstance_itemStateChanged( ItemEvent e )
  {
    stateMaster.setSubstanceEnabled( checkboxSubstance.getState() );
  }

  void checkboxAfter_itemStateChanged( ItemEvent e )
  {
    stateMaster.setAfterEnabled( checkboxAfter.getState() );
  }

  void buttonCont_actionPerformed( ActionEvent e )
  {
    cont();
  }

  void textAfter_textValueChanged( TextEvent e )
  {
    stateMaster.setAfterValid( textAfter.isOk() );
  }

  void textSleep_textValueChanged( TextEvent e )
  {
    stateMaster.setSleepValid( textSleep.isOk() );
  }

  /**
   * Pressing Enter in the field acts like Continue, but only while Continue is enabled, which
   * requires STOPPED and valid values in both fields.
   */
  void textAfter_actionPerformed( ActionEvent e )
  {
    if( buttonCont.isEnabled() ) {
      cont();
    }
  }

  void textSleep_actionPerformed( ActionEvent e )
  {
    if( buttonCont.isEnabled() ) {
      cont();
    }
  }

  /**
   * One FileDialog is created and reused. A null file name means the save was cancelled.
   * FileWriter replaces any existing file, and write errors only go to standard error.
   */
  void buttonSaveLog_actionPerformed( ActionEvent e )
  {
    if( fileDialog == null ) {
      fileDialog = new FileDialog(
        parentFrame,
        "Save log",
        FileDialog.SAVE
      );
    }
    fileDialog.setFile( "*.txt" );
    fileDialog.show();
    if( fileDialog.getFile() != null ) {
      try {
        File file = new File(fileDialog.getDirectory(), fileDialog.getFile());
        PrintWriter pw = new PrintWriter( new FileWriter( file ) );
        pw.print( textMessage.getText() );
        pw.close();
      }
      catch( IOException ex ) {
        System.err.println( ex.getMessage() );
      }
    }
  }

  void buttonClearLog_actionPerformed( ActionEvent e )
  {
    clearLog();
  }

  void checkboxLogOnlyWhenStopped_itemStateChanged( ItemEvent e )
  {
    logAllCycles = !checkboxLogOnlyWhenStopped.getState();
  }

  /**
   * Sets each box and then calls its handler directly, because setState on an AWT Checkbox fires
   * no item event; without the calls, the dialog fields and StateMaster would not match the boxes.
   */
  void setDefaultValues()
  {
    checkboxAfter.setState( false );
    checkboxAfter_itemStateChanged( null );
    checkboxRecordEnergy.setState( false );
    checkboxRecordEnergy_itemStateChanged( null );
    checkboxSleep.setState( false );
    checkboxSleep_itemStateChanged( null );
    checkboxLogOnlyWhenStopped.setState( !logAllCycles );
    checkboxLogOnlyWhenStopped_itemStateChanged( null );
    checkboxUpdateGraphAtEveryCycle.setState( graphAllCycles );
    checkboxUpdateGraphAtEveryCycle_itemStateChanged( null );
    checkboxUpdateChartAtEveryCycle.setState( chartAllCycles );
    checkboxUpdateChartAtEveryCycle_itemStateChanged( null );
    checkboxSubstance.setState( false );
    checkboxSubstance_itemStateChanged( null );
    checkboxOptStart.setState( true );
    checkboxOptEnd.setState( true );

    buttonQuit.setEnabled( true );
    buttonStop.setEnabled( false );
    tillNextInspection = 0;
    targetSubstance = null;
  }

  void clearLog()
  {
    textMessage.setText( "" );
  }

  /**
   * Prepares for a new run on layout. It refills the substance choice with each substance's
   * uniqId, clears the log, drops the graph and chart frames, and resets the stop and quit flags
   * and the countdown and substance filter. The sleep flag and sleepTime are left as they were.
   */
  public void initialize( Layout2D layout )
  {
    this.layout = layout;
    choiceSubstance.removeAll();
    Enumeration substances = layout.substances.elements();
    while( substances.hasMoreElements() ) {
      choiceSubstance.add(
        (
          (Substance2D) substances.nextElement()
        ).uniqId
      );
    }
    choiceSubstance.select( 0 );
    checkboxSubstance.setState( false );
    checkboxSubstance_itemStateChanged( null );
    clearLog();

    checkboxOptStart.setState( true );
    checkboxOptEnd.setState( true );
    // The frames are dropped rather than reused, so a new graph frame has to come through
    // setGraphFrame and the chart button creates a new chart.
    graphFrame = null;
    historyFrame = null;
    buttonStop.setEnabled( false );
    buttonQuit.setEnabled( true );
    inspector.requestToStop( false );
    inspector.requestToQuit( false );

    tillNextInspection = 0;
    targetSubstance = null;
  }

  /**
   * Returns the object whose stageProgressed drives this dialog.
   */
  public Inspector getInspector()
  {
    return inspector;
  }

  void buttonGraph_actionPerformed( ActionEvent e )
  {
    if( graphFrame != null ) {
      graphFrame.show();
    }
  }

  void checkboxUpdateGraphAtEveryCycle_itemStateChanged( ItemEvent e )
  {
    graphAllCycles = checkboxUpdateGraphAtEveryCycle.getState();
  }

  void checkboxUpdateChartAtEveryCycle_itemStateChanged( ItemEvent e )
  {
    chartAllCycles = checkboxUpdateChartAtEveryCycle.getState();
  }

  /**
   * Turning recording on allocates totalCycles + 1 entries, keeping the current array only if its
   * length already matches; for example, 100 cycles gives 101 slots, one for the start energy and
   * one per cycle. An open chart is pointed at a new array. Turning recording off drops the array,
   * which stops optimizingStart and cycleEnd from recording.
   */
  void checkboxRecordEnergy_itemStateChanged( ItemEvent e )
  {
    if( checkboxRecordEnergy.getState() ) {
      if( energyHistory == null
        || energyHistory.length != totalCycles + 1
      )
      {
        energyHistory = new double[ totalCycles + 1 ];
        if( historyFrame != null ) {
          historyFrame.setData( energyHistory );
        }
      }
      stateMaster.setChartEnabled( true );
    }
    else {
      energyHistory = null;
      stateMaster.setChartEnabled( false );
    }
  }

  void buttonEnergyChart_actionPerformed( ActionEvent e )
  {
    // The chart frame is created on first use and bound to the array present at that moment, or to
    // the one that replaces it; initialize() drops it.
    if( historyFrame == null ) {
      historyFrame = new EnergyGraphFrame();
      historyFrame.setData( energyHistory );
    }
    historyFrame.show();
  }

  void buttonShowInspect_actionPerformed( ActionEvent e )
  {
  }

  void buttonQuit_actionPerformed( ActionEvent e )
  {
    requestToQuit();
  }

  void buttonStop_actionPerformed( ActionEvent e )
  {
    requestToStop();
  }

  /**
   * Sets the dependent field's enablement and the inspector's sleep flag together, so the flag
   * changes at once, while the duration still comes from the last Continue.
   */
  void checkboxSleep_itemStateChanged( ItemEvent e )
  {
    stateMaster.setSleepEnabled( checkboxSleep.getState() );
    requestToSleep();
  }

  void buttonClose_actionPerformed( ActionEvent e )
  {
    close();
  }

  public void setLayoutClient( LayoutHolder client )
  {
    layoutClient = client;
  }

  void buttonShowParam_actionPerformed( ActionEvent e )
  {
    if( paramDialog != null ) {
      paramDialog.show();
    }
  }

  public void setParamDialog( Dialog d )
  {
    paramDialog = d;
    buttonShowParam.setEnabled( paramDialog != null );
  }

  /**
   * Show graph is enabled only when a frame is given; its handler also checks for null.
   */
  public void setGraphFrame( GraphFrame f )
  {
    graphFrame = f;
    buttonGraph.setEnabled( graphFrame != null );
  }

  /**
   * The button is enabled only after setEnergyFrame has been given a non-null frame.
   */
  void buttonShowEnergy_actionPerformed(ActionEvent e)
  {
    energyFrame.show();
  }

  public void setEnergyFrame( EnergyPeeperFrame f )
  {
    energyFrame = f;
    buttonShowEnergy.setEnabled( energyFrame != null );
  }
}
