/*
 * Extends the parameter editor with a trial-count field and produces AnnealingTuningParameters
 * instead of plain parameters. Its own setup runs after the superclass constructor has built the
 * form, so it overrides several defaults and appends the trial row at the end of the grid.
 * stateUpdate, getParam, setParam and setReadOnly are each widened to cover the new field.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.awt.IntTextField;
import cgc.cutenet.graphic.layout.Layout2D;

import java.awt.Label;

public class AnnealingTuningParametersPanel extends AnnealingParametersPanel {
    Label labelTrial = new Label("Trial candidates : ");

    IntTextField textTrial = new IntTextField();

    public AnnealingTuningParametersPanel() {
        initAnnealingTuningParametersPanel();
    }

    /**
     * Adjust defaults for tuning and add the trial field.
     */
    private void initAnnealingTuningParametersPanel() {
        //change some default parameters
        textCycles.setValue(10);
        // The tuning defaults are 10 cycles, cooling after every cycle, and a jump of 50.0.
        textCooling.setValue(1);
        textTemperature.setValue(1.0);
        textMaxJump.setValue(50.0);
        checkboxCentering.setState(false);
        // Centering is forced off and cannot be changed in this panel.
        checkboxCentering.setEnabled(false);

        textTrial.setTester(plusIntTester);
        textTrial.addTextListener(stateMaster);
        // Trial must be a positive integer, and it defaults to 3 candidates.
        textTrial.setValue(3);
        panel2.add(labelTrial);
        panel2.add(textTrial);

    }

    //State checker
    //Check state of field, notify listener
    void stateUpdate() {
        // The same checks as the superclass plus textTrial; the superclass list is repeated rather
        // than reused.
        boolean ok = textCycles.isOk() && textCooling.isOk()
                && textTemperature.isOk() && textExpectedLength.isOk()
                && textExpectedVariance.isOk() && textExpectedVariance2.isOk()
                && textMaxJump.isOk() && textCrossingPenalty.isOk()
                && textBoundsPenalty.isOk() && textOfflimitPenalty.isOk()
                && textDirectionPenalty.isOk() && textFoldedVariance.isOk()
                && textRandomSeed.isOk() && textTrial.isOk();

        if (listener != null) {
            listener.stateChanged(ok);
        }
    }

    /** 
     * obtain the parameter
     * 
     * @see cgc.cutenet.graphic.layout.annealing.AnnealingParametersPanel#getParam()
     */
    public AnnealingParameters getParam() {
        AnnealingParameters p = new AnnealingTuningParameters(textExpectedLength
                .getValue(), textExpectedVariance.getValue(),
                textExpectedVariance2.getValue(),
                textCrossingPenalty.getValue(), textOfflimitPenalty.getValue(),
                textBoundsPenalty.getValue(), textDirectionPenalty.getValue(),
                textFoldedVariance.getValue(), textMaxJump.getValue(),
                textTemperature.getValue(), textCycles.getValue(),
                textCooling.getValue(), checkboxCentering.getState(),
                textRandomSeed.getValue(), textTrial.getValue());
        // Only two methods are produced here: ORIGINAL gives 0, and both HAREL and WITH_BOX give
        // 1.
        p.method = ORIGINAL.equals(choiceEvaluater.getSelectedItem()) ? 0
                : 1;
        return p;
    }

    //Set the fields of the editor
    public void setParam(AnnealingParameters p) {
        super.setParam(p);
        // The cast throws ClassCastException for a plain AnnealingParameters, and by then
        // super.setParam has already written the other fields.
        textTrial.setValue(((AnnealingTuningParameters) p).trial);
    }

    /* (non-Javadoc)
     * @see cgc.cutenet.graphic.layout.annealing.AnnealingParametersPanel#setDefaultByLayout(cgc.cutenet.graphic.layout.Layout2D)
     */
    public void setDefaultByLayout(Layout2D layout) {
        super.setDefaultByLayout(layout);

        //for original mode, use a more conservative setting for the
        // maximum jump distance
        if (layout != null && ORIGINAL.equals(choiceEvaluater.getSelectedItem())) {
            // In ORIGINAL mode, the layout-derived jump of half the smaller side is replaced by a
            // fixed 50.0; the other modes keep the derived value.
            textMaxJump.setValue(50.0);
        }
    }

    public void setReadOnly() {
        super.setReadOnly();
        textTrial.setEnabled(false);
    }

}
