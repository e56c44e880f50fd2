/*
 * Writer for a Mechanism entity, holding the hive's shared Asn1Writer taken at construction.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Mechanism;

public class MechanismWriter implements MechanismWriterConstants {
	Asn1Writer asnWriter = null;

	public MechanismWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
	}

	public void write(Mechanism mechanism) {
	}
}
