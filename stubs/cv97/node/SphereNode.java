/*
 * Stand-in for CyberVRML97's cv97.node.SphereNode (no registry serves the library): the
 * VRML97 Sphere node.
 */
package cv97.node;

import java.io.PrintWriter;

public class SphereNode extends GeometryNode {

    private float radius = 1f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    protected String getTypeName() {
        return "Sphere";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "radius " + format(radius));
    }
}
