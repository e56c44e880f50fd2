/*
 * Dialog that edits spring-embedder layout parameters as a two-column form of numeric fields and
 * evaluation choices, and converts between that form and a SpringXParameters object. setParam
 * loads values into the form, getParam reads the current form back, and getResult reports whether
 * Ok or Cancel last closed the dialog. Each evaluation choice is filled from a static table that
 * maps printable names to shared evaluation instances, plus a "----" entry that maps to null.
 * Every edit in a numeric field reruns validation, and the Ok button is enabled only while all
 * nine fields pass their testers. setLayoutToCalculateDefault enables or disables the Default
 * setting button, which acts only when a layout is set.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.awt.DoubleTextField;
import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.awt.IntTextField;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Layout2D;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * GUI for the parameters of "spring embedder".
 */
public class SpringXParametersDialog extends Dialog {
    /**
     * Layout used to compute defaults; null disables the Default setting action. Only
     * setLayoutToCalculateDefault changes it, and the Default button handler checks it for null
     * before use.
     */
    Layout2D                     layout = null;
    public static final int      OK       = 0;   // response codes.
    public static final int      CANCEL   = 1;
    /**
     * Extra entry appended to every choice. It is never a key in the evaluation tables, so
     * getParam maps it to a null evaluation and setParam maps a null evaluation back to it.
     */
    static final String          NOCHOICE = "----";
    protected int                result   = CANCEL; // default to CANCEL so any early closing will fail
    // evaluations can be added here. And then use by their getPrintable() as key
    protected final static Hashtable nodesDistanceEvals     = new Hashtable();
    protected final static Hashtable nodeEdgeDistanceEvals  = new Hashtable();
    protected final static Hashtable edgeLengthEvals        = new Hashtable();
    protected final static Hashtable labelsOverlapEvals     = new Hashtable();

    /**
     * Names listed in choiceInitializer; initializerTags maps such a name to the card name that
     * choiceInitializer_itemStateChanged shows in both initializer card panels.
     */
    protected final static Hashtable initializers         = new Hashtable();
    protected final static Hashtable initializerTags      = new Hashtable();

    /**
     * Card names under which the empty and random-bounds panels are registered in both initializer
     * card panels. Both panels must use the same names so that labels and fields switch together.
     */
    static final String DEFAULT_INITIALIZER = "default";
    static final String RANDOM_INITIALIZER = "random";

    
    
    static {
        // Registers one instance of each evaluation kind under its printable name. This runs once
        // when the class loads, before any dialog builds its choices from these tables.
        Evaluation e = null;
        e = new NodesDistanceEvaluation();
        nodesDistanceEvals.put(e.getPrintable(), e);
        e = new NodeEdgeDistanceEvaluation();
        nodeEdgeDistanceEvals.put(e.getPrintable(), e);
        e = new EdgeXLengthEvaluation();
        edgeLengthEvals.put(e.getPrintable(), e);
        e = new LabelsDistanceEvaluation();
        labelsOverlapEvals.put(e.getPrintable(), e);        
    }

    /**
     * Constructor.
     */
    public SpringXParametersDialog(Frame frame, String title, boolean modal) {
        // Field initializers (testers, listener, components) run after super returns and before
        // this body, so jbInit finds every component already created. initChoices must come before
        // setDefaultChoices because selecting needs the items present, and pack comes last so
        // sizes reflect all components. An exception here is only printed, which can leave the
        // dialog partly built.
        super(frame, title, modal);
        try  {
            jbInit();
            add(panel1);
            initChoices();
            setDefaultChoices();
            pack();
        }  catch(Exception ex)  {
            ex.printStackTrace();
        }
    }
    
