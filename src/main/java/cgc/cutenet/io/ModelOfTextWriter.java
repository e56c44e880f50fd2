/*
 * Text model writer; its hook gives the base constructor the hive's text parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfTextWriter extends ModelOfXxxWriter {
	public ModelOfTextWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getTextParameterWriter();
	}
}
