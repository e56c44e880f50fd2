/*
 * Fixed set of five ratings, not annotated, none, low, medium and high, each with a display name
 * and a color. Their ordinals run from -1 to 3 in declaration order and serve as rank, value,
 * integer form and comparison key. getRating and toRating map an ordinal or an exact name back to
 * its constant, or else to null.
 */
package cgc.cutenet.lite;

import cgc.cutenet.graphic.Double3;

import java.awt.Color;

public class Rating3 implements Comparable
{

	/**
	 * Declared before the constants so that -1 is set before NA is built; each constant's _ordinal
	 * initializer then takes the value and increments it, giving NA -1 up to HIGH 3.
	 */
	private static int nextOrdinal = -1;

	public final static Rating3 NA =
			new Rating3("not annotated", Color.white);
	public final static Rating3 NONE =
			new Rating3("none", Color.gray);
	public final static Rating3 LOW =
			new Rating3("low", Color.lightGray);
	public final static Rating3 MEDIUM =
			new Rating3("medium", new Color(0.7f, 0.7f, 0.20f));
	public final static Rating3 HIGH =
			new Rating3("high", Color.yellow);

	private final int _ordinal = nextOrdinal++;
	private final String _name;
	private final Color _color;

	// private constructor
	private Rating3(String name, Color color)
	{
		_name = name;
		_color = color;
	}

	public int compareTo(Object o)
	{
		return _ordinal - ((Rating3) o)._ordinal;
	}

	public String getName()
	{
		return _name;
	}

	public Color getColor()
	{
		return _color;
	}

	public Double3 getColorD3()
	{
		// Components lie in 0 to 1, so yellow gives (1, 1, 0).
		float[] rgb = _color.getRGBColorComponents(new float[3]);
		return new Double3(rgb[0], rgb[1], rgb[2]);
	}

	public Double3 getBrighterColorD3()
	{
		float[] rgb = (_color.brighter()).getRGBColorComponents(new float[3]);
		return new Double3(rgb[0], rgb[1], rgb[2]);
	}

	public int getValue()
	{
		return _ordinal;
	}

	public int getRank()
	{
		return _ordinal;
	}

	public String toString()
	{
		return _name;
	}

	public int toInt()
	{
		return _ordinal;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof Rating3))
		{
			return false;
		}
		if (compareTo(o) == 0)
		{
			return true;
		}
		return false;
	}

	public static Rating3 getRating(int ordinal)
	{
		if (ordinal == NA._ordinal)
		{
			return NA;
		}
		else if (ordinal == NONE._ordinal)
		{
			return NONE;
		}
		else if (ordinal == LOW._ordinal)
		{
			return LOW;
		}
		else if (ordinal == MEDIUM._ordinal)
		{
			return MEDIUM;
		}
		else if (ordinal == HIGH._ordinal)
		{
			return HIGH;
		}
		else return null;
	}

	/**
	 * Matches names case-sensitively, for example "not annotated" for NA, which is the same text
	 * that toString returns.
	 */
	public static Rating3 toRating(String name)
	{
		if (name.equals(NA.toString()))
		{
			return NA;
		}
		else if (name.equals(NONE.toString()))
		{
			return NONE;
		}
		else if (name.equals(LOW.toString()))
		{
			return LOW;
		}
		else if (name.equals(MEDIUM.toString()))
		{
			return MEDIUM;
		}
		else if (name.equals(HIGH.toString()))
		{
			return HIGH;
		}
		else return null;
	}

}
