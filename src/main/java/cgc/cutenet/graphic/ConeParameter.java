/*
 * Holds a cone's radius and height, by default 1 and 2, and fires a parameter event whenever a
 * setter or copyFrom changes them.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

// ConeParameter class
public class ConeParameter extends ModelParameter {

	float radius = 1.0f;	// radius.
	float height = 2.0f;	// height.
	

	///equality check///
	
	public boolean equals(Object obj) {
		// Exact float comparison of both fields; only another ConeParameter can be equal.
		return obj instanceof ConeParameter && this.height == ((ConeParameter) obj).height && this.radius == ((ConeParameter) obj).radius; 
	}
	

	///cloning///
	
	public ModelParameter createClone() {
		return new ConeParameter().copyFrom(this);
	}
	
	public ModelParameter copyFrom(ModelParameter p) {
		// The argument must be a ConeParameter; both fields are copied before the single event
		// fires.
		ConeParameter param = (ConeParameter) p;
		this.radius = param.radius;
		this.height = param.height;
		fireEvent(); return this;
	}
	

	///constructor///

	public ConeParameter() {
		super();
	}

	/**
	 * Assigns the fields directly, so construction fires no event.
	 */
	public ConeParameter(float radius, float height) {
		super();
		this.radius = radius;
		this.height = height;
	}


	///misc.///
		
	public float getRadius() {
		return radius;
	}
	
	public void setRadius(float newRadius) {
		radius = newRadius; fireEvent();
	}

	public float getHeight() {
		return height;
	}
	
	public void setHeight(float newHeight) {
		height = newHeight; fireEvent();
	}
	
	
	///debug support///

	public void dump(DebugPrint printer) {
		printer.println("ConeParameter :");
		printer.indent();
			printer.println("Radius :");
			printer.indent();
				printer.println(radius + "");
			printer.unindent();
			printer.println("Height :");
			printer.indent();
				printer.println(height + "");
			printer.unindent();
		printer.unindent();
	}
	
}
