/*
 * Writes a scene coordinate as a brace block with three fields in a fixed order: scale, position
 * and rotation. Each field's tag is written on its own line, followed by the value produced by the
 * matching sub-writer. The position and rotation are copied into reusable Double3 and Double4
 * buffers before they are written.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.SceneCoordinate;

public class SceneParameterWriter implements SceneParameterWriterConstants {

    final Asn1Writer      asnWriter;
    final ScaleWriter     scaleWriter;
    final PointWriter     pointWriter;
    final RotationWriter  rotationWriter;
    
    /**
     * Reused on every write call. The getters fill these objects in place, so each call overwrites
     * what the previous one left.
     */
    final Double3         position = new Double3(); 
    final Double4         rotation = new Double4();
    
    public SceneParameterWriter( WriterHive hive ) {
        asnWriter      = hive.getAsn1Writer();
        scaleWriter    = hive.getScaleWriter();
        pointWriter    = hive.getPointWriter();
        rotationWriter = hive.getRotationWriter();
    }
    
    
    public void write( SceneCoordinate param ) {
        asnWriter.writeLBraceNl();
		double scale = param.getScale();
		asnWriter.writeTagNl( TAG_SCALE );
		// Scale and position are indented here by this method, while RotationWriter handles its
		// own indentation.
		asnWriter.indent();
		scaleWriter.write( scale );
		asnWriter.unindent();
		asnWriter.writeCommaNl();
        // Copies the position into the buffer before it is written.
        param.getPosition( position );
		asnWriter.writeTagNl( TAG_POSITION );
		asnWriter.indent();
		pointWriter.write( position );
		asnWriter.unindent();
		asnWriter.writeCommaNl();
        param.getRotation( rotation );
		// No indent is added around the rotation, because RotationWriter already indents its
		// quaternion by one level.
		asnWriter.writeTagNl( TAG_ROTATION );
		rotationWriter.write( rotation );
		asnWriter.writeNlRBrace();
    }
}
