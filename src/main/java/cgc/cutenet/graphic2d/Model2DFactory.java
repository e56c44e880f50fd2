/*
 * Builds the 2D model for a ModelType by identity comparison, falling back to a sphere with a
 * message on standard error for an unknown type. The parameter is then applied, and the result of
 * setParameter is ignored. An unknown type paired with a non-sphere parameter therefore yields a
 * sphere with its default radius 1.0.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;

public class Model2DFactory {
	
	public Model2D create(Subgraph2D subgraph, ModelType type, ModelParameter param) {
		Model2D model = null;
		if (type == ModelType.sphere)
			model = new Sphere2D();
		else if (type == ModelType.box)
			model = new Box2D();
		else if (type == ModelType.cone)
			model = new Cone2D();
		else if (type == ModelType.cylinder)
			model = new Cylinder2D();
		else if (type == ModelType.conearrow)
			model = new ConeArrow2D();
		else if (type == ModelType.diskarrow)
			model = new DiskArrow2D();
		else if (type == ModelType.bluntarrow)
			model = new BluntArrow2D();
		else if (type == ModelType.ovalarrow)
			model = new OvalArrow2D();
		else if (type == ModelType.ellipsoid)
			model = new Ellipsoid2D();
		else if (type == ModelType.text)
			model = new Text2D();
		else {
			System.err.println("unknown model type (" + type + ")...use Sphere.");
			model = new Sphere2D();
		}
		
		model.setParameter(param);
		return model;
	}
}
