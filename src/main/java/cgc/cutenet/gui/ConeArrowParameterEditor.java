/*
 * Arrow parameter editor that only replaces the default parameter with a cone-arrow one from the
 * factory.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

public class ConeArrowParameterEditor extends ArrowParameterEditor
{
	public ModelParameter createDefaultParameter() {
		return ModelParameterFactory.create(ModelType.conearrow);
	}
}
