/*
 * Writes a complex instance as a braced block. The basic instance fields come from the superclass
 * body, then a comma-newline and a components entry holding the sub-instances through the array
 * writer. Every element of the component array goes through that one array writer, whatever its
 * instance type.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.Instance;

public class ComplexInstanceWriter 
	extends AbstractInstanceWriter
	implements ComplexInstanceWriterConstants {
	
    final SubstanceInstanceArrayWriter substanceInstanceArrayWriter;

    public ComplexInstanceWriter( WriterHive writerHive) {
        super( writerHive);
	this.substanceInstanceArrayWriter = writerHive.getSubstanceInstanceArrayWriter();
    }
    public void write( ComplexInstance instance) {
	// begin
        asnWriter.writeLBraceNl();

	// basic instance
        writeBasicInstanceBody( instance);

	// write components
        asnWriter.writeCommaNl();
	// InstanceArray
	Instance[] subs = instance.getComponents();
	asnWriter.writeTag( TAG_COMPONENTS);	
	substanceInstanceArrayWriter.write( subs);

	// end
        asnWriter.writeNlRBrace();
    }
}
