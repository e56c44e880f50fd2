/*
 * Wraps each coordinate in braces and writes it under one of three tags chosen by its kind. Group
 * coordinates are checked first, then coordinates whose instance is an ActionInstance, and
 * anything else counts as general. Each kind's writer is fetched from the hive only when that kind
 * is first met, then kept in its field for later calls.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;

/*
  For general/group/action coordinates.
 */
public class CoordinateWriter implements CoordinateWriterConstants {

    final WriterHive hive;
    final Asn1Writer asnWriter;

    GeneralCoordinateWriter generalWriter = null;
    ActionCoordinateWriter actionWriter = null;
    GroupCoordinateWriter groupWriter = null;

    public CoordinateWriter( WriterHive hive) {
	this.hive = hive;
        this.asnWriter = hive.getAsn1Writer();
    }
    
    public void write( Coordinate coordinate) {
        asnWriter.writeLBraceNl();

        // The group test precedes the action test, so a group coordinate is tagged group even if
        // its instance is an action instance, and getInstance is never called for it.
        if ( coordinate instanceof GroupCoordinate) {
            if ( groupWriter == null)
		groupWriter = hive.getGroupCoordinateWriter();
            asnWriter.writeTag( TAG_GROUP);
            groupWriter.write( ( GroupCoordinate)coordinate);

        } else if ( coordinate.getInstance() instanceof ActionInstance) {
            if ( actionWriter == null) {
                actionWriter = hive.getActionCoordinateWriter();
            }
            asnWriter.writeTag( TAG_ACTION);
            actionWriter.write( coordinate);

        } else {
            if ( generalWriter == null) {
                generalWriter = hive.getGeneralCoordinateWriter();
            }
            asnWriter.writeTag( TAG_GENERAL);
            generalWriter.write( coordinate);
        }
        
	asnWriter.writeNlRBrace();
    }
}
