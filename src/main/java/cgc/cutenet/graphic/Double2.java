/*
 * Mutable pair of doubles with chainable setters and copies; set(Double2) and copyFrom perform the
 * same field copy.
 */
package cgc.cutenet.graphic;

public class Double2
    implements Cloneable
{
	public double x = 0;
	public double y = 0;

	public Double2() {
		super();
	}

	/**
	 * コピーコンストラクタです。
	 */
	public Double2(Double2 d2) {
		// Reads the fields directly instead of going through set, so a null argument throws
		// NullPointerException.
		x = d2.x;
		y = d2.y;
	}

	public Double2(
		double x,
		double y
	) {
		super();
		this.x = x;
		this.y = y;
	}

	// setは自分自身を返します。
	public Double2 set(double x, double y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Double2 set(Double2 d2) {
		x = d2.x;
		y = d2.y;
		return this;
	}

	public Double2 copyFrom(Double2 d2) {
		x = d2.x;
		y = d2.y;
		return this;
	}

	public String toString() {
		return new StringBuffer()
			.append("[").append(x).append(",").append(y).append("]")
			.toString();
	}

	public Double2 duplicate() {
		return new Double2(this);
	}

	public Object clone() {
		try {
			// Shallow field copy through Object.clone, allowed because the class implements
			// Cloneable, so the catch branch is not taken.
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof Double2)) return false;
		Double2 d2 = (Double2) o;
		return d2.x == x && d2.y == y;
	}
}
