/*
 * Writes the graphic attributes block: the coordinate list always, then view, scene, canvas and
 * background in that fixed order, each only when non-null. Each part is delegated to its own
 * writer from the WriterHive, while this class emits the tags and separators.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;

public class GraphicAttributesWriter implements GraphicAttibutesWriterConstants {
	
	//ȥǰҪ͡΂ꤦ˽񤹤
	final Asn1Writer asnWriter; 
	final CoordinateListWriter coordsWriter;
	final ViewParameterWriter viewWriter;
	final SceneParameterWriter sceneWriter;
	final CanvasParameterWriter canvasWriter;
	final BackgroundDataWriter backWriter;
	
	public GraphicAttributesWriter(WriterHive hive){
		
		asnWriter= hive.getAsn1Writer();
		coordsWriter= hive.getCoordinateListWriter();
		viewWriter= hive.getViewParameterWriter();
		sceneWriter= hive.getSceneParameterWriter();
		canvasWriter= hive.getCanvasParameterWriter();
		
		backWriter= hive.getBackgroundDataWriter();
		
	}
	
	
	public void write(CoordinateList coords, SceneCoordinate scene, ViewCoordinate view, CanvasCoordinate canvas, BackgroundCoordinate background){
		
		asnWriter.writeLBraceNl();
		
		//coordinates
		asnWriter.writeTag(TAG_COORDINATES);
		// Coordinates are unconditional and come first, which lets every later field put its comma
		// before itself rather than after.
		coordsWriter.write(coords);
		
		//ʤ
		if(view!=null) {
			asnWriter.writeCommaNl();
			asnWriter.writeTag(TAG_VIEW);
			viewWriter.write(view); 
		}
		
		if(scene!=null) {
			asnWriter.writeCommaNl();
			asnWriter.writeTag(TAG_SCENE);
			sceneWriter.write(scene); 
		}
		
		if(canvas!=null) {
			asnWriter.writeCommaNl();
			asnWriter.writeTag(TAG_CANVAS);
			canvasWriter.write(canvas);
		}
		
		if(background!=null){
			//background
			asnWriter.writeCommaNl();
			asnWriter.writeTag(TAG_BACKGROUND);
			backWriter.write(background);
		}
		
		asnWriter.writeNlRBrace();
		
	}
	
}
