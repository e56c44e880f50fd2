/*
 * Writes a Point3d as a braced record of three tagged real fields, x, y and z, in that order.
 */
package cgc.cutenet.io;

import javax.vecmath.Point3d;

public class Point3dWriter implements Point3dWriterConstants {
	final Asn1Writer asnWriter;

	public Point3dWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
	}

	public void write(Point3d point3d) {
		asnWriter.writeLBraceNl();
		asnWriter.writeTag(TAG_X);
		asnWriter.writeReal(point3d.x);
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_Y);
		asnWriter.writeReal(point3d.y);
		// A comma and newline separate the fields; the last field ends with a newline and the
		// closing brace instead.
		asnWriter.writeCommaNl();
		asnWriter.writeTag(TAG_Z);
		asnWriter.writeReal(point3d.z);
		asnWriter.writeNlRBrace();
	}
}
