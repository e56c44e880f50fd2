/*
 * Writes a list of coordinates inside braces, handing each entry to the coordinate writer from the
 * hive in iteration order.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateList;

import java.util.Iterator;

public class CoordinateListWriter implements CoordinateListWriterConstants {
    final Asn1Writer asnWriter;
    final CoordinateWriter coordinateWriter;

    public CoordinateListWriter( WriterHive hive) {
        this.asnWriter = hive.getAsn1Writer();
        this.coordinateWriter = hive.getCoordinateWriter();
    }

    
    public void write( CoordinateList coordinates) {
	// {
        asnWriter.writeLBrace();
        asnWriter.writeNewline();

        int count = coordinates.size();
        Iterator it = coordinates.iterator();
        while( it.hasNext()) {
            final Coordinate coordinate = (Coordinate)(it.next());
            coordinateWriter.write( coordinate);

            // count starts at the list size and is decremented before the test, so only the last
            // coordinate gets a plain newline. With two entries the first sees 1 (comma) and the
            // second 0 (newline); an empty list writes just brace, newline, brace.
            if ( --count > 0) {
		asnWriter.writeCommaNl();
	    } else {
		asnWriter.writeNewline();
	    }
        }

	// }
        asnWriter.writeRBrace();
    }
}
