/*
 * Writes an EntityDatabase as a top-level named definition: the type name and ::= tag, then a
 * braced block with the substances list followed by the actions list, then a newline. The brace,
 * tag and comma calls made here interleave with calls to the list writers from the WriterHive, so
 * the text nests correctly only if those writers emit into the same stream as asnWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.EntityDatabase;

//EntityDatabase.asnե

public class EntityDatabaseFileWriter implements DataFileWriterConstants, EntityDatabaseFileWriterConstants {
	

	//ȥǰҪ͡΂ꤦ˽񤹤
		//Asn1WriterΥ󥹥
	    Asn1Writer asnWriter= null;
		//ʤɤΥSubstanceListWriterΥ󥹥
	    ActionListWriter actionsWriter= null;
	    SubstanceListWriter substancesWriter= null;

	    //ץȥƥ㤫Ȥ
	    public EntityDatabaseFileWriter(WriterHive hive){
	    	
	    	asnWriter= hive.getAsn1Writer();
	    	actionsWriter= hive.getActionListWriter();
	    	substancesWriter= hive.getSubstanceListWriter();
	    	
	    }
	    
		//EntityDatabaseν
	    public void write(EntityDatabase entityDb){
	    	
	    	//EntityDatabase ::= {
        	//   substances= ...,
        	//   actions= ...
        	//}
			//ΥեޥåȤɲ餹(TODO¾ʥ顼Ӷ̤Ƥʤηǧ)
			asnWriter.writeTag(TYPE_ENTITYDATABASE);
			asnWriter.writeTag("::=");
			
			asnWriter.writeLBraceNl();
			
			
			//̾substances
	    	asnWriter.writeTag(TAG_SUBSTANCES);
	    	// The substances field is filled from getActionAgentList, not from a list named for
	    	// substances.
	    	substancesWriter.write(entityDb.getActionAgentList());
	    	
	    	asnWriter.writeCommaNl();
			
			//actions
			asnWriter.writeTag(TAG_ACTIONS);
			actionsWriter.write(entityDb.getActionList());
			
			
			asnWriter.writeNlRBrace();
			asnWriter.writeNewline();
			
	    }
	
}
