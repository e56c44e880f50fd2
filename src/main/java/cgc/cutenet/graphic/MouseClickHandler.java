package cgc.cutenet.graphic;

import java.awt.event.MouseEvent;

/**
 * Callbacks for clicks on a model: model is the element that was clicked and e is the AWT event
 * behind it.
 */
public interface MouseClickHandler {
      /**
       * handle when a mouse was double-clicked on a model.
       */
    void doubleClicked( MouseEvent e, VisualElement model);
    /**
     * handle when a mouse was left-clicked on a model.
     */
    void leftClicked( MouseEvent e, VisualElement model);
    /**
     * handle when a mouse was right-clicked on a model.
     */
    void rightClicked( MouseEvent e, VisualElement model);
}
