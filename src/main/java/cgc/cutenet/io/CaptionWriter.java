/*
 * Serializes one caption as a braced block of tagged fields in a fixed order: visible, scale,
 * position, text, font, color. Every field except color is followed by a comma and newline. Scale,
 * position and color are first copied out of the caption into holder fields of this writer. They
 * are then handed to the scale, point and color writers taken from the hive, which all emit
 * through the same Asn1Writer as this class.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.TextParameter;

/**
   Writes a caption: visibility, scale, position, text, font and color.
 */
public class CaptionWriter implements CaptionWriterConstants {
    final Asn1Writer asnWriter;
    final FontWriter fontWriter;
    final ColorWriter colorWriter;
    final ScaleWriter scaleWriter;
    final PointWriter pointWriter;
    final RotationWriter rotationWriter;

    /**
     * These holders are refilled by each write call and reused, so no new objects are allocated
     * per caption.
     */
    final Double1 scale = new Double1();
    final Double3 position = new Double3();
    final Double3 color = new Double3();

    public CaptionWriter(WriterHive writerHive) {
	this.asnWriter = writerHive.getAsn1Writer();
	this.fontWriter = writerHive.getFontWriter();
	this.colorWriter = writerHive.getColorWriter();
	this.scaleWriter = writerHive.getScaleWriter();
	this.pointWriter = writerHive.getPointWriter();
	this.rotationWriter = writerHive.getRotationWriter();
    }

    public void write( Caption caption) {
	// begin
	asnWriter.writeLBraceNl();

	// visible
	asnWriter.writeTag( TAG_VISIBLE);
	asnWriter.writeBoolean( caption.isVisible());
	asnWriter.writeCommaNl();

	// scale
	caption.getScale( scale);
	asnWriter.writeTagNl( TAG_SCALE);
	scaleWriter.write( scale);
	asnWriter.writeCommaNl();

	// position
	caption.getPosition( position);
	asnWriter.writeTagNl( TAG_POSITION);
	asnWriter.indent();
	pointWriter.write( position);
	asnWriter.unindent();
	asnWriter.writeCommaNl();

	// model param
	TextParameter textParam = (TextParameter)(caption.getModelParameter());

	//  text
	asnWriter.writeTag( TAG_TEXT);
	asnWriter.writeText( textParam.getText());
	asnWriter.writeCommaNl();

	// font
	asnWriter.writeTag( TAG_FONT);
	fontWriter.write( textParam.getFontName(), textParam.getFontSize(), textParam.getFontStyle());
	asnWriter.writeCommaNl();

	// color
	textParam.getColor( color);
	// Color is the last field, so no comma follows it before the closing brace.
	asnWriter.writeTagNl( TAG_COLOR);
	colorWriter.write( color);

	// end
	asnWriter.writeNlRBrace();
    }
}
