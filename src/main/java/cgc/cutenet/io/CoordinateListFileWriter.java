/*
 * Writes a coordinate list as a top-level assignment: the words CoordinateList and ::= as tags,
 * then the braced list, then a closing newline so the next output starts on a fresh line.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.CoordinateList;

public class CoordinateListFileWriter implements DataFileWriterConstants {
    final Asn1Writer asnWriter;
    final CoordinateListWriter coordinatesWriter;

    public CoordinateListFileWriter( WriterHive hive) {
        this.asnWriter = hive.getAsn1Writer();
        this.coordinatesWriter = hive.getCoordinateListWriter();
    }
    
    public void write( CoordinateList coordinates) {
	// CoordinateList ::= 
	asnWriter.writeTag( "CoordinateList");
	asnWriter.writeTag( "::=");

        coordinatesWriter.write( coordinates);
        asnWriter.writeNewline();
    }
}
