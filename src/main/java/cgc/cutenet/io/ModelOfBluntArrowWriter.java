/*
 * Blunt arrow model writer, reusing the arrow parameter writer from ModelOfArrowWriter unchanged.
 */
package cgc.cutenet.io;

public class ModelOfBluntArrowWriter extends ModelOfArrowWriter {
	public ModelOfBluntArrowWriter(WriterHive hive) {
		super(hive);
	}
}
