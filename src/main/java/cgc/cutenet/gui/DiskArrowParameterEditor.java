/*
 * Provides an arrow parameter editor whose default parameter is built by the factory with the
 * diskarrow model type.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

public class DiskArrowParameterEditor extends ArrowParameterEditor
{

	public DiskArrowParameterEditor()
	{
		super();
	}
	
	public ModelParameter createDefaultParameter()
	{
		return ModelParameterFactory.create(ModelType.diskarrow);
	}
}
