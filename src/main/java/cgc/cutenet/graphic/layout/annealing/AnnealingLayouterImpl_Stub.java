/*
 * Client-side proxy for a remote annealing layouter: every interface method resolves to a cached
 * Method and is forwarded through the remote reference, so a client drives a server-side layouter
 * as it would a local one.
 */
package cgc.cutenet.graphic.layout.annealing;

public final class AnnealingLayouterImpl_Stub extends java.rmi.server.RemoteStub implements cgc.cutenet.graphic.layout.annealing.AnnealingLayouter, java.rmi.Remote {

    private static final long serialVersionUID = 2;

    private static java.lang.reflect.Method $method_getLayout_0;
    private static java.lang.reflect.Method $method_getPrintable_1;
    private static java.lang.reflect.Method $method_initialize_2;
    private static java.lang.reflect.Method $method_layout_3;
    private static java.lang.reflect.Method $method_setCallback_4;
    private static java.lang.reflect.Method $method_setInspector_5;

    static {
	// Each Method is looked up on the interface that declares it: four come from Layouter, while
	// initialize and setInspector come from AnnealingLayouter. A missing method makes class
	// loading fail with NoSuchMethodError.
	try {
            $method_getLayout_0 = cgc.cutenet.graphic.layout.Layouter.class.getMethod("getLayout", new java.lang.Class[] {});
	    $method_getPrintable_1 = cgc.cutenet.graphic.layout.Layouter.class.getMethod("getPrintable", new java.lang.Class[] {});
	    $method_initialize_2 = cgc.cutenet.graphic.layout.annealing.AnnealingLayouter.class.getMethod("initialize", new java.lang.Class[] {cgc.cutenet.graphic.layout.annealing.AnnealingParameters.class, cgc.cutenet.graphic.layout.Layout2D.class});
	    $method_layout_3 = cgc.cutenet.graphic.layout.Layouter.class.getMethod("layout", new java.lang.Class[] {});
	    $method_setCallback_4 = cgc.cutenet.graphic.layout.Layouter.class.getMethod("setCallback", new java.lang.Class[] {cgc.cutenet.graphic.layout.Layouter.Callback.class});
	    $method_setInspector_5 = cgc.cutenet.graphic.layout.annealing.AnnealingLayouter.class.getMethod("setInspector", new java.lang.Class[] {cgc.cutenet.graphic.layout.Inspector.class});
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }


    /**
     * The superclass stores the reference in the ref field that every call below goes through.
     */
    public AnnealingLayouterImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    public cgc.cutenet.graphic.layout.Layout2D getLayout() throws java.rmi.RemoteException {
	try {
	    // The result is cast to Layout2D. Runtime and remote exceptions pass through, while any
	    // other checked exception is wrapped in UnexpectedException; every method here follows
	    // this pattern.
	    java.lang.Object $result = ref.invoke(this, $method_getLayout_0, null, 5840015756768286690L);
	    return ((cgc.cutenet.graphic.layout.Layout2D) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    public String getPrintable() throws java.rmi.RemoteException {
	try {
	    // Returns the server's fixed description string.
	    java.lang.Object $result = ref.invoke(this, $method_getPrintable_1, null, 6202187630623933602L);
	    return ((java.lang.String) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    public void initialize(cgc.cutenet.graphic.layout.annealing.AnnealingParameters $param_AnnealingParameters_1, cgc.cutenet.graphic.layout.Layout2D $param_Layout2D_2) throws java.rmi.RemoteException {
	try {
	    // Both arguments travel to the server in one Object array, in declaration order; the
	    // server stores them for the next layout() call.
	    ref.invoke(this, $method_initialize_2, new java.lang.Object[] {$param_AnnealingParameters_1, $param_Layout2D_2}, -5313769760696180003L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    public void layout() throws java.rmi.RemoteException {
	try {
	    // Returns once the server's layout() returns, which happens after the optimizer thread
	    // starts, not when optimizing finishes; completion is reported through the callback.
	    ref.invoke(this, $method_layout_3, null, -3083295789045764203L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    public void setCallback(cgc.cutenet.graphic.layout.Layouter.Callback $param_Callback_1) throws java.rmi.RemoteException {
	try {
	    // The callback is sent to the server, which calls its finished method when a run ends.
	    ref.invoke(this, $method_setCallback_4, new java.lang.Object[] {$param_Callback_1}, 4741850222285502636L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    public void setInspector(cgc.cutenet.graphic.layout.Inspector $param_Inspector_1) throws java.rmi.RemoteException {
	try {
	    // Must be sent before layout(), because the server hands the inspector to the optimizer
	    // when layout() builds it.
	    ref.invoke(this, $method_setInspector_5, new java.lang.Object[] {$param_Inspector_1}, 2784224069143276156L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

}
