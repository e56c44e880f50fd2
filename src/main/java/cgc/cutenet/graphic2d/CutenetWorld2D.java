/*
 * Implements CutenetWorld for a 2D canvas. The constructor builds the canvas and four coordinate
 * objects: canvas, scene, background and view. Each coordinate gets an inner adapter that pushes
 * its changes into the canvas or its Screen2D, and the scene and view adapters also read the
 * current state back as TransformFeedback. Each subgraph is created by the factory for one
 * Coordinate and recorded twice: in coordMap for lookup by coordinate, and in subgraphList, which
 * the canvas receives at construction. Every access to either collection here locks that
 * collection, and the two locks are never held together.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double2;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.DoubleClickHandler;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.TransformFeedback;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.event.BackgroundCoordinateEvent;
import cgc.cutenet.graphic.event.BackgroundCoordinateListener;
import cgc.cutenet.graphic.event.CanvasCoordinateEvent;
import cgc.cutenet.graphic.event.CanvasCoordinateListener;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic.event.SceneCoordinateEvent;
import cgc.cutenet.graphic.event.SceneCoordinateListener;
import cgc.cutenet.graphic.event.ViewCoordinateEvent;
import cgc.cutenet.graphic.event.ViewCoordinateListener;
import cgc.cutenet.util.event.Event;

import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CutenetWorld2D implements CutenetWorld {
  protected Subgraph2DFactory subgraphFactory;
  protected CutenetCanvas2D canvas;
  protected Subgraph2DList subgraphList;
  /**
   * Raw map from each added Coordinate to its Subgraph2D. It is used to detach subgraphs on
   * removal and to find the neighbour subgraphs that action subgraphs bind to.
   */
  protected HashMap coordMap;
  protected CanvasCoordinate canvasCoord;
  protected SceneCoordinate sceneCoord;
  protected ViewCoordinate viewCoord;
  protected BackgroundCoordinate backgroundCoord;

  /**
   * Applies scene translation and scale to the Screen2D. There is no case for rotation, and
   * getRotation returns null. The buffers are reused on every event instead of being allocated.
   */
  class SceneAdapter implements SceneCoordinateListener, TransformFeedback {
    final Double3 position = new Double3();
    final Double1 scale = new Double1();
    public void sceneCoordinateChanged(SceneCoordinateEvent e) {
      SceneCoordinate c = e.getSceneCoordinate();
      int attribute = e.getAttribute();
      switch(attribute) {
      case SceneCoordinateEvent.POSITION :
	c.getNewPosition(position);
	// Only x and y of the new position reach the screen; z is dropped.
	canvas.getScreen2D().setTranslation(position.x, position.y);
	break;
      case SceneCoordinateEvent.SCALE :
	c.getNewScale(scale);
	canvas.getScreen2D().setScale(scale.x);
	break;
      }
    }
    public void eventFired(Event e) {
      // Casts without checking, so any event other than a SceneCoordinateEvent fails with
      // ClassCastException.
      sceneCoordinateChanged((SceneCoordinateEvent)e);
    }
    public Double3 getPosition(Double3 d3) {
      // Feedback comes from the Screen2D's live translation, not from the SceneCoordinate's stored
      // value.
      return canvas.getScreen2D().getTranslation(d3);
    }
    public Double4 getRotation(Double4 d4) {
      return null;
    }
    public Double1 getScale(Double1 d1) {
      return d1.set(canvas.getScreen2D().getScale());
    }
  }

  class CanvasAdapter implements CanvasCoordinateListener {
    CutenetCanvas2D cv;
    /**
     * Keeps its own canvas reference, given when setupCanvasCoordinate registers it.
     */
    CanvasAdapter(CutenetCanvas2D cv) {
      this.cv = cv;
    }
    public void canvasCoordinateChanged(CanvasCoordinateEvent e) {
      CanvasCoordinate coord = e.getCanvasCoordinate();
      cv.setSize(coord.getSize());
    }
    public void eventFired(Event e) {
      canvasCoordinateChanged((CanvasCoordinateEvent)e);
    }
  }

  /**
   * Turns background attributes into canvas calls. Colors arrive as Double3 and are cast to float
   * for AWT, so each component must lie in 0.0 to 1.0 or the Color constructor throws
   * IllegalArgumentException.
   */
  class BackgroundAdapter implements BackgroundCoordinateListener {
    final Double3 color = new Double3();
    Color createColor(Double3 d3) {
      return new Color((float)d3.x, (float)d3.y, (float)d3.z);
    }
    public void backgroundCoordinateChanged(BackgroundCoordinateEvent e) {
      BackgroundCoordinate coord = e.getBackgroundCoordinate();
      int attribute = e.getAttribute();
      switch(attribute) {
      case BackgroundCoordinateEvent.COLOR :
	// The shared color buffer is filled, then converted; for example (1.0, 0.5, 0.0) becomes
	// Color(1.0f, 0.5f, 0.0f).
	canvas.setBackground(createColor(coord.getColor(color)));
	break;
      case BackgroundCoordinateEvent.IMAGE :
	canvas.setBackgroundImage(coord.getImageFile());
	break;
      case BackgroundCoordinateEvent.IMAGEFITTING :
	canvas.setBackgroundImageFitting(coord.getImageFitting());
	break;
      // Unknown attributes are only logged; the canvas is left as it was.
      default :
	System.err.println("unknown background coordinate attribute ID ("
			   + attribute + ").");
	break;
      }
    }
    public void eventFired(Event e) {
      backgroundCoordinateChanged((BackgroundCoordinateEvent)e);
    }
  }

  /**
   * Only the view position reaches the Screen2D, as a full x, y, z viewpoint. Rotation, projection
   * and resizing events are accepted and ignored, and getRotation and getScale return null.
   */
  class ViewAdapter implements ViewCoordinateListener, TransformFeedback {
    Double3 d3 = new Double3();
    Screen2D screen;
    public ViewAdapter(Screen2D screen) {
      this.screen = screen;
    }
    void updatePosition(ViewCoordinate coord) {
      coord.getNewPosition(d3);
      screen.setViewPoint(d3.x, d3.y, d3.z);
    }
    public void eventFired(Event e) {
      // Unlike the other adapters, this one checks the event type before casting and logs a
      // mismatch instead of throwing.
      if(e instanceof ViewCoordinateEvent)
	viewCoordinateChanged((ViewCoordinateEvent)e);
      else
	System.err.println("unknown event type for CutenetWorld2D#ViewAdapter.");
    }
    public void viewCoordinateChanged(ViewCoordinateEvent e) {
      int attribute = e.getAttribute();
      switch(attribute) {
      // A WHOLE update also refreshes only the position, since that is the one view attribute used
      // in 2D.
      case ViewCoordinateEvent.WHOLE :
	updatePosition(e.getViewCoordinate());
	break;
      case ViewCoordinateEvent.POSITION :
	updatePosition(e.getViewCoordinate());
	break;
      case ViewCoordinateEvent.ROTATION :
	break;
      case ViewCoordinateEvent.PROJECTION_POLICY :
	break;
      case ViewCoordinateEvent.RESIZING_POLICY :
	break;
      default :
	System.err.println("unknown view coordinate attribute ID ("
			   + attribute + ").");
	break;
      }
    }
    public Double3 getPosition(Double3 d3) {
      return screen.getViewPoint(d3);
    }
    public Double4 getRotation(Double4 d4) {
      return null;
    }
    public Double1 getScale(Double1 d1) {
      return null;
    }
  }

  /**
   * Order matters: the canvas must exist first, because the background setup reads its black color
   * and the view and scene adapters use its Screen2D.
   */
  public CutenetWorld2D() {
    subgraphFactory = new Subgraph2DFactory();
    subgraphList = new Subgraph2DList();
    canvas = new CutenetCanvas2D(subgraphList);
    canvas.setSize(640, 480);
    canvas.setBackground(Color.black);
    coordMap = new HashMap();
    canvasCoord = setupCanvasCoordinate(canvas);
    sceneCoord = setupSceneCoordinate();
    backgroundCoord = setupBackgroundCoordinate();
    viewCoord = setupViewCoordinate();
  }
  CanvasCoordinate setupCanvasCoordinate(CutenetCanvas2D cv) {
    // The coordinate is constructed around the canvas itself; the adapter then mirrors size
    // changes back onto it.
    CanvasCoordinate coord = new CanvasCoordinate(cv);
    coord.addCanvasCoordinateListener(new CanvasAdapter(cv));
    return coord;
  }
  SceneCoordinate setupSceneCoordinate() {
    SceneAdapter adapter = new SceneAdapter();
    SceneCoordinate coord = new SceneCoordinate();
    // Starting values put the scene at the origin with scale 1, and they are set before the
    // adapter is registered as listener and feedback.
    coord.setPosition(0.0, 0.0, 0.0);
    coord.setRotation(0.0, 0.0, 1.0, 0.0);
    coord.setScale(1.0);
    coord.addSceneCoordinateListener(adapter);
    coord.setTransformFeedback(adapter);
    return coord;
  }
  BackgroundCoordinate setupBackgroundCoordinate() {
    // The coordinate is seeded from the canvas's current color, black at this point, so both start
    // out agreeing. getColorComponents(null) allocates a new array holding the RGB components.
    Color c = canvas.getBackground();
    float[] values = c.getColorComponents(null);
    Double3 color = new Double3(values[0], values[1], values[2]);
    BackgroundCoordinate coord = new BackgroundCoordinate();
    coord.setColor(color);
    coord.addBackgroundCoordinateListener(new BackgroundAdapter());
    return coord;
  }
  ViewCoordinate setupViewCoordinate() {
    // No starting values are set on the view coordinate here.
    ViewAdapter adapter = new ViewAdapter(canvas.getScreen2D());
    ViewCoordinate coord = new ViewCoordinate();
    coord.addViewCoordinateListener(adapter);
    coord.setTransformFeedback(adapter);
    return coord;
  }

  public int getType() {
    return WORLD2D;
  }
  public void init() {
  }
  public void reInit() {
  }
  /**
   * Registers the new subgraph, then binds an action subgraph to the subgraphs of its first
   * upstream and downstream agents, looked up through the global coordinate database. If an
   * endpoint has not been added yet, coordMap.get returns null and bind receives null, so
   * endpoints should be added first.
   */
  public void addSubgraph(Coordinate coord) {
    Subgraph2D subgraph = subgraphFactory.create(coord, canvas);
    synchronized(coordMap) {
      coordMap.put(coord, subgraph);
    }
    synchronized(subgraphList) {
      subgraphList.add(subgraph);
    }
    if(subgraph instanceof ActionSubgraph2D) {
      ActionInstance instance =
	(ActionInstance)coord.getInstance();
      Instance upInstance =
	instance.getFirstUpstreamActionAgent();
      Instance downInstance =
	instance.getFirstDownstreamActionAgent();
      CoordinateDatabase coordDb =
	GlobalCoordinateDatabase.instance;
      Coordinate upCoordinate =
	coordDb.getCoordinate(upInstance);
      Coordinate downCoordinate =
	coordDb.getCoordinate(downInstance);
      Subgraph2D upSubgraph;
      Subgraph2D downSubgraph;
      synchronized(coordMap) {
	upSubgraph = (Subgraph2D)coordMap.get(upCoordinate);
	downSubgraph = (Subgraph2D)coordMap.get(downCoordinate);
      }
      ActionSubgraph2D actionSubgraph =
	(ActionSubgraph2D)subgraph;
      actionSubgraph.bind(upSubgraph, downSubgraph);
    }
  }
  /**
   * Same steps as the single-argument version, but the endpoint coordinates are resolved through
   * the given database instead of the global one.
   */
  public void addSubgraph(Coordinate coord, CoordinateDatabase coordDb) {
    Subgraph2D subgraph = subgraphFactory.create(coord, canvas);
    synchronized(coordMap) {
      coordMap.put(coord, subgraph);
    }
    synchronized(subgraphList) {
      subgraphList.add(subgraph);
    }
    if(subgraph instanceof ActionSubgraph2D) {
      ActionInstance instance =
	(ActionInstance)coord.getInstance();
      Instance upInstance =
	instance.getFirstUpstreamActionAgent();
      Instance downInstance =
	instance.getFirstDownstreamActionAgent();
      Coordinate upCoordinate =
	coordDb.getCoordinate(upInstance);
      Coordinate downCoordinate =
	coordDb.getCoordinate(downInstance);
      Subgraph2D upSubgraph;
      Subgraph2D downSubgraph;
      synchronized(coordMap) {
	upSubgraph = (Subgraph2D)coordMap.get(upCoordinate);
	downSubgraph = (Subgraph2D)coordMap.get(downCoordinate);
      }
      ActionSubgraph2D actionSubgraph =
	(ActionSubgraph2D)subgraph;
      actionSubgraph.bind(upSubgraph, downSubgraph);
    }
  }
  /**
   * The coordinate must have been added: otherwise remove returns null and detachFromCoordinate
   * throws NullPointerException. Action subgraphs are unbound only after they leave both
   * collections.
   */
  public void removeSubgraph(Coordinate coord) {
    Subgraph2D subgraph;
    synchronized(coordMap) {
      subgraph = (Subgraph2D)coordMap.remove(coord);
      subgraph.detachFromCoordinate(coord);
    }
    synchronized(subgraphList) {
      subgraphList.remove(subgraph);
    }
    if(subgraph instanceof ActionSubgraph2D) {
      ActionSubgraph2D actionSubgraph =
	(ActionSubgraph2D)subgraph;
      actionSubgraph.unbind();
    }
  }
  public void removeAllSubgraphs() {
    // Each subgraph is detached from its coordinate before the map is cleared, which would
    // otherwise lose the pairs.
    synchronized(coordMap) {
      Set pairs = coordMap.entrySet();
      for(Iterator i = pairs.iterator(); i.hasNext(); ) {
	Map.Entry pair = (Map.Entry)i.next();
	Coordinate coord = (Coordinate)pair.getKey();
	Subgraph2D subgraph = (Subgraph2D)pair.getValue();
	subgraph.detachFromCoordinate(coord);
      }
      coordMap.clear();
    }
    synchronized(subgraphList) {
      subgraphList.removeAll();
    }
  }
  public ViewCoordinate getViewCoordinate() {
    return viewCoord;
  }
  public SceneCoordinate getSceneCoordinate() {
    return sceneCoord;
  }
  public BackgroundCoordinate getBackgroundCoordinate() {
    return backgroundCoord;
  }
  public CanvasCoordinate getCanvasCoordinate() {
    return canvasCoord;
  }
  public Canvas getCanvas() {
    return canvas;
  }
  public void createOffScreenImage(double scale, RenderingListener listener) {
    canvas.createOffScreenImage(scale, listener);
  }
  public void saveSceneInVrml(File file) throws Exception {
    // Always throws, whatever file is given.
    throw new UnsupportedOperationException("VRML is not supported in 2D editor.");
  }
  public void startRendering() {
    canvas.startRendering();
  }
  public void stopRendering() {
    canvas.stopRendering();
  }
  public void startCaptionBillboards() {
    // not supported
  }
  public void stopCaptionBillboards() {
    // not supported
  }
  public void attachCaptionBillboards() {
    // not supported
  }
  public void detachCaptionBillboards() {
    // not supported
  }
  public void dumpTree() {
    // not supported
  }
  public void dumpViewTransform() {
    // not supported
  }
  public void dumpSceneTransform() {
    // not supported
  }
  public void j3dTree(Java3dTree j3dTree) {
    // not supported
  }
  public int countPolygons() {
    // Always reports 0.
    return 0;
  }
  public void setScreenPixelPerMeter(double x, double y) {
    // The pixel-per-meter factors for x and y are passed to the Screen2D calibration.
    canvas.getScreen2D().setCalibrationFactor(x, y);
  }
  public void setVWorldToImagePlateScale(double scale) {
    canvas.getScreen2D().setVWorldToImagePlateScale(scale);
  }
  /**
   * Converts the Screen2D clip rectangle from origin plus size into corners. For example, clip
   * (-2, -1.5, 4, 3) gives corners (-2, -1.5) and (2, 1.5). The pixel-per-meter factors are
   * reported as absolute values, so -100 becomes 100.
   */
  public ScreenCoordinate getScreenCoordinate() {
    Rectangle2D clip = canvas.getScreen2D().getClipRectangle();
    Point2D pixelPerMeter = canvas.getScreen2D().getPixelPerMeter();
    ScreenCoordinate coord = new ScreenCoordinate(
						  clip.getX(), clip.getY(),
						  clip.getX() + clip.getWidth(),
						  clip.getY() + clip.getHeight(),
						  Math.abs(pixelPerMeter.getX()),
						  Math.abs(pixelPerMeter.getY()));
    return coord;
  }
  /**
   * Unions the combined bounds of every subgraph, with the first one seeding the total. For
   * example, (0, 0, 2, 2) and (3, 1, 1, 4) give min (0, 0) and max (4, 5). An empty list leaves
   * the total as a zero rectangle, so min and max are both (0, 0).
   */
  public void getCoordinatesBounds(Double2 min, Double2 max) {
    Rectangle2D bounds;
    Rectangle2D total = new Rectangle2D.Double();
    synchronized(subgraphList) {
      Iterator i = subgraphList.iterator();
      if(i.hasNext()) {
	Subgraph2D subgraph = (Subgraph2D)i.next();
	subgraph.getCombindedBounds2D(total);
	bounds = new Rectangle2D.Double();
	while(i.hasNext()) {
	  subgraph = (Subgraph2D)i.next();
	  subgraph.getCombindedBounds2D(bounds);
	  total.add(bounds);
	}
      }
    }
    min.x = total.getX();
    min.y = total.getY();
    max.x = min.x + total.getWidth();
    max.y = min.y + total.getHeight();
  }
  public void setInputHandler(int handler, Object directive) {
    // Only PAINT_HANDLER changes the directive. Unknown handlers are logged but still forwarded to
    // the canvas unchanged.
    switch(handler) {
    case DEFAULT_HANDLER :
      break;
    case PAINT_HANDLER :
      // the canvas expects a Color rather than a Double3
      if(directive instanceof Double3) {
	Double3 d3 = (Double3)directive;
	directive = new Color((float)d3.x, (float)d3.y, (float)d3.z);
      }
      break;
    case EMPHASIS_HANDLER :
      break;
    default :
      System.err.println("ERROR : unknown input handler.");
      break;
    }
    canvas.setInputHandler(handler, directive);
  }
  public void setDoubleClickHandler(DoubleClickHandler handler) {
    canvas.setDoubleClickHandler(handler);
  }
  public void setMouseClickHandler(MouseClickHandler handler) {
    canvas.setMouseClickHandler(handler);
  }
}
