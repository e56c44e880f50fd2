/*
 * Writes a complex as a braced block made of the fields common to substances, then a substances
 * list naming each component, then its state through the complex state writer from the hive. Each
 * field after the first is preceded by a comma-newline.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.SubstanceList;

import java.util.Iterator;

public class ComplexWriter 
    extends SubstanceWriterBase implements ComplexWriterConstants {

    ComplexStateWriter stateWriter = null;

    public ComplexWriter( WriterHive hive) {
        super( hive);
	
	this.stateWriter = hive.getComplexStateWriter();
    }

    protected void writeComponents( SubstanceList substances) {
        asnWriter.writeTag( TAG_SUBSTANCES);
	asnWriter.writeLBraceNl();

	int size = substances.size();
	int count = 0;
        Iterator it = substances.iterator();
        while ( it.hasNext()) {
            final Substance substance = (Substance)( it.next());
	    // Each component is written only by its first name, index 0, not as a nested substance.
	    asnWriter.writeText( substance.getName(0));

	    // count equals size only after the last element, so commas go between names only. With
	    // three names, commas follow the first and second; an empty list writes just the braces.
	    if ( ++count != size)
		asnWriter.writeCommaNl();
        }

	asnWriter.writeNlRBrace();
    }

    public void write(Complex complex) {
	// begin
        asnWriter.writeLBraceNl();
	
	// common substance
	writeCommon( complex);

	// components
	asnWriter.writeCommaNl();
	SubstanceList components = complex.getComponentList();
	writeComponents( components);
        
	// state
        asnWriter.writeCommaNl();
	asnWriter.writeTag( TAG_STATE);
        stateWriter.write( complex.getState());

	// end
        asnWriter.writeNlRBrace();
    }
}
