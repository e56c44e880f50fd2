package cgc.cutenet.graphic3d;

/**
 * Declares an abstract Model3D subtype that adds no members of its own.
 */
public abstract class OrientedText3D extends Model3D{
}
