/*
 * Stores a symmetric square matrix of doubles with a zero diagonal by keeping only the lower
 * triangle: row i holds columns 0..i-1, and any access with row < column is swapped onto
 * matrix[column][row]. get(row) sums a whole logical row by reading its stored part and then the
 * column below it, while getTotal counts each stored entry once. Example with 3 rows: get(0,2) and
 * get(2,0) both read matrix[2][0].
 */
package cgc.cutenet.graphic.layout;

public class DoubleHalfMatrix extends DoublePool
{
	protected final double[][] matrix;

	public	DoubleHalfMatrix(int rows)
	{
		matrix = new double[rows][];
		for(int i=0; i<rows; i++)
		{
			// only the lower triangle (column < row) is stored
			matrix[i] = new double[i];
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
		return	matrix.length;
	}
	/**
	 * Returns the stored length, which equals row, while getColumnCount() gives the full logical
	 * width.
	 */
	public int getColumnCount(int row)
	{
		return	matrix[row].length;
	}
	public double get(int row, int column)
	{
		if(row == column)
		{
			return	0.0;
		}
		else
		{
			return	row > column ? matrix[row][column] : matrix[column][row];
		}
	}
	public double get(int row)
	{
		double v = 0.0;
		for(int i=0; i<row; i++)
		{
			v += matrix[row][i];
		}
		for(int i=row+1; i<matrix.length; i++)
		{
			v += matrix[i][row];
		}
		return	v;
	}
	/**
	 * Returns the internal array of length row, so writes to it change the matrix.
	 */
	public double[] getRow(int row)
	{
		return	matrix[row];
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

	public void set(int row, int column, double value)
	{
		if(row == column)
		{
			// Diagonal writes are dropped, which keeps get(i,i) at 0.
			return;
		}

		if(row > column)
		{
			matrix[row][column] = value;
		}
		else
		{
			matrix[column][row] = value;
		}
	}
	/**
	 * values is a full logical row: its first row entries fill the stored part, values[i] for i >
	 * row fills column row of each later row, and values[row] is ignored.
	 */
	public void set(int row, double[] values)
	{
		final double[] array = matrix[row];
		System.arraycopy(values, 0, array, 0, array.length);

		for(int i=row+1; i<matrix.length; i++)
		{
			matrix[i][row] = values[i];
		}
	}
	/**
	 * Copies only the stored lower part; later rows are left untouched.
	 */
	public void setHalf(int row, double[] values)
	{
		final double[] array = matrix[row];
		System.arraycopy(values, 0, array, 0, array.length);
	}


	public boolean	equals(Object o)
	{
		if(o instanceof DoubleHalfMatrix == false)
		{
			return	false;
		}

		final double[][] m = ((DoubleHalfMatrix)o).matrix;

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
		DoubleHalfMatrix c = new DoubleHalfMatrix(matrix.length);
		for(int i=0; i<matrix.length; i++)
		{
			c.matrix[i] = matrix[i].clone();
		}
		return	c;
	}
}
