/*
 * Keeps one action between two substances with the user's importance and confidence ratings and a
 * junk flag, which start as not annotated and false. printObject writes seven tab-separated fields
 * and parseLine reads them back in the same order, rebuilding the direction and ratings from their
 * name and rank. getRank and isAnnotated combine the three user fields.
 */
package cgc.cutenet.lite;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class ActionAnnotation
{
	private final String _id;
	private final String _name;
	private final Direction _direction;
	private final String _preferredName;
	/**
	 * Boxed, and isAnnotated unboxes it, so it must not be set to null.
	 */
	private Boolean _junk;
	private Rating3 _importance;
	private Rating3 _confidence;

	public ActionAnnotation(String id, String name, Direction direction, String preferredName)
	{
		_id = id;
		_name = name;
		_direction = direction;
		_preferredName = preferredName;
		_importance = Rating3.NA;
		_confidence = Rating3.NA;
		_junk = new Boolean(false);
	}

	public ActionAnnotation(String id, String name, Direction direction, String preferredName,
							Rating3 importance, Rating3 confidence)
	{
		_id = id;
		_name = name;
		_direction = direction;
		_preferredName = preferredName;
		_importance = importance;
		_confidence = confidence;
		_junk = new Boolean(false);
	}

	public String getId()
	{
		return _id;
	}

	public String getName()
	{
		return _name;
	}

	public String getName0()
	{
		return _preferredName;
	}

	public String getDirection()
	{
		return _direction.getName();
	}

	public Boolean getJunk()
	{
		return _junk;
	}

	public void setJunk(Boolean b)
	{
		_junk = b;
	}

	public Rating3 getImportance()
	{
		return _importance;
	}

	public void setImportance(Rating3 r)
	{
		_importance = r;
	}

	public Rating3 getConfidence()
	{
		return _confidence;
	}

	public void setConfidence(Rating3 r)
	{
		_confidence = r;
	}

	/**
	 * Ranks run from -1 for NA to 3 for HIGH, so HIGH confidence with MEDIUM importance gives 3 *
	 * 2 = 6, and two NA ratings give (-1) * (-1) = 1.
	 */
	public int getRank()
	{
		return _confidence.getRank() * _importance.getRank();
	}

	public boolean isAnnotated()
	{
		return (_importance != Rating3.NA || _confidence != Rating3.NA || _junk);
	}

	/**
	 * Holds only id, name and direction, not the full record that printObject writes.
	 */
	public String dump()
	{
		String res = _id + "\t" + _name + "\t" + _direction.getName();
		return res;
	}

	public void printObject(PrintWriter out) throws IOException
	{
		out.println(_id
				+ "\t" + _name
				+ "\t" + _preferredName
				+ "\t" + _direction.getName()
				+ "\t" + _importance.getRank()
				+ "\t" + _confidence.getRank()
				+ "\t" + _junk.booleanValue());
	}

	public static ActionAnnotation parseLine(String line)
	{
		// StringTokenizer skips empty fields, so a blank field shifts every later field one place
		// left.
		StringTokenizer st = new StringTokenizer(line, "\t\r\n");

		try
		{
			String id = st.nextToken();
			String name = st.nextToken();
			String preferredName = st.nextToken();
			String directionName = st.nextToken();
			int importanceRank = Integer.parseInt(st.nextToken());
			int confidenceRank = Integer.parseInt(st.nextToken());
			String junk = st.nextToken();

			// An unknown direction name or rank yields null here, not an exception.
			Direction dir = Direction.getDirection(directionName);
			Rating3 importance = Rating3.getRating(importanceRank);
			Rating3 confidence = Rating3.getRating(confidenceRank);

			ActionAnnotation aa = new ActionAnnotation(id, name, dir, preferredName);
			aa.setImportance(importance);
			aa.setConfidence(confidence);
			// new Boolean(String) is true only for "true" in any case.
			aa.setJunk(new Boolean(junk));
			return aa;
		}
		catch (Exception e)
		{
			// Reached when a field is missing (NoSuchElementException) or a rank is not an integer
			// (NumberFormatException), and the caller gets null.
			System.err.println("execption while parsing line: " + line);
			System.err.println(e.getMessage());
			return null;
		}
	}
}
