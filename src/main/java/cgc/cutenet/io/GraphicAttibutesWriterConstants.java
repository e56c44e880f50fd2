/*
 * Field tags for the graphic attributes block, from coordinates through background.
 */
package cgc.cutenet.io;

public interface GraphicAttibutesWriterConstants {
	
	//̾
	String TAG_COORDINATES= "coordinates";
	String TAG_VIEW= "view";
	String TAG_SCENE= "scene";
	String TAG_LIGHTS= "lights";
	String TAG_CANVAS= "canvas";
	String TAG_BACKGROUND= "background";

}
