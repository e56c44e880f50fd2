/*
 * A Coordinate subtype that adds no members and inherits all its behavior.
 */
package cgc.cutenet.graphic;

public class ActionCoordinate extends Coordinate {
}
