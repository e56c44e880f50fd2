package cgc.cutenet.graphic.layout;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**********************************************************************************************************
 **********************************************************************************************************
 ** Inspector
 **********************************************************************************************************
 **********************************************************************************************************/

/**
 * Inspectors are used to watch Stepwise executing Optimizers and
 * inspect the state of them.
 */
public interface Inspector extends Remote {
	/**
	 * Notifying that a stage has progressed at the remote Optimizer.
	 */
	public void stageProgressed(Optimizer.State state) throws RemoteException;
}
