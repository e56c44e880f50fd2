/*
 * Client-side RMI stub for LayouterFactory that forwards createLayouter through its remote
 * reference to the server object. The static initializer resolves the interface method once by
 * reflection. classForName turns a missing class into NoClassDefFoundError.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.LayouterFactory;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LayerLayouterFactoryImpl_Stub
	extends RemoteStub
	implements LayouterFactory, Remote
{
	private static final long serialVersionUID = 2;
	
	private static Method $method_createLayouter_0;

	static Class layouterFactoryClass;
	
	static {
		try {
			// If the createLayouter method cannot be found, class initialisation fails with
			// NoSuchMethodError and the stub cannot be used at all.
			$method_createLayouter_0 = (layouterFactoryClass != null ? layouterFactoryClass : (layouterFactoryClass = classForName("cgc.cutenet.graphic.layout.LayouterFactory"))).getMethod("createLayouter", new java.lang.Class[] {});
		} catch (java.lang.NoSuchMethodException e) {
			throw new java.lang.NoSuchMethodError(
				"stub class initialization failed");
		}
	}
	
	// constructors
	public LayerLayouterFactoryImpl_Stub(RemoteRef ref) {
		super(ref);
	}
	
	// methods

  static Class classForName(String s) {
    try
    {
      return Class.forName(s);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
	
	public Layouter createLayouter() throws RemoteException {
		try {
			// The long value is the operation hash that identifies the method to the remote side;
			// the call takes no arguments, so null is passed.
			return (Layouter) ref.invoke(this, $method_createLayouter_0, null, -3475440953125083230L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
