/*
 * Sphere model writer; its hook gives the base constructor the hive's sphere parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfSphereWriter extends ModelOfXxxWriter {
	public ModelOfSphereWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getSphereParameterWriter();
	}
}
