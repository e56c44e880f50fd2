/*
 * Tag name placed before the absolute path of a written file.
 */
package cgc.cutenet.io;

public interface FileWriterConstants {
	
	//̾
	String TAG_ABSOLUTE= "absolute";


}
