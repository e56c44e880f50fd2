/*
 * Client-side proxy that lets another JVM read an optimizer's progress and ask it to stop through
 * Java RMI. Each method hands the inherited RemoteRef a reflected Method of Optimizer.State, no
 * arguments and a fixed method hash, then casts or unboxes whatever the remote object returned.
 * The Method objects are resolved once in the static initializer, so every call depends on that
 * block having succeeded. Checked exceptions other than RemoteException are wrapped in
 * UnexpectedException because the interface methods declare only RemoteException.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LabelSwapXOptimizer$StateImpl_Stub extends RemoteStub implements Optimizer.State, Remote {
	/**
	 * Kept fixed because RemoteStub instances are serializable and travel to clients; a differing
	 * value on the receiving side makes deserialization of this class fail.
	 */
	private static final long serialVersionUID = 2L;
	
	/**
	 * Lazily filled cache of the Optimizer.State class; the first lookup in the initializer loads
	 * it and every later lookup reuses it.
	 */
	static Class stateClass;

	/**
	 * One reflected Method per remote operation, passed to RemoteRef.invoke so the reference knows
	 * which interface method is being called.
	 */
	private static Method $method_getCycle_0;
	private static Method $method_getLayout_1;
	private static Method $method_getStage_2;
	private static Method $method_getTemperature_3;
	private static Method $method_getTotalCycles_4;
	private static Method $method_getTotalEnergy_5;
	private static Method $method_requestToQuit_6;

	/* stub class initializer */
	static {
		// Any missing method ends up as NoSuchMethodError from the catch below, so the class fails
		// to initialize at once rather than failing later on a single call.
		try {
			// Prepare static members.
			$method_getCycle_0 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new Class [] {});
			$method_getLayout_1 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new Class [] {});
			$method_getStage_2 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new Class [] {});
			$method_getTemperature_3 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new Class [] {});
			$method_getTotalCycles_4 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new Class [] {});
			$method_getTotalEnergy_5 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new Class [] {});
			$method_requestToQuit_6 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new Class [] {});
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
	
	/**
	 * The RemoteRef carries the connection to the exported StateImpl; this class keeps no other
	 * per-instance state.
	 */
	public LabelSwapXOptimizer$StateImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError so it can leave the
	 * static initializer.
	 */
	static Class loadClass(String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
	public int getCycle() throws RemoteException {
		try {
			// The null argument array matches the empty parameter list; the long is the RMI method
			// hash the server checks against its own for getCycle, so it has to stay in step with
			// that method's signature.
			Object result = ref.invoke(this, $method_getCycle_0, null, -2721738930323450696L);
			// The server returns the int boxed as Integer; a null or differently typed reply
			// surfaces here as NullPointerException or ClassCastException, not as RemoteException.
			return ((Integer) result).intValue();
		} catch (RuntimeException e) {
			// RuntimeException and RemoteException are caught first and passed through unchanged,
			// so the final Exception clause only ever sees other checked exceptions.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Layout2D getLayout() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getLayout_1, null, 5840015756768286690L);
			return ((Layout2D) result);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String getStage() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getStage_2, null, -4873972572345285564L);
			return ((String) result);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getTemperature() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getTemperature_3, null, -7474194182713902801L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public int getTotalCycles() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getTotalCycles_4, null, 6891858534049247082L);
			return ((Integer) result).intValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getTotalEnergy() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getTotalEnergy_5, null, -593568367815447002L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void requestToQuit() throws RemoteException {
		try {
			// The reply carries no value and is not read; on StateImpl this call sets the stop
			// flag that the optimize loops poll.
			ref.invoke(this, $method_requestToQuit_6, null, -6681588581988881737L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

}
