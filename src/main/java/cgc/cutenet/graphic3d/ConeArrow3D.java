/*
 * Arrow whose head is a unit cone under its own TransformGroup. The base class calls createHead
 * while building, then transformHead on every resize, scaling the cone and moving it to the
 * positive end of the arrow.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.ConeArrowParameter;
import cgc.cutenet.j3d.PrimitiveCone;

import javax.media.j3d.TransformGroup;

public class ConeArrow3D extends AbstractArrow3D
{
    protected final static ConeArrowParameter defaultParameter = new ConeArrowParameter();

    protected PrimitiveCone head;
    /**
     * Declared without an initializer so the value assigned by createHead, which runs inside the
     * super constructor, is not reset afterward.
     */
    protected TransformGroup headTrans;
    /**
     * Head slots follow the base class's three body slots, which is why getHeadShapeCount returns
     * 2.
     */
    public final static int HEAD_BODY = 3;
    public final static int HEAD_CAP = 4;
    public final static float HEAD_RADIUS = 1f;
    public final static float HEAD_LENGTH = 1f;

    public ConeArrow3D( ConeArrowParameter param) {
        super(param);
    }

    public ArrowParameter getDefaultParameter(){
        return defaultParameter;
    }

    public void transformHead(float totalLength, float length, float radius) {
        transform.setIdentity();
        // Unit cone scaled to the requested radius and length.
        vector.set(radius, length, radius);
        transform.setScale(vector);
        // Moves the head up by half the length the head does not use: total 10 and head 3 give
        // +3.5.
        float move = (totalLength - length) / 2f;
        vector.set(0, move, 0);
        transform.setTranslation(vector);
        headTrans.setTransform(transform);
    }

    public int getHeadShapeCount() {return 2;}

    public void createHead() {
        head = new PrimitiveCone(HEAD_RADIUS, HEAD_LENGTH);
        head.setCapability(3);

        headTrans = new TransformGroup();
        headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        // Write access is set because transformHead replaces this transform on every resize.
        headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        headTrans.addChild(head);

        shapes[HEAD_BODY] = head.getShape(0);
        shapes[HEAD_CAP] = head.getShape(1);
        geometries[HEAD_BODY] = shapes[HEAD_BODY].getGeometry();
        geometries[HEAD_CAP] = shapes[HEAD_CAP].getGeometry();

        addChild(headTrans);
            
    }

    public int countPolygons(){
        // Sums both primitives, since the arrow holds two.
        return head.getNumTriangles() + body.getNumTriangles() ;
    }
}
