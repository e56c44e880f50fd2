/*
 * Client-side RMI proxy for Layouter.Callback: a call to finished(layouter) is sent through the
 * RemoteRef given to the constructor. The static block looks up the finished Method once by
 * reflection, loading both interface classes by name, and a failed lookup stops the class from
 * initializing. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException, since finished declares only RemoteException.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.layout.Layouter;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

// STUB CLASS FOR CALLBACK
public final class CutenetLayoutFrame$OptimizingFinisher_Stub extends RemoteStub implements Layouter.Callback, Remote {
	private static final long serialVersionUID = 2L;
	private static Method finishedMethod;
	static Class callbackClass;
	static Class layouterClass;

	static {
		try {
			finishedMethod = (callbackClass != null ? callbackClass : (callbackClass = loadClass("cgc.cutenet.graphic.layout.Layouter$Callback"))).getMethod("finished", new Class[] { layouterClass != null ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))});
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	// constructors
	public CutenetLayoutFrame$OptimizingFinisher_Stub(RemoteRef ref) {
		super(ref);
	}

	// methods from remote interfaces
	// implementation of finished(Layouter)
	public void finished(Layouter layouter) throws RemoteException {
		try {
			// The layouter goes as the only call argument, and the fixed long is passed as the
			// method hash parameter of RemoteRef.invoke.
			ref.invoke(this, finishedMethod, new Object[] { layouter}, 8226229884370805093L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * Static initializers cannot throw checked exceptions, so a missing class becomes
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
