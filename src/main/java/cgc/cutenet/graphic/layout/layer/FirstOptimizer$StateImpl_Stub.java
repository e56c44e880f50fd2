/*
 * Serves as the client-side proxy for a remote Optimizer.State, so an inspector in another JVM can
 * poll an optimization's stage, cycle, temperature, energy and layout, or ask it to stop. Each
 * interface method passes a fixed Method object, no arguments and a constant hash to the RemoteRef
 * held by RemoteStub, then casts or unboxes the reply. The static initializer must resolve all
 * seven Method objects before any call can work. Runtime and remote exceptions pass through
 * unchanged, and other checked exceptions are wrapped in UnexpectedException because the interface
 * declares only RemoteException.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Optimizer;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * RMI locates a stub by adding _Stub to the binary name of the exported class, here
 * FirstOptimizer$StateImpl, so this name must track that class. The stub keeps no copies of
 * values, and every getter is a fresh network round trip.
 */
public final class FirstOptimizer$StateImpl_Stub
    extends RemoteStub
    implements Optimizer.State, Remote
{

    /**
     * The RMI runtime supplies the reference to the exported object, and RemoteStub keeps it in
     * the protected field ref that every method below invokes.
     */
    public FirstOptimizer$StateImpl_Stub(RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the static initializer
     * can call this without handling a checked exception; a missing interface class then stops
     * class initialization.
     */
    static Class loadClass(String name)
    {
        Class cls;
        try
        {
            cls = Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }

    public int getCycle()
        throws RemoteException
    {
        int cycle;
        try
        {
            // Null stands for the empty argument list. The long constant is the method hash that
            // belongs with getCycleMethod, and the reply arrives boxed as an Integer.
            cycle = ((Integer)ref.invoke(this, getCycleMethod, null, -2721738930323450696L)).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Only checked exceptions other than RemoteException reach this catch, and they are
            // wrapped because getCycle does not declare them. The two catches above keep runtime
            // and remote failures from being wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return cycle;
    }

    public Layout2D getLayout()
        throws RemoteException
    {
        Layout2D layout;
        try
        {
            layout = (Layout2D)ref.invoke(this, getLayoutMethod, null, 5840015756768286690L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return layout;
    }

    public String getStage()
        throws RemoteException
    {
        String stage;
        try
        {
            stage = (String)ref.invoke(this, getStageMethod, null, -4873972572345285564L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return stage;
    }

    public double getTemperature()
        throws RemoteException
    {
        double temperature;
        try
        {
            temperature = ((Double)ref.invoke(this, getTemperatureMethod, null, -7474194182713902801L)).doubleValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return temperature;
    }

    public int getTotalCycles()
        throws RemoteException
    {
        int totalCycles;
        try
        {
            totalCycles = ((Integer)ref.invoke(this, getTotalCyclesMethod, null, 6891858534049247082L)).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return totalCycles;
    }

    public double getTotalEnergy()
        throws RemoteException
    {
        double totalEnergy;
        try
        {
            totalEnergy = ((Double)ref.invoke(this, getTotalEnergyMethod, null, -593568367815447002L)).doubleValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return totalEnergy;
    }

    public void requestToQuit()
        throws RemoteException
    {
        try
        {
            // Any reply value is ignored, and the call returns once the remote side has run its
            // requestToQuit.
            ref.invoke(this, requestToQuitMethod, null, -6681588581988881737L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Stubs travel in serialized form, so this value must match the stub class on the receiving
     * side.
     */
    private static final long serialVersionUID = 2L;
    private static Method getCycleMethod;
    private static Method getLayoutMethod;
    private static Method getStageMethod;
    private static Method getTemperatureMethod;
    private static Method getTotalCyclesMethod;
    private static Method getTotalEnergyMethod;
    private static Method requestToQuitMethod;
    /**
     * Caches the Optimizer$State class object. It starts null and is filled by the first lookup in
     * the static block, and later lookups reuse it.
     */
    static Class stateClass;

    static 
    {
        try
        {
            getCycleMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new Class[0]);
            getLayoutMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new Class[0]);
            getStageMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new Class[0]);
            getTemperatureMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new Class[0]);
            getTotalCyclesMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new Class[0]);
            getTotalEnergyMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new Class[0]);
            requestToQuitMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            // If a method in Optimizer.State is renamed or its parameters change without updating
            // these names, this class fails to load with this error instead of failing on a later
            // call.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
