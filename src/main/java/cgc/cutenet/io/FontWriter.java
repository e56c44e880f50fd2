/*
 * Writes a font as a braced block holding the name as text, the size as an integer and a style
 * word chosen from java.awt.Font style bits.
 */
package cgc.cutenet.io;

import java.awt.Font;

public class FontWriter implements FontWriterConstants {

	//ȥǰҪ͡΂ꤦ˽񤹤(ʤɤΥ˽)
	final Asn1Writer asnWriter;
	
	public FontWriter(WriterHive hive){
		
		//Ҽ񟩄
		asnWriter= hive.getAsn1Writer();
		
	}
	

	public void write(String name, int size, int style) {
		// Each style value maps to exactly one of four words; for example Font.BOLD | Font.ITALIC,
		// value 3, sets both flags and gives bold_italic, while 0 gives plain.
		boolean bold   = ((style & Font.BOLD)   != 0);
		boolean italic = ((style & Font.ITALIC) != 0);
		String _style= bold
			? italic ? TAG_BOLD_ITALIC : TAG_BOLD
			: italic ? TAG_ITALIC      : TAG_PLAIN;
		
		asnWriter.writeLBraceNl();
		asnWriter.writeTag(TAG_NAME);
		asnWriter.writeText(name);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag(TAG_SIZE);
		asnWriter.writeInteger(size);
		asnWriter.writeCommaNl();
		
		asnWriter.writeTag(TAG_STYLE);
		asnWriter.writeString(_style);
		asnWriter.writeNlRBrace();
		
	}
}
