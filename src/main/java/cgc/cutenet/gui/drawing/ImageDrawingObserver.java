/*
 * Serves as a bare Component that acts as image observer and MediaTracker host for one
 * ImageDrawing.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Component;

/**
 * ImageDrawingObserver
 */
class ImageDrawingObserver extends Component {
    private final ImageDrawing owner;

    ImageDrawingObserver(ImageDrawing owner)
    {
        this.owner = owner;
    }
}
