/*
 * Places an action's coordinate between its first upstream and first downstream agents. It reads
 * both agents' positions from the coordinate database and lets an ActionAdjuster compute the
 * midpoint, rotation and shortened length. It then writes these back to the coordinate and to its
 * arrow model parameter.
 */
package cgc.cutenet.graphic;

public class ActionCoordinateAdjuster {

	final ActionAdjuster adjuster = new ActionAdjuster();

	final CoordinateDatabase coordDb;

	/**
	 * Scratch values reused on every adjust call, so their contents are overwritten each time.
	 */
	final Double3 upPosition = new Double3();
	final Double3 downPosition = new Double3();
	final Double3 position = new Double3();
	final Double4 rotation = new Double4();

	public ActionCoordinateAdjuster( CoordinateDatabase coordDb ) {
		this.coordDb = coordDb;
	}

	public void adjust( Coordinate coord ) {
		ActionInstance action = (ActionInstance)coord.getInstance();
		Instance upstream = action.getFirstUpstreamActionAgent();
		Instance downstream = action.getFirstDownstreamActionAgent();
		// With no upstream or no downstream agent, the coordinate is left unchanged.
		if( upstream != null && downstream != null ) {
			Coordinate upCoord = coordDb.getCoordinate( upstream );
			Coordinate downCoord = coordDb.getCoordinate( downstream );

			upCoord.getPosition( upPosition );
			downCoord.getPosition( downPosition );
			adjuster.adjust( upPosition, downPosition );

			adjuster.getPosition( position );
			coord.setPosition( position );

			adjuster.getRotation( rotation );
			coord.setRotation( rotation );

			float length = adjuster.getLength();

			((ArrowParameter)coord.getModelParameter()).setLength( length );
		}
	}
}
