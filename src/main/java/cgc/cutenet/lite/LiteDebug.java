/*
 * Reads the "debug" property as an integer level, or 0 when it is unset; the constants name levels
 * 1 to 3, and non-numeric text throws NumberFormatException.
 */
package cgc.cutenet.lite;

public class LiteDebug
{
	public static final int DEBUG_TERSE = 1,
							DEBUG_VERBOSE = 2,
							DEBUG_EXTREMELY_VERBOSE = 3;

	public static int getDebug()
	{
		if ( LiteProperties.INSTANCE.getProps().getProperty("debug") == null )
			return 0;
		else
			return ( Integer.parseInt(LiteProperties.INSTANCE.getProps().getProperty("debug") ));
	}
	private LiteDebug()
	{
	}
}
