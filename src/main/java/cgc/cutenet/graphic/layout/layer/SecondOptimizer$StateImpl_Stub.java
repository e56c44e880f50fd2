/*
 * Gives a caller a local Optimizer.State whose calls are all carried out on a remote object over
 * RMI. The RemoteRef held by RemoteStub does each call, and the reply is cast or unboxed to the
 * declared return type. A static initializer resolves every reflective Method once, when the class
 * loads, and caches the interface Class in a static field. Each call sends no arguments, passes
 * RuntimeException and RemoteException through unchanged, and wraps any other checked exception in
 * UnexpectedException. The stub stores no optimizer values itself, so every read reflects the
 * remote object at the moment of the call.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class SecondOptimizer$StateImpl_Stub
    extends RemoteStub
    implements Optimizer.State, Remote
{
    /**
     * Stubs are serialized when they are handed between RMI peers. Changing this value makes a
     * peer holding the old class reject the new serialized form.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * These Method handles are filled once by the static block and handed to ref.invoke. That
     * tells the remote reference which interface method is meant.
     */
    private static Method $method_getCycle_0;
    private static Method $method_getLayout_1;
    private static Method $method_getStage_2;
    private static Method $method_getTemperature_3;
    private static Method $method_getTotalCycles_4;
    private static Method $method_getTotalEnergy_5;
    private static Method $method_requestToQuit_6;
    
    /**
     * Shared cache for the Optimizer$State Class: the ternary in each lookup loads it on first use
     * and reuses it for the other six.
     */
    static java.lang.Class optimizerStateClass;
    
    static {
    	// If any name is missing from Optimizer$State, class initialization fails with
    	// NoSuchMethodError. Renaming an interface method therefore also needs the matching
    	// getMethod string changed here. Each lookup passes an empty parameter array because every
    	// method takes no arguments.
    	try {
            $method_getCycle_0 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new java.lang.Class[] {});
            $method_getLayout_1 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new java.lang.Class[] {});
            $method_getStage_2 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new java.lang.Class[] {});
            $method_getTemperature_3 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new java.lang.Class[] {});
            $method_getTotalCycles_4 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new java.lang.Class[] {});
            $method_getTotalEnergy_5 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new java.lang.Class[] {});
            $method_requestToQuit_6 = (optimizerStateClass != null ? optimizerStateClass : (optimizerStateClass = classForName("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new java.lang.Class[] {});
        } catch (NoSuchMethodException e) {
        	throw new NoSuchMethodError(
        			"stub class initialization failed");
        } 
    }
    
    /**
     * The constructor only hands the reference to RemoteStub, which keeps it in the protected
     * field ref that every method below uses.
     */
    public SecondOptimizer$StateImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Turns the checked ClassNotFoundException into an error, so the lookups can run inline inside
     * the static block, which catches only NoSuchMethodException.
     */
    static java.lang.Class classForName(String className) {
    	try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        } 
    }

    /**
     * The reply arrives as an Integer and is unboxed. The catch order is required: RemoteException
     * is a checked Exception, so the general clause must stay last, otherwise remote failures
     * would be wrapped as unexpected.
     */
    public int getCycle() throws java.rmi.RemoteException{
        try {
            // The long is the operation hash that RemoteRef.invoke takes alongside the Method. It
            // belongs with this method's signature and must not be paired with a different Method.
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
     * The returned object is only cast, so a reply of another type fails here with
     * ClassCastException.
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

    public String getStage() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getStage_2, null, -4873972572345285564L);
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
     * The temperature comes back boxed as a Double and is unboxed before it is returned.
     */
    public double getTemperature() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTemperature_3, null, -7474194182713902801L);
            return ((java.lang.Double) $result).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    public int getTotalCycles() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTotalCycles_4, null, 6891858534049247082L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }

    public double getTotalEnergy() throws java.rmi.RemoteException{
        try {
            Object $result = ref.invoke(this, $method_getTotalEnergy_5, null, -593568367815447002L);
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
     * Any reply value is ignored, because the only effect of this call happens on the remote side.
     */
    public void requestToQuit() throws java.rmi.RemoteException{
        try {
            ref.invoke(this, $method_requestToQuit_6, null, -6681588581988881737L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        } 
    }
}
