/*
 * 3D text model writer; its hook returns the same hive text parameter writer as ModelOfTextWriter.
 */
package cgc.cutenet.io;

public class ModelOfText3DWriter extends ModelOfXxxWriter {
	public ModelOfText3DWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getTextParameterWriter();
	}
}
