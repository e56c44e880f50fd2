/*
 * Shows an ellipsoid as a default sphere under a scaling TransformGroup, so the three scale
 * factors of an EllipsoidParameter stretch it per axis. The constructor builds the node tree
 * first, then applies the parameter, and setParameter can resize it again later.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.j3d.PrimitiveSphere;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

public class Ellipsoid3D extends Model3D{
/**
 * Shared static default used when the constructor gets null.
 */
public static EllipsoidParameter defaultParam = new EllipsoidParameter();

    PrimitiveSphere sphere;
    final Vector3d vector = new Vector3d();
    final Transform3D transform = new Transform3D();
    TransformGroup scaleTrans;

    public final static int BODY = 0;

    protected void setSize(double x, double y, double z){
        vector.set(x, y, z);
        // The reset comes first so the result is a pure scale with no leftover translation.
        transform.setIdentity();
        transform.setScale(vector);
        scaleTrans.setTransform(transform);
    }

    protected void set(PrimitiveSphere s){
        s.setCapability(3);

        scaleTrans = new TransformGroup();
        scaleTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        // Write access lets setSize replace the scale after construction.
        scaleTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        scaleTrans.addChild(s);

        sphere = s;

        shapes = new Shape3D[1];
        shapes[BODY] = s.getShape();

        geometries = new Geometry[1];
        geometries[BODY] = shapes[BODY].getGeometry();

        addChild(scaleTrans);
    }

    public Ellipsoid3D(EllipsoidParameter param){
        if (param == null){
            param = defaultParam;
        }

        // Must run before setParameter, which writes to scaleTrans.
        set (new PrimitiveSphere());
        setParameter(param);
    }

    public boolean setParameter(ModelParameter param){
        // Throws ClassCastException for other parameter types; always returns true otherwise.
        EllipsoidParameter p = (EllipsoidParameter)param;
        setSize(p.getScaleX(), p.getScaleY(), p.getScaleZ());

        return true;
    }

    public int countPolygons(){
        return sphere.getNumTriangles() ;
    }
}
