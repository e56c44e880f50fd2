/*
 * Empty interface implemented by GeneralInstanceWriter; it declares no constants.
 */
package cgc.cutenet.io;

public interface GeneralInstanceWriterConstants {
	
	//ΤϤʤ
}
