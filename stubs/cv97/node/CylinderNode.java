/*
 * Stand-in for CyberVRML97's cv97.node.CylinderNode (no registry serves the library): the
 * VRML97 Cylinder node.
 */
package cv97.node;

import java.io.PrintWriter;

public class CylinderNode extends GeometryNode {

    private float radius = 1f;
    private float height = 2f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    protected String getTypeName() {
        return "Cylinder";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "radius " + format(radius));
        out.println(indent + "height " + format(height));
    }
}
