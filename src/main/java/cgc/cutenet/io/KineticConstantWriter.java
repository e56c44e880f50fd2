/*
 * Writer for a single kinetic constant, bound to the hive's shared Asn1Writer at construction.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.KineticConstant;

public class KineticConstantWriter implements KineticConstantWriterConstants {
	Asn1Writer asnWriter = null;

	public KineticConstantWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
	}

	public void write(KineticConstant kine) {
	}
}
