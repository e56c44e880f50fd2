/*
 * Field tags for the instance database block, substances then actions.
 */
package cgc.cutenet.io;

public interface InstanceDatabaseWriterConstants {

	//̾
	String TAG_SUBSTANCES= "substances";
	String TAG_ACTIONS= "actions";
	
}
