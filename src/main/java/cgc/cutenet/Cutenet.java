package cgc.cutenet;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.view.ViewWrapper;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.DuplicatedNameException;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.ActionCoordinateAdjuster;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.ActionInstanceLinkManager;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CoordinateFactory;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double2;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.DuplicatedIdException;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.PaintDirective;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.event.CoordinateDatabaseEvent;
import cgc.cutenet.graphic.event.CoordinateDatabaseListener;
import cgc.cutenet.graphic.event.InstanceDatabaseEvent;
import cgc.cutenet.graphic.event.InstanceDatabaseListener;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LayoutReader;
import cgc.cutenet.graphic.layout.LayoutWriter;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic2d.CutenetWorld2D;
import cgc.cutenet.graphic3d.CutenetWorld3D;
import cgc.cutenet.gui.CutenetFrame;
import cgc.cutenet.io.CutenetParser;
import cgc.cutenet.io.EntitiesParser;
import cgc.cutenet.io.WriterHive;
import cgc.cutenet.io.xml.EntityDatabaseReader;
import cgc.cutenet.io.xml.EntityDatabaseWriter;
import cgc.cutenet.util.ExceptionListener;
import cgc.cutenet.util.event.Event;

import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.View;
import javax.swing.Timer;

/**
 * The application object. It joins the global entity, instance and coordinate databases to the
 * current world (2D or 3D), and offers the operations of the main window and of the batch
 * processor on the whole diagram.
 */
public class Cutenet {

	/**
	 * Target flags of the bulk operations, single bits that combine with OR. SUBSTANCE is a
	 * coordinate that is neither an action nor a complex, COMPLEX a complex (its centre), COMPONENT
	 * a component inside a complex, ACTION an action. REALTHING is 5, EVERYTHING 15.
	 */
	public static final int SUBSTANCE = 0x01;
	public static final int COMPLEX = SUBSTANCE << 1;
	public static final int COMPONENT = COMPLEX << 1;
	public static final int ACTION = COMPONENT << 1;
	public static final int REALTHING = SUBSTANCE | COMPONENT;
	public static final int EVERYTHING = SUBSTANCE | COMPLEX | COMPONENT | ACTION;

	final EntityDatabase entityDb = GlobalEntityDatabase.instance;
	final InstanceDatabase instanceDb = GlobalInstanceDatabase.instance;
	final CoordinateDatabase coordDb = GlobalCoordinateDatabase.instance;

	final DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();
	final CoordinateFactory coordFactory = new DefaultCoordinateFactory();
	final DefaultCaptionFactory captionFactory = new DefaultCaptionFactory();
	final ActionCoordinateAdjuster actionAdjuster = new ActionCoordinateAdjuster(coordDb);

	final InstanceToCoordinateAdapter instanceToCoordinateAdapter = new InstanceToCoordinateAdapter();
	final CoordinateToWorldAdapter coordinateToWorldAdapter = new CoordinateToWorldAdapter();

	/**
	 * The current world, and the two worlds built so far (each is built once, when first needed).
	 */
	CutenetWorld world;
	CutenetWorld world2D = null;
	CutenetWorld world3D = null;

	MouseClickHandler mouseClickHandler = null;

	final ViewWrapper viewWrapper;
	final DatabaseBrowser databaseBrowser;

	final Random random = new Random();

	/**
	 * Errors of the file operations are reported here. They go to the standard error, which the
	 * main window's console shows (it pops up on error output).
	 */
	ExceptionListener errorHandler = new ExceptionListener() {
		public void exceptionRaised(Exception ex) {
			System.err.println("Error: " + ex.getClass().getName() + ": " + ex.getMessage());
			ex.printStackTrace();
		}
	};

	/**
	 * Mirrors the coordinate database onto the current world.
	 */
	class CoordinateToWorldAdapter implements CoordinateDatabaseListener {
		public void coordinateDatabaseChanged(CoordinateDatabaseEvent e) {
			Coordinate coord = e.getCoordinate();
			switch(e.getAction()) {
			case CoordinateDatabaseEvent.ADDED:
				world.addSubgraph(coord);
				break;
			case CoordinateDatabaseEvent.REMOVED:
				world.removeSubgraph(coord);
				break;
			case CoordinateDatabaseEvent.CLEARED:
				world.removeAllSubgraphs();
				break;
			default:
				throw new IllegalArgumentException("unknown CoordinateDatabaseEvent type (" +
												   e.getAction() + ").");
			}
		}

