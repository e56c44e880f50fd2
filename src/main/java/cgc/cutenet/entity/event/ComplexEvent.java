/*
 * Event describing a change to a Complex's components. It carries the complex, the Substance
 * component involved and an action code taken from the three constants. All three values are set
 * once in the constructor, and the class offers only getters for them.
 */
package cgc.cutenet.entity.event;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.util.event.Event;

public class ComplexEvent extends Event {
	public static final int COMPONENT_ADDED = 0;
	public static final int COMPONENT_REMOVED = 1;
	public static final int COMPONENT_CLEARED = 2;

	protected Complex complex;
	protected Substance component;
	protected int action;

	public ComplexEvent(Complex complex, Substance component, int action){
		this.complex = complex;
		this.component = component;
		this.action = action;
	}

	public Complex getComplex(){ return complex; }
	public Substance getComponent(){ return component; }
	public int getAction(){ return action; }

}
