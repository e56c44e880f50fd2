/*
 * Holds no tags, so the list writer writes no tag of its own.
 */
package cgc.cutenet.io;

public interface SubstanceListWriterConstants {
}