		public void eventFired(Event e) {
			coordinateDatabaseChanged((CoordinateDatabaseEvent)e);
		}
	}

	/**
	 * Gives each new instance its coordinate; an action coordinate is aligned with its agents
	 * before it is added. Clearing one kind of instances removes the coordinates of that kind.
	 */
	class InstanceToCoordinateAdapter implements InstanceDatabaseListener {
		public void instanceDatabaseChanged(InstanceDatabaseEvent e) {
			Instance instance = e.getInstance();
			switch(e.getAction()) {
			case InstanceDatabaseEvent.ADDED:
				Coordinate coord = coordFactory.createCoordinate(instance);
				if(instance instanceof ActionInstance) {
					actionAdjuster.adjust(coord);
				}
				coordDb.addCoordinate(coord);
				break;
			case InstanceDatabaseEvent.REMOVED:
				if(coordDb.getCoordinate(instance) != null) {
					coordDb.removeCoordinate(instance);
				}
				break;
			case InstanceDatabaseEvent.CLEARED:
				boolean actions = (e.getDomain() == InstanceDatabaseEvent.ACTION);
				Coordinate[] coords = coordDb.getCoordinates();
				for(int i = 0; i < coords.length; i++) {
					if((coords[i] instanceof ActionCoordinate) == actions) {
						coordDb.removeCoordinate(coords[i]);
					}
				}
				break;
			default:
				throw new IllegalArgumentException("unknown InstanceDatabaseEvent type (" +
												   e.getAction() + ").");
			}
		}

		public void eventFired(Event e) {
			instanceDatabaseChanged((InstanceDatabaseEvent)e);
		}
	}

	/**
	 * Creates the application on a world of the given type (CutenetWorld.WORLD2D or WORLD3D),
	 * with the view wrapper and the database browser (given the system properties).
	 */
	public Cutenet(int worldType) {
		world = createWorld(worldType);
		instanceDb.addInstanceDatabaseListener(instanceToCoordinateAdapter);
		coordDb.addCoordinateDatabaseListener(coordinateToWorldAdapter);
		// Coordinates that already exist are shown too.
		addAllSubgraphs(world);

		viewWrapper = new ViewWrapper(this, entityDb, instanceDb, coordDb);
		databaseBrowser = new DatabaseBrowser(viewWrapper, System.getProperties());
	}

	/**
	 * Starts the program: the 2D world in the main window. Closing the window ends the program.
	 */
	public static void main(String[] args) {
		Cutenet cutenet = new Cutenet(CutenetWorld.WORLD2D);
		CutenetFrame frame = new CutenetFrame(cutenet);
		frame.setVisible(true);
	}

	//-------------------------------------------------------------------------
	// world

	CutenetWorld createWorld(int type) {
		if(type == CutenetWorld.WORLD3D) {
			if(world3D == null) world3D = new CutenetWorld3D();
			return world3D;
		} else {
			if(world2D == null) world2D = new CutenetWorld2D();
			return world2D;
		}
	}

	/**
	 * Agents go before actions, since an action's subgraph is bound to those of its agents.
	 */
	void addAllSubgraphs(CutenetWorld w) {
		Coordinate[] coords = coordDb.getCoordinates();
		for(int i = 0; i < coords.length; i++) {
			if(!(coords[i] instanceof ActionCoordinate)) w.addSubgraph(coords[i]);
		}
		for(int i = 0; i < coords.length; i++) {
			if(coords[i] instanceof ActionCoordinate) w.addSubgraph(coords[i]);
		}
	}

	public int getWorldType() {
		return world.getType();
	}

	/**
	 * Moves the diagram to the world of the given type. What the mouse changed in the old world is
	 * kept in the coordinates; the view, scene, background and canvas settings are carried over,
	 * and the scene is fitted to the diagram.
	 */
	public void setWorldType(int type) {
		if(type == world.getType()) return;
		CutenetWorld oldWorld = world;
		CutenetWorld newWorld = createWorld(type);

		Coordinate[] coords = coordDb.getCoordinates();
		for(int i = 0; i < coords.length; i++) {
			coords[i].updateTransformFeedbacks();
			Caption caption = coords[i].getCaption();
			if(caption != null) caption.updateTransformFeedbacks();
		}
		ViewCoordinate view = oldWorld.getViewCoordinate();
		view.getPosition(new Double3());
		view.getRotation(new Double4());
		SceneCoordinate scene = oldWorld.getSceneCoordinate();
		scene.getPosition(new Double3());
		scene.getRotation(new Double4());
		scene.getScale(new Double1());

		oldWorld.stopRendering();
		oldWorld.removeAllSubgraphs();

		world = newWorld;
		newWorld.getCanvasCoordinate().copyFrom(oldWorld.getCanvasCoordinate());
		newWorld.getBackgroundCoordinate().copyFrom(oldWorld.getBackgroundCoordinate());
		newWorld.getSceneCoordinate().copyFrom(scene);
		newWorld.getViewCoordinate().copyFrom(view);
		addAllSubgraphs(newWorld);
		if(mouseClickHandler != null) newWorld.setMouseClickHandler(mouseClickHandler);
		// The two worlds measure the screen in different units (pixels in 2D, metres of the
		// display in 3D), so the carried scene is fitted to the new screen.
		adjustSceneCoordinate();
		newWorld.startRendering();
		adjustSceneCoordinateWhenDrawn(newWorld);
	}

