package cgc.cutenet.j3d;

/**
 *  Group which contains rotation transform information to output in Vrml 1.0.
 */
public interface RotationTransformGroup {
}
