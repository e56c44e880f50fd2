/*
 * Maps each ModelType to a small creator object and builds the matching Model3D subclass from a
 * parameter. The static table is filled once when the class loads. create looks up the creator for
 * the type, and that creator casts the parameter to its own parameter class and calls the
 * constructor. Every failure, whether an unknown type, a parameter of the wrong class or an
 * exception in a constructor, is printed and turned into a null return, so callers must check for
 * null rather than catch.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.BluntArrowParameter;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ConeArrowParameter;
import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.DiskArrowParameter;
import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.OvalArrowParameter;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.graphic.TextParameter;

import java.util.HashMap;

/** Model3Dを生成するファクトリ. */
public class Model3DFactory{

	/**
	 * There is one implementation per model type, and each casts the generic parameter to the
	 * class its constructor expects.
	 */
	protected interface Model3DCreator{
		public Model3D create(ModelParameter param);
	}

	protected static class Sphere3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Sphere3D((SphereParameter)param);}
	}

	protected static class Cylinder3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Cylinder3D((CylinderParameter)param);}
	}

	protected static class Cone3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Cone3D((ConeParameter)param);}
	}

	protected static class Box3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Box3D((BoxParameter)param);}
	}

	protected static class Text3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Text3D((TextParameter)param);}
	}

	protected static class Ellipsoid3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new Ellipsoid3D((EllipsoidParameter)param);}
	}

	protected static class ConeArrow3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new ConeArrow3D((ConeArrowParameter)param);}
	}

	protected static class DiskArrow3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new DiskArrow3D((DiskArrowParameter)param);}
	}

	protected static class BluntArrow3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new BluntArrow3D((BluntArrowParameter)param);}
	}

	protected static class OvalArrow3DCreator implements Model3DCreator{
		public Model3D create(ModelParameter param){return new OvalArrow3D((OvalArrowParameter)param);}
	}

	/**
	 * Raw map from ModelType to Model3DCreator, sized for the ten types registered below; a type
	 * not registered here cannot be created.
	 */
	protected static HashMap creators=new HashMap(10);
	static{
		creators.put(ModelType.sphere,new Sphere3DCreator());
		creators.put(ModelType.cylinder,new Cylinder3DCreator());
		creators.put(ModelType.cone,new Cone3DCreator());
		creators.put(ModelType.box,new Box3DCreator());
		creators.put(ModelType.text,new Text3DCreator());
		creators.put(ModelType.ellipsoid,new Ellipsoid3DCreator());
		creators.put(ModelType.conearrow,new ConeArrow3DCreator());
		creators.put(ModelType.diskarrow,new DiskArrow3DCreator());
		creators.put(ModelType.bluntarrow,new BluntArrow3DCreator());
		creators.put(ModelType.ovalarrow,new OvalArrow3DCreator());
	}

	public static Model3D create(ModelType type,ModelParameter param) throws IllegalArgumentException{
		try{
			Model3DCreator creator=(Model3DCreator)creators.get(type);
			if(null==creator){
				// This is thrown inside the try, so the catch below prints it and create returns
				// null instead. A null type also ends up in the catch: the map yields no creator,
				// and type.getName() then throws NullPointerException, which is caught the same
				// way.
				throw new IllegalArgumentException("unknown model type ("+type.getName()+").");
			}
			// A parameter of the wrong subclass throws ClassCastException inside the creator,
			// which is also caught below; a null parameter is passed through to the constructor.
			return creator.create(param);
		}
		catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}
}
