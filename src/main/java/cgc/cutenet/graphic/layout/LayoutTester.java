/*
 * A button-grid AWT frame that holds one Layout2D and runs layout experiments on it. Create Data
 * and the text or serialized loads replace the held layout, and update() enables the data buttons
 * only while a layout is held. The annealing, tuning, planarizing and layer-phase handlers prepare
 * a layout with ensureMatured, ensureLabelWidth or ensureIndices, read parameters from a modal
 * dialog, and most of them run a layouter on a clone. The FinishNotifier callback writes a
 * finished result back into the held layout. The remaining handlers rewrite substance coordinates
 * of the held layout in place.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.graphic.layout.annealing.AnnealingGraphFrame;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouter;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersDialog;
import cgc.cutenet.graphic.layout.annealing.AnnealingPlanarizerImpl;
import cgc.cutenet.graphic.layout.annealing.AnnealingTunerImpl;
import cgc.cutenet.graphic.layout.annealing.AnnealingTuningParametersDialog;
import cgc.cutenet.graphic.layout.layer.FirstParameters;
import cgc.cutenet.graphic.layout.layer.LabelsDistanceEnergy;
import cgc.cutenet.graphic.layout.layer.LabelsDistanceEvaluation;
import cgc.cutenet.graphic.layout.layer.LabelsDistanceEvaluation1st;
import cgc.cutenet.graphic.layout.layer.LayerLayouterImpl;
import cgc.cutenet.graphic.layout.layer.LayerNodesManager;
import cgc.cutenet.graphic.layout.layer.LayerParametersDialog;
import cgc.cutenet.graphic.layout.layer.NodesDistanceEvaluation2;
import cgc.cutenet.graphic.layout.layer.SecondEvaluater;
import cgc.cutenet.graphic.layout.layer.SecondParameters;
import cgc.cutenet.graphic.layout.spring.LabelSwapXLayouter;
import cgc.cutenet.graphic.layout.spring.SpringXLayouter;
import cgc.cutenet.graphic.layout.spring.SpringXParameters;
import cgc.cutenet.graphic.layout.spring.SpringXParametersDialog;
import cgc.cutenet.image.JimiGifExtension;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Graph frames receive this object through setLayoutHolder, and implementing LayoutHolder gives
 * them setLayout.
 */
public class LayoutTester extends Frame implements LayoutHolder {
	/**
	 * The one layout all buttons act on. Null means no data, which is why update() disables the
	 * buttons whose handlers dereference it.
	 */
	Layout2D layout = null;
	/**
	 * Supplies in-process layouter factories for the runs that involve no remote host.
	 */
	LocalLayoutGateway localLayoutGateway = new LocalLayoutGateway();
	/**
	 * Each dialog is modal (the last argument) and built once. show() blocks the handler until the
	 * user closes it, and the same instance serves every click.
	 */
	RemoteHostDialog remoteHostDialog =
		new RemoteHostDialog(this, "Remote Host", true);
	AnnealingTuningParametersDialog tuneParamDialog =
		new AnnealingTuningParametersDialog(this, "Tuning Parameters", true);
	AnnealingParametersDialog paramDialog =
		new AnnealingParametersDialog(this, "Annealing Parameters", true);
	LayerParametersDialog layerParamDialog =
		new LayerParametersDialog(this, "Parameters", true);
	SpringXParametersDialog springParamDialog =
		new SpringXParametersDialog(this, "Parameters", true);
	SplitLayerDialog splitLayerDialog =
		new SplitLayerDialog(this, "Split Layers", true);
	/**
	 * Shared by the four file handlers, each of which resets the title, mode and initial file
	 * pattern before showing it.
	 */
	FileDialog fileDialog = new FileDialog(this);
	GridLayout gridLayout1 = new GridLayout();
	Button buttonCreateData = new Button();
	Button buttonDisposeData = new Button();
	Button buttonSaveText = new Button();
	Button buttonLoadText = new Button();
	Button buttonSaveBinary = new Button();
	Button buttonLoadBinary = new Button();
	Button buttonDumpList = new Button();
	Button buttonShowGraph = new Button();
	Button buttonTest1 = new Button();
	Button buttonTest2 = new Button();
	Button buttonMatureLink = new Button();
	Button buttonTestValid = new Button();
	Button buttonTest3 = new Button();
	Button buttonTest4 = new Button();
	Button buttonTest5 = new Button();
	protected Button buttonTest6 = new Button();
	protected Button button1 = new Button();
	protected Button buttonTest7 = new Button();
	Button buttonTest8 = new Button();
	Button buttonTest9 = new Button();
	Button buttonTest10 = new Button();
	Button button2 = new Button();
	Button button3 = new Button();
	Button button4 = new Button();
	Button buttonDoubleX = new Button();
	Button buttonShiftCollision = new Button();
	Button button5 = new Button();
	Button buttonSplitLayer = new Button();
	Button buttonTransformBounds = new Button();
	Button button6 = new Button();
	Button button7 = new Button();

	/**
	 * Starts the tester and makes the frame visible, which the label-measuring handlers need
	 * because ensureLabelWidth measures with this frame's Graphics.
	 */
	public static void main(String[] args) {
		try {
			// JIMI ライブラリを有効化します。
			// CUTE はこのライブラリの組み込みなくても良く動作する必要がある。
			JimiGifExtension.activate();
		} catch (NoClassDefFoundError err) {
			System.err.println("JIMI library (or other necessary classes) not found.");
			System.err.println("You can't save graphic image.");
		}
		LayoutTester t = new LayoutTester();
		t.setVisible(true);
	}

