/*
 * Stand-in for CyberVRML97's cv97.node.BoxNode (no registry serves the library): the VRML97
 * Box node, whose size is the full length of each side.
 */
package cv97.node;

import java.io.PrintWriter;

public class BoxNode extends GeometryNode {

    private final float[] size = {2f, 2f, 2f};

    public void setSize(float x, float y, float z) {
        size[0] = x;
        size[1] = y;
        size[2] = z;
    }

    protected String getTypeName() {
        return "Box";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "size " + format(size));
    }
}
