/*
 * Arrow whose head is an oval and whose body is a rectangle along the y axis, centred on the full
 * length. setParameter accepts only OvalArrowParameter and returns false otherwise.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.OvalArrowParameter;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class OvalArrow2D extends Arrow2D {

	public OvalArrow2D() {
		super();
		
		updateShape();
		updateTransform();
	}
	
	public boolean setParameter(ModelParameter param) {
		if (!(param instanceof OvalArrowParameter))
			return false;
		return super.setParameter(param);
	}
	
	protected synchronized void updateShape() {
		double fullLength = this.headLength + this.bodyLength;
		double halfLength = fullLength / 2;
		// E.g. headLength 2, bodyLength 4: half length 3, head spans y 1 to 3, body spans y -3 to
		// 2, reaching the oval's centre.
		double bodyLengthX = fullLength - (this.headLength / 2);
		shapes[0] = new Ellipse2D.Double(-this.headRadius, halfLength - this.headLength, this.headRadius * 2, this.headLength);
		shapes[1] = new Rectangle2D.Double(-this.bodyRadius, -halfLength, this.bodyRadius * 2, bodyLengthX);
			
		shapeNeedUpdate = true;
		boundsNeedUpdate = true;
	}
}
