/*
 * Arrow model writer whose hook hands the base constructor the hive's arrow parameter writer.
 */
package cgc.cutenet.io;

public class ModelOfArrowWriter extends ModelOfXxxWriter {
	public ModelOfArrowWriter(WriterHive hive) {
		super(hive);
	}

	protected ModelParameterWriter getModelParameterWriter(WriterHive hive) {
		return hive.getArrowParameterWriter();
	}
}
