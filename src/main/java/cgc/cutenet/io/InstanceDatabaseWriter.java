/*
 * Writes an instance database as a braced block: substance instances first, then action instances,
 * each array handed to its own array writer from the WriterHive.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;

public class InstanceDatabaseWriter implements InstanceDatabaseWriterConstants {

	final Asn1Writer asnWriter;

	SubstanceInstanceArrayWriter substanceInstanceArrayWriter= null;
	ActionInstanceArrayWriter actionInstanceArrayWriter= null;
	
	
	public InstanceDatabaseWriter(WriterHive hive){
		
		asnWriter= hive.getAsn1Writer();
		
		substanceInstanceArrayWriter= hive.getSubstanceInstanceArrayWriter();	
		actionInstanceArrayWriter= hive.getActionInstanceArrayWriter();
		
	}
	
	
	public void write(InstanceDatabase instanceDb) {
	
		asnWriter.writeLBraceNl();

		//substances
		Instance[] subs= instanceDb.getActionAgentInstances();
		asnWriter.writeTag(TAG_SUBSTANCES);
		substanceInstanceArrayWriter.write(subs);
		
		//actions
		asnWriter.writeCommaNl();
		Instance[] acts= instanceDb.getActionInstances();
		asnWriter.writeTag(TAG_ACTIONS);
		actionInstanceArrayWriter.write(acts);

		asnWriter.writeNlRBrace();
	}
}
