/*
 * Gives a caller a local Optimizer.TestState whose calls are all forwarded over RMI through the
 * RemoteRef held by RemoteStub. It exposes the per-trial details of a move (old and new point,
 * energy contributions, probability, threshold, acceptance) besides the general progress values.
 * The static initializer resolves each of the fifteen Method handles. Names coming from State are
 * looked up on Optimizer$State and the others on Optimizer$TestState, each Class being loaded once
 * and cached. Every call sends no arguments, casts or unboxes the reply, lets RuntimeException and
 * RemoteException through, and wraps other checked exceptions in UnexpectedException. The stub
 * keeps no values of its own.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class SecondOptimizer$TestStateImpl_Stub
    extends RemoteStub
    implements Optimizer.TestState, Remote
{
    /**
     * Both peers must agree on this value, because the stub travels in serialized form; changing
     * it makes old and new class versions incompatible.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Method handles indexed to match the calls below. Each is set once in the static block and
     * then passed unchanged to ref.invoke.
     */
    private static Method $method_getCycle_0;
    private static Method $method_getLayout_1;
    private static Method $method_getNewEnergyContribution_2;
    private static Method $method_getNewPoint_3;
    private static Method $method_getOldEnergyContribution_4;
    private static Method $method_getOldPoint_5;
    private static Method $method_getProbability_6;
    private static Method $method_getStage_7;
    private static Method $method_getSubstance_8;
    private static Method $method_getTemperature_9;
    private static Method $method_getThreshold_10;
    private static Method $method_getTotalCycles_11;
    private static Method $method_getTotalEnergy_12;
    private static Method $method_isAccepted_13;
    private static Method $method_requestToQuit_14;
    
    /**
     * Two separate caches are needed because the methods are spread over two interfaces. Looking
     * up getCycle, for example, on Optimizer$TestState by this code path would resolve a different
     * declaring class than the one the remote side expects.
     */
    static java.lang.Class optimizerStateClass;
    static java.lang.Class optimizerTestStateClass;
    
    static {
    	// A wrong or renamed method name makes class initialization fail with NoSuchMethodError,
    	// and the class is then unusable. When an interface gains or loses a method, the matching
    	// line and Method field must be changed together.
    	try {
            $method_getCycle_0 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new java.lang.Class[] {});
            $method_getLayout_1 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new java.lang.Class[] {});
            $method_getNewEnergyContribution_2 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewEnergyContribution", new java.lang.Class[] {});
            $method_getNewPoint_3 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewPoint", new java.lang.Class[] {});
            $method_getOldEnergyContribution_4 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldEnergyContribution", new java.lang.Class[] {});
            $method_getOldPoint_5 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldPoint", new java.lang.Class[] {});
            $method_getProbability_6 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getProbability", new java.lang.Class[] {});
            $method_getStage_7 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new java.lang.Class[] {});
            $method_getSubstance_8 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getSubstance", new java.lang.Class[] {});
            $method_getTemperature_9 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new java.lang.Class[] {});
            $method_getThreshold_10 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getThreshold", new java.lang.Class[] {});
            $method_getTotalCycles_11 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new java.lang.Class[] {});
            $method_getTotalEnergy_12 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new java.lang.Class[] {});
            $method_isAccepted_13 = (optimizerTestStateClass != null ? optimizerTestStateClass : (optimizerTestStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("isAccepted", new java.lang.Class[] {});
            $method_requestToQuit_14 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new java.lang.Class[] {});
        } catch (NoSuchMethodException e) {
        	throw new NoSuchMethodError(
        			"stub class initialization failed");
        } 
    }
    
    /**
     * Only forwards the reference to RemoteStub, which stores it in the protected field ref used
     * by every call here.
     */
    public SecondOptimizer$TestStateImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    /**
     * The checked ClassNotFoundException becomes NoClassDefFoundError, so a missing interface
     * class also surfaces as an initialization error.
     */
    static java.lang.Class classForName(String className) {
    	try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        } 
    }

    /**
     * When the remote object is SecondOptimizer.TestStateImpl, this value comes from the shared
     * StateImpl. Its cycle field is the loop counter of optimize, so each call reads the live
     * count.
     */
    public int getCycle() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getCycle_0, null, -2721738930323450696L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The reply is only cast to Layout2D; a reply of another type throws ClassCastException here
     * instead of being wrapped.
     */
    public Layout2D getLayout() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getLayout_1, null, 5840015756768286690L);
            return ((Layout2D) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * With SecondOptimizer.TestStateImpl on the far side, this is the total energy measured after
     * the tentative move, before doJudge decides whether to keep it.
     */
    public double getNewEnergyContribution() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getNewEnergyContribution_2, null, 6131596220499377262L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The reply is cast to Point2D. On the remote side doTrial overwrites the same point object on
     * every trial, so the value depends on the timing of the call.
     */
    public Point2D getNewPoint() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getNewPoint_3, null, -9166934988687039373L);
            return ((Point2D) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * With SecondOptimizer.TestStateImpl remote, this is the total energy taken before the move,
     * so subtracting it from the new value gives the energy rise that doJudge tests.
     */
    public double getOldEnergyContribution() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getOldEnergyContribution_4, null, 3808649521293571268L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * On the far side this holds the position saved before the move, and a rejected trial restores
     * the substance from it.
     */
    public Point2D getOldPoint() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getOldPoint_5, null, 8407177945838666833L);
            return ((Point2D) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * When the remote side is SecondOptimizer.TestStateImpl, the reply is -1.0 (its NA value) for
     * moves that did not raise the energy. Otherwise it is exp(-(new-old)/temperature); for
     * example, a rise of 2 at temperature 4 gives about 0.607.
     */
    public double getProbability() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getProbability_6, null, -5841145013789469004L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The stage string reports which step of the optimization the remote side last announced to
     * its inspector.
     */
    public String getStage() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getStage_7, null, -4873972572345285564L);
            return ((java.lang.String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The Substance2D is only cast. On the remote side it is null until the first substance has
     * been visited.
     */
    public Substance2D getSubstance() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getSubstance_8, null, -7178068970264900535L);
            return ((Substance2D) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The Double reply is unboxed. With SecondOptimizer on the far side, it changes only when the
     * cooling schedule steps down.
     */
    public double getTemperature() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTemperature_9, null, -7474194182713902801L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * Remote TestStateImpl stores -1.0 here when no random test was needed. Otherwise it is the
     * random draw in [0,1) that the probability was compared to: a draw of 0.3 against 0.607
     * accepts the move.
     */
    public double getThreshold() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getThreshold_10, null, 3155961336168265747L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * For SecondOptimizer this reports the configured maximum cycle count, not the number of
     * cycles actually run.
     */
    public int getTotalCycles() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTotalCycles_11, null, 6891858534049247082L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The reply is the evaluator's current total energy, read at the moment the remote side
     * handles the call.
     */
    public double getTotalEnergy() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTotalEnergy_12, null, -593568367815447002L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The Boolean reply is unboxed. SecondOptimizer's test state starts as true and is updated
     * after each trial's judgement.
     */
    public boolean isAccepted() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_isAccepted_13, null, -7703528226941750876L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    /**
     * The call only sets a flag on the remote side. The optimizer notices it before the next
     * substance or cycle, so the quit is not immediate.
     */
    public void requestToQuit() throws java.rmi.RemoteException{
        try {
            ref.invoke(this, $method_requestToQuit_14, null, -6681588581988881737L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }
}
