/*
 * Writes a lipid as a braced record: the common substance fields and actions from
 * SubstanceWriterBase, then a state field whose value goes through the hive's LipidStateWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Lipid;

public class LipidWriter extends SubstanceWriterBase implements
		LipidWriterConstants {
	LipidStateWriter stateWriter = null;

	public LipidWriter(WriterHive hive) {
		super(hive);
		stateWriter = hive.getLipidStateWriter();
	}

	public void write(Lipid lipid) {
		asnWriter.writeLBraceNl();
		writeCommon(lipid);
		asnWriter.writeCommaNl();
		writeActions(lipid);
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_STATE);
		stateWriter.write(lipid.getState());
		asnWriter.writeNlRBrace();
	}
}
