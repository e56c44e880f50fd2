/*
 * Facade over one Cutenet instance that can be driven from scripts. It loads entity databases and
 * coordinates, sets colors and sizes, captures images and controls rendering. It also optimizes
 * layouts through one shared AnnealingProcessor. The blocking optimizeLayout exports an
 * AnnealingJoiner over RMI as both callback and error listener. It starts the annealer, waits
 * until the joiner is told the run finished or failed, unexports it, and rescales the result into
 * the box from -50 to 50. A usual order is to load entities, createAllInstances, createLayout,
 * create parameters, optimizeLayout and then applyLayout.
 */
package cgc.cutenet.batch;

import JSX.ObjIn;

import cgc.cutenet.Cutenet;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersDialog;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersFactory;
import cgc.cutenet.gui.CutenetFrame;
import cgc.cutenet.util.ExceptionListener;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The main purpose of this class
 * is to provide an interface of Cutenet 3D environment
 * that can be controlled by scripts.
 */
public class BatchProcessor {
	
	/**
	 * Serves as both the layout callback and the error listener, so either completion or failure
	 * wakes the waiting thread.
	 */
	public static class AnnealingJoiner implements AnnealingProcessor.Callback, ExceptionListener {
		boolean finished = false;
		Layout2D result = null;
		
		/** Exported, so that a layout server on another host can call finished back. */
		public AnnealingJoiner() {
			try {
				java.rmi.server.UnicastRemoteObject.exportObject(this, 0);
			} catch ( RemoteException ex ) {
				ex.printStackTrace();
			}
		}
		
		public synchronized void waitUntillFinished() {
			try {
				while ( finished == false ) {
					// Waits in 10-second slices and rechecks the flag. An interrupt ends the wait
					// silently, even if the run is unfinished.
					wait(10000);
				}
			} catch ( InterruptedException ex ) {
			}
		}
		
		public synchronized void finished(Layouter layouter) throws RemoteException {
			finished = true;
			// Setting result under the same lock as the wait makes it visible to the thread
			// returning from waitUntillFinished.
			result = layouter.getLayout();
			notify();
		}
		
		public Layout2D getResult() {
			return result;
		}
		
		/** A failure reported instead of a result ends the wait too, with no result. */
		public synchronized void exceptionRaised(Exception ex) {
			ex.printStackTrace();
			// result stays null here, which makes optimizeLayout return the input layout.
			finished = true;
			notify();
		}
		
	}
	
	
	public static int WORLD2D = 2;
	public static int WORLD3D = 3;

	Cutenet cutenet;
	
	public static ExceptionListener createDefaultExceptionHandler() {
		return new ExceptionListener() {
			public void exceptionRaised(Exception ex) {
				ex.printStackTrace();
			}
		};
	}

	/**
	 * One annealer is shared by all calls, and each optimizeLayout overwrites its callback, error
	 * handler and host setting.
	 */
	AnnealingProcessor annealer = new AnnealingProcessor();
	ExceptionListener errHandler = createDefaultExceptionHandler();
	
	public BatchProcessor() {
		// The value 2 matches WORLD2D.
		this.cutenet = new Cutenet(2);
	}

	public BatchProcessor(Cutenet cutenet) {
		this.cutenet = cutenet;
	}
	
	public void setWorldType(int type) {
		cutenet.setWorldType(type);
	}
	
	public CutenetFrame createCutenetFrame() {
		CutenetFrame frame = new CutenetFrame(cutenet);
		frame.pack();
		return frame;
	}
	
	public void loadEntityDatabase(String path) {
		File file = new File(path);
		cutenet.loadEntities(file);
	}
	
	public void loadEntityDatabase(InputStream in) {
		cutenet.loadEntities(in);
	}
	
	public void loadEntityDatabaseXML(String path) {
		File file = new File(path);
		cutenet.loadEntitiesXML(file);
	}
	
	public void loadEntityDatabaseXML(InputStream in) {
		cutenet.loadEntitiesXML(in);
	}

	public void clearEntityDatabase() {
		cutenet.removeAllEntities();
	}
	
	public void loadGraphicCoordinate(String path) {
		File file = new File(path);
		cutenet.loadGraphic(file);
	}

	public void loadGraphicCoordinate(InputStream in) {
		cutenet.loadGraphic(in);
	}
	
	public void saveGraphicCoordinate(String path) {
		File file = new File(path);
		cutenet.saveGraphic(file);
	}
	
	public void saveGraphicCoordinate(OutputStream out) {
		cutenet.saveGraphic(out);
	}
	
	public void createAllInstances() {
		cutenet.createAllSubstances();
		cutenet.createAllActions();
		cutenet.createAllCaptions(5);
	}
	
	public void setBackgroundColor(Color color) {
		// Components are floats in the range 0 to 1, so Color.red becomes (1, 0, 0).
		float[] rgb = color.getRGBColorComponents(new float[3]);
		cutenet.getBackgroundCoordinate().setColor(new Double3(rgb[0], rgb[1], rgb[2]));
	}

	public void setSubstanceColor(Color color) {
		float[] rgb = color.getRGBColorComponents(new float[3]);
		cutenet.setColorAllSubstances(new Double3(rgb[0], rgb[1], rgb[2]));
	}
	
	public void setSubstanceRandomColor() {
		cutenet.randomizeSubstanceColors();
	}
	
	public void setActionColor(Color color) {
		float[] rgb = color.getRGBColorComponents(new float[3]);
		cutenet.setColorAllActions(new Double3(rgb[0], rgb[1], rgb[2]));
	}

