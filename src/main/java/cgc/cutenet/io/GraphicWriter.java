/*
 * Writes the Graphic body as a braced block with an instances field from InstanceDatabaseWriter
 * and an attributes field from GraphicAttributesWriter. Both fields are always present, so the
 * single comma between them is unconditional, and the attribute arguments are forwarded as given.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;

public class GraphicWriter implements GraphicWriterConstants {

	final Asn1Writer asnWriter;
	final InstanceDatabaseWriter instancesWriter;
	final GraphicAttributesWriter attributesWriter;
	
	
	public GraphicWriter(WriterHive hive){
		
		asnWriter= hive.getAsn1Writer();
		instancesWriter= hive.getInstanceDatabaseWriter();
		attributesWriter= hive.getGraphicAttributesWriter();
		
	}
	
	
	/**
	 * Scene comes before view in this argument list, yet GraphicAttributesWriter writes view
	 * before scene, so output order is fixed there and not here.
	 */
	public void write(InstanceDatabase instances, CoordinateList coords, SceneCoordinate scene, ViewCoordinate view, CanvasCoordinate canvas, BackgroundCoordinate background) {
	
		asnWriter.writeLBraceNl();

		//instances
		asnWriter.writeTag(TAG_INSTANCES);
		instancesWriter.write(instances);
		
		//attributes
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_ATTRIBUTES);
		attributesWriter.write(coords, scene, view, canvas, background);
 
		asnWriter.writeNlRBrace();
		
	}
}
