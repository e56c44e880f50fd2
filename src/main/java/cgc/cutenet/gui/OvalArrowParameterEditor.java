package cgc.cutenet.gui;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

/**
 * OvalArrowParameterEditor provides an editor of model
 * parameter of type `ModelType.ovalarrow'.
 */
public class OvalArrowParameterEditor extends ArrowParameterEditor {
    /**
     * Does nothing.
     */
    public OvalArrowParameterEditor() {
    }
	
    /**
     * Default parameters from this editor are always of type ModelType.ovalarrow, built by the
     * factory.
     */
    public ModelParameter createDefaultParameter() {
	return ModelParameterFactory.create(ModelType.ovalarrow);
    }

}
