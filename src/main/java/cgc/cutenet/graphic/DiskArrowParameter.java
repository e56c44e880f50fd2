/*
 * Arrow parameters whose head length and head radius are both set to twice the given radius,
 * ignoring the total length. Equality needs the same subclass plus equal superclass fields.
 * createClone copies into a fresh instance.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

public class DiskArrowParameter extends ArrowParameter {

	public boolean equals(Object obj) {
		return (obj instanceof DiskArrowParameter)
			&& super.equals(obj);
	}

	public ModelParameter createClone() {
		return new DiskArrowParameter().copyFrom(this);
	}

	public DiskArrowParameter() {
		super();
	}

	public DiskArrowParameter(
		float headLength, 
		float headRadius,
		float length,
		float radius
	) {
		super(headLength, headRadius, length, radius);
	}

	public DiskArrowParameter(
		float length,
		float radius
	) {
		super(length, radius);
	}

	/**
	 * Ignores totalLength: a radius of 0.5 gives a head length of 1.0, whatever the arrow's
	 * length.
	 */
	float headLength(float totalLength, float radius) {
		return 2*radius;
	}

	float headRadius(float totalLength, float radius) {
		return 2*radius;
	}

	public void dump(DebugPrint pr) {
		dump(pr, "DiskArrowParameter :");
	}
}
