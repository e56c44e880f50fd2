package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;

/**
	Factory for Subgraph.
	Creates the subgraph class matching the coordinate type and attaches it to the coordinate.
*/
public class Subgraph2DFactory {
	public Subgraph2D create(Coordinate coord, CutenetCanvas2D canvas) {
		Subgraph2D subgraph;
		// Specific coordinate types must be tested before the plain Subgraph2D fallback.
		if(coord instanceof GroupCoordinate) {
			subgraph = new GroupSubgraph2D((GroupCoordinate)coord, canvas);
		}
		else if(coord instanceof ActionCoordinate) {
			subgraph = new ActionSubgraph2D((ActionCoordinate)coord, canvas);
		}
		else {
			subgraph = new Subgraph2D(coord, canvas);
		}

		// Attached only after construction, so no event reaches a half-built subgraph.
		subgraph.attachToCoordinate(coord);
		return subgraph;
	}

}
