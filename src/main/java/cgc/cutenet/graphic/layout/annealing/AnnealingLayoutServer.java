/*
 * Starts an RMI server: creates the annealing layouter factory and binds it in the registry under
 * the name AnnealingLayoutServer, replacing any earlier binding.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.RemoteLayoutConstants;

import java.rmi.Naming;

public class AnnealingLayoutServer implements RemoteLayoutConstants {
    public static void main(String[] argv) {
	try {
	    AnnealingLayouterFactoryImpl factory = new AnnealingLayouterFactoryImpl();
	    Naming.rebind("AnnealingLayoutServer", factory);
	    System.out.println("AnnealingLayoutServer is ready.");
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
