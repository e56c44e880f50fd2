package cgc.cutenet.graphic.layout.annealing;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote read-only view of annealing energy. Every query can fail with RemoteException when served
 * across RMI, so callers must handle it even for local objects.
 */
public interface AnnealingEnergy
extends Remote {

  /**
   * @return total annealing energy
   */
  public double getTotal() throws RemoteException;


  /**
   * @param index index of Substance2D
   * @return total annealing energy related to the given Substance2D
   */
  public double getTotalForSubstance(int index) throws RemoteException;


  /**
   * @param sub1 index of a Substance2D
   * @param sub2 index of another Substance2D
   * @return energy point between sub1 and sub2
   */
  public double getBetween(int sub1, int sub2) throws RemoteException;


  /**
   * @param index index of Action2D
   * @return total annealing energy related to the given Action2D
   */
  public double getTotalForAction(int index) throws RemoteException;
}
