/*
 * Server-side factory: each createLayouter call builds a new, independent AnnealingLayouterImpl,
 * so every client run gets its own parameters, layout and optimizer.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.LayouterFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class AnnealingLayouterFactoryImpl extends UnicastRemoteObject 
    implements LayouterFactory {
     
    public AnnealingLayouterFactoryImpl() throws RemoteException { 
    }

    public Layouter createLayouter() throws RemoteException {
	return new AnnealingLayouterImpl();
    }
    
}
