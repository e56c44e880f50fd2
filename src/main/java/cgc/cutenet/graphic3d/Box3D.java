/*
 * Wraps a PrimitiveBox as a Model3D, giving each face a fixed slot in the shapes and geometries
 * arrays. The size comes only from the constructor's parameter.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.j3d.PrimitiveBox;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;

public class Box3D extends Model3D{
/**
 * Shared static default used whenever the constructor gets null.
 */
public static BoxParameter defaultParam = new BoxParameter();

    PrimitiveBox box;
    public final static int BACK = 1;
    public final static int BOTTOM = 5;
    public final static int FRONT = 0;    
    public final static int LEFT = 3;
    public final static int RIGHT = 2;
    public final static int TOP = 4;

    protected void set(PrimitiveBox b){
        b.setCapability(3);
        box = b;

        shapes = new Shape3D[6];
        // Face constants do not match the primitive's part numbers, so each slot is mapped
        // explicitly; FRONT, for instance, takes part 1.
        shapes[BACK] = b.getShape(5);
        shapes[BOTTOM] = b.getShape(4);
        shapes[FRONT] = b.getShape(1);
        shapes[LEFT] = b.getShape(3);
        shapes[RIGHT] = b.getShape(0);
        shapes[TOP] = b.getShape(2);

        geometries = new Geometry[6];

        // Runs after all six slots are filled, so each geometry lines up with its face constant.
        for(int i=0; i < shapes.length; i++){
            geometries[i] = shapes[i].getGeometry();
        }
        addChild(box);
    }

    public Box3D(BoxParameter param){
        if(param == null){
            param = defaultParam;
        }
        set(new PrimitiveBox( param.getXdim(), param.getYdim(), param.getZdim(), null));
    }

    public boolean setParameter(ModelParameter param){
        // Returns false in every case; the box keeps the size it was built with.
        return false;
    }

    public int countPolygons(){
        return box.getNumTriangles() ;
    }
}
