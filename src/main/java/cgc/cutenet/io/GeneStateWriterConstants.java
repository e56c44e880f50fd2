/*
 * Declares one tag constant for gene state output.
 */
package cgc.cutenet.io;

public interface GeneStateWriterConstants {
	
	//̾(ȥ)
		
		String TAG_XX= "xx";
}
