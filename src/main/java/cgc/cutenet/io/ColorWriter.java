/*
 * Picks a component writer by the color's type (AWT Color, Color3f or Double3) and writes a type
 * tag followed by that writer's braced block, all one indent level deeper. Each component writer
 * is fetched from the hive on first use and then kept in its field.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;

import java.awt.Color;

import javax.vecmath.Color3f;

public class ColorWriter implements ColorWriterConstants {
    WriterHive hive;
    final Asn1Writer asnWriter;

    Color3fWriter color3fWriter = null;
    Color3iWriter color3iWriter = null;
    Color3dWriter color3dWriter = null;

    public ColorWriter( WriterHive hive) {
	this.hive = hive;
        this.asnWriter = hive.getAsn1Writer();
    }
    public void write( Color color) {
	if ( color3iWriter == null)
	    color3iWriter = hive.getColor3iWriter();

	asnWriter.indent();
	asnWriter.writeTag( TAG_COLOR3I);
	color3iWriter.write( color);
	asnWriter.unindent();
    }
    
    public void write( Color3f color) {
	if ( color3fWriter == null)
	    color3fWriter = hive.getColor3fWriter();

	asnWriter.indent();
	asnWriter.writeTag( TAG_COLOR3F);
	color3fWriter.write( color);
	asnWriter.unindent();
    }

    public void write( Double3 color) {
	if ( color3dWriter == null)
	    color3dWriter = hive.getColor3dWriter();
	asnWriter.indent();
	// Double3 colors go under the color3f tag as well, the same tag the Color3f overload writes,
	// with an r, g, b block of the same layout.
	asnWriter.writeTag( TAG_COLOR3F);
	color3dWriter.write( color);
	asnWriter.unindent();
    }
}
