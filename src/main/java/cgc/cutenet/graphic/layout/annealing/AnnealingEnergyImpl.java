package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.DoubleArray;
import cgc.cutenet.graphic.layout.DoubleHalfMatrix;
import cgc.cutenet.graphic.layout.DoubleMatrix;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * This class stores annealing energy information
 * which may be used for energy information transfer among remote machines.
 * The energy information includes energy for the Substances themselves, Actions themselves,
 * and between the Substances and Actions.
 */
public class AnnealingEnergyImpl
  extends UnicastRemoteObject
  implements AnnealingEnergy {

	private final int substances;
	private final int actions;

	/**
	 * Maps are shared by reference between this object and its copies, so they must not be changed
	 * once built.
	 */
	private final int asmap[][]; // Action-to-Substance map
	private final int samap[][]; // Substance-to-Action map

	/** Energies for the Substances themselves */
	private final DoubleArray substanceOfflimitPenalties;
	private final DoubleArray substanceOutofboundsPenalties;
	private final DoubleArray actionDirectionPenalties;
	/**
	 * Each substance pair is held once, so the totals count a pair's energy a single time.
	 */
	private final DoubleHalfMatrix substancesDistanceEnergy; // DoubleHalfMetrix does not store duplicated energy values
	

	/** Energies for the Actions themselves */
  private final DoubleHalfMatrix actionsCrossingPenalties; // DoubleHalfMetrix does not store duplicated energy values
  private final DoubleMatrix substanceAndActionDistanceEnergy;
  private final DoubleArray actionsZigZagPenalties;	// substance-oriented action's sharp-angle penalties


	/**
   * The template to clone.
   * @param template a template to clone.
   * @throws RemoteException when the object cannot be exported.
   */
	public AnnealingEnergyImpl(AnnealingEnergyImpl template)
    throws RemoteException {

		substances = template.substances;
		actions = template.actions;

		// Only the energy tables are cloned below. The index maps stay shared with the template.
		this.samap = template.samap;
		this.asmap = template.asmap;
		
		this.substanceOfflimitPenalties = (DoubleArray)template.substanceOfflimitPenalties.clone();
		this.substanceOutofboundsPenalties = (DoubleArray)template.substanceOutofboundsPenalties.clone();
    this.substancesDistanceEnergy = (DoubleHalfMatrix)template.substancesDistanceEnergy.clone();
    
    this.actionsZigZagPenalties = (DoubleArray)template.actionsZigZagPenalties.clone();
    this.actionsCrossingPenalties = (DoubleHalfMatrix)template.actionsCrossingPenalties.clone();
    this.actionDirectionPenalties = (DoubleArray)template.actionDirectionPenalties.clone();
    this.substanceAndActionDistanceEnergy = (DoubleMatrix)template.substanceAndActionDistanceEnergy.clone();
	}


	/**
	 * Constructor.
   * @throws RemoteException when the object cannot be exported.
   */
	public AnnealingEnergyImpl(int substances, int actions,
                             int[][] samap, int[][] asmap)
    throws RemoteException {

		this.substances = substances;
		this.actions = actions;

		this.samap = samap;
		this.asmap = asmap;
		
		this.substanceOfflimitPenalties = new DoubleArray(substances);
		this.substanceOutofboundsPenalties = new DoubleArray(substances);
    this.substancesDistanceEnergy = new DoubleHalfMatrix(substances);
    
    // Sized by substance count, not action count: zig-zag penalties are indexed by substance.
    this.actionsZigZagPenalties = new DoubleArray(substances);
    this.actionsCrossingPenalties = new DoubleHalfMatrix(actions);
    this.actionDirectionPenalties = new DoubleArray(actions);
    this.substanceAndActionDistanceEnergy = new DoubleMatrix(this.substances, this.actions);
	}



	/**
	 * Update annealing energy.
   * @param index Substance's indexer for which will be updated
   * @param energy the other (j) substance indexed (i) energy points
   * @return an updated AnnealingEnergy
   */
	public AnnealingEnergy updateEnergyBetweenSubstances(int index, double[] energy) {
		// The row for one substance against all others. Compare updateSubstanceLowerHalf, which
		// sets only the lower-index part.
		this.substancesDistanceEnergy.set(index, energy);
    return this;
	}
	
	
	/**
	 * Update off-limit penalty points for Substance2D indexed by <code>substaceIndex</code>.
	 * @param substaceIndex
	 * @param penalty off limit penalty points
   * @return this
   */
	public AnnealingEnergy updateOfflimitPenalty(int substaceIndex, double penalty) {
    substanceOfflimitPenalties.set(substaceIndex, penalty);
    return this;
	}
	
	
	/**
	 * Update out-of-bounds penalty points for Substance2D indexed by <code>substaceIndex</code>.
	 * @param substaceIndex
	 * @param penalty out of bounds penalty points
   * @return this
   */
	public AnnealingEnergy updateOutOfBoundsPenalty(int substaceIndex, double penalty) {
    substanceOutofboundsPenalties.set(substaceIndex, penalty);
    return this;
	}
	
	/**
	 * Update direction penalty points for Action2D indexed by <code>actionIndex</code>.
	 * @param actionIndex
	 * @param penaltyPoints
   * @return this
   */
	public AnnealingEnergy updateDirectionPenalty(int actionIndex, double penaltyPoints) {
    actionDirectionPenalties.set(actionIndex, penaltyPoints);
    return this;
	}
	
	
	/**
	 * The energy between actions.
	 * @param index
	 * @param energy
   * @return this
   */
	public AnnealingEnergy updateEnergyBetweenActions(int index, double[] energy) {
    actionsCrossingPenalties.set(index, energy);
    return this;
	}
	
	/**
	 * The zig-zag penalty for actions.
   * @param index
   * @param penaltyPoints
   * @return this
   */
	public AnnealingEnergy updateZigZagPenalty(int index, double penaltyPoints) {
    actionsZigZagPenalties.set(index, penaltyPoints);
    return this;
	}
	
	
	/**
   * The energy between substances and actions.
	 * @param index index of Substance
	 * @param energy energy for the Substance toward every Action
	 * @return this
	 */
	public AnnealingEnergy updateEnergyBetweenASubstanceAndActions(int index, double[] energy) {
    substanceAndActionDistanceEnergy.set(index, energy);
    return this;
	}
	

  /**
   * The energy between an action and substances
   * @param index index of Action2D
   * @param energy energy for the Action2D toward every Substance2D
   * @return this
   */
  public AnnealingEnergy updateEnergyBetweenAnActionAndSubstances(int index, double[] energy) {
    // Writes one action's column across all substances, the counterpart of the row update above.
    substanceAndActionDistanceEnergy.setOnColumn(index, energy);
    return this;
  }


  /**
   * The lower triangle of distance energy between substances.
   * @param substanceIndex
   * @param energyheignts energy points array.
   * @return this
   */
  public AnnealingEnergy updateSubstanceLowerHalf(int substanceIndex, double[] energyheignts) {
    this.substancesDistanceEnergy.setHalf(substanceIndex, energyheignts);
    return this;
  }


  /**
   * The crossing penalty for an action toward lower Actions.
   * @param actionIndex
   * @param lowerIndices penalties toward the Actions which have lower indexes
   * @return this
   */
  public AnnealingEnergy updateActionLowerHalf(int actionIndex, double[] lowerIndices) {
    this.actionsCrossingPenalties.setHalf(actionIndex, lowerIndices);
    return this;
  }


  /**
	 * Returns total annealing engergy 
	 * which is summation of all the subtotal energy hold by the AnnealingEngeryImpl.
	 * @return total energy
	 */
	public double getTotalAtLocal() {
		// Sum of every table. Each pair in the half matrices contributes once, and the
		// localization term is left to subclasses.
		double total = 0.0;

		// Substances themselves
    total += this.substancesDistanceEnergy.getTotal();    
		total += this.substanceOfflimitPenalties.getTotal();
		total += this.substanceOutofboundsPenalties.getTotal();
		
		// Actions themselves
    total += this.actionsZigZagPenalties.getTotal();
    total += this.actionsCrossingPenalties.getTotal();
		total += this.actionDirectionPenalties.getTotal();
		
		// Substance-to-Action energy
    total += this.substanceAndActionDistanceEnergy.getTotal();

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
	 * @param action index of action
	 * @param substance index of substance
	 * @return index of the other substance counter substance which is related to <code>action</code>.
	 */
	int theOtherSubstanceOfAnAction(int action, int substance) {
		// Returns the last entry that differs from substance, or -1 when the row is empty or every
		// entry equals substance. With asmap[a] = {4, 7}, substance 4 gives 7.
		int[] subIndices = this.asmap[action];
		int theOther = -1;
		
		for (int j = 0; j < subIndices.length; j++) {
			if (subIndices[j] != substance) {
				theOther = subIndices[j];
			}
		}
		
		return theOther;
	}

	
  /**
	 * @param substaceIndex
	 * @return total energy for Substace2D indexed by <code>substaceIndex</code>
	 */
	public double getTotalForSubstanceAtLocal(int substaceIndex) {
    // This is not a share of getTotalAtLocal. Energy of actions and neighbours is added whole, so
    // summing this over all substances counts shared terms more than once.
    double total = 0.0;

    // the substance's itself
		total += this.substancesDistanceEnergy.get(substaceIndex);
		total += this.substanceOfflimitPenalties.get(substaceIndex);
		total += this.substanceOutofboundsPenalties.get(substaceIndex);
		
		// related to action
		total += this.actionsZigZagPenalties.get(substaceIndex);
		total += this.substanceAndActionDistanceEnergy.get(substaceIndex);
		int actionIndices[] = this.samap[substaceIndex];
		// A null row means the substance has no actions.
		if (actionIndices != null) {
			for (int i = 0; i < actionIndices.length; i++) {
				int actionIndex = actionIndices[i];
				// Adds the action's entire energy, including its crossing penalties against other
				// actions.
				total += this.getTotalForActionAtLocal(actionIndex);
				
				int theOtherIndex = theOtherSubstanceOfAnAction(actionIndex, substaceIndex);
				// The other end's zig-zag penalty is included because moving this substance
				// changes the angle at its neighbour.
				if (theOtherIndex >= 0) {				
					total += this.actionsZigZagPenalties.get(theOtherIndex);
				}
			}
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

		return this.substancesDistanceEnergy.get(sub1, sub2);
	}
	

	/**
	 * @param actionIndex
	 * @return total energy for Action2D indexed by <code>actionIndex</code>
	 */
	public double getTotalForActionAtLocal(int actionIndex) {
    double total = 0.0;

    total += this.actionsCrossingPenalties.get(actionIndex);
    total += this.actionDirectionPenalties.get(actionIndex);
    total += this.substanceAndActionDistanceEnergy.getTotalForColumn(actionIndex);

    return total;
	}


	/* (Javadoc)
	 * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergy#getTotalForAction(int)
	 */
	public double getTotalForAction(int index)
    throws RemoteException {

		return getTotalForActionAtLocal(index);
	}
	
	
	/* (Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		// Compares counts and energy values only; the index maps take no part.
		if (o instanceof AnnealingEnergyImpl == false) {
			return false;
		} else {
			AnnealingEnergyImpl e = (AnnealingEnergyImpl)o;
			return e.substances == this.substances
				&& e.actions == this.actions
				&& e.substanceOfflimitPenalties.equals(this.substanceOfflimitPenalties)
				&& e.substanceOutofboundsPenalties.equals(this.substanceOutofboundsPenalties)
        && e.actionDirectionPenalties.equals(this.actionDirectionPenalties)
        && e.substancesDistanceEnergy.equals(this.substancesDistanceEnergy)
        && e.actionsCrossingPenalties.equals(this.actionsCrossingPenalties)
        && e.substanceAndActionDistanceEnergy.equals(this.substanceAndActionDistanceEnergy)
				&& e.actionsZigZagPenalties.equals(this.actionsZigZagPenalties)
				;
		}
	}


  /* (Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		try {
			// UnicastRemoteObject's constructor exports the copy. If that fails, null is returned,
			// so callers must check.
			return new AnnealingEnergyImpl(this);
		} catch (RemoteException e) {
			e.printStackTrace();
      return null;
		}
	}
}
