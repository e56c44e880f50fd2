/*
 * A Shape that also carries a settable integer serial number.
 */
package cgc.cutenet.graph;

import java.awt.Shape;

public interface Space extends Shape {
    public void setSerialNo(int serialNo);
    public int getSerialNo();
}
