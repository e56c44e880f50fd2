/*
 * Creates the 3D subgraph for a coordinate, choosing GroupSubgraph3D for a GroupCoordinate and
 * plain Subgraph3D otherwise, and attaches each result to its coordinate before returning it.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;

public class DefaultSubgraph3DFactory {
    public Subgraph3D create(Coordinate coord){
        Subgraph3D subgraph;

        if (coord instanceof GroupCoordinate){
            subgraph = new GroupSubgraph3D((GroupCoordinate)coord);
        } else {
            subgraph = new Subgraph3D(coord);
        }

        // Called for both kinds after construction, so a group's own children are already built by
        // then.
        subgraph.attachToCoordinate(coord);

        return subgraph;
    }
}
