/*
 * Cylinder model writer; its hook, called from the base constructor, returns the hive's cylinder
 * parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfCylinderWriter extends ModelOfXxxWriter {
	public ModelOfCylinderWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getCylinderParameterWriter();
	}
}
