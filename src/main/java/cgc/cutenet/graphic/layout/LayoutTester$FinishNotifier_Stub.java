/*
 * Forwards a Layouter.Callback's finished(Layouter) notification to a remote object through the
 * RemoteRef given at construction. A static initializer looks up the finished Method once by
 * reflection. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package cgc.cutenet.graphic.layout;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LayoutTester$FinishNotifier_Stub
    extends RemoteStub
    implements Layouter.Callback, Remote {
    private static final long serialVersionUID = 2;
    
    private static Method $method_finished_0;
    
    static Class callbackClass;
    static Class layouterClass;
    
    static {
	try {
	    // The two static Class fields keep each class from being loaded more than once. A missing
	    // finished method fails class initialization with NoSuchMethodError.
	    $method_finished_0 = ((callbackClass != null) ? callbackClass : (callbackClass = loadClass("cgc.cutenet.graphic.layout.Layouter$Callback"))).getMethod("finished", new Class[] {(layouterClass != null) ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    /** Constructor for remote call **/
    public LayoutTester$FinishNotifier_Stub(RemoteRef ref) {
	super(ref);
    }
    
    static Class loadClass(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    public void finished(Layouter $param_Layouter_0)
	throws RemoteException
    {
	try {
	    // The long is the method identifier that RemoteRef.invoke takes alongside the Method.
	    ref.invoke(this, $method_finished_0, new Object[] {$param_Layouter_0}, 8226229884370805093L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
