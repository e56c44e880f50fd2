/*
 * Tags for the two fields of the Graphic body, instances then attributes.
 */
package cgc.cutenet.io;

public interface GraphicWriterConstants {
	
	//̾
	String TAG_INSTANCES= "instances";
	String TAG_ATTRIBUTES= "attributes";
	
}
