/*
 * Draws an action as an arrow between two other subgraphs. After bind, it listens to both
 * endpoints, and whenever either one moves, positionChanged feeds the two endpoint positions to
 * ActionAdjuster. It then writes the resulting position, rotation and arrow length into its
 * coordinate. unbind detaches the listeners, and finalize calls it as well.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ActionAdjuster;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ActionSubgraph2D extends Subgraph2D
  implements Subgraph2DListener {
  
  public ActionSubgraph2D(ActionCoordinate coord, CutenetCanvas2D canvas) {
    super(coord, canvas);
  }
  
  /**
   * The adjuster and the point and rotation holders are reused on every position change instead of
   * being reallocated.
   */
  ActionAdjuster adjuster = new ActionAdjuster();
  Double3 fromP = new Double3();
  Double3 toP = new Double3();
  Double3 potision = new Double3();
  Double4 rotation = new Double4();

  /**
   * Both endpoints stay null until bind; a null endpoint is simply not listened to.
   */
  Subgraph2D from = null;
  Subgraph2D to = null;

  public void bind(Subgraph2D from, Subgraph2D to) {
    this.from = from;
    this.to = to;
    if (from != null)
      from.addListener(this);
    if (to != null)
      to.addListener(this);
  }

  public void unbind() {
    if (from != null) {
      from.removeListener(this);
      from = null;
    }

    if (to != null) {
      to.removeListener(this);
      to = null;
    }
  }
  
  protected void finalize() throws Throwable {
    // detach from listened subgraphs
    unbind();
    super.finalize();
  }

  /* Subgraph2DListener */
  public void positionChanged(Subgraph2D subgraph) {
    if (from != null) {
      Point2D f = from.getPosition();
      fromP.set(f.getX(), f.getY(), 0.0);
    }
    
    if (to != null) {
      Point2D t = to.getPosition();
      toP.set(t.getX(), t.getY(), 0.0);
    }
      
    adjuster.adjust(fromP, toP);

    adjuster.getPosition(position);
    adjuster.getRotation(rotation);
    float length = adjuster.getLength();

    // Automatic redraw is off while length, rotation and position are changed and is switched back
    // on afterwards.
    setAutomaticRedraw(false);

    // Assumes the coordinate's model parameter is an ArrowParameter; anything else fails with a
    // ClassCastException.
    ArrowParameter param =
        (ArrowParameter) coordinate.getModelParameter();
    param.setLength(length);

    coordinate.setRotation(rotation);
    coordinate.setPosition(position);
    
    setAutomaticRedraw(true);
  }

  /**
   * Ignores the subgraph argument and merges this arrow's own bounds into r.
   */
  public void addBounds2D(Subgraph2D subgraph, Rectangle2D r) {
    Rectangle2D r2 = new Rectangle2D.Double();
    getBounds2D(r2);
    r.add(r2);
  }

}
