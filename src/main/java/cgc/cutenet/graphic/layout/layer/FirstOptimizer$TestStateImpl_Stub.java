/*
 * Serves as the client-side proxy for a remote Optimizer.TestState. That interface adds the
 * details of one move trial to the progress data of Optimizer.State: the substance being moved,
 * its old and new points, its old and new energy contributions, the acceptance probability, the
 * random threshold and the verdict. Every method forwards a no-argument call through the RemoteRef
 * held by RemoteStub and casts or unboxes the reply. Methods inherited from State are resolved on
 * the State interface and use the same hash constants as the State stub, while the trial methods
 * are resolved on TestState. The static initializer fills all fifteen Method objects before any
 * call.
 */
package cgc.cutenet.graphic.layout.layer;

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
 * RMI finds this class by appending _Stub to the name of the exported
 * FirstOptimizer$TestStateImpl, so the two names must stay in step. Each getter is a separate
 * round trip, so the remote trial can change between two reads, for example between getOldPoint
 * and getNewPoint.
 */
public final class FirstOptimizer$TestStateImpl_Stub
    extends RemoteStub
    implements Optimizer.TestState, Remote
{

    /**
     * The RMI runtime passes the reference to the exported TestStateImpl here. RemoteStub keeps it
     * in the protected field ref, and every method below invokes through that field.
     */
    public FirstOptimizer$TestStateImpl_Stub(RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    /**
     * Wraps a missing class in NoClassDefFoundError so the static initializer needs no
     * checked-exception handling, and a missing interface stops this class from initializing.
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
            // Uses the same hash and the same State-declared method as the State stub, so both
            // stubs reach the same remote operation for the cycle number.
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
            // Only checked exceptions other than RemoteException arrive here. The two catches
            // above rethrow runtime and remote failures unchanged, and this wrapper covers
            // anything the interface does not declare.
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
            // A reply of another type raises ClassCastException, which the first catch passes on
            // unchanged.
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

    public double getNewEnergyContribution()
        throws RemoteException
    {
        double energy;
        try
        {
            // On the server this is the moved substance's energy contribution measured at the
            // proposed point. It arrives boxed as a Double and is unboxed here.
            energy = ((Double)ref.invoke(this, getNewEnergyContributionMethod, null, 6131596220499377262L)).doubleValue();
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
        return energy;
    }

    public Point2D getNewPoint()
        throws RemoteException
    {
        Point2D point;
        try
        {
            // The server holds one Point2D per trial view and overwrites it for every trial, so
            // the value reflects whichever trial is current when the call is served.
            point = (Point2D)ref.invoke(this, getNewPointMethod, null, -9166934988687039373L);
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
        return point;
    }

    public double getOldEnergyContribution()
        throws RemoteException
    {
        double energy;
        try
        {
            // On the server this is the contribution recorded before the substance was moved.
            // Comparing it with getNewEnergyContribution shows whether the move raised the energy.
            energy = ((Double)ref.invoke(this, getOldEnergyContributionMethod, null, 3808649521293571268L)).doubleValue();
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
        return energy;
    }

    public Point2D getOldPoint()
        throws RemoteException
    {
        Point2D point;
        try
        {
            // Gives the position the substance had before the current trial. It is set from the
            // substance's point before any new point is proposed.
            point = (Point2D)ref.invoke(this, getOldPointMethod, null, 8407177945838666833L);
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
        return point;
    }

    public double getProbability()
        throws RemoteException
    {
        double probability;
        try
        {
            // The server stores -1.0 here when the move did not raise the energy, because no
            // random draw was needed; otherwise the value lies between 0 and 1.
            probability = ((Double)ref.invoke(this, getProbabilityMethod, null, -5841145013789469004L)).doubleValue();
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
        return probability;
    }

    public String getStage()
        throws RemoteException
    {
        String stage;
        try
        {
            // The stage string lives on the shared state object, so this stub and the State stub
            // report the same stage for one optimizer.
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

    public Substance2D getSubstance()
        throws RemoteException
    {
        Substance2D substance;
        try
        {
            // Returns the substance currently under trial. On the server this stays null until the
            // first pass over the layout assigns one.
            substance = (Substance2D)ref.invoke(this, getSubstanceMethod, null, -7178068970264900535L);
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
        return substance;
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

    public double getThreshold()
        throws RemoteException
    {
        double threshold;
        try
        {
            // Uses the same -1.0 marker as getProbability when no draw took place; otherwise it
            // holds the random number that was compared with the probability.
            threshold = ((Double)ref.invoke(this, getThresholdMethod, null, 3155961336168265747L)).doubleValue();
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
        return threshold;
    }

    public int getTotalCycles()
        throws RemoteException
    {
        int totalCycles;
        try
        {
            // The total is the configured maximum number of cycles, not the number actually run,
            // because a quit request can end the run earlier.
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

    public boolean isAccepted()
        throws RemoteException
    {
        boolean accepted;
        try
        {
            // The reply is a boxed Boolean. It starts true on the server before any trial has been
            // judged.
            accepted = ((Boolean)ref.invoke(this, isAcceptedMethod, null, -7703528226941750876L)).booleanValue();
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
        return accepted;
    }

    public void requestToQuit()
        throws RemoteException
    {
        try
        {
            // The server only sets a flag here, so the optimization stops at its next check rather
            // than during this call.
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
     * Stubs are sent in serialized form, so this value must agree with the stub class wherever it
     * is deserialized.
     */
    private static final long serialVersionUID = 2L;
    private static Method getCycleMethod;
    private static Method getLayoutMethod;
    private static Method getNewEnergyContributionMethod;
    private static Method getNewPointMethod;
    private static Method getOldEnergyContributionMethod;
    private static Method getOldPointMethod;
    private static Method getProbabilityMethod;
    private static Method getStageMethod;
    private static Method getSubstanceMethod;
    private static Method getTemperatureMethod;
    private static Method getThresholdMethod;
    private static Method getTotalCyclesMethod;
    private static Method getTotalEnergyMethod;
    private static Method isAcceptedMethod;
    private static Method requestToQuitMethod;
    /**
     * Holds the Optimizer$TestState class object after its first lookup in the static block. It
     * stays null until the first trial-method lookup.
     */
    static Class testStateClass;
    /**
     * Holds the Optimizer$State class object, filled by the getCycle lookup, which is the first
     * line of the static block.
     */
    static Class stateClass;

    static 
    {
        try
        {
            // Methods that State declares are looked up on State itself, so these Method objects
            // name the declaring interface just as in the State stub.
            getCycleMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getCycle", new Class[0]);
            getLayoutMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getLayout", new Class[0]);
            // The first lookup on TestState loads that interface, and the remaining TestState
            // lines reuse the cached class object.
            getNewEnergyContributionMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewEnergyContribution", new Class[0]);
            getNewPointMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getNewPoint", new Class[0]);
            getOldEnergyContributionMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldEnergyContribution", new Class[0]);
            getOldPointMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getOldPoint", new Class[0]);
            getProbabilityMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getProbability", new Class[0]);
            getStageMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getStage", new Class[0]);
            getSubstanceMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getSubstance", new Class[0]);
            getTemperatureMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTemperature", new Class[0]);
            getThresholdMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("getThreshold", new Class[0]);
            getTotalCyclesMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalCycles", new Class[0]);
            getTotalEnergyMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("getTotalEnergy", new Class[0]);
            isAcceptedMethod = (testStateClass != null ? testStateClass : (testStateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$TestState"))).getMethod("isAccepted", new Class[0]);
            requestToQuitMethod = (stateClass != null ? stateClass : (stateClass = loadClass("cgc.cutenet.graphic.layout.Optimizer$State"))).getMethod("requestToQuit", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            // If a looked-up method is renamed or removed in either interface, this class fails to
            // initialize with this error.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
