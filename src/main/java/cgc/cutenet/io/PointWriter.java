/*
 * Writes a Double3 point as a point3d tag followed by the Double3Writer's output; it adds no
 * braces of its own.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;

public class PointWriter implements PointWriterConstants {
	final Asn1Writer asnWriter;
	final Double3Writer double3Writer;

	public PointWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
		double3Writer = hive.getDouble3Writer();
	}

	public void write(Double3 point) {
		asnWriter.writeTag(TAG_POINT3D);
		double3Writer.write(point);
	}
}
