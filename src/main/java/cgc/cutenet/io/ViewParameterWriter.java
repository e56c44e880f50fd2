/*
 * Writes a ViewCoordinate as a braced block of four tagged entries. Projection and resize policies
 * are written as strings, then position and rotation go through the hive's PointWriter and
 * RotationWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;

public class ViewParameterWriter
implements ViewParameterWriterConstants {
	final Asn1Writer asnWriter;
	final PointWriter pointWriter;
	final RotationWriter rotationWriter;
	/**
	 * Reused buffers that getPosition and getRotation fill before each write.
	 */
	final Double3 position = new Double3();
	final Double4 rotation = new Double4();
	

	public ViewParameterWriter(WriterHive hive) {
		this.asnWriter = hive.getAsn1Writer();
		this.pointWriter = hive.getPointWriter();
		this.rotationWriter = hive.getRotationWriter();
	}

	public void write(ViewCoordinate param) {
		// Any projection policy other than parallel is written as perspective, and any resizing
		// policy other than physical as virtual.
		String projection = (param.getProjectionPolicy()
			== ViewProjectionPolicy.parallel)
			? "parallel" : "perspective";
		String resize = (param.getResizingPolicy()
			== WindowResizingPolicy.physical)
			? "physical" : "virtual";
			
		param.getPosition(this.position);
		param.getRotation(this.rotation);

		this.asnWriter.writeLBraceNl();
		this.asnWriter.writeTag(TAG_PROJECTION);
		this.asnWriter.writeString(projection);
		this.asnWriter.writeCommaNl();
		this.asnWriter.writeTag(TAG_RESIZE);
		this.asnWriter.writeString(resize);
		this.asnWriter.writeCommaNl();
		this.asnWriter.writeTagNl(TAG_POSITION);
		// The position point is written one level deeper. The unindent comes after the comma so
		// that the rotation tag returns to the block's level.
		this.asnWriter.indent();
		this.pointWriter.write(
			this.position);
		this.asnWriter.writeCommaNl();
		this.asnWriter.unindent();
		this.asnWriter.writeTagNl(TAG_ROTATION);
		this.rotationWriter.write(
			this.rotation);
		this.asnWriter.writeNlRBrace();
	}
}
