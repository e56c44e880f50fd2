/*
 * Empty abstract extension of AbstractLayouter that declares no members of its own.
 */
package cgc.cutenet.graphic.layout.spring2;

import cgc.cutenet.graphic.layout.AbstractLayouter;

public abstract class SpringXLayouter extends AbstractLayouter {

}
