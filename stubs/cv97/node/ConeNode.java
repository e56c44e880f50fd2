/*
 * Stand-in for CyberVRML97's cv97.node.ConeNode (no registry serves the library): the
 * VRML97 Cone node.
 */
package cv97.node;

import java.io.PrintWriter;

/**
 * Prints a VRML97 Cone with its bottomRadius and height fields.
 */
public class ConeNode extends GeometryNode {

    private float bottomRadius = 1f;
    private float height = 2f;

    public void setBottomRadius(float bottomRadius) {
        this.bottomRadius = bottomRadius;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    protected String getTypeName() {
        return "Cone";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "bottomRadius " + format(bottomRadius));
        out.println(indent + "height " + format(height));
    }
}
