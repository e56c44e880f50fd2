/*
 * Fixed set of three directions, each with a name and an ordinal in declaration order (forwards 0,
 * backwards 1, unspecified 2) that compareTo and equals use. getDirection maps a name back to its
 * constant, ignoring case, and returns null for any other text.
 */
package cgc.cutenet.lite;

public class Direction implements Comparable
{
	public final static Direction FORWARDS = new Direction("forwards");
	public final static Direction BACKWARDS = new Direction("backwards");
	public final static Direction UNSPECIFIED = new Direction("unspecified");

	private final String name;

	private final int ordinal;

	/**
	 * Its initializer runs after the three constants are built, and they have already taken 0, 1
	 * and 2 from the default value.
	 */
	private static int nextOrdinal = 0;

	// private constructor
	private Direction(String name)
	{
		ordinal = nextOrdinal++;
		this.name = name;
	}

	public int compareTo(Object o)
	{
		return ordinal - ((Direction) o).ordinal;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Direction))
		{
			return false;
		}
		if (compareTo(o) == 0)
		{
			return true;
		}
		return false;
	}

	public static Direction getDirection(String text)
	{
		if (text.equalsIgnoreCase(FORWARDS.getName()))
		{
			return FORWARDS;
		}
		if (text.equalsIgnoreCase(BACKWARDS.getName()))
		{
			return BACKWARDS;
		}
		if (text.equalsIgnoreCase(UNSPECIFIED.getName()))
		{
			return UNSPECIFIED;
		}
		return null;
	}
}
