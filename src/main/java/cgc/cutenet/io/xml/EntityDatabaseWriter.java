/*
 * Writes an EntityDatabase to an XML file: EntityDatabase2DOM builds a DOM tree, and an identity
 * Transformer copies that tree into the file with indentation turned on.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.EntityDatabase;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 *  a tool to write xml.
 */
public class EntityDatabaseWriter {
    
    /**
     *  write out EntityDatabase as xml.
     *  @param out output file
     *  @param db database to convert
     */
    public void write(File out, EntityDatabase db) throws IOException {

        TransformerFactory tfactory = TransformerFactory.newInstance();
        Transformer trans;
        
        try {
            trans = tfactory.newTransformer();
            // "indent" is the standard JAXP output property key, and "yes" makes the serializer
            // insert line breaks between elements.
            trans.setOutputProperty("indent", "yes");
        } catch (TransformerConfigurationException pce) {
            // Configuration and transform failures are rethrown as IOException carrying only the
            // cause's text, so callers handle just one exception type.
            throw new IOException("Can't build the transformer because: " + pce);
        }
        
        try {
            // StreamResult over a File lets the transformer open and write the file itself.
            trans.transform(new DOMSource(new EntityDatabase2DOM().build(db)), new StreamResult(out));            
        } catch (TransformerException te) {
            throw new IOException("Can't transform because: " + te);            
        }
    }
}
