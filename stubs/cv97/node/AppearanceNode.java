/*
 * Stand-in for CyberVRML97's cv97.node.AppearanceNode (no registry serves the library): the
 * VRML97 Appearance node, whose material is its child node.
 */
package cv97.node;

public class AppearanceNode extends Node {

    protected String getTypeName() {
        return "Appearance";
    }

    protected String getChildFieldName(Node child) {
        return "material";
    }
}
