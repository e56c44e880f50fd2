/*
 * Style words and field tags for FontWriter; exactly one style word is written per font.
 */
package cgc.cutenet.io;

public interface FontWriterConstants {
	
	//̾
	String TAG_BOLD_ITALIC= "bold_italic";
	String TAG_BOLD= "bold";
	String TAG_ITALIC= "italic";
	String TAG_PLAIN= "plain";
	
	String TAG_NAME= "name";
	String TAG_SIZE= "size";
	String TAG_STYLE= "style";
	
}
