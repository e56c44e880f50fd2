package cgc.cutenet.graphic.layout.annealing;

import java.awt.Frame;

public class AnnealingTuningParametersDialog extends AnnealingParametersDialog {

    /**
     * @param frame
     * @param title
     * @param modal
     */
    public AnnealingTuningParametersDialog(Frame frame, String title,
            boolean modal) {
        super(frame, title, modal);
    }

    /**
     * change the type of editor
     * 
     * @see cgc.cutenet.graphic.layout.annealing.AnnealingParametersDialog#createEditor()
     */
    AnnealingParametersPanel createEditor() {
        // Swapping in the tuning panel makes getParam() return AnnealingTuningParameters with a
        // trial count.
        return new AnnealingTuningParametersPanel();
    }
}
