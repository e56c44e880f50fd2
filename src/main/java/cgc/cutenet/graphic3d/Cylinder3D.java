/*
 * Wraps a PrimitiveCylinder as a Model3D with the side, top and bottom in three slots. A null
 * parameter selects the primitive's no-argument constructor rather than a parameter object, and
 * the size is fixed after construction.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.j3d.PrimitiveCylinder;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;

public class Cylinder3D extends Model3D{
    PrimitiveCylinder cylinder;
    public final static int BODY = 0;
    public final static int BOTTOM = 2;
    public final static int TOP = 1;

    protected void set(PrimitiveCylinder c){
        // Capability value passed as given to the primitive.
        c.setCapability(3);
        cylinder = c;

        shapes = new Shape3D[3];
        shapes[BODY] = c.getShape(0);
        // Primitive part numbers here are body 0, top 1 and bottom 2.
        shapes[BOTTOM] = c.getShape(2);
        shapes[TOP] = c.getShape(1);

        // Slots are filled by constant, so array order follows BODY, TOP, BOTTOM as 0, 1, 2.
        geometries = new Geometry[3];
        geometries[BODY] = shapes[BODY].getGeometry();
        geometries[BOTTOM] = shapes[BOTTOM].getGeometry();
        geometries[TOP] = shapes[TOP].getGeometry();

        addChild(cylinder);
    }

    public Cylinder3D(CylinderParameter param){
        if (param != null){
            set(new PrimitiveCylinder(param.getRadius(), param.getHeight()));
        } else {
            set(new PrimitiveCylinder());
        }
    }

    public boolean setParameter(ModelParameter param){
        // Returns false in every case; the size set in the constructor stays.
        return false;
    }

    public int countPolygons(){
        return cylinder.getNumTriangles() ;
    }
}
