/*
 * Holds no constants; CoordinateListWriter implements it but uses no tags.
 */
package cgc.cutenet.io;

public interface CoordinateListWriterConstants {

}
