/*
 * Holds the tag strings written before each kind of result body. ResultWriter picks one of them
 * based on the result's runtime type.
 */
package cgc.cutenet.io;

public interface ResultWriterConstants {
    // tags
    static final String TAG_PASSSIGNAL    = "passsignal";
    static final String TAG_TRANSPORT     = "transport";
    static final String TAG_CHANGEOFPROPERTY = "change_of_property";
    static final String TAG_ACTIVATE      = "activate";
    static final String TAG_INACTIVATE    = "inactivate";
    static final String TAG_UNKNOWN       = "unknown";
    static final String TAG_UNDIRECTED    = "undirected";
}
