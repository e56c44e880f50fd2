package cgc.cutenet.gui.drawing;

import java.awt.geom.Point2D;

public interface VertexListener {
    /**
     * Called after the vertex's point is set and its ellipse updated.
     */
    public void vertexChanged(VertexDrawing v);

    // Returns the vertex hit by the given point, if any.
    public VertexDrawing isVertexHit(Point2D p);
}
