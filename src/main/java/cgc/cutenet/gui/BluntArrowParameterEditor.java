/*
 * An arrow parameter editor whose head radius and head length fields are always disabled.
 */
package cgc.cutenet.gui;

public class BluntArrowParameterEditor extends ArrowParameterEditor
{
	public BluntArrowParameterEditor()
	{
		textHeadRadius.setEnabled(false);
		textHeadLength.setEnabled(false);
	}
}
