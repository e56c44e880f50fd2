/*
 * Writes a double triple as a braced block of r, g and b reals taken from its x, y and z fields,
 * with commas only after r and g so the block has no trailing separator.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;

public class Color3dWriter implements Color3dWriterConstants {
    final Asn1Writer asnWriter;

    public Color3dWriter( WriterHive hive) {
        this.asnWriter = hive.getAsn1Writer();
    }
    
    public void write( Double3 color3d) {
        asnWriter.writeLBraceNl();

        asnWriter.writeTag( TAG_R);
        asnWriter.writeReal( color3d.x);
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_G);
        asnWriter.writeReal( color3d.y);
        asnWriter.writeCommaNl();

        asnWriter.writeTag( TAG_B);
        asnWriter.writeReal( color3d.z);

        asnWriter.writeNlRBrace();
    }
}
