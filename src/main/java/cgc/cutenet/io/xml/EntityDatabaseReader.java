package cgc.cutenet.io.xml;

import cgc.cutenet.entity.EntityDatabase;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;

/**
 *  a tool to read xml as an EntityDatabase(or its subclass). 
 */

// implementation note
// this class wraps javax.* classes,
// and converts DOM tree to tne EntityDatabase explicitly.

public class EntityDatabaseReader {

    public EntityDatabaseReader() throws IOException {
    }
    
    /**
     *  read xml as an EntityDatabase or one of its subclass.
     *  @param in source stream
     *  @param useDtd whether use dtd for validation or not.
     *  @return EntityDatabase or its subclass
     */
    public EntityDatabase read(InputStream in, boolean useDtd) throws IOException, SAXException {
        return read(in, null, useDtd);
    }
    
    /**
     *  read xml as an EntityDatabase or one of its subclass.
     *  @param in source stream
     *  @param errHandler ErrorHandler, or null
     *  @param useDtd whether use dtd for validation or not.
     *  @return EntityDatabase or its subclass
     */
    public EntityDatabase read(InputStream in, ErrorHandler errHandler, boolean useDtd) throws IOException, SAXException {
        Document dom = readDocument(in, errHandler, useDtd);
        DOM2EntityDatabase converter = new DOM2EntityDatabase();
        EntityDatabase db = converter.convert(dom);        
        return db;
    }

    /**
     *  ErrorHandler for reading
     */
    public static interface ErrorHandler extends org.xml.sax.ErrorHandler {
        void warning(SAXNotSupportedException ex, String jaxpFeature);  
    }
    
    /**
     *  read dom document from InputStream.
     *  @param in source stream
     *  @param errHandler ErrorHandler
     *  @param useDtd whether use dtd for validation or not.
     *  @return dom document
     */
    protected Document readDocument(InputStream in, ErrorHandler errHandler, boolean useDtd) throws IOException, SAXException {
        
        // Wrap only when not already buffered, so the parser reads the stream in blocks and an
        // existing buffer is not layered twice.
        if (! (in instanceof BufferedInputStream)) {
            in = new BufferedInputStream(in);
        }
        InputSource insrc = new InputSource(in);
        
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // With useDtd, the document is checked against the DTD it declares; without it, no DTD
        // checking is done.
        documentBuilderFactory.setValidating(useDtd);
        // external entities are never resolved; the DTD itself may still be loaded for validation
        setFeatureIfSupported(documentBuilderFactory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
        setFeatureIfSupported(documentBuilderFactory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(documentBuilderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
        if (useDtd) {
            try {
                // Lets a validating parser fetch the external DTD even when secure processing
                // restricts external access; without it validation could fail to load the DTD.
                documentBuilderFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "all");
            } catch (IllegalArgumentException ignored) {
                // the parser doesn't know the attribute; go on with its defaults
            }
        } else {
            // A non-validating parser skips the external DTD entirely, so an absent or unreachable
            // DTD does not stop parsing.
            setFeatureIfSupported(documentBuilderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        // XInclude stays off, so no other documents are pulled in while parsing.
        documentBuilderFactory.setXIncludeAware(false);
        
        DocumentBuilder documentBuilder;
        
        try {            
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException pcfe) {
            // Configuration failures are reported as IOException, so callers only handle
            // IOException and SAXException.
            throw new IOException("Can't configure the xml bacause: " + pcfe);
        }
        
        if (errHandler != null) {
            documentBuilder.setErrorHandler(errHandler);
        }
        return documentBuilder.parse(insrc);
    }

    /**
     * A feature the parser does not know is ignored and left at the parser's default, so reading
     * works with any JAXP parser.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
            // the parser doesn't know the feature; go on with its defaults
        }
    }
}
