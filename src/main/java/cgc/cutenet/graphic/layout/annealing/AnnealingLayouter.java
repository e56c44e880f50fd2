/*
 * Remote layouter contract that adds two setup calls, one supplying parameters with the layout and
 * one attaching an inspector; both may fail with RemoteException.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AnnealingLayouter extends Remote, Layouter {

    public void initialize(AnnealingParameters param, Layout2D l)
	throws RemoteException;
    public void setInspector(Inspector inspector)
	throws RemoteException;

}
