/*
 * Declares a named, printable scoring step whose evaluate returns a double.
 */
package cgc.cutenet.graphic.layout;

public interface Evaluation
{
	String getName();
	String getPrintable();
	double evaluate();
}
