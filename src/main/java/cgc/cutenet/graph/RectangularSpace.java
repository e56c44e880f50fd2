/*
 * Axis-aligned rectangle that serves as a Space and adds an integer serial number with a getter
 * and setter.
 */
package cgc.cutenet.graph;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class RectangularSpace extends Rectangle2D.Double implements Space, Serializable, Cloneable {
	public int serialNo = 0;

	/**
	 * Rectangle2D's clone makes a field-by-field copy, so the serial number is copied along with
	 * the bounds.
	 */
	public Object clone() {
		return super.clone();
	}

	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public int getSerialNo() {
		return this.serialNo;
	}

	public RectangularSpace() {
		super();
	}

	public RectangularSpace(double x, double y, double w, double h) {
		super(x, y, w, h);
	}
}
