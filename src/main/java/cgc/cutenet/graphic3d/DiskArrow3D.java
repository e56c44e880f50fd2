/*
 * Arrow whose head is a unit cylinder, scaled like a flat disk, under its own TransformGroup. The
 * base class calls createHead while building and transformHead on every resize, which scales the
 * disk and places it at the positive end.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.DiskArrowParameter;
import cgc.cutenet.j3d.PrimitiveCylinder;

import javax.media.j3d.TransformGroup;

public class DiskArrow3D extends AbstractArrow3D
{
    protected final static DiskArrowParameter defaultParameter = new DiskArrowParameter();

    protected PrimitiveCylinder head;
    /**
     * Left without an initializer, so the value set by createHead during the super constructor
     * survives.
     */
    protected TransformGroup headTrans;
    /**
     * Head slots 3 to 5 follow the three body slots, matching getHeadShapeCount's 3.
     */
    public final static int HEAD_BODY = 3;
    public final static int HEAD_BOTTOM = 4;
    public final static int HEAD_TOP = 5;
    public final static float HEAD_RADIUS = 1f;
    public final static float HEAD_LENGTH = 1f;

    public DiskArrow3D( DiskArrowParameter param) {
        super(param);
    }

    public ArrowParameter getDefaultParameter(){
        return defaultParameter;
    }

    public void transformHead(float totalLength, float length, float radius) {
        transform.setIdentity();
        vector.set(radius, length, radius);
        transform.setScale(vector);
        // Same offset as the cone head: total 10 and head length 3 give +3.5 along y.
        float move = (totalLength - length) / 2f;
        vector.set(0, move, 0);
        transform.setTranslation(vector);
        headTrans.setTransform(transform);
    }

    public int getHeadShapeCount() {return 3;}

    public void createHead() {
        head = new PrimitiveCylinder(HEAD_RADIUS, HEAD_LENGTH);
        head.setCapability(3);

        headTrans = new TransformGroup();
        headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        headTrans.addChild(head);

        shapes[HEAD_BODY] = head.getShape(0);
        // As with the body, primitive part 2 goes to the bottom slot and part 1 to the top.
        shapes[HEAD_BOTTOM] = head.getShape(2);
        shapes[HEAD_TOP] = head.getShape(1);
        geometries[HEAD_BODY] = shapes[HEAD_BODY].getGeometry();
        geometries[HEAD_BOTTOM] = shapes[HEAD_BOTTOM].getGeometry();
        geometries[HEAD_TOP] = shapes[HEAD_TOP].getGeometry();

        addChild(headTrans);
    }

    public int countPolygons(){
        // Sums the disk head and the body cylinder.
        return head.getNumTriangles() + body.getNumTriangles() ;
    }
}
