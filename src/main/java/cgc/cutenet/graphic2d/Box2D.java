/*
 * Rectangle whose size is taken from a BoxParameter's x and y dimensions.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.ModelParameter;

public class Box2D extends Rect2D {
  /**
   * Returns false and leaves the size unchanged for any other parameter type.
   */
  public boolean setParameter(ModelParameter param) {
    if (! (param instanceof BoxParameter) )
      return false;
    
    setSize(
        ((BoxParameter)param).getXdim(),
        ((BoxParameter)param).getYdim());
    
    return true;
  }

}
