/*
 * Writes a file reference as an absolute tag line followed by the indented path text;
 * getAbsolutePath resolves a relative File against the current working directory.
 */
package cgc.cutenet.io;

import java.io.File;

public class FileWriter implements FileWriterConstants {

	//ȥǰҪ͡΂ꤦ˽񤹤(ʤɤΥ˽)
	final Asn1Writer asnWriter;
	
	public FileWriter(WriterHive hive){
		
		//Ҽ񟩄
		asnWriter= hive.getAsn1Writer();
	}
	
	public void write(File file) {
		
		asnWriter.writeTagNl(TAG_ABSOLUTE);
		asnWriter.indent();
		asnWriter.writeText(file.getAbsolutePath()); 
		asnWriter.unindent();
		
	}
	
}
