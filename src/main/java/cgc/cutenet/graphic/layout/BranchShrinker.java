/*
 * Declares a public class with no fields or methods.
 */
package cgc.cutenet.graphic.layout;

public class BranchShrinker
{
}
