/*
 * Writes a model's shape as one tagged choice. The write method maps the model name to a tag and a
 * matching ModelOfXxxWriter, all inside one indent level of the shared Asn1Writer. Each shape
 * writer is fetched from the hive on its first use and cached in a field, so the hive is asked
 * only for shapes that are actually written. The caller must pass a parameter whose class matches
 * the model name, because write casts it to that shape's parameter type.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BluntArrowParameter;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ConeArrowParameter;
import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.DiskArrowParameter;
import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.OvalArrowParameter;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.graphic.TextParameter;

public class PrimitiveModelWriter implements PrimitiveModelWriterConstants {
	final WriterHive hive;
	final Asn1Writer asnWriter;
	/**
	 * Cached shape writers, one per shape, each null until that shape is first written.
	 */
	ModelOfCylinderWriter cylinderWriter = null;
	ModelOfBoxWriter boxWriter = null;
	ModelOfConeWriter coneWriter = null;
	ModelOfEllipsoidWriter ellipsoidWriter = null;
	ModelOfSphereWriter sphereWriter = null;
	ModelOfTextWriter textWriter = null;
	ModelOfConeArrowWriter coneArrowWriter = null;
	ModelOfDiskArrowWriter diskArrowWriter = null;
	ModelOfBluntArrowWriter bluntArrowWriter = null;
	ModelOfOvalArrowWriter ovalArrowWriter = null;

	public PrimitiveModelWriter(WriterHive hive) {
		this.hive = hive;
		asnWriter = hive.getAsn1Writer();
	}

	protected void writeSphere(SphereParameter param) {
		if (sphereWriter == null)
			sphereWriter = hive.getModelOfSphereWriter();
		// Sphere, cylinder and text put a newline after their tag; the other shapes write the tag
		// alone, so their parameter starts on the same line.
		asnWriter.writeTagNl(TAG_SPHERE);
		sphereWriter.write(param);
	}

	protected void writeCylinder(CylinderParameter param) {
		if (cylinderWriter == null)
			cylinderWriter = hive.getModelOfCylinderWriter();
		asnWriter.writeTagNl(TAG_CYLINDER);
		cylinderWriter.write(param);
	}

	protected void writeText(TextParameter param) {
		if (textWriter == null)
			textWriter = hive.getModelOfTextWriter();
		asnWriter.writeTagNl(TAG_TEXT);
		textWriter.write(param);
	}

	protected void writeCone(ConeParameter param) {
		if (coneWriter == null)
			coneWriter = hive.getModelOfConeWriter();
		asnWriter.writeTag(TAG_CONE);
		coneWriter.write(param);
	}

	protected void writeBox(BoxParameter param) {
		if (boxWriter == null)
			boxWriter = hive.getModelOfBoxWriter();
		asnWriter.writeTag(TAG_BOX);
		boxWriter.write(param);
	}

	protected void writeEllipsoid(EllipsoidParameter param) {
		if (ellipsoidWriter == null)
			ellipsoidWriter = hive.getModelOfEllipsoidWriter();
		asnWriter.writeTag(TAG_ELLIPSOID);
		ellipsoidWriter.write(param);
	}

	/**
	 * All four arrow writers write through the hive's arrow parameter writer, which they inherit
	 * from ModelOfArrowWriter, so only the tag tells the arrow kinds apart.
	 */
	protected void writeConeArrow(ConeArrowParameter param) {
		if (coneArrowWriter == null)
			coneArrowWriter = hive.getModelOfConeArrowWriter();
		asnWriter.writeTag(TAG_CONEARROW);
		coneArrowWriter.write(param);
	}

	protected void writeDiskArrow(DiskArrowParameter param) {
		if (diskArrowWriter == null)
			diskArrowWriter = hive.getModelOfDiskArrowWriter();
		asnWriter.writeTag(TAG_DISKARROW);
		diskArrowWriter.write(param);
	}

	protected void writeBluntArrow(BluntArrowParameter param) {
		if (bluntArrowWriter == null)
			bluntArrowWriter = hive.getModelOfBluntArrowWriter();
		asnWriter.writeTag(TAG_BLUNTARROW);
		bluntArrowWriter.write(param);
	}

	protected void writeOvalArrow(OvalArrowParameter param) {
		if (ovalArrowWriter == null)
			ovalArrowWriter = hive.getModelOfOvalArrowWriter();
		asnWriter.writeTag(TAG_OVALARROW);
		ovalArrowWriter.write(param);
	}

	/*
	 * Dispatches on the model name to the matching primitive writer.
	 */
	public void write(String model, ModelParameter param) {
		// The indent wraps the whole choice and is undone at the end, so each branch that returns
		// normally leaves the indent level as it found it.
		asnWriter.indent();
		// Names match exactly and case-sensitively; the multiword names use spaces, so "cone
		// arrow" is written under the coneArrow tag. A null model matches no branch and ends in
		// the unknown case.
		if ("sphere".equals(model)) {
			// The cast throws ClassCastException if param is a different parameter class. A null
			// param passes the cast, and the model writer then skips the param field, leaving only
			// the shape tag.
			writeSphere((SphereParameter) param);
		} else if ("cylinder".equals(model)) {
			writeCylinder((CylinderParameter) param);
		} else if ("text".equals(model)) {
			writeText((TextParameter) param);
		} else if ("box".equals(model)) {
			writeBox((BoxParameter) param);
		} else if ("cone".equals(model)) {
			writeCone((ConeParameter) param);
		} else if ("ellipsoid".equals(model)) {
			writeEllipsoid((EllipsoidParameter) param);
		} else if ("cone arrow".equals(model)) {
			writeConeArrow((ConeArrowParameter) param);
		} else if ("disk arrow".equals(model)) {
			writeDiskArrow((DiskArrowParameter) param);
		} else if ("blunt arrow".equals(model)) {
			writeBluntArrow((BluntArrowParameter) param);
		} else if ("oval arrow".equals(model)) {
			writeOvalArrow((OvalArrowParameter) param);
		} else { // by default writes in empty param record (FIXME bit of a
					// hack)
			System.err.println("unknown model type (" + model + ")...");
			// The raw model name becomes the tag, and no parameter is written, whatever param
			// holds.
			asnWriter.writeTag(model);
		}
		asnWriter.unindent();
	}
}