	/**
	 * Setup errors from jbInit are only printed, so a partly built frame still packs. update()
	 * then starts with the data buttons disabled because layout is null.
	 */
	public LayoutTester() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
		update();
	}

	private void jbInit() throws Exception {
		buttonCreateData.setLabel("Create Data");
		buttonCreateData.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonCreateData_actionPerformed(e);
			}
		});
		setLayout(gridLayout1);
		buttonDisposeData.setLabel("Dispose Data");
		buttonDisposeData.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDisposeData_actionPerformed(e);
			}
		});
		buttonSaveText.setLabel("Save Text");
		buttonSaveText.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSaveText_actionPerformed(e);
			}
		});
		buttonLoadText.setLabel("Load Text");
		buttonLoadText.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonLoadText_actionPerformed(e);
			}
		});
		// Zero rows with two columns makes GridLayout add rows as needed, so the thirty buttons
		// added below fill fifteen rows.
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);
		gridLayout1.setRows(0);
		gridLayout1.setVgap(5);
		buttonSaveBinary.setName("Save Binary");
		buttonSaveBinary.setLabel("Save Binary");
		buttonSaveBinary.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSaveBinary_actionPerformed(e);
			}
		});
		buttonLoadBinary.setLabel("Load Binary");
		buttonLoadBinary.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonLoadBinary_actionPerformed(e);
			}
		});
		this.setTitle("Tester");
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
		});
		buttonDumpList.setName("Dump List");
		buttonDumpList.setLabel("Dump List");
		buttonDumpList.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDumpList_actionPerformed(e);
			}
		});
		buttonShowGraph.setName("Show Graph");
		buttonShowGraph.setLabel("Show Graph");
		buttonShowGraph.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonShowGraph_actionPerformed(e);
			}
		});
		buttonTest1.setLabel("Annealing");
		buttonTest1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest1_actionPerformed(e);
			}
		});
		buttonTest2.setLabel("Annealing (RMI)");
		buttonTest2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest2_actionPerformed(e);
			}
		});
		buttonMatureLink.setLabel("Mature Links");
		buttonMatureLink.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonMatureLink_actionPerformed(e);
			}
		});
		buttonTestValid.setLabel("Test Valid");
		buttonTestValid.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTestValid_actionPerformed(e);
			}
		});
		buttonTest3.setLabel("Fine tuning");
		buttonTest3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest3_actionPerformed(e);
			}
		});
		buttonTest4.setLabel("Planarization");
		buttonTest4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest4_actionPerformed(e);
			}
		});
		buttonTest5.setLabel("Y layers");
		buttonTest5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest5_actionPerformed(e);
			}
		});
		buttonTest6.setLabel("X adjustment");
		buttonTest6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest6_actionPerformed(e);
			}
		});
		button1.setLabel("button1");
		buttonTest7.setLabel("X adjustment2");
		buttonTest7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest7_actionPerformed(e);
			}
		});
		buttonTest8.setLabel("X position");
		buttonTest8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest8_actionPerformed(e);
			}
		});
		buttonTest9.setLabel("Y expansion");
		buttonTest9.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest9_actionPerformed(e);
			}
		});
		buttonTest10.setLabel("X expansion");
		buttonTest10.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest10_actionPerformed(e);
			}
		});
		button2.setLabel("X energy");
		button2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button2_actionPerformed(e);
			}
		});
		button3.setLabel("X expansion(label)");
		button3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button3_actionPerformed(e);
			}
		});
		button4.setLabel("Flip Y");
		button4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button4_actionPerformed(e);
			}
		});
		buttonDoubleX.setLabel("Double X");
		buttonDoubleX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDoubleX_actionPerformed(e);
			}
		});
		buttonShiftCollision.setLabel("Eliminate X Collision");
		buttonShiftCollision.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonShiftCollision_actionPerformed(e);
			}
		});
		button5.setLabel("SpringTest");
		button5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button5_actionPerformed(e);
			}
		});
		buttonSplitLayer.setLabel("Split layers");
		buttonSplitLayer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSplitLayer_actionPerformed(e);
			}
		});
		buttonTransformBounds.setLabel("Transform Bounds");
		buttonTransformBounds.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTransformBounds_actionPerformed(e);
			}
		});
		button6.setLabel("Label Swapping");
		button6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button6_actionPerformed(e);
			}
		});
		button7.setLabel("Delete empty layers");
		button7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button7_actionPerformed(e);
			}
		});
		// Grid position follows this add order, not the listener setup above, so X position is
		// placed before X adjustment.
		add(buttonCreateData, null);
		add(buttonDisposeData, null);
		add(buttonMatureLink, null);
		add(buttonTestValid, null);
		add(buttonSaveText, null);
		add(buttonLoadText, null);
		add(buttonSaveBinary, null);
		add(buttonLoadBinary, null);
		add(buttonDumpList, null);
		add(buttonShowGraph, null);
		add(buttonTest1, null);
		add(buttonTest2, null);
		add(buttonTest3, null);
		add(buttonTest4, null);
		add(buttonTest5, null);
		add(buttonTest8, null);
		add(buttonTest6, null);
		add(buttonTest7, null);
		add(buttonTest9, null);
		add(buttonTest10, null);
		add(button2, null);
		add(button3, null);
		add(button4, null);
		add(buttonDoubleX, null);
		add(buttonShiftCollision, null);
		add(button5, null);
		add(buttonSplitLayer, null);
		add(buttonTransformBounds, null);
		add(button6, null);
		add(button7, null);
	}

	/**
	 * Replaces any held layout with a fixed sample: a 500 by 500 outline, five substances, four
	 * actions chaining them and one six-point avoid region.
	 */
	void buttonCreateData_actionPerformed(ActionEvent e) {
		Point2D point = new Point2D();
		layout = new Layout2D();
		layout.outline.upLeft.set(0,0);
		layout.outline.lowRight.set(500,500);
		layout.substances.addSubstance(
			new Substance2D("IL-3", point.set(5,5), true));
		layout.substances.addSubstance(
			new Substance2D("IL-3 Receptor", point.set(5,25), true));
		layout.substances.addSubstance(
			new Substance2D("Unknown Protein", point.set(15, 50), true));
		layout.substances.addSubstance(
			new Substance2D("Mitochondrial protein 1", point.set(8,72), false));
		layout.substances.addSubstance(
			new Substance2D("Mitochondrial protein 2", point.set(28,75), false));

		// Each action names its two ends with the same strings used as substance names.
		// matureActions links these names later.
		layout.actions.addAction(
			new Action2D("IL-3 passing", "IL-3", "IL-3 Receptor"));
		layout.actions.addAction(
			new Action2D("phospho-transfer", "IL-3 Receptor", "Unknown Protein"));
		layout.actions.addAction(
			new Action2D("activate.01", "Unknown Protein", "Mitochondrial protein 1"));
		layout.actions.addAction(
			new Action2D("activate.02", "Mitochondrial protein 1", "Mitochondrial protein 2"));

		Avoid2D avoid = new Avoid2D("mitochondria");
		avoid.points.addPoint(new Point2D( 3,50));
		avoid.points.addPoint(new Point2D( 5,70));
		avoid.points.addPoint(new Point2D(30,77));
		avoid.points.addPoint(new Point2D(40,60));
		avoid.points.addPoint(new Point2D(35,45));
		avoid.points.addPoint(new Point2D(20,40));
		layout.avoids.addAvoid(avoid);

		update();
	}
	/**
	 * Dropping the reference and calling update() disables every data button. System.gc only asks
	 * the runtime to reclaim the old graph.
	 */
	void buttonDisposeData_actionPerformed(ActionEvent e) {
		layout = null;
		update();
		System.gc();
	}

	/**
	 * Does nothing without data. A null getFile() means the user cancelled the dialog.
	 */
	void buttonSaveText_actionPerformed(ActionEvent e) {
		if (layout != null) {
			fileDialog.setTitle("Save Text");
			fileDialog.setMode(FileDialog.SAVE);
			fileDialog.setFile("*.txt");
			fileDialog.setVisible(true);
			if (fileDialog.getFile() != null) {
				try {
					File file = new File(
						fileDialog.getDirectory(),
						fileDialog.getFile());
					PrintWriter out = new PrintWriter(
						new FileWriter(file));
					LayoutWriter writer = new LayoutWriter(out);
					writer.write(layout);
					out.close();
				} catch (java.io.IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
	}
	/**
	 * If reading or parsing throws, layout is never assigned and keeps its previous value.
	 * update() runs whether or not a file was chosen.
	 */
	void buttonLoadText_actionPerformed(ActionEvent e) {
		fileDialog.setTitle("Load Text");
		fileDialog.setMode(FileDialog.LOAD);
		fileDialog.setFile("*.txt");
		fileDialog.setVisible(true);
		if (fileDialog.getFile() != null) {
			try {
				File file = new File(
					fileDialog.getDirectory(),
					fileDialog.getFile());
				BufferedReader in = new BufferedReader(
					new FileReader(file));
				// The inner try closes the reader even when read() throws, and the outer catches
				// then print the failure.
				try {
					LayoutReader reader = new LayoutReader(in);
					layout = reader.read();
				} finally {
					in.close();
				}
			} catch (java.io.IOException ex1) {
				ex1.printStackTrace();
			} catch (java.text.ParseException ex2) {
				ex2.printStackTrace();
			}
		}
		update();
	}
	/**
	 * Writes the whole Layout2D with Java serialization, the form Load Binary reads back with
	 * readObject.
	 */
	void buttonSaveBinary_actionPerformed(ActionEvent e) {
		if (layout != null) {
			fileDialog.setTitle("Save Binary");
			fileDialog.setMode(FileDialog.SAVE);
			fileDialog.setFile("*.ser");
			fileDialog.setVisible(true);
			if (fileDialog.getFile() != null) {
				try {
					File file = new File(
						fileDialog.getDirectory(),
						fileDialog.getFile());
					ObjectOutputStream out = new ObjectOutputStream(
						new FileOutputStream(file));
					try {
						out.writeObject(layout);
					} finally {
						out.close();
					}
				} catch (java.io.IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
	}
	/**
	 * Unlike Load Text, this handler runs update() only when a file was chosen. On an exception
	 * layout keeps its previous value, and the cast expects the file to hold a Layout2D.
	 */
	void buttonLoadBinary_actionPerformed(ActionEvent e) {
		fileDialog.setTitle("Load Binary");
		fileDialog.setMode(FileDialog.LOAD);
		fileDialog.setFile("*.ser");
		fileDialog.setVisible(true);
		if (fileDialog.getFile() != null) {
			try {
				File file = new File(
					fileDialog.getDirectory(),
					fileDialog.getFile());
				FileInputStream fileIn = new FileInputStream(file);
				try {
					ObjectInputStream in = new ObjectInputStream(fileIn);
					layout = (Layout2D)in.readObject();
				} finally {
					fileIn.close();
				}
			} catch (java.io.IOException ex1) {
				ex1.printStackTrace();
			} catch (java.lang.ClassNotFoundException ex2) {
				ex2.printStackTrace();
			}
			update();
		}
	}
	/**
	 * Prints the held layout in debug mode to standard output. The writer is flushed rather than
	 * closed, so System.out stays open.
	 */
	void buttonDumpList_actionPerformed(ActionEvent e) {
		if (layout != null) {
			PrintWriter out = new PrintWriter(System.out);
			LayoutWriter writer = new LayoutWriter(out);
			writer.setDebug(true);
			writer.write(layout);
			out.flush();
			System.out.flush();
		}
	}
	/**
	 * Works on the held layout itself, so any maturing done here persists. An invalid or still
	 * immature layout only gets a message, printed without a line break.
	 */
	void buttonShowGraph_actionPerformed(ActionEvent e) {
		if (layout != null) {
			if (layout.isValid()) {
				ensureMatured(layout);
				if (layout.isMatured()) {
					GraphFrame f = new GraphFrame();
					f.setSubstanceNamePosition(3);
					f.setLayoutData(layout);
					f.pack();
					f.show();
				} else {
					System.out.print(
						"layout can't be shown because "+
						"it is immature.");
				}
			} else {
				System.out.print(
						"layout can't be shown because "+
						"it is invalid.");
			}
		}
	}
	/**
	 * Closing the window ends the whole process.
	 */
	void this_windowClosing(WindowEvent e) {
		System.exit(0);
	}
	/**
	 * Reports the result of matureActions on the held layout. Like ensureMatured in other
	 * handlers, this changes the layout itself.
	 */
	void buttonMatureLink_actionPerformed(ActionEvent e) {
		if (layout != null) {
			boolean ok = layout.matureActions();
			if (ok) {
				System.out.println(
					"All actions have been linked successfully.");
			} else {
				System.out.println(
					"Some actions have been failed to link.");
			}
		}
	}
	/**
	 * Reports validity and maturity separately. It only reads the layout and does not mature it.
	 */
	void buttonTestValid_actionPerformed(ActionEvent e) {
		if (layout != null) {
			boolean valid = layout.isValid();
			if (valid) {
				System.out.println("All data in this layout are valid.");
			} else {
				System.out.println("Some of data in this layout are invalid.");
			}
			boolean mature = layout.isMatured();
			if (mature) {
				System.out.println("All data in this layout are mature.");
			} else {
				System.out.println("Some of data in this layout are immature.");
			}
		}
	}
	/**
	 * The buttons that work on the held layout follow whether a layout is present. Create and the
	 * loads stay enabled whatever the state.
	 */
	void update() {
		// Most handlers behind these buttons use layout with no null check. Keeping those buttons
		// disabled while there is no data is what prevents a NullPointerException.
		boolean ok = (layout != null);
		buttonDisposeData.setEnabled(ok);
		buttonDumpList.setEnabled(ok);
		buttonMatureLink.setEnabled(ok);
		buttonSaveBinary.setEnabled(ok);
		buttonSaveText.setEnabled(ok);
		buttonShowGraph.setEnabled(ok);
		buttonTest1.setEnabled(ok);
		buttonTest2.setEnabled(ok);
		buttonTest3.setEnabled(ok);
		buttonTest4.setEnabled(ok);
		buttonTestValid.setEnabled(ok);
		buttonTest5.setEnabled(ok);
		buttonTest6.setEnabled(ok);
		buttonTest7.setEnabled(ok);
		buttonTest8.setEnabled(ok);
		buttonTest9.setEnabled(ok);
		buttonTest10.setEnabled(ok);
		button2.setEnabled(ok);
		button3.setEnabled(ok);
		button4.setEnabled(ok);
		buttonDoubleX.setEnabled(ok);
		buttonShiftCollision.setEnabled(ok);
		button5.setEnabled(ok);
		buttonSplitLayer.setEnabled(ok);
		buttonTransformBounds.setEnabled(ok);
		button6.setEnabled(ok);
		button7.setEnabled(ok);
	}
	/**
	 * Returns the dialog's parameters after OK, or null when the dialog is closed any other way,
	 * and callers treat null as a cancel. Defaults are recomputed from graph on every call.
	 */
	static AnnealingParameters prepareParameters(AnnealingParametersDialog dialog, Layout2D graph) {
		dialog.setLayoutToCalculateDefault(graph);
		// Seeding from the clock gives each run a different default seed.
		dialog.setRandomSeed(new Date().getTime());
		dialog.show();	// modal dialog
		if (dialog.getResult() == AnnealingParametersDialog.OK) {
			return dialog.getParam();
		} else {
			return null;
		}
	}
	/**
	 * Matures graph and runs only if that succeeds, so an immature graph is dropped with just the
	 * maturing message. A given controller supplies the inspector, while the remote run passes
	 * none.
	 */
	static void doTest(
		final Layout2D graph,
		final AnnealingParameters param,
		final AnnealingLayouter layouter,
		final ControllerDialog controller,
		final Layouter.Callback callback) {
		ensureMatured(graph);
		if (graph.isMatured()) {
			Inspector inspector;
			if (controller != null) {
				inspector = controller.getInspector();
			} else {
				inspector = null;
			}
			try {
				layouter.initialize(param, graph);
				layouter.setInspector(inspector);
				layouter.setCallback(callback);
				layouter.layout();
			} catch (RemoteException ex1) {
				// A RemoteException whose detail is an OutOfMemoryError means the server ran out
				// of memory. Any other remote failure is printed as is.
				if (ex1.detail instanceof OutOfMemoryError) {
					System.err.println(
						"Out of memory error on remote server.");
					System.err.println(
						"Restart server with larger maximum memory.");
				} else {
					ex1.printStackTrace();
				}
			} catch (OutOfMemoryError err1) {
				System.err.println(
					"Out of memory error : can't continue "+
					"execution.");
				System.err.println(
					"Please execute again with "+
					"-mxNNNm option (for JDK 1.1)");
				System.err.println(
					"or -XmxNNNm option (for JDK 1.2) "+
					"(NNN in M byte).");
			}
		}
	}
	/**
	 * Runs annealing in-process on a clone of the held layout. A dialog answer other than OK does
	 * nothing.
	 */
	void buttonTest1_actionPerformed(ActionEvent e) {
		AnnealingParameters param = prepareParameters(paramDialog, layout);
		if (param != null) {
			try {
				Layout2D graph = (Layout2D) layout.clone();
				// The clone is matured before the frame and controller see it, so doTest's own
				// check finds it mature unless maturing failed.
				ensureMatured(graph);
				AnnealingGraphFrame graphFrame = new AnnealingGraphFrame();
				graphFrame.setLayoutData(graph);
				graphFrame.setLayoutHolder(this);
				graphFrame.setParameters(param);
				graphFrame.pack();
				ControllerDialog controller = new ControllerDialog(
					this, "Annealing Controller", false);
				controller.initialize(graph);
				controller.setParamDialog(paramDialog);
				controller.setGraphFrame(graphFrame);
				// The gateway factory may throw MalformedURLException or NotBoundException, which
				// are caught below together with RemoteException.
				AnnealingLayouter layouter =
					(AnnealingLayouter)
					localLayoutGateway.getAnnealingLayouterFactory()
						.createLayouter();
				// No callback is registered, so nothing in this handler copies the result into
				// layout.
				Layouter.Callback callback = null;
				doTest(graph, param, layouter, controller, callback);
			} catch (RemoteException ex1) {
				ex1.printStackTrace();
			} catch (MalformedURLException ex2) {
				ex2.printStackTrace();
			} catch (NotBoundException ex3) {
				ex3.printStackTrace();
			}
		}
	}
	/**
	 * Remote callback that, when a layouter finishes, installs the layouter's layout as the held
	 * one and shows it in the frame given at construction. As an inner class it writes the
	 * enclosing tester's layout field.
	 */
	class FinishNotifier extends UnicastRemoteObject implements Layouter.Callback {
		GraphFrame f;
		/**
		 * The UnicastRemoteObject superclass constructor exports this object, so it can take calls
		 * as soon as it exists.
		 */
		public FinishNotifier(GraphFrame f) throws RemoteException {
			this.f = f;
		}
		public void finished(Layouter layouter) throws RemoteException {
			layout = layouter.getLayout();
			f.setLayoutData(layout);
			f.pack();
			// Restores the cursor that the RMI and Y-layer handlers set to wait before starting.
			f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			f.show();
			f.repaint();
			System.out.println("Optimization finished : "+new Date());
			// The forced unexport (true) ends this object's remote availability after its one
			// notification, so each notifier serves a single run.
			unexportObject(this, true);
		}
	}
	/**
	 * Shows the modal host dialog. A null host means the user cancelled.
	 */
	static String prepareHostName(RemoteHostDialog dialog) {
		dialog.setVisible(true);
		return dialog.getHost();
	}
	/**
	 * Annealing on a remote host. Unlike the local runs, this passes the held layout itself rather
	 * than a clone, and the result comes back through FinishNotifier, which replaces layout.
	 */
	void buttonTest2_actionPerformed(ActionEvent e) {
		String host = prepareHostName(remoteHostDialog);
		if (host != null) {
			AnnealingParameters param = prepareParameters(paramDialog, layout);
			if (param != null) {
				try {
					Layout2D graph = layout;
					ensureMatured(graph);
					RemoteLayoutGateway gateway = new RemoteLayoutGateway(host);
					AnnealingLayouter layouter =
						(AnnealingLayouter) gateway.getAnnealingLayouterFactory().createLayouter();
					// Without a controller, doTest hands the remote layouter no inspector.
					ControllerDialog controller = null;
					GraphFrame f = new GraphFrame();
					f.setLayoutHolder(this);
					f.setLayoutData(graph);
					f.pack();
					// The wait cursor stays until FinishNotifier.finished resets it.
					f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					f.show();
					Layouter.Callback callback = new FinishNotifier(f);
					System.out.println("Remote optimization started : "+new Date());
					doTest(graph, param, layouter, controller, callback);
				} catch (RemoteException ex1) {
					ex1.printStackTrace();
				} catch (MalformedURLException ex2) {
					ex2.printStackTrace();
				} catch (NotBoundException ex3) {
					ex3.printStackTrace();
				}
			}
		}
	}
	/**
	 * Fine tuning follows the Annealing flow but uses the tuning dialog and an AnnealingTunerImpl
	 * built directly, so only RemoteException can arise. The controller gets no parameter dialog.
	 */
	void buttonTest3_actionPerformed(ActionEvent e) {
		AnnealingParameters param = prepareParameters(tuneParamDialog, layout);
		if (param != null) {
			try {
				Layout2D graph = (Layout2D) layout.clone();
				ensureMatured(graph);
				AnnealingGraphFrame graphFrame = new AnnealingGraphFrame();
				graphFrame.setLayoutData(graph);
				graphFrame.setLayoutHolder(this);
				graphFrame.setParameters(param);
				graphFrame.pack();
				ControllerDialog controller = new ControllerDialog(
					this, "Tuning Controller", false);
				controller.initialize(graph);
				controller.setGraphFrame(graphFrame);
				AnnealingLayouter layouter =  new AnnealingTunerImpl();
				Layouter.Callback callback = null;
				doTest(graph, param, layouter, controller, callback);
			} catch (RemoteException ex1) {
				ex1.printStackTrace();
			}
		}
	}
	/**
	 * Planarization follows the Annealing flow with the ordinary parameter dialog and an
	 * AnnealingPlanarizerImpl built directly.
	 */
	void buttonTest4_actionPerformed(ActionEvent e) {
		AnnealingParameters param = prepareParameters(paramDialog, layout);
		if (param != null) {
			try {
				Layout2D graph = (Layout2D) layout.clone();
				ensureMatured(graph);
				AnnealingGraphFrame graphFrame = new AnnealingGraphFrame();
				graphFrame.setLayoutData(graph);
				graphFrame.setLayoutHolder(this);
				graphFrame.setParameters(param);
				graphFrame.pack();
				ControllerDialog controller = new ControllerDialog(
					this, "Annealing Controller", false);
				controller.initialize(graph);
				controller.setGraphFrame(graphFrame);
				AnnealingLayouter layouter = new AnnealingPlanarizerImpl();
				Layouter.Callback callback = null;
				doTest(graph, param, layouter, controller, callback);
			} catch (RemoteException ex1) {
				ex1.printStackTrace();
			}
		}
	}
	/**
	 * Only swaps the reference and leaves the button states as they are.
	 */
	public void setLayout(Layout2D layout) {
		this.layout = layout;
	}
	/**
	 * Runs the first (Y) layer phase on a clone. Only the Y panel is shown, its seed comes from
	 * the clock, and FinishNotifier makes the result the held layout.
	 */
	void buttonTest5_actionPerformed(ActionEvent e) {
		Layout2D graph = (Layout2D)layout.clone();
		ensureMatured(graph);
		layerParamDialog.setLayoutToCalculateDefault(graph);
		layerParamDialog.setVisiblePanel("Y");
		layerParamDialog.setRandomSeed1(new Date().getTime());
		layerParamDialog.show();
		int result = layerParamDialog.getResult();
		// Any answer other than OK returns before a layouter is built.
		if (result != LayerParametersDialog.OK) return;
		FirstParameters param = layerParamDialog.getParam1();
		try {
			LayerLayouterImpl layouter =
				(LayerLayouterImpl)
				localLayoutGateway.getLayerLayouterFactory().createLayouter();
			GraphFrame f = new GraphFrame();
			f.setLayoutHolder(this);
			f.setLayoutData(graph);
			f.pack();
			f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			f.show();
			Layouter.Callback callback = new FinishNotifier(f);
			// Only first-phase parameters are passed, the second-phase slot is null, and layout1
			// is the method run.
			layouter.initialize(param, null, graph);
			layouter.setCallback(callback);
			System.out.println("Optimization started : "+new Date());
			layouter.layout1();
		} catch (RemoteException ex1) {
			if (ex1.detail instanceof OutOfMemoryError) {
				System.err.println(
					"Out of memory error on remote server.");
				System.err.println(
					"Restart server with larget maximum memory.");
			} else {
				ex1.printStackTrace();
			}
		} catch (OutOfMemoryError err1) {
			System.err.println(
				"Out of memory error : can't continue "+
				"execution.");
			System.err.println(
				"Please execute again with "+
				"-mxNNNm option (for JDK 1.1)");
			System.err.println(
				"or -XmxNNNm option (for JDK 1.2) "+
				"(NNN in M byte).");
		} catch (MalformedURLException ex2) {
			ex2.printStackTrace();
		} catch (NotBoundException ex3) {
			ex3.printStackTrace();
		}
	}

	/**
	 * Sets x to 1, 2, 3, ... in list order, ignoring layers. The held layout is changed in place
	 * and nothing is redrawn.
	 */
	void buttonTest6_actionPerformed(ActionEvent e) {
		int x = 1;
		Substance2DList sl = layout.substances;
		for (int i = 0; i < sl.size(); i++) {
			sl.getSubstance(i).point.x = x++;
		}
	}

	/**
	 * Numbers x from 1 within each layer, where a layer is every substance sharing one y, keeping
	 * list order inside the layer.
	 */
	void buttonTest7_actionPerformed(ActionEvent e) {
		Hashtable layers = new Hashtable();
		// minY and maxY start at 0, so the scanned range always includes 0. With y values 5 to 8
		// it visits 0 to 8 and skips rows without substances.
		int minY = 0;
		int maxY = 0;
		Substance2DList sl = layout.substances;
		for (int i = 0; i < sl.size(); i++) {
			Substance2D s = sl.getSubstance(i);
			int y = s.point.y;
			Integer yi = new Integer(y);
			Vector v = (Vector)layers.get(yi);
			if (v == null) {
				v = new Vector();
				layers.put(yi, v);
			}
			v.addElement(s);
			if (y<minY) minY = y;
			if (y>maxY) maxY = y;
		}
		for (int i = minY; i <= maxY; i++) {
			int x = 1;
			Vector v = (Vector)layers.get(new Integer(i));
			if (v != null) {
				for (int j = 0; j < v.size(); j++) {
					Substance2D s = (Substance2D) v.elementAt(j);
					s.point.x = x++;
				}
			}
		}
	}

	/**
	 * Matures only when needed and prints whether it worked. Callers that need maturity check
	 * isMatured afterwards, as doTest does.
	 */
	static void ensureMatured(Layout2D l) {
		if (!l.isMatured()) {
			System.out.print("layout is immature.  maturing...");
			boolean ok = l.matureActions();
			System.out.println(ok ? "ok." : "failed.");
		}
	}

	/**
	 * Fills substanceLabelWidth only when it is null, with the pixel width of each substance's
	 * uniqId in this frame's font. getGraphics gives null while the frame is not displayable, so
	 * this needs the window shown.
	 */
	void ensureLabelWidth(Layout2D graph) {
		/* basically, you MUST initialize labels length
		 * before layout to avoid icon-overlapping.
		 */
		if (graph.substanceLabelWidth == null) {
			// Entry i holds the width for substance i, so the array length equals the substance
			// count at this moment.
			int[] labelWidth = new int[graph.substances.size()];
			Graphics g  = getGraphics();
			FontMetrics metrics = g.getFontMetrics();
			for (int i = labelWidth.length - 1; i >= 0; i--) {
				String label = graph.substances.getSubstance(i).uniqId;
				labelWidth[i] = metrics.stringWidth(label);
			}
			graph.substanceLabelWidth = labelWidth;
		}
	}

	/**
	 * Refreshes the index numbers on every call, unlike the other ensure methods, which check
	 * first.
	 */
	void ensureIndices(Layout2D graph) {
		graph.updateIndexNumbers();
	}

	/**
	 * X phase with a controller and an energy view. Label widths, maturing and index numbers
	 * apply to the clone.
	 */
	void buttonTest8_actionPerformed(ActionEvent e) {
		Layout2D graph = (Layout2D)layout.clone();
		ensureMatured(graph);
		ensureLabelWidth(graph);
		ensureIndices(graph);
		layerParamDialog.setLayoutToCalculateDefault(graph);
		layerParamDialog.setVisiblePanel("X");
		// The second-phase seed comes from the clock, unlike X energy and Label Swapping, which
		// fix it at 0.
		layerParamDialog.setRandomSeed2(new Date().getTime());
		layerParamDialog.show();
		int result = layerParamDialog.getResult();
		if (result != LayerParametersDialog.OK) return;
		SecondParameters param = layerParamDialog.getParam2();
		try {
			LayerLayouterImpl layouter =
				(LayerLayouterImpl)
				localLayoutGateway.getLayerLayouterFactory().createLayouter();
			GraphFrame graphFrame = new GraphFrame();
			graphFrame.setLayoutHolder(this);
			graphFrame.setLayoutData(graph);
			graphFrame.setSubstanceNamePosition(3);
			graphFrame.pack();
			// The energy frame is given to the controller and also acts as the layouter's energy
			// checker.
			EnergyPeeperFrame energyFrame =  new EnergyPeeperFrame();
			energyFrame.setLayout(graph);
			ControllerDialog controller = new ControllerDialog(
				this, "X Controller", false);
			controller.initialize(graph);
			controller.setGraphFrame(graphFrame);
			controller.setEnergyFrame(energyFrame);
			Layouter.Callback callback = null;
			Inspector inspector = controller.getInspector();
			// Only second-phase parameters are passed, with the first slot null, and layout2 runs
			// the X phase.
			layouter.initialize(null, param, graph);
			layouter.setInspector(inspector);
			layouter.setEnergyChecker(energyFrame);
			layouter.layout2();
		} catch (RemoteException ex1) {
			if (ex1.detail instanceof OutOfMemoryError) {
				System.err.println(
					"Out of memory error on remote server.");
				System.err.println(
					"Restart server with larget maximum memory.");
			} else {
				ex1.printStackTrace();
			}
		} catch (OutOfMemoryError err1) {
			System.err.println(
				"Out of memory error : can't continue "+
				"execution.");
			System.err.println(
				"Please execute again with "+
				"-mxNNNm option (for JDK 1.1)");
			System.err.println(
				"or -XmxNNNm option (for JDK 1.2) "+
				"(NNN in M byte).");
		} catch (MalformedURLException ex2) {
			ex2.printStackTrace();
		} catch (NotBoundException ex3) {
			ex3.printStackTrace();
		}
	}

	/**
	 * Stretches y linearly onto 20..480. With y values 0, 10 and 20 the scale is 460 / 20 = 23,
	 * giving 20, 250 and 480. If every y is equal the scale is 0 and every substance goes to 20.
	 */
	void buttonTest9_actionPerformed(ActionEvent e) {
		final double bottom = 20, top = 480;
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i = layout.substances.size()-1; i >= 0; i--) {
			Substance2D sub = layout.substances.getSubstance(i);
			int y = sub.point.y;
			min = (min>y) ? y : min;
			max = (max<y) ? y : max;
		}
		double scale = (max > min) ? (top - bottom) /(max-min) : 0;
		for (int i = layout.substances.size()-1; i >= 0; i--) {
			Substance2D sub = layout.substances.getSubstance(i);
			double y = sub.point.y;
			y = (y-min)*scale + bottom;
			// The cast truncates toward zero, so fractional results lose their fraction.
			sub.point.y = (int)y;
		}
	}

	/**
	 * Applies the Y expansion mapping to x. For example, x values 4, 6 and 8 give a scale of 460 /
	 * 4 = 115 and become 20, 250 and 480.
	 */
	void buttonTest10_actionPerformed(ActionEvent e) {
		final double bottom = 20, top = 480;
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i = layout.substances.size()-1; i >= 0; i--) {
			Substance2D sub = layout.substances.getSubstance(i);
			int x = sub.point.x;
			min = (min>x) ? x : min;
			max = (max<x) ? x : max;
		}
		double scale = (max > min) ? (top - bottom) /(max-min) : 0;
		for (int i = layout.substances.size()-1; i >= 0; i--) {
			Substance2D sub = layout.substances.getSubstance(i);
			double x = sub.point.x;
			x = (x-min)*scale + bottom;
			sub.point.x = (int)x;
		}
	}

	/**
	 * Evaluates the X-phase energies of the held layout without moving anything, and shows each
	 * energy in an energy frame. A default seed of 0 stays the same across clicks.
	 */
	void button2_actionPerformed(ActionEvent e) {
		ensureMatured(layout);
		ensureLabelWidth(layout);
		ensureIndices(layout);
		layerParamDialog.setLayoutToCalculateDefault(layout);
		layerParamDialog.setVisiblePanel("X");
		layerParamDialog.setRandomSeed2(0);
		layerParamDialog.show();
		int result = layerParamDialog.getResult();
		if (result != LayerParametersDialog.OK) return;
		final SecondParameters param = layerParamDialog.getParam2();
		// The evaluater sets its cooldown as the temperature source; the constant source below
		// replaces it.
		SecondEvaluater eval = new SecondEvaluater(layout, param, new LayerNodesManager(layout));
		// For this evaluation type, a source that returns the initial temperature from both
		// methods holds the evaluation at that constant temperature.
		if (param.nodesDistanceEvaluation instanceof NodesDistanceEvaluation2) {
			((NodesDistanceEvaluation2)param.nodesDistanceEvaluation).setTemperatureSource(
				new TemperatureSource() {
					public double getInitialTemperature() {
						return param.initialTemperature;
					}
					public double getTemperature() {
						return param.initialTemperature;
					}
				});
		}
		eval.evaluate();
		Energy[] energies = eval.getEnergies();
		EnergyPeeperFrame f = new EnergyPeeperFrame();
		f.setLayout(layout);
		for (int i = 0; i < energies.length; i++) {
			f.addEnergy(energies[i]);
		}
		f.show();
	}

	/**
	 * Widens x by one common factor chosen from label overlaps. Each positive cache entry is an
	 * overlap between substances row and column, and their distance d would reach d + overlap if
	 * scaled by (d + overlap) / d. For example, d 20 and overlap 5 give 1.25. The largest factor,
	 * never below 1, multiplies every x, truncated, and y is untouched.
	 */
	void button3_actionPerformed(ActionEvent evt) {
		ensureMatured(layout);
		ensureLabelWidth(layout);
		ensureIndices(layout);
		int padding = 10;
		LayerNodesManager layerManager = new LayerNodesManager(layout);
		LabelsDistanceEvaluation eval = new LabelsDistanceEvaluation1st();
		LabelsDistanceEnergy energy = new LabelsDistanceEnergy(layout, layerManager);
		energy.setEvaluation(eval);
		energy.setLabelsPadding(padding);
		energy.updateAll();
		Substance2DList subs = layout.substances;
		DoubleHalfMatrix cache = (DoubleHalfMatrix)energy.getCache();
		double maxFactor = 1.0;
		for (int row = cache.getRowCount()-1; row >= 0; row--) {
			for (int column = cache.getColumnCount(row)-1; column >= 0; column--) {
				double overlap = cache.get(row,column);
				if (overlap > 0.0) {
					Substance2D subA = subs.getSubstance(row);
					Substance2D subB = subs.getSubstance(column);
					double distance = subA.distance(subB);
					double idealDistance = distance + overlap;
					double scalingFactor = idealDistance / distance;
					maxFactor = Math.max(maxFactor, scalingFactor);
				}
			}
		}
		if (maxFactor != 1.0) {
			for (int s = subs.size()-1; s >= 0; s--) {
				Substance2D sub = subs.getSubstance(s);
				Point2D point = sub.point;
				point.x = (int)(point.x * maxFactor);
			}
		}
	}

	/**
	 * Mirrors y within its own range by setting each y to minY + maxY - y. With y from 2 to 10, a
	 * 2 becomes 10 and a 5 becomes 7. An empty layout is left unchanged.
	 */
	void button4_actionPerformed(ActionEvent e) {
		Substance2DList subs = layout.substances;
		int maxY = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		for (int s = subs.size()-1; s >= 0; s--) {
			Substance2D sub = subs.getSubstance(s);
			maxY = Math.max(maxY, sub.point.y);
			minY = Math.min(minY, sub.point.y);
		}
		int translation = minY + maxY;
		for (int s = subs.size()-1; s >= 0; s--) {
			Substance2D sub = subs.getSubstance(s);
			sub.point.y = -sub.point.y + translation;
		}
	}

	/**
	 * Doubles every x in place, which spreads positions without changing their left-to-right
	 * order.
	 */
	void buttonDoubleX_actionPerformed(ActionEvent e) {
		Substance2DList subs = layout.substances;
		for (int s = subs.size()-1; s >= 0; s--) {
			Substance2D sub = subs.getSubstance(s);
			sub.point.x *= 2;
		}
	}

	/**
	 * Repeats passes until every layer in the manager's data has strictly increasing x. A node not
	 * right of its predecessor moves to the predecessor's x + 1, so 3, 3, 2 becomes 3, 4, 5 in one
	 * pass. The manager is refreshed at the start of each pass, so a pass sees the positions the
	 * previous pass set.
	 */
	void buttonShiftCollision_actionPerformed(ActionEvent e) {
		boolean perfect;
		int trial = 0;
		LayerNodesManager layerManager = new LayerNodesManager(layout);
		perfect = false;
		do {
			perfect = true;
			layerManager.updateAll();
			Substance2D[][] data = layerManager.getData();
			for (int j = 0; j < data.length; j++) {
				if (data[j].length >= 2) {
					int prevX = data[j][0].point.x;
					for (int i = 1; i < data[j].length; i++) {
						if (data[j][i].point.x <= prevX) {
							data[j][i].point.x = prevX + 1;
							perfect = false;
						}
						prevX = data[j][i].point.x;
					}
				}
			}
			// trial counts passes that moved something, and the final clean pass is not counted.
			if (!perfect) { trial++; }
		} while (!perfect);
		if (trial == 0) {
			System.err.println("Wasn't necessary.");
		}
		if (trial > 0) {
			// The post-decrement prints the count first. The extra notice then appears only when
			// at least three passes moved nodes.
			System.err.println("Finished after " + (trial--) + " cycles done.");
			if (trial > 1) {
				System.err.println("  Need to be improved, please report to developer.");
			}
		}
	}

	/**
	 * Spring X layout on the held layout itself, with no clone or callback. The ensure steps run
	 * even when the dialog is cancelled, and the layouter runs only after OK.
	 */
	void button5_actionPerformed(ActionEvent e) {
		ensureIndices(layout);
		ensureMatured(layout);
		ensureLabelWidth(layout);
		springParamDialog.show();
		int result = springParamDialog.getResult();
		if (result == SpringXParametersDialog.OK) {
			SpringXParameters param = springParamDialog.getParam();
			SpringXLayouter layouter = new SpringXLayouter();
			layouter.initialize(param, layout);
			try {
				layouter.layout();
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Splits each layer with more than maxNodes nodes across consecutive rows, and renumbers every
	 * non-empty layer from y = 0 with no gaps.
	 */
	void buttonSplitLayer_actionPerformed(ActionEvent e) {
		splitLayerDialog.show();
		int result = splitLayerDialog.getResult();
		if (result == SplitLayerDialog.OK) {
			int maxNodes = splitLayerDialog.getNodeNumber();
			ensureIndices(layout);
			ensureLabelWidth(layout);
			ensureMatured(layout);
			LayerNodesManager layerManager = new LayerNodesManager(layout);
			int y = 0;
			int l;
			int layerCount = layerManager.getMaximumLayer();
			for (l = 0; l < layerCount; l++) {
				Substance2D layer[] = layerManager.getLayer(l);
				if (layer != null && layer.length > 0) {
					// Ceiling division. With 7 nodes and maxNodes 3, (7 - 1) / 3 + 1 gives 3 rows,
					// and node i goes to row i % 3, so the rows get 3, 2 and 2 nodes. A layer of
					// at most maxNodes nodes keeps a single row.
					int subLayerCount = (layer.length - 1) / maxNodes + 1;
					for (int i = layer.length-1; i >= 0; i--) {
						layer[i].point.y = y + (i % subLayerCount);
					}
					// The next non-empty layer starts just below the rows this one used.
					y += subLayerCount;
				}
			}
		}
	}

	/**
	 * The non-modal bounds dialog receives the held layout itself, not a clone, and this handler
	 * returns without waiting.
	 */
	void buttonTransformBounds_actionPerformed(ActionEvent e) {
		BoundsDialog d = new BoundsDialog(this, "Transform Bounds", false);
		d.setLayout2D(layout);
		d.show();
	}

	/**
	 * Label swapping on a clone with a fixed default seed of 0. The frame is neither packed nor
	 * shown here, because FinishNotifier does both when it installs the finished layout as the
	 * held one.
	 */
	void button6_actionPerformed(ActionEvent e) {
		Layout2D graph = (Layout2D)layout.clone();
		ensureMatured(graph);
		ensureLabelWidth(graph);
		ensureIndices(graph);
		layerParamDialog.setLayoutToCalculateDefault(graph);
		layerParamDialog.setVisiblePanel("X");
		layerParamDialog.setRandomSeed2(0);
		layerParamDialog.show();
		int result = layerParamDialog.getResult();
		if (result != LayerParametersDialog.OK) return;
		final SecondParameters param = layerParamDialog.getParam2();
		// The same constant-temperature override as in X energy.
		if (param.nodesDistanceEvaluation instanceof NodesDistanceEvaluation2) {
			((NodesDistanceEvaluation2)param.nodesDistanceEvaluation).setTemperatureSource(
				new TemperatureSource() {
					public double getInitialTemperature() {
						return param.initialTemperature;
					}
					public double getTemperature() {
						return param.initialTemperature;
					}
				});
		}
		try {
			GraphFrame f = new GraphFrame();
			f.setSubstanceNamePosition(3);
			FinishNotifier notifier = new FinishNotifier(f);
			LabelSwapXLayouter layouter = new LabelSwapXLayouter();
			layouter.initialize(param, graph);
			layouter.setCallback(notifier);
			layouter.layout();
		} catch (java.rmi.RemoteException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Closes gaps left by empty layers. delta counts the empty layers met so far, and each later
	 * non-empty layer's y drops by that many. With layers 0, 2 and 4 non-empty, those at 2 and 4
	 * drop by 1 and 2.
	 */
	void button7_actionPerformed(ActionEvent e) {
		ensureIndices(layout);
		ensureLabelWidth(layout);
		ensureMatured(layout);
		LayerNodesManager layerManager = new LayerNodesManager(layout);
		int l;
		int delta = 0;
		int layerCount = layerManager.getMaximumLayer();
		for (l = 0; l < layerCount; l++) {
			Substance2D layer[] = layerManager.getLayer(l);
			if (layer != null && layer.length > 0) {
				for (int s = 0; s < layer.length; s++) {
					layer[s].point.y -= delta;
				}
			} else {
				delta++;
			}
		}
	}

}
