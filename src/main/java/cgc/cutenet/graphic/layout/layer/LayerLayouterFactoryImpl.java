/*
 * Remote factory for layered layouters. Each createLayouter call builds a new LayerLayouterImpl,
 * which as a UnicastRemoteObject is exported on construction, so each caller gets its own remote
 * layouter.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.LayouterFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class LayerLayouterFactoryImpl
	extends UnicastRemoteObject implements LayouterFactory {

    public LayerLayouterFactoryImpl() throws RemoteException {
	super();
    }

    public Layouter createLayouter() throws RemoteException {
	return new LayerLayouterImpl();
    }

}
