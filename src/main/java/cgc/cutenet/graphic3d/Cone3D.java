/*
 * Wraps a PrimitiveCone as a Model3D with the side in slot 0 and the cap in slot 1. Radius and
 * height come from the constructor's parameter only, falling back to a shared static default on
 * null.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.j3d.PrimitiveCone;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;

public class Cone3D extends Model3D{
    public static ConeParameter defaultParam = new ConeParameter();

    PrimitiveCone cone;
    public final static int BODY = 0;
    public final static int CAP = 1;

    protected void set(PrimitiveCone c){
        c.setCapability(3);
        cone = c;

        shapes = new Shape3D[2];
        // Here the slot numbers equal the primitive's part numbers.
        shapes[BODY] = c.getShape(0);
        shapes[CAP] = c.getShape(1);

        geometries = new Geometry[2];
        for(int i=0; i < shapes.length; i++){
            geometries[i] = shapes[i].getGeometry();
        }

        addChild(cone);
    }

    public Cone3D(ConeParameter param){
        if(param == null){
            param = defaultParam;
        }
        set(new PrimitiveCone(param.getRadius(), param.getHeight()));
    }

    public boolean setParameter(ModelParameter param){
        // Returns false in every case; the cone keeps its built size.
        return false;
    }

    public int countPolygons(){
        return cone.getNumTriangles() ;
    }
}
