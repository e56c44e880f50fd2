/*
 * Coordinate writer that uses AbstractCoordinateWriter's behaviour unchanged and needs only the
 * WriterHive.
 */
package cgc.cutenet.io;

public class GeneralCoordinateWriter extends AbstractCoordinateWriter {
	
	public GeneralCoordinateWriter(WriterHive hive){	
		super(hive);	
	}
}
