/*
 * Stand-in for CyberVRML97's cv97.node.MaterialNode (no registry serves the library): the
 * VRML97 Material node.
 */
package cv97.node;

import java.io.PrintWriter;

/**
 * Prints a VRML97 Material with its colours and shininess, which start at the VRML97 defaults.
 */
public class MaterialNode extends Node {

    private final float[] diffuseColor = {0.8f, 0.8f, 0.8f};
    private final float[] emissiveColor = {0f, 0f, 0f};
    private final float[] specularColor = {0f, 0f, 0f};
    private float shininess = 0.2f;

    public void setDiffuseColor(float r, float g, float b) {
        diffuseColor[0] = r;
        diffuseColor[1] = g;
        diffuseColor[2] = b;
    }

    public void setEmissiveColor(float r, float g, float b) {
        emissiveColor[0] = r;
        emissiveColor[1] = g;
        emissiveColor[2] = b;
    }

    public void setSpecularColor(float r, float g, float b) {
        specularColor[0] = r;
        specularColor[1] = g;
        specularColor[2] = b;
    }

    /** VRML97 shininess, from 0 to 1. */
    public void setShininess(float value) {
        shininess = value;
    }

    protected String getTypeName() {
        return "Material";
    }

    protected void outputFields(PrintWriter out, String indent) {
        out.println(indent + "diffuseColor " + format(diffuseColor));
        out.println(indent + "emissiveColor " + format(emissiveColor));
        out.println(indent + "specularColor " + format(specularColor));
        out.println(indent + "shininess " + format(shininess));
    }
}
