/*
 * Extends ModelParameterEvent with a final attribute code (ALL, COLOR, TEXT or FONT) naming which
 * text property of the parameter changed.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.ModelParameter;

public class TextParameterEvent extends ModelParameterEvent {
	public static final int ALL = 0;
	public static final int COLOR = 1;
	public static final int TEXT = 2;
	public static final int FONT = 3;

	protected final int attribute;

	public TextParameterEvent(ModelParameter param, int attr) {
		super(param);
		this.attribute = attr;
	}

	public int getAttribute() {
		return attribute;
	}
}
