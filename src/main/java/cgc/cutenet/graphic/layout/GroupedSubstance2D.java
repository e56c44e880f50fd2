package cgc.cutenet.graphic.layout;

/**
 * A Layout2D has multiple substances which have their own roles and relations 
 * with other substances. However sometimes it is necessary to treat some substances 
 * as a group, to do complex operations.
 *
 * GroupedSubstance2D is to bundle several Substance2D as one Substance2D, which can be
 * put into Layout2D as one substance.
 */
public class GroupedSubstance2D extends Substance2D {

	private final Action2DList entranceActions=new Action2DList();
	private final Substance2DList entranceSubstances=new Substance2DList();
	private Substance2D inbehalfof=null;
	private final Layout2D sublayout=new Layout2D();

	public GroupedSubstance2D() {
		super();
	}

	/**
	 * The copy gets the entrance actions and the represented substance. It starts with empty
	 * entrance substances and an empty sublayout.
	 */
	public Object clone() {
		GroupedSubstance2D copy=(GroupedSubstance2D)new GroupedSubstance2D().copyFrom(this);
		copy.entranceActions.addActions(this.entranceActions);
		copy.inbehalfof=this.inbehalfof;
		return copy;
	}

	/**
	 * Takes over the substance's state via copyFrom, then records it as the one represented.
	 * Returns this for chaining.
	 */
	public GroupedSubstance2D inBehalfOf(Substance2D substance) {
		copyFrom(substance);
		this.inbehalfof=substance;
		return this;
	}

	public Action2DList getEntranceActions() {return entranceActions;}

	public Substance2DList getEntranceSubstances() {return entranceSubstances;}

	public Substance2D getInbehalfof() {return inbehalfof;}

	public Layout2D getSublayout() {return sublayout;}
}
