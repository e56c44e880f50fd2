/*
 * Base for result writers that writes the shared leading field: the names tag followed by a name
 * list. It takes the Asn1Writer and NameListWriter from the hive.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.NameList;
import cgc.cutenet.entity.Result;

public class ResultWriterBase implements ResultWriterBaseConstants {

    protected Asn1Writer           asnWriter           = null;
    protected NameListWriter       nameListWriter      = null;
    /**
     * A single empty list created with this object and reused for every call.
     */
    protected NameList             emptyNameList       = new NameList();

    public ResultWriterBase( WriterHive hive ) {
    	asnWriter           = hive.getAsn1Writer();
        nameListWriter      = hive.getNameListWriter();
    }
    

    /**
     * Always writes the emptyNameList field, so the output never depends on the names held by the
     * result.
     */
    protected void writeCommon( Result result ) {
        asnWriter.writeTag( TAG_NAMES );
        nameListWriter.write( emptyNameList );
    }

}
