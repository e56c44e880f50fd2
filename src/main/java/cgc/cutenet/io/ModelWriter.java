/*
 * Writes a model as an indented primitive field and hands the shape itself to
 * PrimitiveModelWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ModelParameter;

public class ModelWriter implements ModelWriterConstants {
	final WriterHive hive;
	final Asn1Writer asnWriter;
	PrimitiveModelWriter primitiveWriter = null;

	public ModelWriter(WriterHive hive) {
		this.hive = hive;
		asnWriter = hive.getAsn1Writer();
	}

	public void write(String model, ModelParameter param) {
		// The primitive writer is fetched from the hive on the first write, not in the
		// constructor, and the same instance is reused for every later write.
		if (primitiveWriter == null)
			primitiveWriter = hive.getPrimitiveModelWriter();
		asnWriter.indent();
		asnWriter.writeTagNl(TAG_PRIMITIVE);
		primitiveWriter.write(model, param);
		asnWriter.unindent();
	}
}
