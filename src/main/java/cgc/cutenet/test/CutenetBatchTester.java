package cgc.cutenet.test;

import cgc.cutenet.batch.BatchProcessor;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersDialog;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;

public class CutenetBatchTester {
    
    public static void main(String[] args) {
	CutenetBatchTester tester = new CutenetBatchTester();
	tester.run();
    }
    
    /**
     * Captured when the tester is constructed; every log time is measured from this instant.
     */
    private long startTime = new Date().getTime();
    private PrintStream logto = System.out;
    private boolean is3D = true;
    private boolean withGUI = false;
    private boolean loadParams = false;
    private boolean savePicture = true;
    private boolean autoExit = true;
    private String remoteHost = null;
    private String entitiesFile = "C:\\home\\someuser\\cutenet\\cutenet\\data\\simple1\\entities.txt";
    private String paramsFile = "C:\\home\\someuser\\cutenet\\cutenet\\test-annealing-parameters.ser";
    private String coordinatesFile = "C:\\home\\someuser\\cutenet\\cutenet\\data\\simple1\\test-coordinates.txt";
    private String graphicFile = "C:\\home\\someuser\\cutenet\\cutenet\\data\\simple1\\test.gif";

    private CutenetBatchTester() {
    }

    /**
     * Left-pads n with zeros to at least d digits and never truncates: n=7, d=2 gives "07"; n=123,
     * d=2 gives "123".
     */
    private void fillDigits(StringBuffer b, long n, int d) {
	String s = Long.toString(n);
	for(int i=d-s.length(); i>0; i--) {
	    b.append('0');
	}
	b.append(s);
    }

    /**
     * Formats elapsed time as mm:ss:mmm, with minutes not wrapped into hours: 75042 ms gives
     * min=1, sec=15, ms=42, so "01:15:042".
     */
    private String formTime(long milisec) {
	long sec = milisec / 1000;
	long min = sec / 60;
	milisec %= 1000;
	sec %= 60;

	StringBuffer b = new StringBuffer(9);
	fillDigits(b, min, 2);
	b.append(":");
	fillDigits(b, sec, 2);
	b.append(":");
	fillDigits(b, milisec, 3);
	return b.toString();
    }

    private void log(String mes) {
	int sec = (int)((new Date().getTime() - startTime) / 1000);
	String time = formTime(new Date().getTime() - startTime);
	logto.println(time + " : " + mes);
    }

    public void run() {
	log("Start batch mode.");
	
	// create a batch processor.
	BatchProcessor batch = new BatchProcessor();

	if(is3D) {
	    log("set world type to 3D.");
	    batch.setWorldType(BatchProcessor.WORLD3D);
	}
	
	Frame gui = null;
	if(withGUI) {
	    // show GUI.
	    log("show GUI.");
	    gui = batch.createCutenetFrame();
	    gui.show();
	}

	// load entities.
	log("load entity database.");
	batch.loadEntityDatabase(entitiesFile);
	// create all instances.
	log("create instances for all entities.");
	batch.createAllInstances();

	// set substance color to red.
	log("set substance color to red.");
	batch.setSubstanceColor(Color.red);
	// set caption color to cyan.
	log("set caption color to cyan.");
	batch.setCaptionColor(Color.cyan);

	// adjust canvas size.
	log("set canvas size 640 x 480.");
	batch.setCanvasSize(640, 480);
	
	// create a layout-2d object.
	log("create layout data.");
	Layout2D layout = batch.createLayout();

	AnnealingParameters params = null;

	// If loading fails, params stays null, and the defaults below are used instead.
	if(loadParams) {
	    // load saved annealing-parameters.
	    try {
		log("load annealing parameters.");
		params = BatchProcessor.loadAnnealingParameters(new File(paramsFile));
		// 擬似乱数のシード値を新たな値に発生させなおす。
		log("generate new random seed.");
		// Reseeds so that a run from saved parameters does not repeat the saved random sequence.
		params.randomSeed = new Date().getTime();

	    } catch(Throwable t) {
		System.err.println("Error: Failed to load annealing parameters.");
		System.err.println("       " + t.getMessage());	    
	    }
	}

	if(params == null)
	    params = BatchProcessor.createAnnealingParameters(layout);

	// The editor is offered only when the GUI was shown. Only a result of 0 replaces params; any
	// other result keeps the values passed in.
	if(gui != null) {

	    // create annealing-parameters-editor.
	    log("show parameters editor dialog.");
	    AnnealingParametersDialog d = batch.createAnnealingParametersDialog(gui);
	    d.setParam(params);
	    d.setLayoutToCalculateDefault(layout);
	    d.show();

	    if(d.getResult() == AnnealingParametersDialog.OK) {
		// retrieve modified annealing-parameters.
		params = d.getParam();
	    }
	}

	// process the layout-2d object.
	if(remoteHost == null) {
	    log("optimize layout locally.");
	    layout = batch.optimizeLayout(layout, params);

	} else {
	    // optimize the layout on the remote host.
	    log("optimize layout remotely.");
	    layout = batch.optimizeLayout(layout, remoteHost, params);
	}

	// set the layout to substances.
	log("apply layout.");
	// The layout is applied before the scene is fitted, so fitting sees the optimized positions.
	batch.applyLayout(layout);

	// adjust scene coordinate.
	log("adjust scene coordinate to show all objects.");
	batch.adjustSceneCoordinateToContents();

	// save graphic coordinate.
	log("save graphic coordinate.");
	batch.saveGraphicCoordinate(coordinatesFile);

	// capture graphic to a file.
	if(savePicture) {
	    log("capture graphic (x2.0).");
	    batch.captureGraphic(new File(graphicFile), 2.0);
	}

	// System.exit also ends the JVM when a GUI frame is still open; otherwise the open frame keeps
	// the program running.
	if(autoExit) {
	    log("exit.");
	    System.exit(0);

	} else {
	    log("batch-run finished.");
	}
    }

    /**
     * Variant without logging, GUI, world-type change, saved parameters or remote host. It always
     * optimizes locally with default parameters and captures at scale 1.0. It writes to the same
     * coordinate and picture files as run(), overwriting them.
     */
    public void run(InputStream xmlEntitiesIn) {
	
	// create a batch processor.
	BatchProcessor batch = new BatchProcessor();
	
	// load entities.
	batch.loadEntityDatabaseXML(xmlEntitiesIn);

	// create all instances.
	batch.createAllInstances();

	// set substance color to red.
	batch.setSubstanceColor(Color.red);
	// set caption color to cyan.
	batch.setCaptionColor(Color.cyan);

	// adjust canvas size.
	batch.setCanvasSize(640, 480);
	
	// create a layout-2d object.
	Layout2D layout = batch.createLayout();

	// create a default annealing-parameters.
	AnnealingParameters params = BatchProcessor.createAnnealingParameters(layout);

	// process the layout-2d object.
	layout = batch.optimizeLayout(layout, params);

	// set the layout to substances.
	batch.applyLayout(layout);

	// adjust scene coordinate.
	batch.adjustSceneCoordinateToContents();

	// save graphic coordinate.
	batch.saveGraphicCoordinate(coordinatesFile);

	// capture graphic to a file.
	batch.captureGraphic(new File(graphicFile), 1.0);
    }
}
