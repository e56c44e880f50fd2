package cgc.cutenet.util.debug;

/**
* This is a utility interface for debug output.
*/
public interface DebugPrintable
{
	/**
	* Dump some informations to debug purpose.
	*/
	public void dump(DebugPrint output);
}
