/*
 * Wraps a fixed-length array of doubles as a DoublePool, with element access, a zeroing clear, a
 * total from calcTotal, element-wise equality and a copying clone.
 */
package cgc.cutenet.graphic.layout;

public class DoubleArray extends DoublePool
{
	protected final double[] array;

	public	DoubleArray(int index)
	{
		array = new double[index];
	}


	public void clear()
	{
		for(int i=array.length-1; i>=0; i--)
		{
			array[i] = 0.0;
		}
	}

	public int getCount()
	{
		return	array.length;
	}
	public double get(int index)
	{
		return	array[index];
	}

	public double getTotal()
	{
		return	calcTotal(array);
	}

	public void set(int index, double value)
	{
		array[index] = value;
	}


	/**
	 * Compares each element with !=, so a NaN entry makes two arrays unequal while 0.0 equals
	 * -0.0.
	 */
	public boolean	equals(Object o)
	{
		if(o instanceof DoubleArray == false)
		{
			return	false;
		}

		final double[] a = ((DoubleArray)o).array;

		if(a.length != array.length)
		{
			return	false;
		}
		for(int i=0; i<array.length; i++)
		{
			if(a[i] != array[i])
			{
				return	false;
			}
		}
		return	true;
	}
	public Object clone()
	{
		DoubleArray c = new DoubleArray(array.length);
		System.arraycopy(this.array, 0, c.array, 0, this.array.length);
		return	c;
	}


	/**
	 * size and getCount both return the fixed length given to the constructor.
	 */
	public int  size()
	{
		return	array.length;
	}
}
