/*
 * Tag names for an instance's entity, id and state fields.
 */
package cgc.cutenet.io;

public interface InstanceWriterConstants {
	
	//̾
	String TAG_ENTITY= "entity";
		String TAG_ID= "id";
	String TAG_STATE= "state";	
	
}
