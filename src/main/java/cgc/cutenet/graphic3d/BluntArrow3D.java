/*
 * Arrow with no head: the head hooks do nothing and add no shape slots, so the model has only the
 * three body shapes, and sizing moves only the body.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.BluntArrowParameter;

public class BluntArrow3D extends AbstractArrow3D
{
    protected final static BluntArrowParameter defaultParameter = new BluntArrowParameter();

    public BluntArrow3D( BluntArrowParameter param) {
        super(param);
    }

    public ArrowParameter getDefaultParameter(){
        return defaultParameter;
    }
        
    public void transformHead(float totalLength, float length, float radius) {
    }

    public int getHeadShapeCount() {return 0;}

    public void createHead() {}

    public int countPolygons(){
        // Only the body is counted, since there is no head primitive.
        return body.getNumTriangles() ;
    }
}
