/*
 * Model parameter holding three axis scale factors, defaulting to 1, 0.8 and 0.8. Every setter and
 * copyFrom calls the inherited fireEvent after assigning, while the constructors assign without
 * firing. createClone builds a default instance and copies into it, which fires once on the new
 * object.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

public class EllipsoidParameter extends ModelParameter {

	double scaleX = 1;
	double scaleY = 0.8;
	double scaleZ = 0.8;

	public boolean equals(Object obj) {
		// Compares only the three scales, using exact double equality.
		return (obj instanceof EllipsoidParameter)
			&& scaleX == ((EllipsoidParameter) obj).scaleX
			&& scaleY == ((EllipsoidParameter) obj).scaleY
			&& scaleZ == ((EllipsoidParameter) obj).scaleZ;
	}

	public ModelParameter createClone() {
		return new EllipsoidParameter().copyFrom(this);
	}

	public ModelParameter copyFrom(ModelParameter p) {
		// Unchecked cast, so passing another ModelParameter subclass throws ClassCastException.
		EllipsoidParameter param = (EllipsoidParameter) p;
		scaleX = param.scaleX;
		scaleY = param.scaleY;
		scaleZ = param.scaleZ;
		fireEvent();
		return this;
	}

	public EllipsoidParameter() {
		super();
	}

	public EllipsoidParameter(double scaleX, double scaleY, double scaleZ) {
		super();
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
	}

	/**
	 * Assigns all three scales and then fires once, where three single setters would fire three
	 * times.
	 */
	public void set(double newScaleX, double newScaleY, double newScaleZ) {
		scaleX = newScaleX;
		scaleY = newScaleY;
		scaleZ = newScaleZ;
		fireEvent();
	}

	public double getScaleX() {
		return scaleX;
	}

	public void setScaleX(double newScaleX) {
		scaleX = newScaleX;
		fireEvent();
	}

	public double getScaleY() {
		return scaleY;
	}

	public void setScaleY(double newScaleY) {
		scaleY = newScaleY;
		fireEvent();
	}

	public double getScaleZ() {
		return scaleZ;
	}

	public void setScaleZ(double newScaleZ) {
		scaleZ = newScaleZ;
		fireEvent();
	}

	public void dump(DebugPrint pr) {
		pr.println("EllipsoidParameter :");
		pr.indent();
		{
			pr.println("Scale X :");
			pr.indent();
			pr.println(""+scaleX);
			pr.unindent();

			pr.println("Scale Y :");
			pr.indent();
			pr.println(""+scaleY);
			pr.unindent();

			pr.println("Scale Z :");
			pr.indent();
			pr.println(""+scaleZ);
			pr.unindent();
		}
		pr.unindent();
	}
}
