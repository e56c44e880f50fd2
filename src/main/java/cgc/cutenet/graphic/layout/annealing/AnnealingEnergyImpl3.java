/*
 * Adds one scalar localization penalty to the AnnealingEnergyImpl store and counts it in both the
 * overall total and every per-substance total. The inherited remote getTotal and
 * getTotalForSubstance call the overridden AtLocal methods, so remote callers see the penalty too.
 * The copy constructor carries the penalty over only from another AnnealingEnergyImpl3; otherwise
 * it starts at zero.
 */
package cgc.cutenet.graphic.layout.annealing;

import java.rmi.RemoteException;

/**
 * AnnealingEnergyImpl with an additional localization penalty.
 */
public class AnnealingEnergyImpl3 
extends AnnealingEnergyImpl {

  /**
   * One value for the whole layout; updateLocalizationPenalty replaces it rather than adding to
   * it.
   */
  private double localizationPenalty;

  
  /**
   * @param template a template to clone
   * @throws java.rmi.RemoteException when the object cannot be exported
   */  
  public AnnealingEnergyImpl3(AnnealingEnergyImpl template)
  throws RemoteException {
    super(template);

    if (template instanceof AnnealingEnergyImpl3) {
      this.localizationPenalty
        = ((AnnealingEnergyImpl3)template).localizationPenalty;
    } else {
      this.localizationPenalty = 0.0;
    }
  }


	/**
	 * Constructor.
   * @throws RemoteException when the object cannot be exported.
   */
	public AnnealingEnergyImpl3(int substances, int actions, 
                             int[][] samap, int[][] asmap)
    throws RemoteException {

    super(substances, actions, samap, asmap);
    this.localizationPenalty = 0.0;
  }
  

  /**
	 * @return this
	 */
  public AnnealingEnergy updateLocalizationPenalty(double penaltyPoints) {
    this.localizationPenalty = penaltyPoints;
    return this;
  }
  

  /* (Javadoc)
   * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergyImpl#getTotalAtLocal()
   */
  public double getTotalAtLocal() {
    double e = super.getTotalAtLocal();
    e += this.localizationPenalty;
    return e;
  }
  

  /* (Javadoc)
   * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergyImpl#getTotalForSubstanceAtLocal(int)
   */
  public double getTotalForSubstanceAtLocal(int index) {
    // The full penalty goes to each substance: a super value of 4.0 plus a penalty of 1.5 gives
    // 5.5 for every index, so summing over substances counts it once per substance.
    double e = super.getTotalForSubstanceAtLocal(index);
    e += this.localizationPenalty;
    return e;
  }
  

  /* (Javadoc)
   * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergyImpl#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if (o instanceof AnnealingEnergyImpl3 == false) {
      return false;
    } else {
      AnnealingEnergyImpl3 e = (AnnealingEnergyImpl3)o;
      // The penalty is compared with ==, so only an exactly equal double matches.
      return super.equals(o)
      && e.localizationPenalty == this.localizationPenalty;
    }
  }
  

  /* (Javadoc)
   * @see cgc.cutenet.graphic.layout.annealing.AnnealingEnergyImpl#clone()
   */
  public Object clone() {
    try { 
      return new AnnealingEnergyImpl3(this);
    } catch (RemoteException e) {
      // If export fails, the stack trace is printed and null is returned, so callers must handle a
      // null clone.
      e.printStackTrace();
      return null;
    }
  }
}
