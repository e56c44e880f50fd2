/*
 * Contract for writing one ModelParameter, implemented by the writers the hive returns for each
 * shape type.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ModelParameter;

public interface ModelParameterWriter {
	public void write(ModelParameter param);
}
