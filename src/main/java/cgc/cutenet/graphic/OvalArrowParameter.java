/*
 * Arrow parameter whose head size comes from the shaft radius alone: the head is five radii long
 * with a radius of 2.5 shaft radii, so radius 0.2 gives head length 1.0 and head radius 0.5.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

public class OvalArrowParameter extends ArrowParameter {
	public boolean equals(Object obj) {
		return (obj instanceof OvalArrowParameter) && (super.equals(obj));
	}
	public ModelParameter createClone() {
		return new OvalArrowParameter().copyFrom(this);
	}
	
	public OvalArrowParameter() { }
	public OvalArrowParameter(float headLength, float headRadius,
							   float length, float radius) {
		super(headLength, headRadius, length, radius);
	}
	public OvalArrowParameter(float length, float radius) {
		super(length, radius);
	}
	float headLength(float totalLength, float radius) {
		return radius*5;
	}
	float headRadius(float totalLength, float radius) {
		return radius*2.5f;
	}
	public void dump(DebugPrint printer) {
		dump(printer, "OvalArrowParameter :");
	}

}
