/*
 * Marker interface for color schemes; it declares no members.
 */
package cgc.cutenet.graphic;

public interface ColorScheme {
}
