/*
 * Client-side proxy for the layouter factory: createLayouter is forwarded through the remote
 * reference, and the returned object is cast to Layouter.
 */
package cgc.cutenet.graphic.layout.annealing;

public final class AnnealingLayouterFactoryImpl_Stub
    extends java.rmi.server.RemoteStub 
    implements cgc.cutenet.graphic.layout.LayouterFactory, java.rmi.Remote {
    
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_createLayouter_0;
    
    static {
	// Resolves the Method once at class load; if the interface lacks createLayouter, the stub
	// class fails to initialize with NoSuchMethodError.
	try {
	    $method_createLayouter_0 = cgc.cutenet.graphic.layout.LayouterFactory.class.getMethod("createLayouter", new java.lang.Class[] { });
	} catch (java.lang.NoSuchMethodException e) { 
	    throw new java.lang.NoSuchMethodError(
						  "stub class initialization failed");
	}
    }
    
    
    public AnnealingLayouterFactoryImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    public cgc.cutenet.graphic.layout.Layouter createLayouter() 
	throws java.rmi.RemoteException {
	
	try {
	    // Runtime and remote exceptions are rethrown as they are; any other checked exception is
	    // wrapped in UnexpectedException, since only RemoteException is declared.
	    java.lang.Object $result = ref.invoke(this, $method_createLayouter_0, null, -3475440953125083230L);
	    return ((cgc.cutenet.graphic.layout.Layouter) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
						   "undeclared checked exception", e);
	}
    }
    
}
