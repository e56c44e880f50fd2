/*
 * Tag name written before a gene's state block.
 */
package cgc.cutenet.io;

public interface GeneWriterConstants {
	
	//̾(ȥ)
		
		String TAG_STATE= "state";
}
