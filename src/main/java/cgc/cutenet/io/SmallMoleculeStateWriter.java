/*
 * Writes small-molecule state using only StateWriter's inherited behaviour.
 */
package cgc.cutenet.io;

public class SmallMoleculeStateWriter extends StateWriter implements SmallMoleculeStateWriterConstants {

    public SmallMoleculeStateWriter( WriterHive hive ) {
        super(hive);
    }

}
