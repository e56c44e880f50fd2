package cgc.cutenet.graphic.layout;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**********************************************************************************************************
 **********************************************************************************************************
 ** LayoutGateway
 **********************************************************************************************************
 **********************************************************************************************************/

/**
 * A LayoutGateway gives access to LayouterFactories, which make Layouters.
 *
 * <p>This interface is a facade that hides the details of the location
 * of the LayouterFactory; it may be resolved to an RMI implementation
 * of LayoutGateway.</p>
 */
public interface LayoutGateway {
	/**
	 * When calling getAnnealingLayouterFactory(), a NotBoundException
	 * is thrown if looking up the remote LayouterFactory fails.
	 */

	public LayouterFactory getAnnealingLayouterFactory()
																									throws RemoteException, MalformedURLException, NotBoundException;

	/**
	 * When calling getLayerLayouterFactory(), a NotBoundException
	 * is thrown if looking up the remote LayouterFactory fails.
	 */

	public LayouterFactory getLayerLayouterFactory()
																									throws RemoteException, MalformedURLException, NotBoundException;
}
