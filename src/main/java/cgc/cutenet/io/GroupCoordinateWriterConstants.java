/*
 * Adds the subs tag to the inherited coordinate tag names.
 */
package cgc.cutenet.io;

public interface GroupCoordinateWriterConstants extends AbstractCoordinateWriterConstants {

	//̾
	String TAG_SUBS= "subs";		
}
