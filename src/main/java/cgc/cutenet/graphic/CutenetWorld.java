package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.RenderingListener;

import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.Canvas;
import java.io.File;

/**
 * The world that draws coordinates on an AWT Canvas, in 2D or 3D as getType reports.
 */
public interface CutenetWorld
{
    /**
     * Values returned by getType.
     */
    public static final int WORLD2D=2;
    public static final int WORLD3D=3;

    /**
     * Values for the handlerType argument of setInputHandler.
     */
    public static final int DEFAULT_HANDLER = 0;
    public static final int PAINT_HANDLER = 1;
    public static final int EMPHASIS_HANDLER = 2;

    //-------------------------------------------------------------------------

    public int getType();
    public void init();
    public void reInit();
    
    //-------------------------------------------------------------------------

    /**
     * Adds a SubGraph to the world.
     */
    public void addSubgraph(Coordinate coordinate);

    /**
     * Adds a SubGraph to the world. This method allows to specify an external database.
     */
    public void addSubgraph(Coordinate coordinate,
                            CoordinateDatabase database);

    /**
     * Removes a SubGraph from the world.
     */
    public void removeSubgraph(Coordinate coord);

    /**
     * Removes all SubGraphs from the world.
     */
    public void removeAllSubgraphs();

    /**
     * Returns the ViewCoordinate.
     * The ViewCoordinate belongs to the world
     * and it can not be changed.
     */
    public ViewCoordinate getViewCoordinate();

    /**
     * Returns the SceneCoordinate.
     * The SceneCoordinate belongs to the world
     * and it can not be changed.
     */
    public SceneCoordinate getSceneCoordinate();

    /**
     * Returns the BackgroundCoordinate.
     * The BackgroundCoordinate belongs to the world
     * and it can not be changed.
     */
    public BackgroundCoordinate getBackgroundCoordinate();

    /**
     * Returns the CanvasCoordinate.
     * The CanvasCoordinate belongs to the world
     * and it can not be changed.
     */
    public CanvasCoordinate getCanvasCoordinate();

    /**
     * Returns the ScreenCoordinate.
     * The ScreenCoordinate belongs to the world
     * and it can not be changed.
     */
    public ScreenCoordinate getScreenCoordinate();

    /**
     * Returns the AWT Canvas.
     * The Canvas belongs to the world
     * and it can not be changed.
     */
    public Canvas getCanvas();

    /**
     * Stores the scene coordinates boundings in min and max.
     */
    public void getCoordinatesBounds(Double2 min, Double2 max);

    /**
     * Creates an off-screen image of the scene graph.
     */
    public void createOffScreenImage(double magnifier,
                                     RenderingListener listener);

    /**
     * Writes the current scene to the file in VRML. Any failure reaches the caller as an
     * Exception.
     */
    public void saveSceneInVrml(File file) throws Exception;

    //-------------------------------------------------------------------------

    public void startRendering();
    public void stopRendering();
    
    /**
     * Sets a InputHandler.
     */
    public void setInputHandler(int handlerType, Object handler);
    public void setDoubleClickHandler(DoubleClickHandler handler);
    public void setMouseClickHandler(MouseClickHandler handler);

    public void startCaptionBillboards();
    public void stopCaptionBillboards();
    public void attachCaptionBillboards();
    public void detachCaptionBillboards();

    //-------------------------------------------------------------------------

    public int countPolygons();
    public void dumpTree();
    public void dumpViewTransform();
    public void dumpSceneTransform();
    public void j3dTree(Java3dTree tree);
}
