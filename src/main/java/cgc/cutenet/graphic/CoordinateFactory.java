/*
 * Builds the Coordinate that displays a given Instance.
 */
package cgc.cutenet.graphic;

public interface CoordinateFactory {

    public Coordinate createCoordinate(Instance instance);
}
