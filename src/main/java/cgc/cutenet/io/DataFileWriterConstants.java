/*
 * Type names that file writers put before the ::= tag; EntityDatabase and Graphic are used by the
 * writers here.
 */
package cgc.cutenet.io;

public interface DataFileWriterConstants {

	String TYPE_ENTITYDATABASE= "EntityDatabase";
	String TYPE_INSTANCEDATABASE= "InstanceDatabase";
	String TYPE_COORDINATELIST= "CoordinateList";
	String TYPE_GRAPHICATTRIBUTES= "GraphicAttributes";
	
	String TYPE_GRAPHIC= "Graphic";
	String TYPE_NANDEMO= "Nandemo";
	
}
