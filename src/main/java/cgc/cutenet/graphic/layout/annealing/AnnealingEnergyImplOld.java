package cgc.cutenet.graphic.layout.annealing;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * <p>
 * This class stores annealing energy information,
 * which may be used for energy information transfer among remote machines.
 * The energy information includes energy for the states themselves, actions themselves,
 * and between the states and actions.
 * </p>
 * <p>
 * The internal implementation keeps energy information in simple double arrays
 * so as to make the information easily-transferabled by a network connection
 * or a serialized form.
 * </p><pre>

	     substanceEnergy
	A
	c
	t       actionEnergy
	i
	o
	n
	|     substanceActionEnergy
	|________Substance__________>

 * </pre>
 *
 */
public class AnnealingEnergyImplOld
  extends UnicastRemoteObject
  implements AnnealingEnergy {

	/** Energies for the Substances themselves */
	private final int substances;
	private final double[] offlimitPenalties;
	private final double[] outofboundsPenalties;
	/**
	 * Lower triangle: [i][j] exists only for j < i, one cell per substance pair.
	 */
	private final double[][] substanceEnergy;
	public final double[] substanceUpdates;

	/** Energies for the Actions themselves */
	private final int actions;
	/**
	 * Same lower-triangle layout as substanceEnergy, one cell per pair of actions.
	 */
	private final double[][] actionEnergy;
	public final double[] actionUpdates;
	private final double[] actionAnglePenalties;

	/** Energies between the Substances and Actions */
	private final double [][] substanceActionEnergy;
	/**
	 * Substance-to-action index lists; a null row means no actions.
	 */
	private final int[][] samap;


	/**
	 * Row i has i cells. With n = 4 the row lengths are 0, 1, 2 and 3, giving 6 cells for the 6
	 * pairs and no diagonal.
	 */
	protected double[][] createHalfMatrics(int n) {
		double[][] m = new double[n][];
		for (int i = 0; i < n; i++) {
			m[i] = new double[i];
		}

		return m;
	}


	/**
	 * Constructor.
   * @throws RemoteException when the object cannot be exported.
   */
	public AnnealingEnergyImplOld(int substances, int actions, int[][] samap)
    throws RemoteException {

		// Java zero-fills the new arrays, so every total is 0 until updated.
		this.substances = substances;
		offlimitPenalties = new double[substances];
		outofboundsPenalties = new double[substances];
		substanceEnergy = createHalfMatrics(substances);
		substanceUpdates = new double[substances];

		this.actions = actions;
		actionEnergy = createHalfMatrics(actions);
		actionUpdates = new double[actions];
		this.samap = samap;
		substanceActionEnergy = new double[substances][actions];

		actionAnglePenalties = new double[actions];
	}


	/**
	 * Update annealing energy.
   * @param index Substance's indexer for which will be updated
   * @param energy the other (j) substance indexed (i) energy points
   * @return an updated AnnealingEnergy
   */
	public AnnealingEnergy updateEnergyBetweenSubstances(int index, double[] energy) {
		// energy is indexed by the other substance over the full range, and energy[index] is
		// ignored. With index 2 of 4, energy[0] and energy[1] go to row 2, and energy[3] goes to
		// [3][2].
		for ( int i = 0; i < index; i++ ) {
			this.substanceEnergy[index][i] = energy[i];
		}
		for ( int i = index + 1; i < this.substances; i++ ) {
			this.substanceEnergy[i][index] = energy[i];
		}

    return this;
	}
	
	
	/**
	 * Update off-limit penalty points for Substance2D indexed by <code>substaceIndex</code>.
	 * @param substaceIndex
	 * @param penalty off limit penalty points
   * @return this
   */
	public AnnealingEnergy updateOfflimitPenalty(int substaceIndex, double penalty) {
    offlimitPenalties[substaceIndex] = penalty;
    return this;
	}
	
	
	/**
	 * Update out-of-bounds penalty points for Substance2D indexed by <code>substaceIndex</code>.
	 * @param substaceIndex
	 * @param penalty out of bounds penalty points
   * @return this
   */
	public AnnealingEnergy updateOutOfBoundsPenalty(int substaceIndex, double penalty) {
    outofboundsPenalties[substaceIndex] = penalty;
    return this;
	}
	
	/**
	 * Update angle penalty points for Action2D indexed by <code>actionIndex</code>.
	 * @param actionIndex
	 * @param penalty angle penalty points
   * @return this
   */
	public AnnealingEnergy updateAnglePenalty(int actionIndex, double penalty) {
    actionAnglePenalties[actionIndex] = penalty;
    return this;
	}
	
	
	/**
	 * The energy between actions.
	 * @param index
	 * @param energy
   * @return this
   */
	public AnnealingEnergy updateEnergyBetweenActions(int index, double[] energy) {
		// The same split as updateEnergyBetweenSubstances: lower indexes go into this row, higher
		// ones into this column of later rows.
		for ( int i = 0; i < index; i++ ) {
			actionEnergy[index][i] = energy[i];
		}
		for ( int i = index + 1; i < actions; i++ ) {
			actionEnergy[i][index] = energy[i];
		}
    return this;
	}
	
	
	/**
   * The energy between substances and actions.
	 * @param index index of Substance
	 * @param energys energy for the Substance toward every Action
	 * @return this
	 */
	public AnnealingEnergy updateEnergyBetweenASubstanceAndActions(int index, double[] energys) {
		// Copies energys.length values. A longer array than the action count throws, and a shorter
		// one leaves the later cells as they were.
		System.arraycopy(energys, 0, substanceActionEnergy[index], 0, energys.length);
    return this;
	}


  /**
   * The energy between an action and substances
   * @param index index of Action2D
   * @param energy energy for the Action2D toward every Substance2D
   * @return this
   */
  public AnnealingEnergy updateEnergyBetweenAnActionAndSubstances(int index, double[] energy) {
    // One value per substance row, written into this action's column.
    for (int i = 0; i < energy.length; i++) {
      substanceActionEnergy[i][index] = energy[i];
    }
    return this;
  }


  /**
   * The triangle of distance energy between substances.
   * @param substanceIndex
   * @param energyheignts triangular energy points array.
   * @return this
   */
  public AnnealingEnergy updateSubstanceLowerHalf(int substanceIndex, double[] energyheignts) {
    // Touches only pairs with lower-index substances. Cells in later rows that hold this
    // substance's higher pairs keep their old values.
    for (int i = 0; i < substanceIndex; i++) {
      this.substanceEnergy[substanceIndex][i] = energyheignts[i];
    }
    return this;
  }


  /**
   * The crossing penalty for an action toward lower Actions.
   * @param actionIndex
   * @param lowerIndices penalties toward the Actions which have lower indexes
   * @return this
   */
  public AnnealingEnergy updateActionLowerHalf(int actionIndex, double[] lowerIndices) {
    for (int i = 0; i < actionIndex; i++) {
      this.actionEnergy[actionIndex][i] = lowerIndices[i];
    }
    return this;
  }
  

  /**
	 * Returns total annealing engergy 
	 * which is summation of all the subtotal energy hold by the AnnealingEngeryImpl.
	 * @return total energy
	 */
	public double getTotalAtLocal() {
		double total = 0;

		// Substances themselves
		for (int i = 1; i < substances; i++) {
			double[] row = substanceEnergy[i];
			for (int j=0; j < i; j++) {
				total += row[j];
			}
		}
		
		// Actions themselves
		for (int i = 1; i < actions; i++) {
			double[] row = actionEnergy[i];
			for (int j=0; j < i; j++) {
				total += row[j];
			}
		}
		
		// Substance-to-Action energy
		// and off-limits and out-of-bounds penalties
		for (int i = 0; i < substances; i++) {
			total += offlimitPenalties[i];
			total += outofboundsPenalties[i];
			
			for (int j = 0; j < actions; j++) {
				total += substanceActionEnergy[i][j];
			}
		}
		
		for (int i = 0; i < actions; i++) {
			total += actionAnglePenalties[i];
		}

    return total;
	}
	
	
	/* (Javadoc)
	 * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergy#getTotal()
	 */
	public double getTotal()
    throws RemoteException {

		return getTotalAtLocal();
	}
	
	
  /**
	 * @param substaceIndex
	 * @return total energy for Substace2D indexed by <code>substaceIndex</code>
	 */
	public double getTotalForSubstanceAtLocal(int substaceIndex) {
		double total = 0;

		// the substance itself
		for (int i = 0; i < substaceIndex; i++) {
			total += this.substanceEnergy[substaceIndex][i];
		}
		for (int i = substaceIndex + 1; i < substances; i++) {
			total += this.substanceEnergy[i][substaceIndex];
		}
		
		total += this.offlimitPenalties[substaceIndex];
		total += this.outofboundsPenalties[substaceIndex];
		
		// related to action
		int actionIndices[] = this.samap[substaceIndex];
		if (actionIndices != null) {
			for (int i = 0; i < actionIndices.length; i++) {
				int actionIndex = actionIndices[i];
				// Adds each attached action's whole energy, so an action shared by two substances
				// counts in both totals.
				total += this.getTotalForActionAtLocal(actionIndex);
			}
		}

		for (int i = 0; i < actions; i++) {
			total += this.substanceActionEnergy[substaceIndex][i];
		}

		return total;
	}
	
	
	/* (Javadoc)
	 * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergy#getTotalForSubstance(int)
	 */
	public double getTotalForSubstance(int index)
    throws RemoteException {

		return getTotalForSubstanceAtLocal(index);
	}

	
	/* (Javadoc)
	 * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergy#getBetween(int, int)
	 */
	public double getBetween(int sub1, int sub2)
    throws RemoteException {

		// The diagonal is not stored. Argument order does not matter, since both orders read the
		// same cell.
		if (sub1 == sub2) {
			return 0;
		} else if (sub1 > sub2) {
			return this.substanceEnergy[sub1][sub2];
		} else {
			return this.substanceEnergy[sub2][sub1];
		}
	}
	

	/**
	 * @param actionIndex
	 * @return total energy for Action2D indexed by <code>actionIndex</code>
	 */
	public double getTotalForActionAtLocal(int actionIndex) {
		double total = 0;

		// Row then column, as for substances, to reach every pair that involves this action.
		for (int i = 0; i < actionIndex; i++) {
			total += actionEnergy[actionIndex][i];
		}
		for (int i = actionIndex + 1; i < actions; i++) {
			total += this.actionEnergy[i][actionIndex];
		}
		total += this.actionAnglePenalties[actionIndex];

		return total;
	}


	/* (Javadoc)
	 * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergy#getTotalForAction(int)
	 */
	public double getTotalForAction(int index)
    throws RemoteException {

		return getTotalForActionAtLocal(index);
	}


}
