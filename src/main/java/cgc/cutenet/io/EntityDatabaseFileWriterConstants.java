/*
 * Field tags inside the EntityDatabase block; substances is written first and actions second.
 */
package cgc.cutenet.io;

public interface EntityDatabaseFileWriterConstants {
	
	//̾
	String TAG_ACTIONS= "actions";
	String TAG_SUBSTANCES= "substances";	
	
}
