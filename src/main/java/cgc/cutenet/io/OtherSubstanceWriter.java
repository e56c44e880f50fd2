/*
 * Writes an OtherSubstance as a braced record of common fields, actions and state, with the state
 * going through the hive's OtherSubstanceStateWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.OtherSubstance;

public class OtherSubstanceWriter extends SubstanceWriterBase implements
		OtherSubstanceWriterConstants {
	OtherSubstanceStateWriter stateWriter = null;

	public OtherSubstanceWriter(WriterHive hive) {
		super(hive);
		stateWriter = hive.getOtherSubstanceStateWriter();
	}

	public void write(OtherSubstance other) {
		asnWriter.writeLBraceNl();
		writeCommon(other);
		// Commas go only between fields; after the state comes the closing newline and brace
		// instead.
		asnWriter.writeCommaNl();
		writeActions(other);
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_STATE);
		stateWriter.write(other.getState());
		asnWriter.writeNlRBrace();
	}
}
