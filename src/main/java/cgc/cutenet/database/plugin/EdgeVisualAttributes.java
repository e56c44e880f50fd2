/*
 * Holds one visual form of an edge: its color, model type and model parameters, each null until
 * set.
 */
package cgc.cutenet.database.plugin;

import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;

public class EdgeVisualAttributes {
	public Double3 color = null ;
	public ModelType modelType = null;
	public ModelParameter modelParams = null;
};
