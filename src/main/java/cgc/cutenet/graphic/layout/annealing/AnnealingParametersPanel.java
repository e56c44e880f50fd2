/*
 * Builds an AWT form of labelled numeric fields, a centering checkbox and an evaluation-method
 * choice, which together edit one AnnealingParameters value. Every numeric field except the seed
 * gets a range tester, and every text field reports edits to stateMaster, which reruns stateUpdate
 * so the registered StateListener learns whether all fields currently pass. getParam reads the
 * fields into a new parameter object and setParam writes one back, each mapping the choice to a
 * method number 0, 1 or 2. setDefaultByLayout and setLayoutToCalculateDefault overwrite the
 * size-dependent fields with values derived from a layout's outline and substance count.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.awt.DoubleTextField;
import cgc.cutenet.awt.IntTextField;
import cgc.cutenet.awt.LongTextField;
import cgc.cutenet.graphic.layout.Layout2D;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Panel used by AnnealingParametersDialog. Initializing / editing annealing
 * parameters.
 */
public class AnnealingParametersPanel extends Panel {

    // If the layout is set here, default value will be calculated by the layout.
    Layout2D layout = null;

    //the options of layout evaluation methods
    protected static final String ORIGINAL = "original";

    /**
     * Besides being shown in choiceEvaluater, these strings are what getParam, setParam and
     * setDefaultByLayout compare the selected item against; ORIGINAL maps to method 0, HAREL to 1
     * and WITH_BOX to 2.
     */
    protected static final String HAREL = "harel et al";

    protected static final String WITH_BOX = "harel with BOX";

    /**
     * Accepts only strictly positive integers; it is used for the cycle counts, so entering 0
     * cycles makes the field fail.
     */
    IntTextField.Tester plusIntTester = new IntTextField.Tester() {
        public boolean isOk(int value) {
            return (value > 0);
        }
    };

