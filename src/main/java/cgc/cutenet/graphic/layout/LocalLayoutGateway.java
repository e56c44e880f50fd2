/*
 * Provides layouter factories by constructing the annealing and layer factory implementations
 * directly in this process, so no RMI registry lookup takes place. Each call creates a new factory
 * instance.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.graphic.layout.annealing.AnnealingLayouterFactoryImpl;
import cgc.cutenet.graphic.layout.layer.LayerLayouterFactoryImpl;

public class LocalLayoutGateway implements LayoutGateway
{
    public LocalLayoutGateway()
    {
    }

    public LayouterFactory getAnnealingLayouterFactory()
        throws java.rmi.RemoteException,
        java.net.MalformedURLException,
        java.rmi.NotBoundException
    {
        return new AnnealingLayouterFactoryImpl();
    }

    public LayouterFactory getLayerLayouterFactory()
        throws java.rmi.RemoteException,
        java.net.MalformedURLException,
        java.rmi.NotBoundException
    {
        return new LayerLayouterFactoryImpl();
    }
}
