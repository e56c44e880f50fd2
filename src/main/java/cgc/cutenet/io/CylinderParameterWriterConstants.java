/*
 * Tag names for the two fields that CylinderParameterWriter emits.
 */
package cgc.cutenet.io;

public interface CylinderParameterWriterConstants {
	
	//̾(ȥ)
		
	String TAG_RADIUS= "radius";
	String TAG_HEIGHT= "height";

}
