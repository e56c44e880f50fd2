package cgc.cutenet.graphic.layout;

/**
 * Base of the energy caches (DoubleArray, DoubleMatrix, DoubleHalfMatrix) that Energy.getCache()
 * returns.
 */
public abstract class DoublePool
{
	/** Sets every value to 0.0. */
	public abstract void clear();

	/** The value kept for index. */
	public abstract double get(int index);

	/** The sum of all values. */
	public abstract double getTotal();

	/** Sums the array. */
	protected static double calcTotal(double[] array)
	{
		double v = 0.0;
		for(int i=0; i<array.length; i++)
		{
			v += array[i];
		}
		return	v;
	}
}
