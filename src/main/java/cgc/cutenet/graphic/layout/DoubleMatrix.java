/*
 * Holds a rectangular matrix of doubles, one array per row, with row, column and grand totals
 * computed on demand through calcTotal or plain loops. Rows can be filled whole with set(row,
 * values) or columns with setOnColumn, and clone returns a copy with fresh row arrays.
 */
package cgc.cutenet.graphic.layout;

public class DoubleMatrix extends DoublePool
{
	protected final double[][] matrix;

	public	DoubleMatrix(int rows, int column)
	{
		matrix = new double[rows][];
		for(int i=0; i<rows; i++)
		{
			matrix[i] = new double[column];
		}
	}


	public void clear()
	{
		for(int i=matrix.length-1; i>=0; i--)
		{
			final double[] a = matrix[i];
			for(int j=a.length-1; j>=0; j--)
			{
				a[j] = 0.0;
			}
		}
	}

	public int getRowCount()
	{
		return	matrix.length;
	}
	public int getColumnCount()
	{
		// The column count is read from row 0, since every row has the length given to the
		// constructor.
		return	matrix[0] != null ? matrix[0].length : 0;
	}
	public double get(int row, int column)
	{
		return	matrix[row][column];
	}
	public double get(int row)
	{
		final double[] array = matrix[row];
		return	calcTotal(array);
	}

	public double getTotal()
	{
		double v = 0.0;
		for(int i=0; i<matrix.length; i++)
		{
			v += calcTotal(matrix[i]);
		}
		return	v;
	}
	public double getTotalForColumn(int column)
	{
		double v = 0.0;
		for(int i=0; i<matrix.length; i++)
		{
			v += matrix[i][column];
		}
		return	v;
	}

	public void set(int row, int column, double value)
	{
		matrix[row][column] = value;
	}
	/**
	 * Copies exactly as many values as the row holds; a shorter values array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void set(int row, double[] values)
	{
		final double[] array = matrix[row];
		System.arraycopy(values, 0, array, 0, array.length);
	}
	/**
	 * values needs at least one entry per row; entries past the row count are ignored.
	 */
	public void setOnColumn(int column, double[] values)
	{
		for(int i=0; i<matrix.length; i++)
		{
			matrix[i][column] = values[i];
		}
	}


	/**
	 * Compares element by element with !=, so a NaN entry makes two matrices unequal while 0.0
	 * equals -0.0.
	 */
	public boolean	equals(Object o)
	{
		if(o instanceof DoubleMatrix == false)
		{
			return	false;
		}

		final double[][] m = ((DoubleMatrix)o).matrix;

		if(m.length != matrix.length)
		{
			return	false;
		}
		for(int i=0; i<matrix.length; i++)
		{
			final double[] a = m[i];
			final double[] array = matrix[i];

			if(a.length != array.length)
			{
				return	false;
			}
			for(int j=0; j<array.length; j++)
			{
				if(a[j] != array[j])
				{
					return	false;
				}
			}
		}
		return	true;
	}
	public Object clone()
	{
		DoubleMatrix c = new DoubleMatrix(matrix.length, matrix[0].length);
		for(int i=0; i<matrix.length; i++)
		{
			c.matrix[i] = matrix[i].clone();
		}
		return	c;
	}
}
