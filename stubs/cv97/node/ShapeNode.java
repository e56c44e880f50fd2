/*
 * Stand-in for CyberVRML97's cv97.node.ShapeNode (no registry serves the library): the
 * VRML97 Shape node, whose appearance and geometry are its child nodes.
 */
package cv97.node;

public class ShapeNode extends Node {

    protected String getTypeName() {
        return "Shape";
    }

    protected String getChildFieldName(Node child) {
        return (child instanceof AppearanceNode) ? "appearance" : "geometry";
    }
}
