package cgc.cutenet.io;

import cgc.cutenet.graphic.ModelParameter;

public abstract class ModelOfXxxWriter implements ModelOfXxxWriterConstants {
	final Asn1Writer asnWriter;
	protected final ModelParameterWriter paramWriter; // FIXME change to some
														// xxxWriter

	public ModelOfXxxWriter(WriterHive hive) {
		asnWriter = hive.getAsn1Writer();
		// This calls the subclass override during base construction, before any subclass field is
		// set. Overrides may read only the hive.
		paramWriter = getModelParameterWriter(hive);
	}

	/*
	 * Here we should have the correct Writer registered with the Hive Of
	 * course, this depends on the model type that we are using. We call the
	 * right one here.
	 */
	protected abstract ModelParameterWriter getModelParameterWriter(
			WriterHive hive);

	public void write(ModelParameter param) {
		// A null parameter writes nothing at all, not even the param tag.
		if (param != null) {
			asnWriter.writeTag(TAG_PARAM);
			paramWriter.write(param);
		}
	}
}
