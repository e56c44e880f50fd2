/*
 * Writes RNA state using only StateWriter's inherited behaviour.
 */
package cgc.cutenet.io;

public class RnaStateWriter extends StateWriter implements RnaStateWriterConstants {

    public RnaStateWriter( WriterHive hive ) {
        super(hive);
    }
    
}