	public void setCaptionColor(Color color) {
		float[] rgb = color.getRGBColorComponents(new float[3]);
		cutenet.setColorAllCaptions(new Double3(rgb[0], rgb[1], rgb[2]));
	}
	
	public void setSceneScale(double scale) {
		SceneCoordinate coord = cutenet.getSceneCoordinate();
		coord.setScale(scale);
	}
	
	public void setCanvasSize(int w, int h) {
		CanvasCoordinate coord = cutenet.getCanvasCoordinate();
		coord.setSize(w, h);
	}
	
	public void captureGraphic(File file, double scale) {
		// Captions and actions are touched and actions updated before the image is requested. The
		// captor then writes GIF format whatever the file name is.
		cutenet.touchCaptions(1000L);
		cutenet.touchActions(1000L);
		cutenet.updateActions();
		cutenet.getWorldImage(scale, new GraphicCaptor(file, GraphicCaptor.GIF));
	}
	
	public void startRendering() {
		cutenet.startRendering();
	}
	
	public void stopRendering() {
		cutenet.stopRendering();
	}
	
	public static AnnealingParameters loadAnnealingParametersXML(File file) 
			 throws java.io.FileNotFoundException, java.io.StreamCorruptedException, java.io.IOException, ClassNotFoundException {
		FileInputStream in = new FileInputStream(file);
		try {
			// The finally block closes the file even when reading fails.
			return loadAnnealingParametersXML(in);
		} finally {
			in.close();
		}
	}
	
	public static AnnealingParameters loadAnnealingParametersXML(InputStream input) 
			 throws java.io.StreamCorruptedException, java.io.IOException, ClassNotFoundException {
		// Reads a JSX XML object stream; the cast fails if the stored object is not
		// AnnealingParameters.
		ObjIn ois = new ObjIn(input);
		Object o = ois.readObject();
		return (AnnealingParameters)o;
    }

	public static AnnealingParameters loadAnnealingParameters(File file) 
			 throws java.io.FileNotFoundException, java.io.StreamCorruptedException, java.io.IOException, ClassNotFoundException {
		FileInputStream in = new FileInputStream(file);
		try {
			return loadAnnealingParameters(in);
		} finally {
			in.close();
		}
	}
	
	public static AnnealingParameters loadAnnealingParameters(InputStream input) 
			 throws java.io.StreamCorruptedException, java.io.IOException, ClassNotFoundException {
		// The binary counterpart, using standard Java serialization.
		ObjectInputStream ois = new java.io.ObjectInputStream(input);
		Object o = ois.readObject();
		return (AnnealingParameters)o;
    }
	
	public static AnnealingParameters createAnnealingParameters(Layout2D layout) {
		return AnnealingParametersFactory.create(layout);
	}
	
	public AnnealingParametersDialog createAnnealingParametersDialog(Frame f) {
		return new AnnealingParametersDialog(f, "Annealing Parameters", true);
	}
	
	public Layout2D optimizeLayout(Layout2D layout, AnnealingParameters params) {
		return optimizeLayout(layout, null, params);
	}

	public Layout2D optimizeLayout(Layout2D layout, String host, AnnealingParameters params) {
		// A layout with no substances is returned unchanged, without annealing.
		if ( layout.substances.size() > 0 ) {
			AnnealingJoiner joiner = new AnnealingJoiner();
			optimizeLayout(layout, host, params, joiner);	
			joiner.waitUntillFinished();
			try {
				// Forced unexport releases the exported joiner even if calls are still pending.
				java.rmi.server.UnicastRemoteObject.unexportObject(joiner, true);
			} catch ( java.rmi.NoSuchObjectException ex ) {
				ex.printStackTrace();
			}
			Layout2D result = joiner.getResult();
			if ( result == null ) {
				return layout;
			}
		
			// These statics are called through the instance. The result's outline is refitted
			// around its substances and then mapped onto the fixed box.
			annealer.fitOutlineToContents(result);
			annealer.fitLayoutTo(result, -50, 50, 50, -50);
		
			return result;
		}
		
		return layout;
	}
	
	/**
	 * Returns at once; the outcome is reported to the callback. The passed layout itself is
	 * changed: outline reset, actions matured and substances scattered with a time-based seed, so
	 * each run starts differently.
	 */
	public void optimizeLayout(Layout2D layout, String host, AnnealingParameters params, AnnealingProcessor.Callback callback) {
		if ( layout.substances.size() > 0 ) {
			layout.outline.set(-50, 50, 50, -50);
			layout.matureActions();
			annealer.spreadSubstances(layout, new Date().getTime());
		
			annealer.setCallback(callback);
			// A callback that also listens for exceptions receives failures, which lets a joiner
			// stop waiting; otherwise the default handler prints them.
			annealer.setErrorHandler(callback instanceof ExceptionListener ? (ExceptionListener)callback : errHandler);
			if ( host != null ) {
				annealer.setRemote(host);
			} else {
				annealer.setLocal();
			}
			annealer.optimize(layout, params);
		}
	}

	/**
	 * The layout with the outline optimizeLayout anneals it in, so that parameters made from it fit.
	 */
	public Layout2D createLayout() {
		Layout2D layout = cutenet.createLayout();
		// Uses the same box that optimizeLayout sets before annealing.
		layout.outline.set(-50, 50, 50, -50);
		return layout;
	}
	
	public void applyLayout(Layout2D layout) {
		cutenet.setLayout(layout);
	}
	
	public void adjustSceneCoordinateToContents() {
		cutenet.adjustSceneCoordinate();
	}
	
	public static void showMemoryMeter() {
		CutenetFrame.showMemoryMeter();
	}
}
