/*
 * Models a single sphere: set wraps one PrimitiveSphere as the only shape and geometry, at index
 * BODY, and adds it as this group's child.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.j3d.PrimitiveSphere;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;

/** 3次元の球.<p>
 */
public class Sphere3D extends Model3D{

	public static final int BODY=0;

	protected PrimitiveSphere sphere;

	/*
	 * 各インスタンス変数を設定
	 */
	protected void set(PrimitiveSphere s){
		s.setCapability(3);
		sphere=s;
		shapes=new Shape3D[1];
		shapes[BODY]=s.getShape();
		geometries=new Geometry[1];
		geometries[BODY]=shapes[BODY].getGeometry();
		addChild(sphere);
	}

	/** 幾何形状を設定
	 */
	public Sphere3D(SphereParameter param){
		// A null parameter falls back to the no-argument PrimitiveSphere constructor.
		if(param!=null){
			set(new PrimitiveSphere(param.getRadius()));
		}
		else{
			set(new PrimitiveSphere());
		}
	}

	/** 幾何形状を設定.<p>
	 */
	public boolean setParameter(ModelParameter param){
		// Always returns false and leaves the sphere unchanged, so the radius stays as set at
		// construction.
		return false;
	}

	/*
	 * 多角形の数を数える.
	 */
	public int countPolygons(){
		return sphere.getNumTriangles();
	}
}
