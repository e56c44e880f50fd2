/*
 * Arrow parameter whose head size depends only on the shaft radius: head length is five times the
 * radius and head radius twice it. For example, a radius of 0.2 gives a head 1.0 long with radius
 * 0.4, whatever the total length.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

// ConeArrowParameter class.
public class ConeArrowParameter extends ArrowParameter {
	
	
	///equality check///
	
	public boolean equals(Object obj) {
		return obj instanceof ConeArrowParameter && super.equals(obj);
	}
	
	
	///cloning///
	
	public ModelParameter createClone() {
		return new ConeArrowParameter().copyFrom(this);
	}

	
	///constructor///
	
	public ConeArrowParameter() {
		super();
	}

	public ConeArrowParameter(float headLength, float headRadius, float length, float radius) {
		super(headLength, headRadius, length, radius);
	}

	public ConeArrowParameter(float length, float radius) {
		super(length, radius);
	}
	
	
	///misc.///	

	float headLength(float totalLength, float radius) {
		return radius * 5;
	}
	
	float headRadius(float totalLength, float radius) {
		return radius * 2;
	}

	
	///debug support///
	
	public void dump(DebugPrint printer) {
		dump(printer, "ConeArrowParameter :");
	}

}
