/*
 * Writes a protein as a braced record of common fields, an optional taxon, the ncbi id, actions
 * and a state written by the hive's ProteinStateWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Protein;

public class ProteinWriter extends SubstanceWriterBase implements
		ProteinWriterConstants {
	ProteinStateWriter stateWriter = null;

	public ProteinWriter(WriterHive hive) {
		super(hive);
		stateWriter = hive.getProteinStateWriter();
	}

	public void write(Protein protein) {
		asnWriter.writeLBraceNl();
		writeCommon(protein);
		// The comma is written inside the check, before the taxon, so a null taxon leaves neither
		// an empty field nor a doubled comma.
		if (protein.getTaxon() != null) {
			asnWriter.writeCommaNl();
			writeTaxon(protein);
		}
		asnWriter.writeCommaNl();
		writeNcbiId(protein);
		asnWriter.writeCommaNl();
		writeActions(protein);
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_STATE);
		stateWriter.write(protein.getState());
		asnWriter.writeNlRBrace();
	}
}
