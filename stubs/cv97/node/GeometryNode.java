/*
 * Stand-in for CyberVRML97's cv97.node.GeometryNode (no registry serves the library): the
 * base of the VRML97 geometry nodes.
 */
package cv97.node;

public abstract class GeometryNode extends Node {
}