	/**
	 * The sizes of 2D captions and the 3D screen are known only once the canvas has drawn on
	 * screen, so the scene is fitted again then, or when the wait ends (if that world is still
	 * the current one), on the event thread. A 2D canvas draws when its caller puts it on screen
	 * and starts rendering.
	 */
	void adjustSceneCoordinateWhenDrawn(final CutenetWorld w) {
		if(!(w instanceof CutenetWorld3D)) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					if(world == w) adjustSceneCoordinate();
				}
			});
			return;
		}
		final View view = ((Canvas3D)w.getCanvas()).getView();
		final long start = view.getFrameNumber();
		final Timer timer = new Timer(50, null);
		timer.addActionListener(new ActionListener() {
			int ticks = 0;
			public void actionPerformed(ActionEvent e) {
				if(world != w) {
					timer.stop();
				} else if(++ticks > 200 || w.getCanvas().isShowing() && view.getFrameNumber() > start) {
					timer.stop();
					adjustSceneCoordinate();
				}
			}
		});
		timer.start();
	}

	public Canvas getCanvas() {
		return world.getCanvas();
	}

	public ViewCoordinate getViewCoordinate() {
		return world.getViewCoordinate();
	}

	public SceneCoordinate getSceneCoordinate() {
		return world.getSceneCoordinate();
	}

	public BackgroundCoordinate getBackgroundCoordinate() {
		return world.getBackgroundCoordinate();
	}

	public CanvasCoordinate getCanvasCoordinate() {
		return world.getCanvasCoordinate();
	}

	public ScreenCoordinate getScreenCoordinate() {
		return world.getScreenCoordinate();
	}

	public ViewWrapper getViewWrapper() {
		return viewWrapper;
	}

	public DatabaseBrowser getDatabaseBrowser() {
		return databaseBrowser;
	}

	public void setMouseClickHandler(MouseClickHandler handler) {
		mouseClickHandler = handler;
		world.setMouseClickHandler(handler);
	}

	public void startRendering() {
		world.startRendering();
	}

	public void stopRendering() {
		world.stopRendering();
	}

	/**
	 * Renders the scene off screen, magnified by scale; the listener gets the image.
	 */
	public void getWorldImage(double scale, RenderingListener listener) {
		world.createOffScreenImage(scale, listener);
	}

	/**
	 * Scales and moves the scene so that every coordinate shows in the middle of the canvas.
	 */
	public void adjustSceneCoordinate() {
		Double2 min = new Double2();
		Double2 max = new Double2();
		world.getCoordinatesBounds(min, max);
		double w = max.x - min.x;
		double h = max.y - min.y;
		// Nothing to fit.
		if(w <= 0 && h <= 0) return;
		double centerX = min.x + w / 2;
		double centerY = min.y + h / 2;

		SceneCoordinate scene = world.getSceneCoordinate();
		Double3 position = scene.getPosition(new Double3());
		double sceneS = scene.getScale();
		ScreenCoordinate screen = world.getScreenCoordinate();
		double scaleX = (screen.getMaxX() - screen.getMinX()) / w;
		double scaleY = (screen.getMaxY() - screen.getMinY()) / h;
		sceneS *= Math.min(scaleX, scaleY);
		scene.setScale(sceneS);

		Double3 viewPosition = world.getViewCoordinate().getPosition(new Double3());
		double viewZ = (viewPosition.z != 0) ? viewPosition.z : 1;
		scene.setPosition(viewPosition.x / viewZ - centerX * sceneS,
						  viewPosition.y / viewZ - centerY * sceneS,
						  position.z);
	}

	public void saveVrml(File file) {
		try {
			world.saveSceneInVrml(file);
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	public void startCaptionBillboards() {
		world.startCaptionBillboards();
	}

	public void stopCaptionBillboards() {
		world.stopCaptionBillboards();
	}

	public void attachCaptionBillboards() {
		world.attachCaptionBillboards();
	}

	public void detachCaptionBillboards() {
		world.detachCaptionBillboards();
	}

	public int countPolygons() {
		return world.countPolygons();
	}

	public void dumpTree() {
		world.dumpTree();
	}

	public void dumpViewTransform() {
		world.dumpViewTransform();
	}

	public void dumpSceneTransform() {
		world.dumpSceneTransform();
	}

	public void j3dTree(Java3dTree tree) {
		world.j3dTree(tree);
	}

	/**
	 * Clicks on the canvas paint what the directive targets, until endPickAndColorize.
	 */
	public void startPickAndColorize(PaintDirective paintDirective) {
		world.setInputHandler(CutenetWorld.PAINT_HANDLER, paintDirective);
	}

	public void endPickAndColorize() {
		world.setInputHandler(CutenetWorld.DEFAULT_HANDLER, null);
	}

	/**
	 * Clicks pick an action and keys + and - thicken or thin it, until endEmphasizing.
	 */
	public void startEmphasizing() {
		world.setInputHandler(CutenetWorld.EMPHASIS_HANDLER, null);
	}

	public void endEmphasizing() {
		world.setInputHandler(CutenetWorld.DEFAULT_HANDLER, null);
	}

	//-------------------------------------------------------------------------
	// bulk operations on the coordinate database

	/**
	 * The coordinates that the target flags select, components of nested complexes included. A
	 * complex with COMPLEX | COMPONENT comes both itself and through its components.
	 */
	Coordinate[] getCoordinates(int target) {
		Vector v = new Vector();
		Coordinate[] coords = coordDb.getCoordinates();
		for(int i = 0; i < coords.length; i++) {
			Coordinate coord = coords[i];
			if(((target & ACTION) != 0 && coord instanceof ActionCoordinate)
			   || ((target & COMPLEX) != 0 && coord instanceof GroupCoordinate)
			   || ((target & SUBSTANCE) != 0
				   && !(coord instanceof ActionCoordinate)
				   && !(coord instanceof GroupCoordinate)))
				v.add(coord);
			if((target & COMPONENT) != 0 && coord instanceof GroupCoordinate)
				addComponents(v, (GroupCoordinate)coord);
		}
		return (Coordinate[])v.toArray(new Coordinate[v.size()]);
	}

	void addComponents(Vector v, GroupCoordinate group) {
		Coordinate[] compo = group.getSubCoordinates();
		for(int i = 0; i < compo.length; i++) {
			if(compo[i] instanceof GroupCoordinate) addComponents(v, (GroupCoordinate)compo[i]);
			else v.add(compo[i]);
		}
	}

	Caption[] getCaptions(int target) {
		Coordinate[] coords = getCoordinates(target);
		Vector v = new Vector();
		for(int i = 0; i < coords.length; i++) {
			if(coords[i].getCaption() != null) v.add(coords[i].getCaption());
		}
		return (Caption[])v.toArray(new Caption[v.size()]);
	}

	void setVisible(int target, boolean visible) {
		Coordinate[] coords = getCoordinates(target);
		for(int i = 0; i < coords.length; i++) coords[i].setVisible(visible);
	}

	void setColor(int target, Double3 color) {
		Coordinate[] coords = getCoordinates(target);
		for(int i = 0; i < coords.length; i++) coords[i].setColor(color);
	}

	void randomizeColors(int target) {
		Coordinate[] coords = getCoordinates(target);
		for(int i = 0; i < coords.length; i++) {
			coords[i].setColor(new Double3(random.nextDouble(), random.nextDouble(), random.nextDouble()));
		}
	}

	/**
	 * Text coordinates and those that already have a caption are skipped.
	 */
	public void createAllCaptions(int target) {
		Coordinate[] coords = getCoordinates(target);
		for(int i = 0; i < coords.length; i++) {
			Coordinate coord = coords[i];
			if(coord.getModelType() != ModelType.text && coord.getCaption() == null) {
				coord.setCaption(captionFactory.create(coord.getInstance()));
			}
		}
	}

	public void deleteAllCaptions(int target) {
		Coordinate[] coords = getCoordinates(target);
		for(int i = 0; i < coords.length; i++) {
			if(coords[i].getCaption() != null) coords[i].setCaption(null);
		}
	}

	void setVisibleCaptions(int target, boolean visible) {
		Caption[] captions = getCaptions(target);
		for(int i = 0; i < captions.length; i++) captions[i].setVisible(visible);
	}

	/**
	 * Captions of the substances and of the complexes' components.
	 */
	public void createAllCaptions() {
		createAllCaptions(REALTHING);
	}

	public void deleteAllCaptions() {
		deleteAllCaptions(EVERYTHING);
	}

	public void setVisibleAllCaptions(boolean visible) {
		setVisibleCaptions(EVERYTHING, visible);
	}

	public void setColorAllCaptions(Double3 color) {
		Caption[] captions = getCaptions(EVERYTHING);
		for(int i = 0; i < captions.length; i++) captions[i].setColor(color);
	}

	public void setScaleAllCaptions(Double1 scale) {
		Caption[] captions = getCaptions(EVERYTHING);
		for(int i = 0; i < captions.length; i++) captions[i].setScale(scale);
	}

	public void setPositionAllCaptions(Double3 position) {
		Caption[] captions = getCaptions(EVERYTHING);
		for(int i = 0; i < captions.length; i++) captions[i].setPosition(position);
	}

	public void setFontAllCaptions(String name, int style, int size) {
		Caption[] captions = getCaptions(EVERYTHING);
		for(int i = 0; i < captions.length; i++) captions[i].setFont(name, style, size);
	}

	public void createActionCaptions() {
		createAllCaptions(ACTION);
	}

	public void deleteActionCaptions() {
		deleteAllCaptions(ACTION);
	}

	public void setVisibleAllActionCaptions(boolean visible) {
		setVisibleCaptions(ACTION, visible);
	}

	public void setVisibleAllSubstanceCaptions(boolean visible) {
		setVisibleCaptions(SUBSTANCE, visible);
	}

	public void createComplexCenterCaptions() {
		createAllCaptions(COMPLEX);
	}

	public void deleteComplexCenterCaptions() {
		deleteAllCaptions(COMPLEX);
	}

	public void setVisibleAllComplexCenterCaptions(boolean visible) {
		setVisibleCaptions(COMPLEX, visible);
	}

	public void createComplexComponentCaptions() {
		createAllCaptions(COMPONENT);
	}

	public void deleteComplexComponentCaptions() {
		deleteAllCaptions(COMPONENT);
	}

	public void setVisibleAllComplexComponentCaptions(boolean visible) {
		setVisibleCaptions(COMPONENT, visible);
	}

	public void setVisibleAllSubstances(boolean visible) {
		setVisible(SUBSTANCE, visible);
	}

	public void setVisibleAllComplexCenters(boolean visible) {
		setVisible(COMPLEX, visible);
	}

	public void setVisibleAllComplexComponents(boolean visible) {
		setVisible(COMPONENT, visible);
	}

	public void setVisibleAllActions(boolean visible) {
		setVisible(ACTION, visible);
	}

	public void setColorAllSubstances(Double3 color) {
		setColor(REALTHING, color);
	}

	public void setColorAllActions(Double3 color) {
		setColor(ACTION, color);
	}

	public void randomizeSubstanceColors() {
		randomizeColors(REALTHING);
	}

	public void randomizeActionColors() {
		randomizeColors(ACTION);
	}

	public void setScaleAllSubstances(Double1 scale) {
		Coordinate[] coords = getCoordinates(REALTHING);
		for(int i = 0; i < coords.length; i++) coords[i].setScale(scale);
	}

	public void setRotationAllSubstances(Double4 rotation) {
		Coordinate[] coords = getCoordinates(REALTHING);
		for(int i = 0; i < coords.length; i++) coords[i].setRotation(rotation);
	}

	public void setModelAllSubstances(ModelType type, ModelParameter param) {
		Coordinate[] coords = getCoordinates(REALTHING);
		for(int i = 0; i < coords.length; i++) coords[i].setModel(type, param);
	}

	/**
	 * Only substances of that model take the parameter.
	 */
	public void setModelParameterAllSubstances(ModelType type, ModelParameter param) {
		Coordinate[] coords = getCoordinates(REALTHING);
		for(int i = 0; i < coords.length; i++) {
			if(coords[i].getModelType() == type) coords[i].setModelParameter(param);
		}
	}

	/**
	 * Every action takes the arrow and its parameter, then is aligned with its agents again.
	 */
	public void setModelParameterAllActions(ModelType type, ModelParameter param) {
		Coordinate[] coords = getCoordinates(ACTION);
		for(int i = 0; i < coords.length; i++) {
			coords[i].setModel(type, param);
			actionAdjuster.adjust(coords[i]);
		}
	}

	/**
	 * Aligns every action with its agents, after these have moved.
	 */
	public void updateActions() {
		Coordinate[] coords = getCoordinates(ACTION);
		for(int i = 0; i < coords.length; i++) actionAdjuster.adjust(coords[i]);
	}

	/**
	 * Waits the given milliseconds, then makes every caption tell its listeners again, so that
	 * the world rebuilds them from the current state.
	 */
	public void touchCaptions(long millis) {
		pause(millis);
		Caption[] captions = getCaptions(EVERYTHING);
		for(int i = 0; i < captions.length; i++) {
			captions[i].setVisible(captions[i].isVisible());
		}
	}

	/**
	 * As touchCaptions, for the action coordinates.
	 */
	public void touchActions(long millis) {
		pause(millis);
		Coordinate[] coords = getCoordinates(ACTION);
		for(int i = 0; i < coords.length; i++) {
			coords[i].setPosition(coords[i].getPosition(new Double3()));
		}
	}

	void pause(long millis) {
		try {
			if(millis > 0) Thread.sleep(millis);
		} catch(InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	//-------------------------------------------------------------------------
	// instances and entities

	/**
	 * Gives each substance of the entity database that has no instance yet one instance.
	 */
	public void createAllSubstances() {
		Entity[] agents = entityDb.getActionAgentArray();
		for(int i = 0; i < agents.length; i++) {
			ActionAgent agent = (ActionAgent)agents[i];
			if(instanceDb.getActionAgentInstances(agent).length == 0) {
				instanceDb.addNewActionAgentInstance(instanceFactory.create(agent));
			}
		}
	}

	/**
	 * Gives each action that has no instance yet one instance, linked to its agents' instances
	 * (made where missing) before it is added, so its coordinate is aligned with them.
	 */
	public void createAllActions() {
		Entity[] actions = entityDb.getActionArray();
		for(int i = 0; i < actions.length; i++) {
			Action action = (Action)actions[i];
			if(instanceDb.getActionInstances(action).length == 0) {
				ActionInstance instance = (ActionInstance)instanceFactory.create(action);
				new ActionInstanceLinkManager(instance).createAllLinkedInstances();
				instanceDb.addNewActionInstance(instance);
			}
		}
	}

	/**
	 * Removes every instance (so every coordinate), then every entity.
	 */
	public void removeAllEntities() {
		instanceDb.removeAllActionInstance();
		instanceDb.removeAllActionAgentInstance();
		entityDb.clearAll();
	}

	//-------------------------------------------------------------------------
	// layout

	/**
	 * The diagram as a layout: a substance for each coordinate that is not an action (a complex
	 * counts as one, named by its instance's id name), an action for each action whose first upstream and
	 * first downstream agents are two of those. Positions are rounded to whole scene units.
	 */
	public Layout2D createLayout() {
		Layout2D layout = new Layout2D();
		HashMap owners = new HashMap();
		Coordinate[] coords = coordDb.getCoordinates();
		Double3 p = new Double3();
		boolean first = true;
		int minX = 0, minY = 0, maxX = 0, maxY = 0;
		for(int i = 0; i < coords.length; i++) {
			if(coords[i] instanceof ActionCoordinate) continue;
			String id = layoutId(coords[i].getInstance(), i);
			mapOwners(owners, coords[i], id);
			coords[i].getPosition(p);
			int x = (int)Math.round(p.x);
			int y = (int)Math.round(p.y);
			layout.substances.addSubstance(new Substance2D(id, new Point2D(x, y), true));
			if(first || x < minX) minX = x;
			if(first || x > maxX) maxX = x;
			if(first || y < minY) minY = y;
			if(first || y > maxY) maxY = y;
			first = false;
		}
		layout.outline.set(minX, maxY, maxX, minY);
		for(int i = 0; i < coords.length; i++) {
			if(!(coords[i] instanceof ActionCoordinate)) continue;
			ActionInstance action = (ActionInstance)coords[i].getInstance();
			String up = (String)owners.get(action.getFirstUpstreamActionAgent());
			String down = (String)owners.get(action.getFirstDownstreamActionAgent());
			if(up != null && down != null && !up.equals(down)) {
				layout.actions.addAction(new Action2D(layoutId(action, i), up, down));
			}
		}
		layout.matureActions();
		layout.updateIndexNumbers();
		return layout;
	}

	/**
	 * The instance's id name; an instance of an entity without a name (Special > Create Sphere)
	 * is named by the place of its coordinate in the database.
	 */
	String layoutId(Instance instance, int index) {
		Entity entity = instance.getEntity();
		if(entity instanceof NamedEntity && ((NamedEntity)entity).getNumberOfNames() == 0) {
			return "#" + index;
		}
		return instance.getIdName();
	}

	/**
	 * Maps the instance of the coordinate, and of each component inside it, to the id.
	 */
	void mapOwners(HashMap owners, Coordinate coord, String id) {
		owners.put(coord.getInstance(), id);
		if(coord instanceof GroupCoordinate) {
			Coordinate[] compo = ((GroupCoordinate)coord).getSubCoordinates();
			for(int i = 0; i < compo.length; i++) mapOwners(owners, compo[i], id);
		}
	}

	/**
	 * Puts the layout's positions back on the substances it names (their z is kept), then aligns
	 * the actions with them.
	 */
	public void setLayout(Layout2D layout) {
		HashMap byId = new HashMap();
		Coordinate[] coords = coordDb.getCoordinates();
		for(int i = 0; i < coords.length; i++) {
			if(!(coords[i] instanceof ActionCoordinate)) {
				byId.put(layoutId(coords[i].getInstance(), i), coords[i]);
			}
		}
		Double3 p = new Double3();
		for(int i = 0; i < layout.substances.size(); i++) {
			Substance2D substance = layout.substances.getSubstance(i);
			Coordinate coord = (Coordinate)byId.get(substance.uniqId);
			if(coord == null) continue;
			coord.getPosition(p);
			coord.setPosition(substance.point.x, substance.point.y, p.z);
		}
		updateActions();
	}

	public void saveLayout(File file) {
		try {
			PrintWriter out = new PrintWriter(new FileWriter(file));
			new LayoutWriter(out).write(createLayout());
			out.close();
			if(out.checkError()) throw new java.io.IOException("cannot write " + file);
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	public void loadLayout(File file) {
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
				setLayout(new LayoutReader(in).read());
			} finally {
				in.close();
			}
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	//-------------------------------------------------------------------------
	// files

	public void saveEntitiesXML(File file) {
		try {
			new EntityDatabaseWriter().write(file, entityDb);
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	/**
	 * Not there yet: no file format for colour schemes exists.
	 */
	void notYet(String what) {
		errorHandler.exceptionRaised(new UnsupportedOperationException(what + " is not available yet."));
	}

	/**
	 * What the load methods read: the entity database as text or XML, the graphic (instances,
	 * coordinates, view, scene, canvas and background), the instances alone, or a diagram (the
	 * entity database followed by the graphic).
	 */
	static final int ENTITIES = 0;
	static final int ENTITIES_XML = 1;
	static final int GRAPHIC = 2;
	static final int INSTANCES = 3;
	static final int DIAGRAM = 4;

	void load(File file, int kind) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				read(in, kind);
			} finally {
				in.close();
			}
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	void load(InputStream in, int kind) {
		try {
			read(in, kind);
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	/**
	 * The whole input is read before anything goes into the global databases, so an input with
	 * an error changes nothing. Entities are added to those there; a diagram replaces them.
	 * Instances name their entities, which must be there already (in a diagram, before them).
	 */
	void read(InputStream in, int kind) throws Exception {
		if(kind == ENTITIES_XML) {
			addEntities(new EntityDatabaseReader().read(in, false));
			return;
		}
		if(kind == ENTITIES) {
			EntitiesParser parser = new EntitiesParser(in);
			EntityDatabase db = parser.EntityDatabase();
			parser.End();
			addEntities(db);
			return;
		}
		CutenetParser parser = new CutenetParser(in);
		EntityDatabase db = (kind == DIAGRAM) ? parser.EntityDatabase() : entityDb;
		CutenetParser.GraphicData graphic;
		if(kind == INSTANCES) {
			graphic = new CutenetParser.GraphicData();
			graphic.instances = parser.InstanceDatabase(db);
		} else {
			graphic = parser.Graphic(db);
		}
		parser.End();
		if(kind == DIAGRAM) {
			removeAllEntities();
			addEntities(db);
		}
		setGraphic(graphic);
	}

	/**
	 * Adds the entities of a database read from a file to the global one. A name the global
	 * database already has is reported before anything is added.
	 */
	void addEntities(EntityDatabase db) {
		Entity[] agents = db.getActionAgentArray();
		Entity[] actions = db.getActionArray();
		checkNames(agents, entityDb.getActionAgentList());
		checkNames(actions, entityDb.getActionList());
		for(int i = 0; i < agents.length; i++) entityDb.addActionAgent((ActionAgent)agents[i]);
		for(int i = 0; i < actions.length; i++) entityDb.addAction((Action)actions[i]);
	}

	static void checkNames(Entity[] entities, BasicNamedEntityList list) {
		for(int i = 0; i < entities.length; i++) {
			NamedEntity entity = (NamedEntity)entities[i];
			for(int j = 0; j < entity.getNumberOfNames(); j++) {
				if(list.containsName(entity.getName(j))) {
					throw new DuplicatedNameException("\"" + entity.getName(j) +
													  "\" is already in the entity database.");
				}
			}
		}
	}

	/**
	 * Puts a graphic read from a file in place of the current instances. Each instance gets a
	 * coordinate as it is added, which the one the file holds replaces; the agents go first,
	 * since an action's subgraph is bound to those of its agents. The view, scene, canvas and
	 * background the file holds are copied into the current world.
	 */
	void setGraphic(CutenetParser.GraphicData graphic) throws DuplicatedIdException {
		instanceDb.removeAllActionInstance();
		instanceDb.removeAllActionAgentInstance();
		Instance[] agents = graphic.instances.getActionAgentInstances();
		for(int i = 0; i < agents.length; i++) instanceDb.addActionAgentInstance(agents[i]);
		putCoordinates(graphic.coordinates, false);
		Instance[] actions = graphic.instances.getActionInstances();
		for(int i = 0; i < actions.length; i++) instanceDb.addActionInstance(actions[i]);
		putCoordinates(graphic.coordinates, true);
		if(graphic.view != null) world.getViewCoordinate().copyFrom(graphic.view);
		if(graphic.scene != null) world.getSceneCoordinate().copyFrom(graphic.scene);
		if(graphic.canvas != null) world.getCanvasCoordinate().copyFrom(graphic.canvas);
		if(graphic.background != null) world.getBackgroundCoordinate().copyFrom(graphic.background);
	}

	void putCoordinates(CoordinateList coords, boolean actions) {
		if(coords == null) return;
		for(int i = 0; i < coords.size(); i++) {
			Coordinate coord = coords.getCoordinate(i);
			if((coord instanceof ActionCoordinate) == actions) {
				coordDb.removeCoordinate(coord.getInstance());
				coordDb.addCoordinate(coord);
			}
		}
	}

	void save(File file, boolean entities, boolean graphic) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				write(out, entities, graphic);
			} finally {
				out.close();
			}
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	/**
	 * The entity database, then the graphic of the current world, as the io writers write them.
	 * The hive's writer flushes at each line end, and both end a line.
	 */
	void write(OutputStream out, boolean entities, boolean graphic) throws IOException {
		WriterHive hive = new WriterHive(out);
		if(entities) hive.getEntityDatabaseFileWriter().write(entityDb);
		if(graphic) {
			hive.getGraphicFileWriter().write(instanceDb, coordDb.getCoordinateList(),
											  world.getSceneCoordinate(), world.getViewCoordinate(),
											  world.getCanvasCoordinate(), world.getBackgroundCoordinate());
		}
	}

	public void loadEntities(File file) {
		load(file, ENTITIES);
	}

	public void loadEntities(InputStream in) {
		load(in, ENTITIES);
	}

	public void saveEntities(File file) {
		save(file, true, false);
	}

	public void loadEntitiesXML(File file) {
		load(file, ENTITIES_XML);
	}

	public void loadEntitiesXML(InputStream in) {
		load(in, ENTITIES_XML);
	}

	public void loadGraphic(File file) {
		load(file, GRAPHIC);
	}

	public void loadGraphic(InputStream in) {
		load(in, GRAPHIC);
	}

	public void saveGraphic(File file) {
		save(file, false, true);
	}

	public void saveGraphic(OutputStream out) {
		try {
			write(out, false, true);
		} catch(Exception ex) {
			errorHandler.exceptionRaised(ex);
		}
	}

	public void loadInstances(File file) {
		load(file, INSTANCES);
	}

	/**
	 * A diagram file (*.cdg) holds the entity database and the graphic, one after the other.
	 */
	public void saveDiagram(File file) {
		save(file, true, true);
	}

	public void loadDiagram(File file) {
		load(file, DIAGRAM);
	}

	public void loadColorScheme(File file) {
		notYet("Loading a color scheme");
	}
}
