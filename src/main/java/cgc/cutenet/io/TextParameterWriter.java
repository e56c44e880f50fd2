/*
 * Writes a TextParameter as a braced block of three comma-separated tagged entries (text, font,
 * color). It uses the Asn1Writer, FontWriter and ColorWriter taken from the shared WriterHive.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.TextParameter;

/**
 * The {@link ModelParameterWriter} for {@link TextParameter}.
 */
public class TextParameterWriter
implements ModelParameterWriter, TextParameterWriterConstants {
	/**
	 * Scratch buffer that getColor fills on each write, so one instance must not run overlapping
	 * writes.
	 */
	final Double3 color = new Double3();
	final Asn1Writer asnWriter;
	final FontWriter fontWriter;
	final ColorWriter colorWriter;
	
	public TextParameterWriter(WriterHive hive) {
		this.asnWriter = hive.getAsn1Writer();
		this.fontWriter = hive.getFontWriter();
		this.colorWriter = hive.getColorWriter();
	}

	public void write(ModelParameter param) {
		// Any other ModelParameter kind makes this cast throw ClassCastException.
		TextParameter p = (TextParameter)param;
		this.asnWriter.writeLBraceNl();
		this.asnWriter.writeTag(TAG_TEXT);
		this.asnWriter.writeText(p.getText());
		this.asnWriter.writeCommaNl();
		this.asnWriter.writeTag(TAG_FONT);
		fontWriter.write(p.getFontName(), p.getFontSize(), p.getFontStyle());
		this.asnWriter.writeCommaNl();
		p.getColor(color);
		// Unlike text and font, the color value starts on its own line after its tag.
		this.asnWriter.writeTagNl(TAG_COLOR);
		this.colorWriter.write(color);
		this.asnWriter.writeNlRBrace();
	}
}
