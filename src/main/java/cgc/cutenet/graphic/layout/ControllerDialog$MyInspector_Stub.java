/*
 * Client-side proxy for the Inspector remote interface. stageProgressed sends its State argument
 * through the RemoteRef given to the constructor, so code holding this stub can call an inspector
 * exported in another JVM. The reflected Method for that call is looked up once, in the static
 * initializer, and a missing method makes class initialization fail with NoSuchMethodError.
 */
package cgc.cutenet.graphic.layout;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ControllerDialog$MyInspector_Stub extends RemoteStub implements Inspector, Remote {
    private static final long serialVersionUID = 2;

    private static Method $method_stageProgressed_0;

    public ControllerDialog$MyInspector_Stub(RemoteRef ref) {
        super(ref);
    }

    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void stageProgressed(Optimizer.State state) throws RemoteException {
        try {
            ref.invoke(this, $method_stageProgressed_0, new Object[] { state }, 2255015487492025696L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // stageProgressed declares only RemoteException, so any other checked exception from
            // the call is wrapped here, while runtime and remote exceptions are rethrown
            // unchanged.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static {
        try {
            $method_stageProgressed_0 = class$("cgc.cutenet.graphic.layout.Inspector").getMethod("stageProgressed", new Class[] { class$("cgc.cutenet.graphic.layout.Optimizer$State") });
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
