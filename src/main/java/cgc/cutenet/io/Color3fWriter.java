/*
 * Writes a Color3f as a braced block of r, g and b reals read from its x, y and z components,
 * separated by comma-newlines, with nothing after b before the closing brace.
 */
package cgc.cutenet.io;

import javax.vecmath.Color3f;

public class Color3fWriter implements Color3fWriterConstants {
    final Asn1Writer asnWriter;

    public Color3fWriter( WriterHive hive) {
        this.asnWriter = hive.getAsn1Writer();
    }
    
    public void write( Color3f color3f) {
        asnWriter.writeLBraceNl();

        asnWriter.writeTag( TAG_R);
        asnWriter.writeReal( color3f.x);
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_G);
        asnWriter.writeReal( color3f.y);
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_B);
        asnWriter.writeReal( color3f.z);

        asnWriter.writeNlRBrace();
    }
}
