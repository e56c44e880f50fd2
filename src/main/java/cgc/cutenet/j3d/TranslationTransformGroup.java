/*
 * Declares an empty interface with no members.
 */
package cgc.cutenet.j3d;

public interface TranslationTransformGroup
{
}
