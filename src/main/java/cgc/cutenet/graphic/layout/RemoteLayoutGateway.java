package cgc.cutenet.graphic.layout;

/**
 * get remote stub from remote or local rmi registry.<br>
 * When use this gateway, make sure the server is ready.<br>
 */
public class RemoteLayoutGateway implements LayoutGateway, RemoteLayoutConstants
{
    /** host for searching RMI */
    final String rmihost;

    public RemoteLayoutGateway()
    {
     this("localhost");
    }

    public RemoteLayoutGateway(String host)
    {
        rmihost="rmi://"+host+"/";
    }

    public LayouterFactory getAnnealingLayouterFactory()
        throws java.rmi.RemoteException,
        java.net.MalformedURLException,
        java.rmi.NotBoundException
    {
        // Fresh registry lookup on every call. Throws NotBoundException if the server has not
        // bound this name.
        return (LayouterFactory)java.rmi.Naming.lookup(rmihost+ANNEALING_SERVER);
    }

    public LayouterFactory getLayerLayouterFactory()
        throws java.rmi.RemoteException,
        java.net.MalformedURLException,
        java.rmi.NotBoundException
    {
        return (LayouterFactory)java.rmi.Naming.lookup(rmihost+LAYER_SERVER);
    }
}
