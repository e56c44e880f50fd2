package cgc.cutenet.io.xml;

/**
 *  constants for xsi spec.
 */
public interface XsiConstants {
    /**
     *  namespace name. used like 'xmlns:xsi="http://www.w3.org/1999/XMLSchema-instance"'
     */
    String XMLNS_NAME = "xmlns:xsi";
    /**
     *  namespace id.
     */
    String XMLNS_VALUE = "http://www.w3.org/1999/XMLSchema-instance";
    /**
     *  attribute to specify location of no namespace schema used to validate xml.
     */
    String NO_NAMESPACE_SCHEMA_LOCATION = "xsi:noNamespaceSchemaLocation";
    /**
     *  attribute to specify the data type of the element.
     */
    String TYPE = "xsi:type";
}
