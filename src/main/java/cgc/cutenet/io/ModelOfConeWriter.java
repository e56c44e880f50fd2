/*
 * Cone model writer; its hook gives the base constructor the hive's cone parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfConeWriter extends ModelOfXxxWriter {
	public ModelOfConeWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getConeParameterWriter();
	}
}
