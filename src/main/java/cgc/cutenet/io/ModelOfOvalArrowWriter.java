/*
 * Oval arrow model writer, inheriting the arrow parameter writer from ModelOfArrowWriter.
 */
package cgc.cutenet.io;

public class ModelOfOvalArrowWriter extends ModelOfArrowWriter {
	public ModelOfOvalArrowWriter(WriterHive hive) {
		super(hive);
	}
}
