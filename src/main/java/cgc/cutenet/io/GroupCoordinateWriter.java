/*
 * Extends the common coordinate body with a subs field that lists each sub-coordinate, written
 * through the CoordinateWriter from the WriterHive.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;

public class GroupCoordinateWriter extends AbstractCoordinateWriter implements GroupCoordinateWriterConstants {

	//ȥǰҪ͡΂ꤦ˽񤹤
	final CoordinateWriter coordinateWriter;
	
	public GroupCoordinateWriter(WriterHive hive){
		
		super(hive);
		
		coordinateWriter= hive.getCoordinateWriter();
		
	}
	
	
	/**
	 * Commas go only between sub-coordinates; an empty array still writes the subs tag with an
	 * opening and closing brace, and a coordinate that is not a GroupCoordinate fails at the cast.
	 */
	public void writeCoordinateBody(Coordinate coord){
		
		//common coordinate fields first, then the sub coordinates
		super.writeCoordinateBody(coord);
		
		GroupCoordinate groupCoord= (GroupCoordinate)coord;
		Coordinate[] subs= groupCoord.getSubCoordinates();
		
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_SUBS);
		
		asnWriter.writeLBraceNl();
		for(int i=0; i<subs.length; i++){

			if(i!=0) asnWriter.writeCommaNl();
			coordinateWriter.write(subs[i]);
			
		}
		asnWriter.writeNlRBrace();
		
	}

}
