/*
 * Declares one method, setLayout, through which an implementing object receives the Layout2D it
 * bears.
 */
package cgc.cutenet.graphic.layout;

/**********************************************************************************************************
 **********************************************************************************************************
 ** interface LayoutHolder
 **********************************************************************************************************
 **********************************************************************************************************/

/**
 * LayoutHolder is an interface for objects bearing a Layout2D
 */
public interface LayoutHolder {
	public void setLayout(Layout2D layout);
}
