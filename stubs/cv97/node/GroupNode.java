/*
 * Stand-in for CyberVRML97's cv97.node.GroupNode (no registry serves the library): the
 * VRML97 Group node.
 */
package cv97.node;

public class GroupNode extends Node {

    protected String getTypeName() {
        return "Group";
    }
}