    /**
     * Testers decide whether a field's value is valid. The natural testers accept zero, so a
     * minimum movement of 0 passes. plusIntTester needs at least 1, so maximum cycles 0 fails, and
     * plusDoubleTester needs any positive double.
     */
    IntTextField.Tester naturalIntTester = new IntTextField.Tester() {
        public boolean isOk(int x) {
            return x >= 0;
        }
    };
    IntTextField.Tester plusIntTester = new IntTextField.Tester() {
        public boolean isOk(int x) {
            return x > 0;
        }
    };
    DoubleTextField.Tester plusDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double x) {
            return x > 0;
        }
    };
    DoubleTextField.Tester naturalDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double x) {
            return x >= 0;
        }
    };

    /**
     * Accepts the closed range 0 to 1: 0 and 1 pass, 1.5 fails.
     */
    DoubleTextField.Tester zeroOneDoubleTester = new DoubleTextField.Tester() {
        public boolean isOk(double x) {
            return (x<=1 && x>=0);
        }
    };
    /**
     * Shared listener attached to the nine numeric parameter fields, so any edit revalidates the
     * whole form through stateUpdate.
     */
    TextListener stateMaster = new TextListener() {
        public void textValueChanged(TextEvent e) {
            stateUpdate();
        }        
    };
    
    /**
     * Root panel, with the buttons in the south and the parameter grid in the centre; the
     * constructor adds it to the dialog.
     */
    Panel           panel1                               = new Panel();
    BorderLayout    borderLayout1                        = new BorderLayout();
    Panel           panel3                               = new Panel();
    Button          button1                              = new Button();
    Button          button2                              = new Button();
    Button          buttonDefault                        = new Button();
    Label           label8                               = new Label();
    Label           label7                               = new Label();
    Label           label6                               = new Label();
    Label           label5                               = new Label();
    Label           label4                               = new Label();
    Label           label1                               = new Label();
    IntTextField    textMinMove                          = new IntTextField();
    Choice          choiceEvalOfLabelsOverlap            = new Choice();
    Choice          choiceEvalOfNodeEdgeDistance         = new Choice();
    DoubleTextField textVarianceOfNodesDistance          = new DoubleTextField();
    Choice          choiceEvalOfEdgeLength               = new Choice();
    DoubleTextField textVarianceOfNodeEdgeDistance       = new DoubleTextField();
    IntTextField    textMaxCycles                        = new IntTextField();
    FlexGridLayout  gridLayout1                          = new FlexGridLayout();
    DoubleTextField textVarianceOfEdgeLength             = new DoubleTextField();
    Panel           panelParam1                          = new Panel();
    Label           label14                              = new Label();
    Choice          choiceEvalOfNodesDistance            = new Choice();
    Label           label13                              = new Label();
    Label           label12                              = new Label();
    DoubleTextField textVarianceOfLabelsOverlap          = new DoubleTextField();
    Label           label11                              = new Label();
    Label           label10                              = new Label();
    MenuBar         menuBar1                             = new MenuBar();
    Choice          choiceInitializer                    = new Choice();
    /**
     * Card panel paired with panelInitializerParameterLabels. Both hold an empty card and a
     * random-bounds card under the same names, so the label column and the field column switch in
     * step.
     */
    Panel           panelInitializerParameters           = new Panel();
    CardLayout      layoutInitializerParameters          = new CardLayout();
    Panel           panelInitializerParameterLabels      = new Panel();
    CardLayout      layoutInitializerParameterLabels     = new CardLayout();
    Panel           panelNoneInitializerParameterLabels   = new Panel();
    Panel           panelNoneInitializerParameters         = new Panel();
    Panel           panelRandomInitializerParametersLabels = new Panel();
    GridLayout      gridLayout3                            = new GridLayout();
    Label label36                = new Label();
    Label label37                = new Label();
    Label label38                = new Label();
    Label label39                = new Label();
    Panel panelRandomInitializerParameters = new Panel();
    GridLayout gridLayout4 = new GridLayout();
    IntTextField textRandomInitializerMinX = new IntTextField();
    IntTextField textRandomInitializerMaxY = new IntTextField();
    IntTextField textRandomInitializerMinY = new IntTextField();
    IntTextField textRandomInitializerMaxX = new IntTextField();
    Label label2 = new Label();
    DoubleTextField textBestNodesDistance = new DoubleTextField();
    Label label3 = new Label();
    DoubleTextField textThresholdOfNodeEdgeDistance = new DoubleTextField();
    Label label9 = new Label();
    IntTextField textPaddingBetweenLabels = new IntTextField();

    /**
     * Sets texts, initial values, testers and listeners, then assembles the component tree.
     * Components added to panelParam1 alternate label then control, so the two-column grid places
     * each label beside its field, and the order of the add calls fixes the rows.
     */
    void jbInit()  throws Exception  {
        // Closing the window counts as Cancel, so result is CANCEL whenever the user dismisses the
        // dialog without pressing Ok.
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancel();
                }
            });
        panel1.setLayout(borderLayout1);
        button1.setLabel("Ok");
        button1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    button1_actionPerformed(e);
                }
            });
        button2.setLabel("Cancel");
        button2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    button2_actionPerformed(e);
                }
            });
        buttonDefault.setLabel("Default setting");
        buttonDefault.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonDefault_actionPerformed(e);
                }
            });
        label8.setText("Initialize : ");
        label7.setText("Minimum movement : ");
        label6.setText("Variance of edge length : ");
        label5.setText("Variance of node edge distance : ");
        label4.setText("Variance of nodes distance : ");
        label1.setText("Maximum cycles : ");
        textMinMove.setTester(naturalIntTester);
        // These values form the starting form: 1000 cycles, every variance 1.0, best node distance
        // 50.0, node edge threshold 20.0 and label padding 20.
        textVarianceOfNodesDistance.setValue(1.0);        
        textVarianceOfNodesDistance.setTester(plusDoubleTester);
        textVarianceOfNodeEdgeDistance.setValue(1.0);
        textVarianceOfNodeEdgeDistance.setTester(plusDoubleTester);
        textMaxCycles.setValue(1000);
        textMaxCycles.setTester(plusIntTester);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        gridLayout1.setRows(0);
        gridLayout1.setVgap(2);
        textVarianceOfEdgeLength.setValue(1.0);
        textVarianceOfEdgeLength.setTester(plusDoubleTester);
        panelParam1.setLayout(gridLayout1);
        label14.setText("Evaluation of labels overlap : ");
        label13.setText("Evaluation of edge length : ");
        label12.setText("Evaluation of node edge distance : ");
        textVarianceOfLabelsOverlap.setValue(1.0);
        textVarianceOfLabelsOverlap.setTester(plusDoubleTester);
        label11.setText("Evaluation of nodes distance : ");
        label10.setText("Variance of labels overlap : ");
        panelInitializerParameters.setLayout(layoutInitializerParameters);
        panelInitializerParameterLabels.setLayout(layoutInitializerParameterLabels);
        // A java.awt.GridLayout with 0 rows and 1 column stacks components in one column with as
        // many rows as needed. gridLayout4 does the same for the fields, so labels and fields line
        // up row by row.
        panelRandomInitializerParametersLabels.setLayout(gridLayout3);
        gridLayout3.setColumns(1);
        gridLayout3.setRows(0);
        label36.setText("    minimum X :");
        label37.setText("    maximum Y :");
        label38.setText("    minimum Y :");
        label39.setText("    maximum X :");
        panelRandomInitializerParameters.setLayout(gridLayout4);
        gridLayout4.setColumns(1);
        gridLayout4.setRows(0);
        choiceInitializer.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    choiceInitializer_itemStateChanged(e);
                }
            });
        label2.setText("Best distance for nodes : ");
        textBestNodesDistance.setValue(50.0);
        textBestNodesDistance.setTester(plusDoubleTester);
        label3.setText("Threshold of node edge distance : ");
        textThresholdOfNodeEdgeDistance.setValue(20.0);
        textThresholdOfNodeEdgeDistance.setTester(plusDoubleTester);
        label9.setText("Padding between labels : ");
        textPaddingBetweenLabels.setValue(20);
        textPaddingBetweenLabels.setTester(naturalIntTester);
        // Only these nine fields feed stateUpdate; the choices and the random initializer bounds
        // never affect the Ok button.
        textMaxCycles.addTextListener(stateMaster);
        textMinMove.addTextListener(stateMaster);
        textVarianceOfLabelsOverlap.addTextListener(stateMaster);
        textVarianceOfNodesDistance.addTextListener(stateMaster);
        textVarianceOfNodeEdgeDistance.addTextListener(stateMaster);
        textVarianceOfEdgeLength.addTextListener(stateMaster);
        textBestNodesDistance.addTextListener(stateMaster);
        textThresholdOfNodeEdgeDistance.addTextListener(stateMaster);
        textPaddingBetweenLabels.addTextListener(stateMaster);
        panel1.add(panel3, BorderLayout.SOUTH);
        panel3.add(buttonDefault, null);
        panel3.add(button1, null);
        panel3.add(button2, null);
        panel1.add(panelParam1, BorderLayout.CENTER);
        panelParam1.add(label1, null);
        panelParam1.add(textMaxCycles, null);
        panelParam1.add(label7, null);
        panelParam1.add(textMinMove, null);
        panelParam1.add(label11, null);
        panelParam1.add(choiceEvalOfNodesDistance, null);
        panelParam1.add(label12, null);
        panelParam1.add(choiceEvalOfNodeEdgeDistance, null);
        panelParam1.add(label13, null);
        panelParam1.add(choiceEvalOfEdgeLength, null);
        panelParam1.add(label14, null);
        panelParam1.add(choiceEvalOfLabelsOverlap, null);
        panelParam1.add(label4, null);
        panelParam1.add(textVarianceOfNodesDistance, null);
        panelParam1.add(label5, null);
        panelParam1.add(textVarianceOfNodeEdgeDistance, null);
        panelParam1.add(label6, null);
        panelParam1.add(textVarianceOfEdgeLength, null);
        panelParam1.add(label10, null);
        panelParam1.add(textVarianceOfLabelsOverlap, null);
        panelParam1.add(label2, null);
        panelParam1.add(textBestNodesDistance, null);
        panelParam1.add(label3, null);
        panelParam1.add(textThresholdOfNodeEdgeDistance, null);
        panelParam1.add(label9, null);
        panelParam1.add(textPaddingBetweenLabels, null);
        panelParam1.add(label8, null);
        panelParam1.add(choiceInitializer, null);
        // The label card panel and the field card panel are added one after the other, so they
        // share one row of the two-column grid.
        panelParam1.add(panelInitializerParameterLabels, null);
        panelInitializerParameterLabels.add(panelNoneInitializerParameterLabels, DEFAULT_INITIALIZER);
        panelInitializerParameterLabels.add(panelRandomInitializerParametersLabels, RANDOM_INITIALIZER);
        // Labels are added in the order minimum X, maximum X, minimum Y, maximum Y, which matches
        // the order of the four fields added to panelRandomInitializerParameters below.
        panelRandomInitializerParametersLabels.add(label36, null);
        panelRandomInitializerParametersLabels.add(label39, null);
        panelRandomInitializerParametersLabels.add(label38, null);
        panelRandomInitializerParametersLabels.add(label37, null);
        panelParam1.add(panelInitializerParameters, null);
        panelInitializerParameters.add(panelNoneInitializerParameters, DEFAULT_INITIALIZER);
        panelInitializerParameters.add(panelRandomInitializerParameters, RANDOM_INITIALIZER);
        panelRandomInitializerParameters.add(textRandomInitializerMinX, null);
        panelRandomInitializerParameters.add(textRandomInitializerMaxX, null);
        panelRandomInitializerParameters.add(textRandomInitializerMinY, null);
        panelRandomInitializerParameters.add(textRandomInitializerMaxY, null);
    }

    /**
     * Initialize the choices for "evaluations" and "Layouter for Initializer"
     */
    void initChoices() {
        // Each choice is cleared first so repeated calls don't duplicate entries. It is then
        // filled with its table's keys in Hashtable enumeration order, which is not sorted, and
        // NOCHOICE is appended as the last item.
        choiceEvalOfNodesDistance.removeAll();
        for (Enumeration e = nodesDistanceEvals.keys(); e.hasMoreElements();) {
            choiceEvalOfNodesDistance.add((String)e.nextElement());
        }
        choiceEvalOfNodesDistance.add(NOCHOICE);

        choiceEvalOfNodeEdgeDistance.removeAll();
        for (Enumeration e = nodeEdgeDistanceEvals.keys(); e.hasMoreElements();) {
            choiceEvalOfNodeEdgeDistance.add((String)e.nextElement());
        }
        choiceEvalOfNodeEdgeDistance.add(NOCHOICE);

        choiceEvalOfEdgeLength.removeAll();
        for (Enumeration e = edgeLengthEvals.keys(); e.hasMoreElements();) {
            choiceEvalOfEdgeLength.add((String)e.nextElement());
        }
        choiceEvalOfEdgeLength.add(NOCHOICE);

        choiceEvalOfLabelsOverlap.removeAll();
        for (Enumeration e = labelsOverlapEvals.keys(); e.hasMoreElements();) {
            choiceEvalOfLabelsOverlap.add((String)e.nextElement());
        }
        choiceEvalOfLabelsOverlap.add(NOCHOICE);

        // choiceInitializer lists the keys of the initializers table; when that table holds none,
        // NOCHOICE is its only item.
        choiceInitializer.removeAll();
        for (Enumeration e = initializers.keys(); e.hasMoreElements();) {
            choiceInitializer.add((String)e.nextElement());
        }
        choiceInitializer.add(NOCHOICE);
    }

    /**
     * Set the default choices for display combobox.
     */
    void setDefaultChoices() {
        // Node distance and node edge distance start on NOCHOICE, which getParam turns into null.
        // Labels overlap and edge length select the registered evaluation whose printable name
        // matches that of a fresh instance.
        choiceEvalOfNodesDistance.select(NOCHOICE);
        choiceEvalOfNodeEdgeDistance.select(NOCHOICE);
        choiceEvalOfLabelsOverlap.select((new LabelsDistanceEvaluation()).getPrintable());
        choiceEvalOfEdgeLength.select((new EdgeXLengthEvaluation()).getPrintable());
        choiceInitializer.select(NOCHOICE);
    }

    /**
     * Button "OK" is pressed.
     */
    void ok() {
        // ok and cancel only record the response and hide the dialog. For a modal dialog, hiding
        // it lets the caller's setVisible(true) return, and the caller can then read getResult.
        result = OK;
        setVisible(false);
    }

    /**
     * Button "Cancel" is pressed.
     */
    void cancel() {
        result = CANCEL;
        setVisible(false);
    }

    /**
     * @return user's response, will be either ok or cancel 
     */
    public int getResult() {
        // Starts as CANCEL and is overwritten by each ok or cancel, so it reflects how the dialog
        // was last closed.
        return result;
    }

    /**
     * When OK is pressed
     */
    void button1_actionPerformed(ActionEvent e) {
        ok();
    }

    /**
     * When cancel is pressed
     */
    void button2_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * Update the state of components to disable or enable.
     */
    void stateUpdate() {
        // The short-circuit && stops calling isOk after the first failing field. Ok is enabled
        // only when all nine pass: maximum cycles 0 fails plusIntTester and disables Ok even if
        // every other field is valid.
        boolean ok = true;
        ok = ok && textMaxCycles.isOk();
        ok = ok && textMinMove.isOk();
        ok = ok && textVarianceOfLabelsOverlap.isOk();
        ok = ok && textVarianceOfNodesDistance.isOk();
        ok = ok && textVarianceOfNodeEdgeDistance.isOk();
        ok = ok && textVarianceOfEdgeLength.isOk();
        ok = ok && textBestNodesDistance.isOk();
        ok = ok && textThresholdOfNodeEdgeDistance.isOk();
        ok = ok && textPaddingBetweenLabels.isOk();

        button1.setEnabled(ok);
    }

    /**
     * @return generate parameters based on user's selection
     */
    public SpringXParameters getParam() {
        // Builds a new parameters object from the current form each time it is called, copying
        // each field's value into the matching parameter.
        SpringXParameters p = new SpringXParameters();
        p.maxCycles = textMaxCycles.getValue();
        p.minMove = textMinMove.getValue();
        p.varianceForEdgeXLength = textVarianceOfEdgeLength.getValue();        
        p.varianceForLabelsOverlap = textVarianceOfLabelsOverlap.getValue();        
        p.varianceForNodeEdgeDistance = textVarianceOfNodeEdgeDistance.getValue();        
        p.varianceForNodesDistance = textVarianceOfNodesDistance.getValue();        
        p.bestNodesDistance = textBestNodesDistance.getValue();
        p.nodeEdgeThreshold = textThresholdOfNodeEdgeDistance.getValue();
        p.labelPadding = textPaddingBetweenLabels.getValue();
        // Evaluations are looked up by the text of the selected item. NOCHOICE has no entry, so
        // Hashtable.get returns null and that evaluation is left null in the result.
        p.edgeXLengthEvaluation = (EdgeXLengthEvaluation)edgeLengthEvals.get( choiceEvalOfEdgeLength.getSelectedItem() );
        p.nodeEdgeDistanceEvaluation = (NodeEdgeDistanceEvaluation)nodeEdgeDistanceEvals.get( choiceEvalOfNodeEdgeDistance.getSelectedItem() );
        p.nodesDistanceEvaluation = (NodesDistanceEvaluation)nodesDistanceEvals.get( choiceEvalOfNodesDistance.getSelectedItem() );
        p.labelsDistanceEvaluation = (LabelsDistanceEvaluation)labelsOverlapEvals.get( choiceEvalOfLabelsOverlap.getSelectedItem() );
        return p;
    }

    /**
     * @param p, sets displays values according to user's settings in p
     */
    public void setParam(SpringXParameters p) {
        textMaxCycles.setValue(p.maxCycles);
        textMinMove.setValue(p.minMove);
        textVarianceOfEdgeLength.setValue(p.varianceForEdgeXLength);
        textVarianceOfLabelsOverlap.setValue(p.varianceForLabelsOverlap);
        textVarianceOfNodeEdgeDistance.setValue(p.varianceForNodeEdgeDistance);
        textVarianceOfNodesDistance.setValue(p.varianceForNodesDistance);
        textBestNodesDistance.setValue(p.bestNodesDistance);
        textPaddingBetweenLabels.setValue(p.labelPadding);
        textThresholdOfNodeEdgeDistance.setValue(p.nodeEdgeThreshold);
        // a null evaluation stands for the "no choice" entry
        if (p.edgeXLengthEvaluation == null) {
            choiceEvalOfEdgeLength.select(NOCHOICE);
        }
        else if (edgeLengthEvals.get( p.edgeXLengthEvaluation.getPrintable()) != null) {
            choiceEvalOfEdgeLength.select(p.edgeXLengthEvaluation.getPrintable());
        }
        else {
            System.err.println("ERROR : unknown edge length evaluation method.");
        }
        if (p.labelsDistanceEvaluation == null) {
            choiceEvalOfLabelsOverlap.select(NOCHOICE);
        }
        else if (labelsOverlapEvals.get( p.labelsDistanceEvaluation.getPrintable()) != null) {
            choiceEvalOfLabelsOverlap.select(p.labelsDistanceEvaluation.getPrintable());
        }
        else {
            System.err.println("ERROR : unknown labels distance evaluation method.");
        }
        if (p.nodeEdgeDistanceEvaluation == null) {
            choiceEvalOfNodeEdgeDistance.select(NOCHOICE);
        }
        else if (nodeEdgeDistanceEvals.get( p.nodeEdgeDistanceEvaluation.getPrintable()) != null) {
            choiceEvalOfNodeEdgeDistance.select(p.nodeEdgeDistanceEvaluation.getPrintable());
        }
        else {
            System.err.println("ERROR : unknown node/edge distance evaluation method.");
        }
        if (p.nodesDistanceEvaluation == null) {
            choiceEvalOfNodesDistance.select(NOCHOICE);
        }
        else if (nodesDistanceEvals.get( p.nodesDistanceEvaluation.getPrintable()) != null) {
            choiceEvalOfNodesDistance.select(p.nodesDistanceEvaluation.getPrintable());
        }
        else {
            System.err.println("ERROR : unknown nodes distance evaluation method.");
        }
    }

    /**
     * Set default parameter by layout.
     */
    void setDefaultByLayout(Layout2D layout) {
        
    }

    /**
     * Press the button "Default setting" 
     */
    void buttonDefault_actionPerformed(ActionEvent e) {
        // Does nothing until a non-null layout has been supplied through
        // setLayoutToCalculateDefault.
        if (layout != null) {
            setDefaultByLayout(layout);
        }
    }

    /**
     * <em>layout</em> should be the layout being changed so that the default
     * value can be calculated. Set it to null if temporarily have no layout.
     * @param layout, determines the range.
     */
    public void setLayoutToCalculateDefault(Layout2D layout) {
        // Compares by reference, so passing the same layout again neither recomputes defaults nor
        // changes the button. A new non-null layout recomputes defaults at once and enables
        // Default setting, while null disables it.
        if (this.layout != layout) {
            this.layout = layout;
            if (layout != null) {
                setDefaultByLayout(layout);
                buttonDefault.setEnabled(true);
            }
            else {
                buttonDefault.setEnabled(false);
            }
        }
    }

    /**
     * Change the initializer panel
     */
    void choiceInitializer_itemStateChanged(ItemEvent e) {
        // Maps the selected initializer name to its card name and shows that card in both the
        // label panel and the field panel, so the two stay aligned.
        String selected = choiceInitializer.getSelectedItem();
        String tag = (String)initializerTags.get(selected);
        layoutInitializerParameterLabels.show(panelInitializerParameterLabels, tag);
        layoutInitializerParameters.show(panelInitializerParameters, tag);
    }
}
