/*
 * Stand-in for CyberVRML97's cv97.node.TransformNode (no registry serves the library): the
 * VRML97 Transform node with its translation, rotation and scale fields.
 */
package cv97.node;

import java.io.PrintWriter;

public class TransformNode extends Node {

    private final float[] translation = {0f, 0f, 0f};
    private final float[] rotation = {0f, 0f, 1f, 0f};
    private final float[] scale = {1f, 1f, 1f};

    public void setTranslation(float x, float y, float z) {
        translation[0] = x;
        translation[1] = y;
        translation[2] = z;
    }

    /** Sets the rotation as an axis (x, y, z) and an angle in radians. */
    public void setRotation(float x, float y, float z, float angle) {
        rotation[0] = x;
        rotation[1] = y;
        rotation[2] = z;
        rotation[3] = angle;
    }

    public void setScale(float x, float y, float z) {
        scale[0] = x;
        scale[1] = y;
        scale[2] = z;
    }

    protected String getTypeName() {
        return "Transform";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "translation " + format(translation));
        out.println(indent + "rotation " + format(rotation));
        out.println(indent + "scale " + format(scale));
    }
}
