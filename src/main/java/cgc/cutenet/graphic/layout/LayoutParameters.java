package cgc.cutenet.graphic.layout;

import java.io.Serializable;

/**
 * LayoutParameters is the super class of parameter objects for specific
 * layouts.
 */
public abstract class LayoutParameters implements Serializable, Cloneable {
}
