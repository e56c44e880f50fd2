/*
 * Writes the top-level Graphic definition: the type name and ::= tag, then the whole braced body
 * produced by GraphicWriter, then a newline. All six arguments pass through unchanged, and null
 * scene, view, canvas or background values are dropped further down, where those fields are simply
 * left out.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;

//.asnե

public class GraphicFileWriter implements DataFileWriterConstants {
	
	final Asn1Writer asnWriter;
	final GraphicWriter graphicWriter;
	
	
	public GraphicFileWriter(WriterHive hive){
		
		//ν
		asnWriter= hive.getAsn1Writer();
		
		//Graphic̾
		graphicWriter= hive.getGraphicWriter();
	}
	

	public void write(InstanceDatabase instances, CoordinateList coordinates, SceneCoordinate sceneParam, ViewCoordinate viewParam, CanvasCoordinate canvasParam, BackgroundCoordinate backgroundParam) {
		
		//Graphic ::= {
        //		instances= ...,
        //		attributes= ...
        //	}
		//ΥեޥåȤɲ餹(TODO¾ʥ顼Ӷ̤Ƥʤηǧ)
		asnWriter.writeTag(TYPE_GRAPHIC);
		asnWriter.writeTag("::=");

		graphicWriter.write(instances, coordinates, sceneParam, viewParam, canvasParam, backgroundParam);
		
		// The newline ends the definition so that any following output starts on a fresh line.
		asnWriter.writeNewline();
		
	}
    
}
