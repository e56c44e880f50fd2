/*
 * Box model writer; its hook gives the base constructor the hive's box parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfBoxWriter extends ModelOfXxxWriter {
	public ModelOfBoxWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getBoxParameterWriter();
	}
}
