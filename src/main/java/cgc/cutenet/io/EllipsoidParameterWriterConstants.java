/*
 * Tag names for the x, y and z scale fields of an ellipsoid block.
 */
package cgc.cutenet.io;

public interface EllipsoidParameterWriterConstants {
	
	//̾(ȥ)
		
		String TAG_SCALEX= "scalex";
		String TAG_SCALEY= "scaley";
		String TAG_SCALEZ= "scalez";

}
