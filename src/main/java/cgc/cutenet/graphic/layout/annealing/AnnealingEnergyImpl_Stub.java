/*
 * Serves as the client-side proxy for a remote AnnealingEnergy. Each of the four interface methods
 * forwards its call through the RemoteRef inherited from RemoteStub, boxing int arguments as
 * Integer and unboxing the returned Double. The static initializer resolves the four Method
 * objects on the interface once, when the class loads, and every call reuses them.
 * RuntimeException and RemoteException pass through unchanged, and any other exception is wrapped
 * in UnexpectedException.
 */
package cgc.cutenet.graphic.layout.annealing;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class AnnealingEnergyImpl_Stub
    extends RemoteStub
    implements AnnealingEnergy, Remote {
    private static final long serialVersionUID = 2;
    
    /**
     * Set in the static block below and read by the matching method on every call.
     */
    private static Method $method_getBetween_0;
    private static Method $method_getTotal_1;
    private static Method $method_getTotalForAction_2;
    private static Method $method_getTotalForSubstance_3;
    
    static Class annealingEnergyClass;
    
    static {
	try {
	    // the interface class is looked up lazily once and cached
	    if (annealingEnergyClass == null) {
		annealingEnergyClass = classForName("cgc.cutenet.graphic.layout.annealing.AnnealingEnergy");
	    }
	    // The parameter type arrays must match the interface signatures exactly. If a method in
	    // AnnealingEnergy is renamed or changes its parameter types, getMethod throws and class
	    // initialization fails with NoSuchMethodError.
	    $method_getBetween_0 = annealingEnergyClass.getMethod("getBetween", new java.lang.Class[] {int.class, int.class});
	    $method_getTotal_1 = annealingEnergyClass.getMethod("getTotal", new java.lang.Class[] {});
	    $method_getTotalForAction_2 = annealingEnergyClass.getMethod("getTotalForAction", new java.lang.Class[] {int.class});
	    $method_getTotalForSubstance_3 = annealingEnergyClass.getMethod("getTotalForSubstance", new java.lang.Class[] {int.class});
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    /** Constructor to support RMI Stub serialization mechanism */
    public AnnealingEnergyImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public double getBetween(int sub1, int sub2)
	throws RemoteException
    {
	try {
	    // The ints are boxed because invoke takes an Object array, and the double result comes
	    // back boxed as a Double.
	    Object $result = ref.invoke(this, $method_getBetween_0, new Object[] {new Integer(sub1), new Integer(sub2)}, 6526859731819568755L);
	    return ((java.lang.Double) $result).doubleValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public double getTotal()
	throws RemoteException
    {
	try {
	    // getTotal takes no arguments, so null is passed in place of an argument array.
	    Object $result = ref.invoke(this, $method_getTotal_1, null, 8219320946398787763L);
	    return ((java.lang.Double) $result).doubleValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public double getTotalForAction(int index)
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getTotalForAction_2, new Object[] {new Integer(index)}, -5587457366812340843L);
	    return ((java.lang.Double) $result).doubleValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public double getTotalForSubstance(int index)
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getTotalForSubstance_3, new Object[] {new Integer(index)}, -5126073985825518822L);
	    return ((java.lang.Double) $result).doubleValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static block,
     * which catches only NoSuchMethodException, fails with an Error.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
}
