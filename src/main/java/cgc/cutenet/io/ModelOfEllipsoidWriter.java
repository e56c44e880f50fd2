/*
 * Ellipsoid model writer; its hook, called from the base constructor, returns the hive's ellipsoid
 * parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfEllipsoidWriter extends ModelOfXxxWriter {
	public ModelOfEllipsoidWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getEllipsoidParameterWriter();
	}
}
