package cgc.cutenet.j3d;

/**
 * Marker for Java3D nodes that represent VRML primitives.
 *  
 */
public interface VrmlPrimitive {
}
