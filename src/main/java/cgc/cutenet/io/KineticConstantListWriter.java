/*
 * Writes a list of kinetic constants as a braced sequence, with one KineticConstantWriter call per
 * element.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.KineticConstant;

import java.util.Iterator;
import java.util.List;

public class KineticConstantListWriter {
	Asn1Writer asnWriter = null;
	KineticConstantWriter kineticConstantWriter = null;

	public KineticConstantListWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
		kineticConstantWriter = hive.getKineticConstantWriter();
	}

	public void write(List kines) {
		asnWriter.writeLBraceNl();
		int size = kines.size();
		int count = 0;
		for (Iterator iterator = kines.iterator(); iterator.hasNext();) {
			KineticConstant kine = (KineticConstant) iterator.next();
			kineticConstantWriter.write(kine);
			// Each element but the last is followed by a comma, and the last by a newline, so
			// three items give comma, comma, newline. An empty list yields only the two braces.
			if (++count != size)
				asnWriter.writeCommaNl();
			else
				asnWriter.writeNewline();
		}
		asnWriter.writeRBrace();
	}
}