    /**
     * Strictly positive doubles, for the lengths, variances and jump distance, where zero is
     * rejected.
     */
    DoubleTextField.Tester plusDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double value) {
            return (value > 0);
        }
    };

    /**
     * Allows zero, so a penalty can be switched off by entering 0, while negative values still
     * fail.
     */
    DoubleTextField.Tester naturalDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double value) {
            return (value >= 0);
        }
    };

    /**
     * Closed range from 0 to 1, used only for the initial temperature: 1.0 passes and 1.01 fails.
     */
    DoubleTextField.Tester zeroOneDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double value) {
            return (value <= 1 && value >= 0);
        }
    };

    /**
     * Shared by every text field so that any edit re-validates the whole form; because it calls
     * stateUpdate, a subclass that overrides stateUpdate also changes what this listener checks.
     */
    TextListener stateMaster = new TextListener() {
        public void textValueChanged(TextEvent e) {
            stateUpdate();
        }
    };

    /**
     * Only one listener is kept; setStateListener replaces it, and null stops notifications.
     */
    StateListener listener = null;

    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Holds every row of the form; subclasses append further label and field pairs to it after
     * construction.
     */
    Panel panel2 = new Panel();

    GridLayout gridLayout1 = new GridLayout();

    Label label1 = new Label();

    IntTextField textCycles = new IntTextField();

    Label label2 = new Label();

    IntTextField textCooling = new IntTextField();

    Label label3 = new Label();

    DoubleTextField textTemperature = new DoubleTextField();

    Label label4 = new Label();

    DoubleTextField textExpectedLength = new DoubleTextField();

    Label label5 = new Label();

    DoubleTextField textExpectedVariance = new DoubleTextField();

    Label label6 = new Label();

    DoubleTextField textExpectedVariance2 = new DoubleTextField();

    Label label7 = new Label();

    DoubleTextField textMaxJump = new DoubleTextField();

    Label label9 = new Label();

    DoubleTextField textCrossingPenalty = new DoubleTextField();

    Label label10 = new Label();

    DoubleTextField textBoundsPenalty = new DoubleTextField();

    Label label11 = new Label();

    DoubleTextField textOfflimitPenalty = new DoubleTextField();

    Label label8 = new Label();

    Checkbox checkboxCentering = new Checkbox();

    Label label12 = new Label();

    Choice choiceEvaluater = new Choice();

    Label label13 = new Label();

    DoubleTextField textDirectionPenalty = new DoubleTextField();

    Label label14 = new Label();

    DoubleTextField textFoldedVariance = new DoubleTextField();

    Label label15 = new Label();

    LongTextField textRandomSeed = new LongTextField();

    //Build the editor with default values
    public AnnealingParametersPanel() {
        // A failure during setup is only printed; construction still completes with whatever
        // components were built by then.
        try {
            jbInit();
            initChoiceEvaluater();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Component initialization
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        panel2.setLayout(gridLayout1);
        // With zero rows and two columns, the grid adds rows as needed, each holding a label and
        // its field in add order.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        gridLayout1.setRows(0);
        gridLayout1.setVgap(2);
        label1.setText("Total cycles : ");
        textCycles.setValue(1000);
        textCycles.addTextListener(stateMaster);
        textCycles.setTester(plusIntTester);
        label2.setText("Cycles between cooling : ");
        textCooling.setValue(10);
        textCooling.addTextListener(stateMaster);
        textCooling.setTester(plusIntTester);
        label3.setText("Initial temperature : ");
        textTemperature.setValue(1.0);
        textTemperature.addTextListener(stateMaster);
        textTemperature.setTester(zeroOneDoubleTester);
        label4.setText("Expected edge length : ");
        textExpectedLength.setValue(20.0);
        textExpectedLength.addTextListener(stateMaster);
        textExpectedLength.setTester(plusDoubleTester);
        label5.setText("Expected edge variance : ");
        textExpectedVariance.setValue(10.0);
        textExpectedVariance.addTextListener(stateMaster);
        textExpectedVariance.setTester(plusDoubleTester);
        label6.setText("Expected non-edge variance : ");
        textExpectedVariance2.setValue(5.0);
        textExpectedVariance2.addTextListener(stateMaster);
        textExpectedVariance2.setTester(plusDoubleTester);
        label7.setText("Maximum jump length : ");
        textMaxJump.setValue(300.0);
        textMaxJump.addTextListener(stateMaster);
        textMaxJump.setTester(plusDoubleTester);
        label9.setText("Crossing edge penalty : ");
        textCrossingPenalty.setValue(10.0);
        textCrossingPenalty.addTextListener(stateMaster);
        textCrossingPenalty.setTester(naturalDoubleTester);
        label10.setText("Out of bounds penalty : ");
        // The out-of-bounds and off-limit penalties default to one million, five orders of
        // magnitude above the crossing and direction penalty defaults of 10.
        textBoundsPenalty.setValue(1E06);
        textBoundsPenalty.addTextListener(stateMaster);
        textBoundsPenalty.setTester(naturalDoubleTester);
        label11.setText("Offlimit area penalty : ");
        textOfflimitPenalty.setValue(1E06);
        textOfflimitPenalty.addTextListener(stateMaster);
        textOfflimitPenalty.setTester(naturalDoubleTester);
        label8.setText("Relocate to center : ");
        checkboxCentering.setState(false);
        label12.setText("Evaluation method : ");
        label13.setText("Action direction penalty : ");
        textDirectionPenalty.setValue(10.0);
        textDirectionPenalty.addTextListener(stateMaster);
        textDirectionPenalty.setTester(naturalDoubleTester);
        label14.setText("Folded lines penalty variance");
        textFoldedVariance.setValue(1.0);
        textFoldedVariance.addTextListener(stateMaster);
        textFoldedVariance.setTester(plusDoubleTester);
        label15.setText("Random seed : ");
        // The seed field gets a listener but no tester, so its validity rests on LongTextField's
        // own check.
        textRandomSeed.setValue(0L);
        textRandomSeed.addTextListener(stateMaster);
        // Add order alone decides the rows on screen, which is why label8 and its checkbox appear
        // after the folded-variance row despite their declaration order.
        this.add(panel2, BorderLayout.CENTER);
        panel2.add(label1, null);
        panel2.add(textCycles, null);
        panel2.add(label2, null);
        panel2.add(textCooling, null);
        panel2.add(label3, null);
        panel2.add(textTemperature, null);
        panel2.add(label4, null);
        panel2.add(textExpectedLength, null);
        panel2.add(label5, null);
        panel2.add(textExpectedVariance, null);
        panel2.add(label6, null);
        panel2.add(textExpectedVariance2, null);
        panel2.add(label7, null);
        panel2.add(textMaxJump, null);
        panel2.add(label9, null);
        panel2.add(textCrossingPenalty, null);
        panel2.add(label10, null);
        panel2.add(textBoundsPenalty, null);
        panel2.add(label11, null);
        panel2.add(textOfflimitPenalty, null);
        panel2.add(label13, null);
        panel2.add(textDirectionPenalty, null);
        panel2.add(label14, null);
        panel2.add(textFoldedVariance, null);
        panel2.add(label8, null);
        panel2.add(checkboxCentering, null);
        panel2.add(label12, null);
        panel2.add(choiceEvaluater, null);
        panel2.add(label15, null);
        panel2.add(textRandomSeed, null);
    }

    //a helper method in intialization
    void initChoiceEvaluater() {
        choiceEvaluater.removeAll();
        choiceEvaluater.add(ORIGINAL);
        choiceEvaluater.add(HAREL);
        choiceEvaluater.add(WITH_BOX);
        // Index 1 is HAREL, so a new panel uses method 1 unless setParam or the user changes it.
        choiceEvaluater.select(1);
    }

    //Check state of field, notify listener
    void stateUpdate() {
        // Every listed field must pass, and && stops at the first one that fails; the list is
        // fixed here, so a subclass with extra fields must override this method, as the tuning
        // panel does.
        boolean ok = textCycles.isOk() && textCooling.isOk()
                && textTemperature.isOk() && textExpectedLength.isOk()
                && textExpectedVariance.isOk() && textExpectedVariance2.isOk()
                && textMaxJump.isOk() && textCrossingPenalty.isOk()
                && textBoundsPenalty.isOk() && textOfflimitPenalty.isOk()
                && textDirectionPenalty.isOk() && textFoldedVariance.isOk()
                && textRandomSeed.isOk();
        // The result is computed even when no listener is set, but it is only delivered when one
        // is.
        if (listener != null) {
            listener.stateChanged(ok);
        }
    }

    //Get the parameter set fields represent
    public AnnealingParameters getParam() {
        // Field values are read as they stand, whatever stateUpdate last reported; the argument
        // order must match the AnnealingParameters constructor, which takes the penalties and
        // variances before the jump, temperature and cycle counts.
        AnnealingParameters p = new AnnealingParameters(textExpectedLength
                .getValue(), textExpectedVariance.getValue(),
                textExpectedVariance2.getValue(),
                textCrossingPenalty.getValue(), textOfflimitPenalty.getValue(),
                textBoundsPenalty.getValue(), textDirectionPenalty.getValue(),
                textFoldedVariance.getValue(), textMaxJump.getValue(),
                textTemperature.getValue(), textCycles.getValue(),
                textCooling.getValue(), checkboxCentering.getState(),
                textRandomSeed.getValue());
        String method = choiceEvaluater.getSelectedItem();
        // Any item that is neither ORIGINAL nor HAREL falls through to method 2.
        if (ORIGINAL.equals(method)) {
            p.method = 0;
        } else if (HAREL.equals(method)) {
            p.method = 1;
        } else {
            p.method = 2;
        }
        return p;
    }

    //Set the fields of the editor
    public void setParam(AnnealingParameters p) {
        textExpectedLength.setValue(p.expectedLength);
        textExpectedVariance.setValue(p.expectedVariance);
        textExpectedVariance2.setValue(p.expectedVariance2);
        textCrossingPenalty.setValue(p.crossingPenalty);
        textOfflimitPenalty.setValue(p.offlimitPenalty);
        textBoundsPenalty.setValue(p.outOfBoundsPenalty);
        textDirectionPenalty.setValue(p.directionPenalty);
        textFoldedVariance.setValue(p.foldedVariance);
        textMaxJump.setValue(p.maximumJump);
        textTemperature.setValue(p.initialTemperature);
        textCycles.setValue(p.totalCycles);
        textCooling.setValue(p.cyclesBetweenCooling);
        checkboxCentering.setState(p.initialCentering);
        textRandomSeed.setValue(p.randomSeed);

        // Translates the numeric method back to its option string, the inverse of the mapping in
        // getParam.
        String method = null;
        switch (p.method) {
        case 0:
            method = ORIGINAL;
            break;
        case 1:
            method = HAREL;
            break;
        case 2:
            method = WITH_BOX;
            break;
        }
        choiceEvaluater.select(method);
        // Re-validates once all fields are written, so the listener hears whether the loaded set
        // as a whole passes.
        stateUpdate();
    }

    /** 
     * Set the default value of parameters according to a layout.
     * As parameter value related to layout size varies much,
     * it is impossible to select an optimal value for them as default.
     * But we can set default value of such parameter according to a layout
     * that may be optimized by the parameter set.
     * This method do the above work given a layout.
     * 
     * @param layout the layout to set
     */
    public void setDefaultByLayout(Layout2D layout) {
        // A null layout leaves every field as it is, but the state check at the end still runs.
        if (layout != null) {
            // use the size of the layout as the area.
            int width = Math.abs(layout.outline.lowRight.x
                    - layout.outline.upLeft.x);
            // Math.abs makes width and height independent of which corner holds the larger
            // coordinate.
            int height = Math.abs(layout.outline.lowRight.y
                    - layout.outline.upLeft.y);

            // use the smaller of width and height as length
            int min = Math.min(width, height);

            // use n = number of vertices, counting at least one
            int vertices = Math.max(1, layout.substances.size());

            // we want each vertex can hold area = pi * (min/2)^2 / n
            double lengthSq = (Math.PI * min * min / 4) / vertices;

            // sqrt to get length
            double length = Math.sqrt(lengthSq);

            // maximum jump is half of the smaller side
            double maxJump = min / 2;

            // The mode is read from the current choice, so changing the choice later does not
            // recompute anything. Worked example: a 200 by 100 outline with 10 substances gives
            // min 100, lengthSq = π·10000/4/10 ≈ 785.4, length ≈ 28.0 and maxJump 50.0; in
            // ORIGINAL mode length and edge variance both become 28.0 and non-edge variance 14.0.
            if (ORIGINAL.equals(choiceEvaluater.getSelectedItem())) {

                textMaxJump.setValue(maxJump);
                textExpectedLength.setValue(length);
                textExpectedVariance.setValue(length);
                textExpectedVariance2.setValue(length / 2.0);
            } else {
                // Make vertex move inside a small region first!
                // Also make expected edge length smaller also.
                lengthSq = lengthSq / 5.0;
                // With the example numbers, lengthSq becomes about 157.1 and length about 12.5.
                length = Math.sqrt(lengthSq);

                // In the non-ORIGINAL modes, the expected-length field is greyed out once it has
                // been filled in.
                textExpectedLength.setEnabled(false);

                textMaxJump.setValue(maxJump);
                textExpectedLength.setValue(length);

                // var2 starts at lengthSq and var1 at its reciprocal, and both are halved together
                // until var2 is at most 500. A lengthSq of 2000 ends with var2 = 500 and var1 =
                // 1/2000/4 = 0.000125, while the 157.1 example leaves both unchanged.
                double var2 = lengthSq;
                double var1 = 1.0 / lengthSq;
                while (var2 > 500.0) {
                    var2 = var2 / 2.0;
                    var1 = var1 / 2.0;
                }
                textExpectedVariance.setValue(var1);
                textExpectedVariance2.setValue(var2);
                // Set to a fixed 50.0 whatever the layout's size.
                textFoldedVariance.setValue(50.0);
            }
        }
        // If min is 0, as with a flat outline, length and maxJump become 0; plusDoubleTester
        // rejects that, so the listener is told false.
        stateUpdate();
    }

    /**
     * Set the layout for which default value should be calculated.
     * After that the default value will be automatically set according to
     * the layout. User may override the default value by calling setDefaultByLayout(). 
     * 
     * @param layout
     */
    public void setLayoutToCalculateDefault(Layout2D layout) {
        // The comparison is by reference, so passing the same layout again does not recompute, and
        // values edited since the last call are kept.
        if (this.layout != layout) {
            this.layout = layout;
            // A null layout only clears the stored reference and leaves the fields unchanged.
            if (layout != null) {
                setDefaultByLayout(layout);
            }
        }
    }

    //Set read only.
    public void setReadOnly() {
        // Only the inputs are disabled; the labels stay, and getParam still reads the values.
        checkboxCentering.setEnabled(false);
        choiceEvaluater.setEnabled(false);
        textDirectionPenalty.setEnabled(false);
        textFoldedVariance.setEnabled(false);
        textBoundsPenalty.setEnabled(false);
        textCooling.setEnabled(false);
        textCrossingPenalty.setEnabled(false);
        textCycles.setEnabled(false);
        textExpectedLength.setEnabled(false);
        textExpectedVariance.setEnabled(false);
        textExpectedVariance2.setEnabled(false);
        textMaxJump.setEnabled(false);
        textOfflimitPenalty.setEnabled(false);
        textTemperature.setEnabled(false);
        textRandomSeed.setEnabled(false);
    }

    //Set randomseed of field.
    public void setRandomSeed(long seed) {
        textRandomSeed.setValue(seed);
    }

    //Set listener to the state.
    public void setStateListener(StateListener l) {
        listener = l;
    }

    //The interface that state listener should realize.
    interface StateListener {

        /**
         * The method called when state changed.
         * 
         * @param ok the field states, true means all are complied to annealing parameters.
         */
        void stateChanged(boolean ok);
    }
}
