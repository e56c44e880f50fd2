/*
 * Builds an AWT dialog that edits the two parameter sets of a two-stage layered layouter, and
 * converts between its controls and FirstParameters and SecondParameters objects. A static
 * initializer fills name-keyed tables of cooldown, evaluation and initializer prototypes. The
 * constructor builds the widgets in jbInit, fills each Choice from those tables and selects
 * default entries. A caller can load values with setParam1/setParam2, show the dialog, read
 * getResult, and then collect values with getParam1/getParam2, which look the selected names back
 * up in the same tables. Every validated text field reports edits to stateUpdate, which enables Ok
 * only while all of those fields pass their testers.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.awt.DoubleTextField;
import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.awt.IntTextField;
import cgc.cutenet.awt.LongTextField;
import cgc.cutenet.graphic.layout.AbstractLayouter;
import cgc.cutenet.graphic.layout.Cooldown;
import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LinearCooldown;
import cgc.cutenet.graphic.layout.ProportionalCooldown;
import cgc.cutenet.graphic.layout.RandomLayouter;
import cgc.cutenet.graphic.layout.YtoZeroLayouter;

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
 * Dialog to edit the parameters of the layer layouter.
 *
 * @see FirstParameters
 * @see SecondParameters
 */
public class LayerParametersDialog
	extends Dialog
{

    /**
     * Layout used by the Default setting button. It stays null until setLayoutToCalculateDefault
     * receives a non-null layout, and while it is null buttonDefault_actionPerformed ignores
     * clicks.
     */
    Layout2D layout = null;

    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Card names under which the two parameter panels are registered in panel4: Y for the
     * first-stage panel and X for the second-stage panel. Pass one of them to setVisiblePanel.
     */
    public static final String Y = "Y";
    public static final String X = "X";

    /**
     * Appended to every choice except the two cooldown choices. It is a key in none of the tables,
     * so Hashtable.get returns null for it, and the matching strategy field comes out null in
     * getParam1 and getParam2.
     */
    static final String NOCHOICE = "----";
    /**
     * Starts as CANCEL, so the result stays CANCEL unless the Ok button runs ok() before the
     * dialog is hidden.
     */
    protected int result = CANCEL;

    /**
     * Each table maps a prototype's getPrintable() name to that prototype. initChoices shows the
     * names in the matching Choice, and getParam1/getParam2 look the selected name back up. The
     * tables are static, so every dialog instance hands out the same prototype objects. If two
     * prototypes returned the same printable name, only the one put later would remain.
     */
    protected static final Hashtable cooldowns;
    protected static final Hashtable frontLineEvals;
    protected static final Hashtable orientationEvals;
    protected static final Hashtable layerCountEvals;
    protected static final Hashtable layerDistanceEvals;
    protected static final Hashtable nodesDistanceEvals;
    protected static final Hashtable nodeEdgeDistanceEvals;
    protected static final Hashtable edgesIntersectionEvals;
    protected static final Hashtable edgeLengthEvals;
    protected static final Hashtable labelsDistanceEvals;
    /**
     * initializers maps names to layouters that set starting positions. initializerTags maps the
     * same names to card names for the initializer parameter panels, so both tables must receive
     * identical keys for the card switch to find a tag.
     */
    protected static final Hashtable initializers;
	protected static final Hashtable initializerTags;

    // card names of the initializer parameter panels
    static final String DEFAULT_INITIALIZER = "default";
    static final String RANDOM_INITIALIZER = "random";

	static {

        // Runs once when the class is loaded, before any dialog is constructed, so initChoices
        // always reads filled tables.
        Cooldown c = null;
        cooldowns = new Hashtable();
        c = new ProportionalCooldown();
        cooldowns.put(c.getPrintable(), c);
        c = new LinearCooldown();
        cooldowns.put(c.getPrintable(), c);

        Evaluation e = null;

        frontLineEvals = new Hashtable();
        e = new FrontLineEvaluation();
        frontLineEvals.put(e.getPrintable(), e);
        e = new FrontLineSquareEvaluation();
        frontLineEvals.put(e.getPrintable(), e);

        orientationEvals = new Hashtable();
        e = new OrientationEvaluation();
        orientationEvals.put(e.getPrintable(), e);

        layerCountEvals = new Hashtable();
        e = new LayerCountEvaluation();
        layerCountEvals.put(e.getPrintable(), e);

        layerDistanceEvals = new Hashtable();
        e = new LayerDistanceSquareEvaluation();
        layerDistanceEvals.put(e.getPrintable(), e);
        e = new LayerDistanceEvaluation();
        layerDistanceEvals.put(e.getPrintable(), e);

        nodesDistanceEvals = new Hashtable();
        e = new NodesDistanceEvaluation();
        nodesDistanceEvals.put(e.getPrintable(), e);
        e = new NodesDistanceEvaluation2();
        nodesDistanceEvals.put(e.getPrintable(), e);

        nodeEdgeDistanceEvals = new Hashtable();
        e = new NodeEdgeDistanceEvaluation();
        nodeEdgeDistanceEvals.put(e.getPrintable(), e);
        e = new NodeEdgeDistanceEvaluation2();
        nodeEdgeDistanceEvals.put(e.getPrintable(), e);

        edgesIntersectionEvals = new Hashtable();
        e = new EdgesIntersectionEvaluation();
        edgesIntersectionEvals.put(e.getPrintable(), e);

        edgeLengthEvals = new Hashtable();
        e = new EdgeXLengthEvaluation();
        edgeLengthEvals.put(e.getPrintable(), e);

        labelsDistanceEvals = new Hashtable();
        e = new LabelsDistanceEvaluation();
        labelsDistanceEvals.put(e.getPrintable(), e);
        e = new LabelsDistanceEvaluation4th();
        labelsDistanceEvals.put(e.getPrintable(), e);
        e = new LabelsDistanceEvaluation6th();
        labelsDistanceEvals.put(e.getPrintable(), e);
        e = new LabelsDistanceEvaluation6thTemp();
        labelsDistanceEvals.put(e.getPrintable(), e);
        e = new LabelsDistanceEvaluationTemp();
        labelsDistanceEvals.put(e.getPrintable(), e);

        initializers = new Hashtable();
		initializerTags = new Hashtable();

        // Each initializer is registered under its printable name twice: as the object getParam1
        // returns, and as the card tag that choiceInitializer_itemStateChanged shows.
        AbstractLayouter layouter = new YtoZeroLayouter();
        initializers.put(layouter.getPrintable(), layouter);
		initializerTags.put(layouter.getPrintable(), DEFAULT_INITIALIZER);

		layouter = new RandomLayouter();
        initializers.put(layouter.getPrintable(), layouter);
		initializerTags.put(layouter.getPrintable(), RANDOM_INITIALIZER);

	}

	/**
     * Constructs a new parameters dialog
     *
     * @param frame the parent frame
     * @param title the title of the dialog
     * @param modal is the dialog modal ?
     */
    public LayerParametersDialog(Frame frame, String title, boolean modal)
	{
		// Instance field initializers (widgets, testers, stateMaster) run right after this super
		// call, so they all exist before jbInit uses them.
		super(frame, title, modal);
		try {
			// Order matters. jbInit creates and wires the widgets, and panel1 is added to the
			// dialog. initChoices then fills the lists, and setDefaultChoices can only select
			// names already added. pack runs last so the size accounts for the filled lists.
			jbInit();
			add(panel1);
			initChoices();
			setDefaultChoices();
			pack();
		}
		catch(Exception ex) {
			// Exceptions are only printed, so construction still completes, possibly with widgets
			// or list entries missing.
			ex.printStackTrace();
		}
	}

    /**
     * Widget fields. panelParam1 holds the first-stage controls and panelParam2 the second-stage
     * controls; both are cards inside panel4.
     */
    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel3 = new Panel();
    /**
     * button1 is Ok and button2 is Cancel; stateUpdate enables or disables button1.
     */
    Button button1 = new Button();
    Button button2 = new Button();
    /**
     * Enabled from construction on. setLayoutToCalculateDefault changes this only when it receives
     * a different layout reference.
     */
    Button buttonDefault = new Button();
    Panel panel4 = new Panel();
    CardLayout cardLayout1 = new CardLayout();
    Label label9 = new Label();
    Label label8 = new Label();
    Label label7 = new Label();
    Label label6 = new Label();
    Label label5 = new Label();
    Label label4 = new Label();
    DoubleTextField textTemperature1 = new DoubleTextField();
    Label label3 = new Label();
    Label label2 = new Label();
    Label label1 = new Label();
    IntTextField textMaxJump1 = new IntTextField();
    Choice choiceEvalOfFrontLine = new Choice();
    Choice choiceEvalOfOrientation = new Choice();
    DoubleTextField textVarianceOfLength = new DoubleTextField();
    Choice choiceEvalOfTotalLayers = new Choice();
    IntTextField textMaxNodesOnALayer = new IntTextField();
    DoubleTextField textVarianceOfOrientation = new DoubleTextField();
    IntTextField textCycles1 = new IntTextField();
    FlexGridLayout gridLayout1 = new FlexGridLayout();
    IntTextField textCooling1 = new IntTextField();
    DoubleTextField textVarianceOfTotalLayers = new DoubleTextField();
    Panel panelParam1 = new Panel();
    LongTextField textRandomSeed1 = new LongTextField();
    Label label15 = new Label();
    Label label14 = new Label();
    Choice choiceEvalOfLength = new Choice();
    Label label13 = new Label();
    Label label12 = new Label();
    DoubleTextField textVarianceOfFrontLine = new DoubleTextField();
    Label label11 = new Label();
    Label label10 = new Label();
    Panel panelParam2 = new Panel();
    GridLayout gridLayout2 = new GridLayout();
    Label label16 = new Label();
    IntTextField textCycles2 = new IntTextField();
    Label label17 = new Label();
    IntTextField textCooling2 = new IntTextField();
    Label label18 = new Label();
    DoubleTextField textTemperature2 = new DoubleTextField();
    Label label19 = new Label();
    Choice choiceNodesDistance = new Choice();
    Label label20 = new Label();
    Choice choiceNodeEdgeDistance = new Choice();
    Label label21 = new Label();
    Choice choiceEdgesIntersection = new Choice();
    Label label22 = new Label();
    Choice choiceEdgeLength = new Choice();
    Label label23 = new Label();
    Choice choiceLabelsDistance = new Choice();
    Label label24 = new Label();
    DoubleTextField textNodesDistance = new DoubleTextField();
    Label label25 = new Label();
    DoubleTextField textNodeEdgeDistance = new DoubleTextField();
    Label label26 = new Label();
    DoubleTextField textEdgesIntersection = new DoubleTextField();
    MenuBar menuBar1 = new MenuBar();
    Label label27 = new Label();
    DoubleTextField textEdgeLength = new DoubleTextField();
    Label label28 = new Label();
    DoubleTextField textLabelsDistance = new DoubleTextField();
    Label label29 = new Label();
    DoubleTextField textMaxJump2 = new DoubleTextField();
    Label label30 = new Label();
    LongTextField textRandomSeed2 = new LongTextField();
    Label label31 = new Label();
    DoubleTextField textBestNodesDistance = new DoubleTextField();
    Label label32 = new Label();
    DoubleTextField textThresholdOfNodeEdgeDistance = new DoubleTextField();
    Label label33 = new Label();
    IntTextField textLabelPadding = new IntTextField();
    Label label34 = new Label();
    Choice choiceCooldown1 = new Choice();
    Choice choiceCooldown2 = new Choice();
    Label label35 = new Label();
    Choice choiceInitializer = new Choice();
    /**
     * Two parallel card panels switched by the same tag: one holds the labels and the other the
     * matching inputs for the chosen initializer. Each has an empty DEFAULT_INITIALIZER card and a
     * RANDOM_INITIALIZER card.
     */
    Panel panelInitializerParameters = new Panel();
    CardLayout layoutInitializerParameters = new CardLayout();
    Panel panelInitializerParameterLabels = new Panel();
    CardLayout layoutInitializerParameterLabels = new CardLayout();
    Panel panelNoneInitializerParameterLabels = new Panel();
    Panel panelNoneInitializerParameters = new Panel();
    Panel panelRandomInitializerParametersLabels = new Panel();
    GridLayout gridLayout3 = new GridLayout();
    Label label36 = new Label();
    Label label37 = new Label();
    Label label38 = new Label();
    Label label39 = new Label();
    Panel panelRandomInitializerParameters = new Panel();
    GridLayout gridLayout4 = new GridLayout();
    /**
     * Range inputs for the random initializer. They get no tester and no text listener, so they
     * play no part in whether Ok is enabled.
     */
    IntTextField textRandomInitializerMinX = new IntTextField();
    IntTextField textRandomInitializerMaxY = new IntTextField();
    IntTextField textRandomInitializerMinY = new IntTextField();
    IntTextField textRandomInitializerMaxX = new IntTextField();
    
    /**
     * Sets labels, starting values and testers, registers each validated field with stateMaster,
     * then adds the components. The parameter panels use two-column grids filled row by row, so
     * each label must be added directly before its field to land on the same row.
     */
    void jbInit() throws Exception{

        // Closing the window is treated the same as pressing Cancel.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancel();
                }
            });
        panel1.setLayout(borderLayout1);
        button1.setLabel("Ok");
        button1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    button1_actionPerformed(e);
                }
            });
        button2.setLabel("Cancel");
        button2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    button2_actionPerformed(e);
                }
            });
        buttonDefault.setLabel("Default setting");
        buttonDefault.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonDefault_actionPerformed(e);
                }
            });
        panel4.setLayout(cardLayout1);
        label9.setText("Max nodes on a layer : ");
        label8.setText("Initialize : ");
        label7.setText("Maximum jump length : ");
        label6.setText("Variance of total layers : ");
        label5.setText("Variance of orientation : ");
        label4.setText("Variance of length : ");
        // The first-stage temperature uses zeroOneDoubleTester, so 0.0 and 1.0 pass while 1.5
        // fails. The second-stage temperature uses plusDoubleTester, which accepts any value above
        // zero.
        textTemperature1.setValue(1.0);
        textTemperature1.setTester(zeroOneDoubleTester);
        label3.setText("Initial temperature : ");
        label2.setText("Cycles between cooling : ");
        label1.setText("Total cycles : ");
        textMaxJump1.setValue(30);
        textMaxJump1.setTester(plusIntTester);
        textVarianceOfLength.setValue(1.0);
        textVarianceOfLength.setTester(plusDoubleTester);
        textMaxNodesOnALayer.setValue(20);
        textMaxNodesOnALayer.setTester(plusIntTester);
        textVarianceOfOrientation.setValue(5.0);
        textVarianceOfOrientation.setTester(plusDoubleTester);
        textCycles1.setValue(10000);
        textCycles1.setTester(plusIntTester);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        gridLayout1.setRows(0);
        gridLayout1.setVgap(2);
        textCooling1.setValue(1);
        textCooling1.setTester(plusIntTester);
        textVarianceOfTotalLayers.setValue(1.0);
        textVarianceOfTotalLayers.setTester(plusDoubleTester);
        panelParam1.setLayout(gridLayout1);
        // Neither seed field is given a tester; both start at 0.
        textRandomSeed1.setValue(0L);
        label15.setText("Random seed : ");
        label14.setText("Evaluation of front line : ");
        label13.setText("Evaluation of total layers : ");
        label12.setText("Evaluation of orientation : ");
        textVarianceOfFrontLine.setValue(5.0);
        textVarianceOfFrontLine.setTester(plusDoubleTester);
        label11.setText("Evaluation of length : ");
        label10.setText("Variance of front line : ");
        panelParam2.setLayout(gridLayout2);
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(2);
        gridLayout2.setRows(0);
        gridLayout2.setVgap(2);
        label16.setText("Total cycles : ");
        textCycles2.setValue(1000);
        textCycles2.setTester(plusIntTester);
        label17.setText("Cycles between cooling : ");
        textCooling2.setValue(1);
        textCooling2.setTester(plusIntTester);
        label18.setText("Initial temperature : ");
        textTemperature2.setValue(1.0);
        textTemperature2.setTester(plusDoubleTester);
        label19.setText("Evaluation of nodes distance : ");
        label20.setText("Evaluation of node/edge distance : ");
        label21.setText("Evaluation of Intersections : ");
        label22.setText("Evaluation of edge length : ");
        label23.setText("Evaluation of label distance : ");
        label24.setText("Variance of nodes distance : ");
        textNodesDistance.setValue(1.0);
        textNodesDistance.setTester(plusDoubleTester);
        label25.setText("Variance of node/edge distance : ");
        textNodeEdgeDistance.setValue(1.0);
        textNodeEdgeDistance.setTester(plusDoubleTester);
        label26.setText("Variance of Intersections : ");
        textEdgesIntersection.setValue(1.0);
        textEdgesIntersection.setTester(plusDoubleTester);
        label27.setText("Variance of edge length : ");
        textEdgeLength.setValue(1.0);
        textEdgeLength.setTester(plusDoubleTester);
        label28.setText("Variance of label distance : ");
        textLabelsDistance.setValue(1.0);
        textLabelsDistance.setTester(plusDoubleTester);
        label29.setText("Maximum jump : ");
        textMaxJump2.setValue(100.0);
        textMaxJump2.setTester(plusDoubleTester);
        label30.setText("Random seed : ");
        textRandomSeed2.setValue(0L);
        label31.setText("Best nodes distance : ");
        textBestNodesDistance.setValue(50.0);
        textBestNodesDistance.setTester(plusDoubleTester);
        label32.setText("Threshold of node/edge distance : ");
        textThresholdOfNodeEdgeDistance.setValue(25.0);
        textThresholdOfNodeEdgeDistance.setTester(plusDoubleTester);
        label33.setText("Padding between labels");
        textLabelPadding.setValue(20);
        // Label padding uses naturalIntTester, so 0 is accepted here, while fields using
        // plusIntTester reject 0.
        textLabelPadding.setTester(naturalIntTester);
        // Registers each field whose isOk result stateUpdate checks. A field checked in
        // stateUpdate but not registered here would only be rechecked when some other field
        // changes.
        textCycles1.addTextListener(stateMaster);
        textCooling1.addTextListener(stateMaster);
        textTemperature1.addTextListener(stateMaster);
        textVarianceOfFrontLine.addTextListener(stateMaster);
        textVarianceOfLength.addTextListener(stateMaster);
        textVarianceOfOrientation.addTextListener(stateMaster);
        textVarianceOfTotalLayers.addTextListener(stateMaster);
        textMaxJump1.addTextListener(stateMaster);
        textMaxNodesOnALayer.addTextListener(stateMaster);
        textRandomSeed1.addTextListener(stateMaster);
        textCycles2.addTextListener(stateMaster);
        textCooling2.addTextListener(stateMaster);
        textTemperature2.addTextListener(stateMaster);
        textNodesDistance.addTextListener(stateMaster);
        textNodeEdgeDistance.addTextListener(stateMaster);
        textEdgesIntersection.addTextListener(stateMaster);
        textEdgeLength.addTextListener(stateMaster);
        textLabelsDistance.addTextListener(stateMaster);
        textLabelPadding.addTextListener(stateMaster);
        textMaxJump2.addTextListener(stateMaster);
        textRandomSeed2.addTextListener(stateMaster);
        textBestNodesDistance.addTextListener(stateMaster);
        textThresholdOfNodeEdgeDistance.addTextListener(stateMaster);
        label34.setText("Cooldown method : ");
        label35.setText("Cooldown method : ");
        // Each initializer card panel has its own CardLayout, so the label column and the input
        // column are switched by separate show calls using the same tag.
        panelInitializerParameters.setLayout(layoutInitializerParameters);
        panelInitializerParameterLabels.setLayout(layoutInitializerParameterLabels);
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
        // Only a user selection on choiceInitializer swaps the initializer cards. Programmatic
        // select calls, as in setDefaultChoices and setParam1, do not generate an ItemEvent, so
        // the cards keep whatever was last shown.
        choiceInitializer.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    choiceInitializer_itemStateChanged(e);
                }
            });
        panel1.add(panel3, BorderLayout.SOUTH);
        panel3.add(buttonDefault, null);
        panel3.add(button1, null);
        panel3.add(button2, null);
        panel1.add(panel4, BorderLayout.CENTER);
        // Added first, so panel4 shows the Y panel until setVisiblePanel picks another card.
        panel4.add(panelParam1, Y);
        panelParam1.add(label1, null);
        panelParam1.add(textCycles1, null);
        panelParam1.add(label2, null);
        panelParam1.add(textCooling1, null);
        panelParam1.add(label3, null);
        panelParam1.add(textTemperature1, null);
        panelParam1.add(label34, null);
        panelParam1.add(choiceCooldown1, null);
        panelParam1.add(label11, null);
        panelParam1.add(choiceEvalOfLength, null);
        panelParam1.add(label12, null);
        panelParam1.add(choiceEvalOfOrientation, null);
        panelParam1.add(label13, null);
        panelParam1.add(choiceEvalOfTotalLayers, null);
        panelParam1.add(label14, null);
        panelParam1.add(choiceEvalOfFrontLine, null);
        panelParam1.add(label4, null);
        panelParam1.add(textVarianceOfLength, null);
        panelParam1.add(label5, null);
        panelParam1.add(textVarianceOfOrientation, null);
        panelParam1.add(label6, null);
        panelParam1.add(textVarianceOfTotalLayers, null);
        panelParam1.add(label10, null);
        panelParam1.add(textVarianceOfFrontLine, null);
        panelParam1.add(label7, null);
        panelParam1.add(textMaxJump1, null);
        panelParam1.add(label9, null);
        panelParam1.add(textMaxNodesOnALayer, null);
        panelParam1.add(label8, null);
        panelParam1.add(choiceInitializer, null);
        // The two initializer card panels take one label cell and one field cell of the two-column
        // grid. Until an item event arrives, each shows its first card, DEFAULT_INITIALIZER.
        panelParam1.add(panelInitializerParameterLabels, null);
        panelInitializerParameterLabels.add(panelNoneInitializerParameterLabels, DEFAULT_INITIALIZER);
        panelInitializerParameterLabels.add(panelRandomInitializerParametersLabels, RANDOM_INITIALIZER);
        panelRandomInitializerParametersLabels.add(label36, null);
        panelRandomInitializerParametersLabels.add(label39, null);
        panelRandomInitializerParametersLabels.add(label38, null);
        panelRandomInitializerParametersLabels.add(label37, null);
        panelParam1.add(panelInitializerParameters, null);
        panelInitializerParameters.add(panelNoneInitializerParameters, DEFAULT_INITIALIZER);
        panelInitializerParameters.add(panelRandomInitializerParameters, RANDOM_INITIALIZER);
        
        // Added in the order minX, maxX, minY, maxY, matching label36, label39, label38, label37
        // above, so each row of the one-column grids lines up with its label.
        panelRandomInitializerParameters.add(textRandomInitializerMinX, null);
        panelRandomInitializerParameters.add(textRandomInitializerMaxX, null);
        panelRandomInitializerParameters.add(textRandomInitializerMinY, null);
        panelRandomInitializerParameters.add(textRandomInitializerMaxY, null);
        
        panelParam1.add(label15, null);
        panelParam1.add(textRandomSeed1, null);
        panel4.add(panelParam2, X);
        panelParam2.add(label16, null);
        panelParam2.add(textCycles2, null);
        panelParam2.add(label17, null);
        panelParam2.add(textCooling2, null);
        panelParam2.add(label18, null);
        panelParam2.add(textTemperature2, null);
        panelParam2.add(label35, null);
        panelParam2.add(choiceCooldown2, null);
        panelParam2.add(label19, null);
        panelParam2.add(choiceNodesDistance, null);
        panelParam2.add(label20, null);
        panelParam2.add(choiceNodeEdgeDistance, null);
        panelParam2.add(label21, null);
        panelParam2.add(choiceEdgesIntersection, null);
        panelParam2.add(label22, null);
        panelParam2.add(choiceEdgeLength, null);
        panelParam2.add(label23, null);
        panelParam2.add(choiceLabelsDistance, null);
        panelParam2.add(label24, null);
        panelParam2.add(textNodesDistance, null);
        panelParam2.add(label25, null);
        panelParam2.add(textNodeEdgeDistance, null);
        panelParam2.add(label26, null);
        panelParam2.add(textEdgesIntersection, null);
        panelParam2.add(label27, null);
        panelParam2.add(textEdgeLength, null);
        panelParam2.add(label28, null);
        panelParam2.add(textLabelsDistance, null);
        panelParam2.add(label31, null);
        panelParam2.add(textBestNodesDistance, null);
        panelParam2.add(label32, null);
        panelParam2.add(textThresholdOfNodeEdgeDistance, null);
        panelParam2.add(label33, null);
        panelParam2.add(textLabelPadding, null);
        panelParam2.add(label29, null);
        panelParam2.add(textMaxJump2, null);
        panelParam2.add(label30, null);
        panelParam2.add(textRandomSeed2, null);

    }

    /**
     * Refills every Choice from the keys of its table. Hashtable key order is unspecified, so list
     * order need not follow registration order. NOCHOICE is appended last to every list except the
     * cooldown lists, so those settings may be left empty while a cooldown is always chosen.
     */
    void initChoices() {
        choiceCooldown1.removeAll();
        Enumeration cooldownKeys = cooldowns.keys();
        while (cooldownKeys.hasMoreElements()) {
            choiceCooldown1.add((String) cooldownKeys.nextElement());
        }
        choiceCooldown2.removeAll();
        Enumeration cooldownKeys2 = cooldowns.keys();
        while (cooldownKeys2.hasMoreElements()) {
            choiceCooldown2.add((String) cooldownKeys2.nextElement());
        }
        choiceEvalOfFrontLine.removeAll();
        Enumeration frontLineKeys = frontLineEvals.keys();
        while (frontLineKeys.hasMoreElements()) {
            choiceEvalOfFrontLine.add((String) frontLineKeys.nextElement());
        }
        // From here on every evaluation list gets NOCHOICE after its real entries.
        choiceEvalOfFrontLine.add(NOCHOICE);
        choiceEvalOfTotalLayers.removeAll();
        Enumeration layerCountKeys = layerCountEvals.keys();
        while (layerCountKeys.hasMoreElements()) {
            choiceEvalOfTotalLayers.add((String) layerCountKeys.nextElement());
        }
        choiceEvalOfTotalLayers.add(NOCHOICE);
        choiceEvalOfLength.removeAll();
        Enumeration layerDistanceKeys = layerDistanceEvals.keys();
        while (layerDistanceKeys.hasMoreElements()) {
            choiceEvalOfLength.add((String) layerDistanceKeys.nextElement());
        }
        choiceEvalOfLength.add(NOCHOICE);
        choiceEvalOfOrientation.removeAll();
        Enumeration orientationKeys = orientationEvals.keys();
        while (orientationKeys.hasMoreElements()) {
            choiceEvalOfOrientation.add((String) orientationKeys.nextElement());
        }
        choiceEvalOfOrientation.add(NOCHOICE);
        choiceNodesDistance.removeAll();
        Enumeration nodesDistanceKeys = nodesDistanceEvals.keys();
        while (nodesDistanceKeys.hasMoreElements()) {
            choiceNodesDistance.add((String) nodesDistanceKeys.nextElement());
        }
        choiceNodesDistance.add(NOCHOICE);
        choiceNodeEdgeDistance.removeAll();
        Enumeration nodeEdgeDistanceKeys = nodeEdgeDistanceEvals.keys();
        while (nodeEdgeDistanceKeys.hasMoreElements()) {
            choiceNodeEdgeDistance.add((String) nodeEdgeDistanceKeys.nextElement());
        }
        choiceNodeEdgeDistance.add(NOCHOICE);
        choiceEdgesIntersection.removeAll();
        Enumeration edgesIntersectionKeys = edgesIntersectionEvals.keys();
        while (edgesIntersectionKeys.hasMoreElements()) {
            choiceEdgesIntersection.add((String) edgesIntersectionKeys.nextElement());
        }
        choiceEdgesIntersection.add(NOCHOICE);
        choiceEdgeLength.removeAll();
        Enumeration edgeLengthKeys = edgeLengthEvals.keys();
        while (edgeLengthKeys.hasMoreElements()) {
            choiceEdgeLength.add((String) edgeLengthKeys.nextElement());
        }
        choiceEdgeLength.add(NOCHOICE);
        choiceLabelsDistance.removeAll();
        Enumeration labelsDistanceKeys = labelsDistanceEvals.keys();
        while (labelsDistanceKeys.hasMoreElements()) {
            choiceLabelsDistance.add((String) labelsDistanceKeys.nextElement());
        }
        choiceLabelsDistance.add(NOCHOICE);
        // The initializer list also ends with NOCHOICE, which getParam1 turns into a null
        // initializer.
        choiceInitializer.removeAll();
        Enumeration initializerKeys = initializers.keys();
        while (initializerKeys.hasMoreElements()) {
            choiceInitializer.add((String) initializerKeys.nextElement());
        }
        choiceInitializer.add(NOCHOICE);
    }

    /**
     * Selects preferred prototypes by building throwaway instances just to read their printable
     * names. The orientation, total-layers, edge-intersection and edge-length lists are not
     * touched. Each has one registered entry, which AWT selected automatically when it was added
     * as the first item.
     */
    void setDefaultChoices() {
        choiceCooldown1.select(new ProportionalCooldown().getPrintable());
        choiceCooldown2.select(new ProportionalCooldown().getPrintable());
        choiceEvalOfFrontLine.select(new FrontLineSquareEvaluation().getPrintable());
        choiceEvalOfLength.select(new LayerDistanceSquareEvaluation().getPrintable());
        choiceNodeEdgeDistance.select(new NodeEdgeDistanceEvaluation2().getPrintable());
        choiceLabelsDistance.select(new LabelsDistanceEvaluation6th().getPrintable());
        choiceNodesDistance.select(new NodesDistanceEvaluation2().getPrintable());
        // The initializer starts at NOCHOICE, so getParam1 returns a null initializer unless the
        // user picks one.
        choiceInitializer.select(NOCHOICE);
    }

    /**
     * Hiding a modal dialog returns control to the code that showed it, which can then read
     * getResult.
     */
    void ok() {
        result = OK;
        setVisible(false);
    }

    /**
     * Also reached by closing the window, through the listener set in jbInit.
     */
    void cancel() {
        result = CANCEL;
        setVisible(false);
    }

    /**
    * To know the result of the dialog.
    *
    * @return OK if OK button was pushed, CANCEL if cancel button was pushed.
    */
    public int getResult() {
        return result;
    }

    void button1_actionPerformed(ActionEvent e) {
        ok();
    }

    void button2_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * naturalIntTester accepts zero and above, and plusIntTester accepts only values above zero.
     * For example, 0 passes the first and fails the second.
     */
    IntTextField.Tester naturalIntTester = new IntTextField.Tester() {
            public boolean isOk(int value) {
                return (value >= 0);
            }
        };

    IntTextField.Tester plusIntTester = new IntTextField.Tester() {
            public boolean isOk(int value) {
                return (value > 0);
            }
        };

    /**
     * Double versions of the same rules: plus requires a value above zero, natural allows zero as
     * well.
     */
    DoubleTextField.Tester plusDoubleTester = new DoubleTextField.Tester() {
            public boolean isOk(double value) {
                return (value > 0);
            }
        };

    DoubleTextField.Tester naturalDoubleTester = new DoubleTextField.Tester() {
            public boolean isOk(double value) {
                return (value >= 0);
            }
        };

    /**
     * Accepts the closed range 0 to 1. For example, 0.5 passes, while -0.1 and 1.01 fail.
     */
    DoubleTextField.Tester zeroOneDoubleTester = new DoubleTextField.Tester
        () {
            public boolean isOk(double value) {
                return (value <= 1 && value >= 0);
            }
        };

    /**
     * One listener shared by all validated fields, so any edit rechecks the whole form.
     */
    TextListener stateMaster = new TextListener() {
        public void textValueChanged(TextEvent e) {
          stateUpdate();
        }
    };

    /**
     * Recomputes the Ok state from scratch on each call. Example: setting textCycles1 to 0 makes
     * plusIntTester fail, so ok1 becomes false and Ok stays disabled until every checked field is
     * valid again.
     */
    void stateUpdate()
    {
        boolean ok1 = textCycles1.isOk() &&
                        textCooling1.isOk() &&
                        textTemperature1.isOk() &&
                        textVarianceOfFrontLine.isOk() &&
                        textVarianceOfLength.isOk() &&
                        textVarianceOfOrientation.isOk() &&
                        textVarianceOfTotalLayers.isOk() &&
                        textMaxJump1.isOk() &&
                        textMaxNodesOnALayer.isOk() &&
                        textRandomSeed1.isOk();
        boolean ok2 = textCycles2.isOk() &&
                        textCooling2.isOk() &&
                        textTemperature2.isOk() &&
                        textNodesDistance.isOk() &&
                        textNodeEdgeDistance.isOk() &&
                        textEdgesIntersection.isOk() &&
                        textEdgeLength.isOk() &&
                        textLabelsDistance.isOk() &&
                        textLabelPadding.isOk() &&
                        textMaxJump2.isOk() &&
                        textRandomSeed2.isOk() &&
                        textBestNodesDistance.isOk() &&
                        textThresholdOfNodeEdgeDistance.isOk();

        // Ok needs both panels valid, even when only one of them is currently shown.
        button1.setEnabled(ok1 && ok2);
    }

    /**
    * To get the first set of parameters
    *
    * @return FirstParameters object
    * @see FirstParameters
    */
    public FirstParameters getParam1()
    {
        // Builds a new FirstParameters from the current field values. Cooldown, evaluations and
        // initializer are the shared prototypes from the static tables. Any evaluation or
        // initializer choice left at NOCHOICE yields null.
        FirstParameters p = new FirstParameters();
        p.cyclesBetweenCooling = textCooling1.getValue();
        p.initialTemperature = textTemperature1.getValue();
        p.maximumCycles = textCycles1.getValue();
        p.maximumJump = textMaxJump1.getValue();
        p.maxNodesOnALayer = textMaxNodesOnALayer.getValue();
        p.randomSeed = textRandomSeed1.getValue();
        p.varianceOfFrontLine = textVarianceOfFrontLine.getValue();
        p.varianceOfLength = textVarianceOfLength.getValue();
        p.varianceOfOrientation = textVarianceOfOrientation.getValue();
        p.varianceOfTotalLayers = textVarianceOfTotalLayers.getValue();
        // The casts depend on each table holding only objects of the cast type; an entry of
        // another type would throw ClassCastException here.
        p.cooldown = (Cooldown) cooldowns.get(choiceCooldown1.getSelectedItem());
        p.frontLineEvaluation = (FrontLineEvaluation) frontLineEvals.get(choiceEvalOfFrontLine.getSelectedItem());
        p.layerDistanceEvaluation = (LayerDistanceEvaluation) layerDistanceEvals.get(choiceEvalOfLength.getSelectedItem());
        p.orientationEvaluation = (OrientationEvaluation) orientationEvals.get(choiceEvalOfOrientation.getSelectedItem());
        p.layerCountEvaluation = (LayerCountEvaluation) layerCountEvals.get(choiceEvalOfTotalLayers.getSelectedItem());
        p.initializer = (AbstractLayouter) initializers.get(choiceInitializer.getSelectedItem());
        
        // instanceof is false for a null initializer, so NOCHOICE skips this block.
        if (p.initializer instanceof RandomLayouter) {
        	// The range is set on the prototype object taken from the static table, so it stays on
        	// that object for every later getParam1 call, from any dialog.
        	int minX = textRandomInitializerMinX.getValue();
        	int maxX = textRandomInitializerMaxX.getValue();
        	int minY = textRandomInitializerMinY.getValue();
        	int maxY = textRandomInitializerMaxY.getValue();
        	((RandomLayouter) p.initializer).setRange(minX,maxX,minY,maxY);
        	// The initializer is seeded from the first-stage seed field, so both use the same
        	// value.
        	long randomSeed = textRandomSeed1.getValue();
    		((RandomLayouter) p.initializer).setRandomSeed(randomSeed); 
        }
        
        return p;
    }

    /**
    * To get the second set of parameters
    *
    * @return SecondParameters object
    * @see SecondParameters
    */
    public SecondParameters getParam2()
    {
        // Second-stage counterpart of getParam1, without an initializer. The cooldown lookup
        // always succeeds because its list has no NOCHOICE, while each evaluation left at NOCHOICE
        // comes back null.
        SecondParameters p = new SecondParameters();
        p.cyclesBetweenCooling = textCooling2.getValue();
        p.initialTemperature = textTemperature2.getValue();
        p.maximumCycles = textCycles2.getValue();
        p.maximumJump = textMaxJump2.getValue();
        p.randomSeed = textRandomSeed2.getValue();
        p.varianceOfEdgesIntersection = textEdgesIntersection.getValue();
        p.varianceOfEdgeXLength = textEdgeLength.getValue();
        p.varianceOfLabelsDistance = textLabelsDistance.getValue();
        p.varianceOfNodeEdgeDistance = textNodeEdgeDistance.getValue();
        p.varianceOfNodesDistance = textNodesDistance.getValue();
        p.bestNodesDistance = textBestNodesDistance.getValue();
        p.nodeEdgeDistanceThreshold = textThresholdOfNodeEdgeDistance.getValue();
        p.labelsPadding = textLabelPadding.getValue();
        p.cooldown = (Cooldown) cooldowns.get(choiceCooldown2.getSelectedItem());
        p.edgesIntersectionEvaluation = (EdgesIntersectionEvaluation) edgesIntersectionEvals.get(choiceEdgesIntersection.getSelectedItem());
        p.edgeXLengthEvaluation = (EdgeXLengthEvaluation) edgeLengthEvals.get(choiceEdgeLength.getSelectedItem());
        p.nodeEdgeDistanceEvaluation = (NodeEdgeDistanceEvaluation) nodeEdgeDistanceEvals.get(choiceNodeEdgeDistance.getSelectedItem());
        p.nodesDistanceEvaluation = (NodesDistanceEvaluation) nodesDistanceEvals.get(choiceNodesDistance.getSelectedItem());
        p.labelsDistanceEvaluation = (LabelsDistanceEvaluation) labelsDistanceEvals.get(choiceLabelsDistance.getSelectedItem());
        return p;
    }

    /**
    * To set the first set of parameters
    *
    * @param p first set of parameters
    */
    public void setParam1(FirstParameters p)
    {
        // Copies the numeric values first, then selects each strategy by printable name. The
        // dialog therefore shows, and later returns, the table's prototype rather than the object
        // held in p. The random initializer's range fields are not loaded from p.
        textVarianceOfFrontLine.setValue(p.varianceOfFrontLine);
        textVarianceOfLength.setValue(p.varianceOfLength);
        textVarianceOfOrientation.setValue(p.varianceOfOrientation);
        textVarianceOfTotalLayers.setValue(p.varianceOfTotalLayers);
        textMaxNodesOnALayer.setValue(p.maxNodesOnALayer);
        textMaxJump1.setValue(p.maximumJump);
        textTemperature1.setValue(p.initialTemperature);
        textCycles1.setValue(p.maximumCycles);
        textCooling1.setValue(p.cyclesBetweenCooling);
        textRandomSeed1.setValue(p.randomSeed);

        // p.cooldown and each evaluation below must be non-null, because getPrintable is called on
        // them unchecked. A name missing from its table is reported on standard error, and the
        // previous selection is kept.
        if (cooldowns.get(p.cooldown.getPrintable()) != null)
            choiceCooldown1.select(p.cooldown.getPrintable());
        else
            System.err.println("ERROR : unknown cooldown method.");

            
        if (frontLineEvals.get(p.frontLineEvaluation.getPrintable()) != null)
            choiceEvalOfFrontLine.select(p.frontLineEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown front line evaluation method.");

        if (layerDistanceEvals.get(p.layerDistanceEvaluation.getPrintable()) != null)
            choiceEvalOfLength.select(p.layerDistanceEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown layer distance evaluation method.");


        if (orientationEvals.get(p.orientationEvaluation.getPrintable()) != null)
            choiceEvalOfOrientation.select(p.orientationEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown orientation evaluation method.");


        if (layerCountEvals.get(p.layerCountEvaluation.getPrintable()) != null)
            choiceEvalOfTotalLayers.select(p.layerCountEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown layer count evaluation method.");
            
        // The initializer alone may be null. It maps back to NOCHOICE, the same entry getParam1
        // turns into null, so loading and then reading keeps it null.
        if (p.initializer != null) {
            if (initializers.get(p.initializer.getPrintable()) != null)
                choiceInitializer.select(p.initializer.getPrintable());
            else
                System.err.println("ERROR : unknown initializer.");
        } else  {
            // select does not fire an item event, so the initializer parameter cards are not
            // switched by setParam1.
            choiceInitializer.select(NOCHOICE);    
        }
    }

    /**
    * To set the second set of parameters
    *
    * @param p second set of parameters
    */
    public void setParam2(SecondParameters p)
    {
        // Same rules as setParam1 for the second stage: numbers first, then strategies by name.
        // Every strategy must be non-null, and unknown names are reported while the previous
        // selection stays.
        textCooling2.setValue(p.cyclesBetweenCooling);
        textCycles2.setValue(p.maximumCycles);
        textEdgeLength.setValue(p.varianceOfEdgeXLength);
        textEdgesIntersection.setValue(p.varianceOfEdgesIntersection);
        textLabelsDistance.setValue(p.varianceOfLabelsDistance);
        textMaxJump2.setValue(p.maximumJump);
        textNodeEdgeDistance.setValue(p.varianceOfNodeEdgeDistance);
        textNodesDistance.setValue(p.varianceOfNodesDistance);
        textRandomSeed2.setValue(p.randomSeed);
        textTemperature2.setValue(p.initialTemperature);
        textBestNodesDistance.setValue(p.bestNodesDistance);
        textThresholdOfNodeEdgeDistance.setValue(p.nodeEdgeDistanceThreshold);
        textLabelPadding.setValue(p.labelsPadding);

        if (cooldowns.get(p.cooldown.getPrintable()) != null)
            choiceCooldown2.select(p.cooldown.getPrintable());
        else
            System.err.println("ERROR : unknown cooldown method.");


        if (edgeLengthEvals.get(p.edgeXLengthEvaluation.getPrintable()) != null)
            choiceEdgeLength.select(p.edgeXLengthEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown edge length evaluation method.");


        if (edgesIntersectionEvals.get(p.edgesIntersectionEvaluation.getPrintable()) != null)
            choiceEdgesIntersection.select(p.edgesIntersectionEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown edges intersection evaluation method.");


        if (labelsDistanceEvals.get(p.labelsDistanceEvaluation.getPrintable()) != null)
            choiceLabelsDistance.select(p.labelsDistanceEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown labels distance evaluation method.");


        if (nodeEdgeDistanceEvals.get(p.nodeEdgeDistanceEvaluation.getPrintable()) != null)
            choiceNodeEdgeDistance.select(p.nodeEdgeDistanceEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown node/edge distance evaluation method.");


        if (nodesDistanceEvals.get(p.nodesDistanceEvaluation.getPrintable()) != null)
            choiceNodesDistance.select(p.nodesDistanceEvaluation.getPrintable());
        else
            System.err.println("ERROR : unknown nodes distance evaluation method.");



    }

    void setDefaultByLayout(Layout2D layout) {
    }

    void buttonDefault_actionPerformed(ActionEvent e) {
        if (layout!=null)
            setDefaultByLayout(layout);
    }

    /**
    * Set the layout to calculate the default parameters
    *
    * @param layout a layout instance
    */
    public void setLayoutToCalculateDefault(Layout2D layout) {
        // Acts only when a different layout reference is passed, so passing the same layout again
        // does not reapply defaults. A non-null layout immediately applies setDefaultByLayout and
        // enables the Default button; null disables that button.
        if (this.layout != layout) {
            this.layout = layout;
            if (layout!=null) {
                setDefaultByLayout(layout);
                buttonDefault.setEnabled(true);
            } else {
                buttonDefault.setEnabled(false);
            }
        }
    }

    /**
    * Put in read only mode
    */
    public void setReadOnly() {
        // Hides Cancel and disables the Default button, the first-stage text fields and four
        // first-stage evaluation choices. The first-stage cooldown and initializer choices and
        // every second-stage control stay enabled.
        button2.setVisible(false);
        buttonDefault.setEnabled(false);
        textCooling1.setEnabled(false);
        textMaxNodesOnALayer.setEnabled(false);
        textCycles1.setEnabled(false);
        textVarianceOfFrontLine.setEnabled(false);
        textVarianceOfLength.setEnabled(false);
        textVarianceOfOrientation.setEnabled(false);
        textVarianceOfTotalLayers.setEnabled(false);
        textMaxJump1.setEnabled(false);
        textTemperature1.setEnabled(false);
        textRandomSeed1.setEnabled(false);
        choiceEvalOfFrontLine.setEnabled(false);
        choiceEvalOfLength.setEnabled(false);
        choiceEvalOfOrientation.setEnabled(false);
        choiceEvalOfTotalLayers.setEnabled(false);
    }
    
    /**
     * The seed setters only change the text field; the value reaches a parameter object on the
     * next getParam1 or getParam2 call.
     */
    public void setRandomSeed1(long seed) {
    	textRandomSeed1.setValue(seed);
    }
    
    public void setRandomSeed2(long seed) {
    	textRandomSeed2.setValue(seed);
    }

    /**
    * Set the first visible panel X or Y
    *
    * @param panel can be X or Y
    */
    public void setVisiblePanel(String panel) {
        // panel must be X or Y. CardLayout does nothing when the name matches no card.
        cardLayout1.show(panel4, panel);
    }

    void choiceInitializer_itemStateChanged(ItemEvent e) {
    	// Maps the selected printable name to its card tag through initializerTags. NOCHOICE has
    	// no entry there, so its tag is null.
    	String selected = choiceInitializer.getSelectedItem();
    	String tag = (String) initializerTags.get(selected);
    	// Shows the same card in both initializer panels, so labels and inputs stay paired. With a
    	// null tag no card matches, and both panels keep their current card.
    	layoutInitializerParameterLabels.show(panelInitializerParameterLabels, tag);
    	layoutInitializerParameters.show(panelInitializerParameters, tag);
    
    }
}
