/*
 * Client-side RMI proxy for Optimizer.TestState, which adds to the progress view of
 * Optimizer.State the details of the current trial: the substance under test, its old and new
 * points, old and new energy contributions, probability, threshold and whether the move was
 * accepted. Every method forwards through the inherited RemoteRef with a reflected Method, no
 * arguments and a fixed method hash, then casts or unboxes the reply. Method objects are resolved
 * once in the static initializer from whichever interface declares each one. RemoteException and
 * unchecked exceptions pass through, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Holds no instance fields besides the inherited ref; all values live on the remote TestStateImpl
 * and are fetched afresh on every call.
 */
public final class LabelSwapXOptimizer$TestStateImpl_Stub extends RemoteStub implements Optimizer.TestState, Remote {
	private static final long serialVersionUID = 2L;
	
	/**
	 * Two lazily filled class caches: the State interface for the shared progress getters and the
	 * TestState interface for the trial getters, each loaded on first use inside the static
	 * initializer.
	 */
	static Class stateClass, testStateClass;

	/**
	 * The numeric suffixes only order these fields alphabetically by method; they differ from the
	 * State proxy, where getStage is _2 rather than _7, and nothing depends on them matching.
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

	/* stub class initializer */
	static {
		// Each lookup uses the interface that declares the method: getCycle, getLayout, getStage,
		// getTemperature, getTotalCycles, getTotalEnergy and requestToQuit come from State, the
		// other eight from TestState.
		try {
			// Prepare static members.
			$method_getCycle_0 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new Class [] {});
			$method_getLayout_1 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new Class [] {});
			$method_getNewEnergyContribution_2 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewEnergyContribution", new Class [] {});
			$method_getNewPoint_3 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewPoint", new Class [] {});
			$method_getOldEnergyContribution_4 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldEnergyContribution", new Class [] {});
			$method_getOldPoint_5 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldPoint", new Class [] {});
			$method_getProbability_6 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getProbability", new Class [] {});
			$method_getStage_7 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new Class [] {});
			$method_getSubstance_8 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getSubstance", new Class [] {});
			$method_getTemperature_9 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new Class [] {});
			$method_getThreshold_10 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getThreshold", new Class [] {});
			$method_getTotalCycles_11 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new Class [] {});
			$method_getTotalEnergy_12 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new Class [] {});
			$method_isAccepted_13 = (testStateClass!=null?testStateClass:(testStateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("isAccepted", new Class [] {});
			$method_requestToQuit_14 = (stateClass!=null?stateClass:(stateClass=loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new Class [] {});
		} catch (NoSuchMethodException e) {
			// NoSuchMethodError is an Error, so class initialization fails and later attempts to
			// use this class throw NoClassDefFoundError.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
	
	/**
	 * The RemoteRef points at the exported test state; RemoteStub keeps it in the protected ref
	 * field that every method below uses.
	 */
	public LabelSwapXOptimizer$TestStateImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so it can leave the static
	 * initializer without a checked exception.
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
			// This hash and those of the other shared methods are the same constants the State
			// proxy sends, since an RMI method hash depends only on the method's name and
			// descriptor.
			Object result = ref.invoke(this, $method_getCycle_0, null, -2721738930323450696L);
			return ((Integer) result).intValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			// Other checked exceptions are wrapped because getCycle declares only RemoteException;
			// UnexpectedException is itself a RemoteException, so callers still need a single
			// catch.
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

	public double getNewEnergyContribution() throws RemoteException {
		try {
			// The energy arrives boxed as Double and is unboxed here, so a null reply throws
			// NullPointerException.
			Object result = ref.invoke(this, $method_getNewEnergyContribution_2, null, 6131596220499377262L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Point2D getNewPoint() throws RemoteException {
		try {
			// The reply is only cast, not unboxed, so a null reply comes back as null instead of
			// failing.
			Object result = ref.invoke(this, $method_getNewPoint_3, null, -9166934988687039373L);
			return ((Point2D) result);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getOldEnergyContribution() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getOldEnergyContribution_4, null, 3808649521293571268L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Point2D getOldPoint() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getOldPoint_5, null, 8407177945838666833L);
			return ((Point2D) result);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getProbability() throws RemoteException {
		try {
			// When the server runs LabelSwapXOptimizer.doJudge, that judge sets probability and
			// threshold to its NA value of -1 before comparing energies, so that is what these two
			// calls report after such a trial.
			Object result = ref.invoke(this, $method_getProbability_6, null, -5841145013789469004L);
			return ((Double) result).doubleValue();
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
			Object result = ref.invoke(this, $method_getStage_7, null, -4873972572345285564L);
			return ((String) result);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Substance2D getSubstance() throws RemoteException {
		try {
			// Returns whatever the server's substance field holds at call time; TestStateImpl
			// starts it at null, so a query before the first trial returns null.
			Object result = ref.invoke(this, $method_getSubstance_8, null, -7178068970264900535L);
			return ((Substance2D) result);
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
			Object result = ref.invoke(this, $method_getTemperature_9, null, -7474194182713902801L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public double getThreshold() throws RemoteException {
		try {
			Object result = ref.invoke(this, $method_getThreshold_10, null, 3155961336168265747L);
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
			Object result = ref.invoke(this, $method_getTotalCycles_11, null, 6891858534049247082L);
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
			Object result = ref.invoke(this, $method_getTotalEnergy_12, null, -593568367815447002L);
			return ((Double) result).doubleValue();
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public boolean isAccepted() throws RemoteException {
		try {
			// Reports the verdict of the most recent judge; TestStateImpl starts with true, so a
			// query before any trial reads true.
			Object result = ref.invoke(this, $method_isAccepted_13, null, -7703528226941750876L);
			// The Boolean is unboxed here; a reply of another type fails with ClassCastException.
			return ((Boolean) result).booleanValue();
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
			// No result is read for this void method; its only effect is on the server, where
			// StateImpl sets the stop flag.
			ref.invoke(this, $method_requestToQuit_14, null, -6681588581988881737L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

}
