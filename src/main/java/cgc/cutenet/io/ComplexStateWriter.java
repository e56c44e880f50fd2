/*
 * Complex-state writer that adds nothing to StateWriter; all behavior is inherited.
 */
package cgc.cutenet.io;

/**
   ComplexStateWriter.
 */
public class ComplexStateWriter 
    extends StateWriter implements ComplexStateWriterConstants {

    public ComplexStateWriter( WriterHive hive) {
	super( hive);
    }
}
