/*
 * Writes an AWT Color as a braced block of r, g and b integers from getRed, getGreen and getBlue,
 * each in 0 to 255; alpha is not written, and b takes no trailing comma.
 */
package cgc.cutenet.io;

import java.awt.Color;

public class Color3iWriter implements Color3iWriterConstants {
    final Asn1Writer asnWriter;

    public Color3iWriter( WriterHive hive) {
        this.asnWriter = hive.getAsn1Writer();
    }
    
    public void write( Color color3i) {
        asnWriter.writeLBraceNl();

        asnWriter.writeTag( TAG_R);
        asnWriter.writeInteger( color3i.getRed());
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_G);
        asnWriter.writeInteger( color3i.getGreen());
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_B);
        asnWriter.writeInteger( color3i.getBlue());

        asnWriter.writeNlRBrace();
    }
}
