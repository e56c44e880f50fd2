/*
 * Writes a gene as a braced block: the shared substance fields from SubstanceWriterBase, an
 * optional taxon, then the NCBI id, the actions, and a state tag followed by GeneStateWriter
 * output.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Gene;

//(ASN.1ե¾ĤΤȹ碌づդɬ)
public class GeneWriter extends SubstanceWriterBase implements GeneWriterConstants {

	//(ȥ)ʤɤΥ˽
	GeneStateWriter stateWriter= null;
	
	public GeneWriter(WriterHive hive){
		
		//SubstanceWriterBase
		super(hive);
		
		//̾˶̤Τ⤢
		stateWriter= hive.getGeneStateWriter();
	}
	
	
	public void write(Gene gene){
	
		asnWriter.writeLBraceNl();
		
		writeCommon(gene);
		
			//void:nul
		if(gene.getTaxon()!=null){
			asnWriter.writeCommaNl();
			writeTaxon(gene);
		}
		
		asnWriter.writeCommaNl();
			//ncbi
		writeNcbiId(gene);
		
		asnWriter.writeCommaNl();
			//׬Υ󲽤դˤޤޤ
		writeActions(gene);
		
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_STATE);
		stateWriter.write(gene.getState());
		
		asnWriter.writeNlRBrace();
	}

	
}
