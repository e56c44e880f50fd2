/*
 * Builds the main application window: a menu bar whose items call into one shared Cutenet object,
 * and a scroll pane that holds the rendering canvas Cutenet supplies. The constructor first
 * creates the console, then the editor dialogs, and wires every menu item to a handler method in
 * jbInit. It then mounts the canvas and registers the frame as a listener on the database browser,
 * so the Database menu follows the connection state. Most handlers that change the scene show a
 * wait cursor and wrap their work in a stopRendering/startRendering pair on Cutenet. Clicks on
 * visual elements reach MouseClickEditorPopper, which opens node or edge action popups or editor
 * dialogs.
 */
package cgc.cutenet.gui;

import cgc.cutenet.Cutenet;
import cgc.cutenet.awt.CheckboxMenu;
import cgc.cutenet.awt.ResizeGuardPanel;
import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseBrowserStateEvent;
import cgc.cutenet.database.DatabaseBrowserStateListener;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.view.ViewEdge;
import cgc.cutenet.database.view.ViewNode;
import cgc.cutenet.database.view.ViewWrapper;
import cgc.cutenet.database.view.ViewWrapperActionListener;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.PaintDirective;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.VisualElement;
import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingEventSource;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.swing.LookAndFeelChanger;
import cgc.cutenet.util.ImageFile;
import cgc.cutenet.util.event.Event;

import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CheckboxGroup;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jp.gr.java_conf.aao.system.console.ConsoleFrame;
import jp.gr.java_conf.aao.system.memory.MemoryMeterFrame;

/**
 * Top-level window of the editor. It also acts as a database browser state listener, and uses
 * those events to enable or disable Database menu items and to switch the cursor.
 */
public class CutenetFrame
    extends Frame implements DatabaseBrowserStateListener 
{
    /**
     * Values for setClosingMode. this_windowClosing only tests for EXIT_ON_CLOSE, so
     * DISPOSE_ON_CLOSE and HIDE_ON_CLOSE both end in dispose() without exiting the JVM.
     */
    public static final int EXIT_ON_CLOSE = 1;
    public static final int DISPOSE_ON_CLOSE = 2;
    public static final int HIDE_ON_CLOSE = 3;


    /**
     * Scroll pane whose preferred size follows its single child, canvasTray, plus a border. This
     * lets pack() in the constructor size the frame to fit the canvas instead of using the
     * ScrollPane default size.
     */
    static class PerferredScrollPane extends ScrollPane {
        private final CutenetFrame cutenetFrame;
        PerferredScrollPane( CutenetFrame cutenetFrame )
            { this.cutenetFrame=cutenetFrame; }
        /**
         * Only the first child is measured, because an AWT ScrollPane holds at most one child.
         * Example: a child preferring 400x300 inside a pane with 2-pixel left and top insets
         * yields 404x304.
         */
        public Dimension getPreferredSize( ) {
            int componentCount=getComponentCount();
            if( componentCount>0 ) {
                Component c=getComponent(0);
                Dimension d=c.getPreferredSize();
                Insets i=getInsets();
                // A peer that shows scroll bars counts them in the right and bottom insets, so
                // the border is taken from the left and top ones.
                d.width+=i.left+i.left;
                d.height+=i.top+i.top;
                return d;
            }
            // An empty scroll pane falls back to the AWT default size.
            return super.getPreferredSize();
        }
    }


    // MouseClickEditorPopper {{{

    /**
     * Popup config editors when an object(coordinate, scene object etc.)
     * is clicked.
     */
    class MouseClickEditorPopper implements MouseClickHandler {
        /**
         * View wrapper that maps a clicked entity to a database view node or edge. It is read once
         * from Cutenet when the popper is constructed, and the CutenetFrame constructor does that
         * before building the UI.
         */
        ViewWrapper m_viewWrapper;
        public MouseClickEditorPopper() {
            super(); 
            m_viewWrapper = cutenet.getViewWrapper();
        }
        /**
         * Shows a popup of actions for the entity behind a clicked coordinate: node actions if the
         * entity maps to a view node, otherwise edge actions if it maps to a view edge. Nothing
         * happens for captions or other visuals, for entities that map to neither, or when no
         * action listener is registered.
         */
        public void rightClicked( MouseEvent e, VisualElement visual ) {
            ViewWrapperActionListener vwal = m_viewWrapper.getViewWrapperActionListener();
            // Without a listener there is nothing to offer, so the right click is dropped before
            // node or edge lookup, edge clicks included.
            if (vwal == null) {
                return;
            }
            if( visual instanceof Coordinate ) {
                Coordinate coord = (Coordinate)visual;
                Entity entity = coord.getInstance().getEntity();
                ViewNode node = m_viewWrapper.toViewNode(entity);
                if (node != null) {
                    // Node actions come from the view wrapper's listener, while the edge branch
                    // below takes its actions from the database browser.
                    DatabaseNodeActions op = new DatabaseNodeActions(node, vwal.getNodeActions());
                    // show() wants coordinates relative to this frame, but the event's are
                    // relative to the clicked component, usually the canvas, so the screen offset
                    // between the two is added. Example: a click at (30,40) on a component whose
                    // screen origin is (108,150), in a frame at (100,100), gives (38,90).
                    Point cl=e.getComponent().getLocationOnScreen();
                    Point fl=getLocationOnScreen();
                    op.show( CutenetFrame.this, e.getX()+(cl.x-fl.x),
                        e.getY()+(cl.y-fl.y) );
                    // Returning here means an entity that maps to a node never also gets edge
                    // actions.
                    return;
                }
                // Reached only when the entity is not a view node; the edge popup uses the same
                // frame-relative placement.
                ViewEdge edge = m_viewWrapper.toViewEdge(entity);
                if (edge != null) {
                    DatabaseEdgeActions op = new DatabaseEdgeActions(edge, cutenet.getDatabaseBrowser().getEdgeActions());
                    Point cl=e.getComponent().getLocationOnScreen();
                    Point fl=getLocationOnScreen();
                    op.show( CutenetFrame.this, e.getX()+(cl.x-fl.x),
                        e.getY()+(cl.y-fl.y) );
                    return;
                }
            }
        }

        /**
         * Opens a modeless CaptionDialog for a double-clicked caption. For a coordinate it first
         * tries the listener's default node action, then its default edge action, and returns as
         * soon as one runs. If no listener is set, the entity maps to neither, or the action
         * throws, it opens a modeless CoordinateDialog titled with the instance's id name. Any
         * other visual element is reported on standard error.
         */
        public void doubleClicked( MouseEvent e, VisualElement visual ) {
            ViewWrapperActionListener vwal = m_viewWrapper.getViewWrapperActionListener();
            if( visual instanceof Caption ) {
                Caption caption=(Caption)visual;
                CaptionDialog d=new CaptionDialog(CutenetFrame.this,
                    "Caption", false);
                d.setCaption(caption);
                d.show();
            } else if( visual instanceof Coordinate ) {
                Coordinate coord=(Coordinate)visual;
                Entity entity = coord.getInstance().getEntity();
                // A null listener skips straight to the coordinate editor below.
                if (vwal != null) {
                    try {
                        ViewNode node = m_viewWrapper.toViewNode(entity);
                        if (node != null) {
                            vwal.defaultNodeAction(node);
                            return;
                        }
                        ViewEdge edge = m_viewWrapper.toViewEdge(entity);
                        if (edge != null) {
                            vwal.defaultEdgeAction(edge);
                            return;
                        }
                    }
                    catch(Exception ex) {
                        // A failing default action is printed to standard output and does not
                        // propagate to the AWT event thread. Control then falls through to the
                        // coordinate editor.
                        System.out.println("Can't perform the default actions because: " + ex);
                    }
                }
                // The dialog title is the instance's id name, so two dialogs for different
                // instances can be told apart.
                String name= coord.getInstance().getIdName();
                CoordinateDialog d=new CoordinateDialog(CutenetFrame.this,
                    name, false);
                d.setCoordinate(coord);
                d.show();
            } else {
                System.err.println("ERROR : Unknown visual element controller : "+visual);
            }
        }

        /**
         * Left clicks do nothing in this handler.
         */
        public void leftClicked( MouseEvent e, VisualElement clicked ) {
        }
    }

    // }}}

    int                 closingMode =   EXIT_ON_CLOSE;
    /**
     * Console window built by initConsole before anything else in the constructor, and shown again
     * by the Console Window item.
     */
    ConsoleFrame        consoleFrame;
    /**
     * Editors created once in jbInit and reused. Each opening handler loads fresh data into its
     * editor before showing it, and switchWorldType reloads the visible coordinate editors.
     */
    PreferencesDialog       preferencesDialog;
    SubstanceListDialog    substanceListDialog;
    ActionListDialog        actionListDialog;
    InstanceListDialog      instanceListDialog;
    ActionInstanceListDialog   actionInstanceListDialog;
    CoordinateListDialog    coordinateListDialog;
    ViewCoordinateFrame     viewCoordinateFrame;
    SceneCoordinateFrame    sceneCoordinateFrame;
    BackgroundCoordinateFrame  backgroundCoordinateFrame;
    CanvasCoordinateDialog  canvasCoordinateDialog;
    /**
     * The three cluster dialogs start null. Each is created on the first use of its Change
     * attribute all item and then reused on later openings.
     */
    CaptionClusterDialog    captionClusterDialog=null;
    CoordinateClusterDialog substanceClusterDialog=null;
    CoordinateClusterDialog actionClusterDialog=null;
    /**
     * One FileDialog shared by every file load and save handler through getFileToOpen. Its title,
     * mode and file name are reset on each use, so no state carries over between handlers.
     */
    FileDialog          fileDialog;

    /**
     * Placeholder text shown in a capture window until the rendered image arrives. The image is
     * built by doGraphicCapture on the first capture and reused for later ones.
     */
    static final String   capturingMessage="capturing...";
    Image                 capturingMessageImage=null;

    /**
     * Built in jbInit. setupCanvas moves it from the old canvas to the current one, so only the
     * mounted canvas reports resizes to canvas_componentResized.
     */
    ComponentListener canvasResizeNotifier=null;

    /**
     * Application core that owns the scene, the databases and rendering. Nearly every handler
     * delegates its work to it.
     */
    Cutenet              cutenet;

    DatabaseBrowserControllDialog m_databaseBrowserControllDialog;

    /**
     * Shows the shared FileDialog modally in the given mode, FileDialog.LOAD or FileDialog.SAVE,
     * and returns the chosen file. It returns null when the user cancels, which every caller
     * treats as "do nothing". A pattern such as *.xml is offered as the initial file name. A null
     * default becomes an empty string, so the name from the previous use does not show up again.
     */
    protected File getFileToOpen( String label, int mode, String defaultFile ) {
        fileDialog.setTitle(label);
        fileDialog.setMode(mode);
        if( defaultFile==null ) {
            defaultFile="";
        }
        fileDialog.setFile(defaultFile);
        // An AWT FileDialog is always modal, so show() blocks until the user closes it, and
        // getFile below reads the result.
        fileDialog.show();
        File file=null;
        if( fileDialog.getFile()!=null ) {
            // Directory and file name are joined. Example: directory data and file net.cdg give
            // the File data/net.cdg, relative to the working directory when the directory is
            // relative.
            file=new File(fileDialog.getDirectory(),fileDialog.getFile());
        }
        return file;
    }

    /**
     * Creates the console window with both the output and the error streams enabled, and only the
     * error side set to pop up. It runs first in the constructor, ahead of every setup step that
     * can print.
     */
    void initConsole() {
        consoleFrame=new ConsoleFrame();
        consoleFrame.setOutEnabled(true);
        consoleFrame.setOutPopup(false);
        consoleFrame.setErrEnabled(true);
        consoleFrame.setErrPopup(true);
    }

    /**
     * The order of steps matters. The mouse handler is installed first; jbInit then creates the
     * dialogs, menus, canvasTray placement and canvasResizeNotifier; setupCanvas relies on both;
     * and pack() needs everything in place. Exceptions from these steps are printed and
     * construction continues, so the frame may come up with a partial UI.
     */
    public CutenetFrame(Cutenet cutenet) {
        super( "Cutenet" );
        this.cutenet=cutenet;
        initConsole();

        // MouseClickEditorPopper calls cutenet.getViewWrapper() in its constructor, so Cutenet
        // must already provide a view wrapper at this point.
        cutenet.setMouseClickHandler(new MouseClickEditorPopper());

        try {
            jbInit();
            setupCanvas();
            pack();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Created after the try block, so the browser dialog and the state listener registration
        // happen even when UI setup threw.
        m_databaseBrowserControllDialog= new DatabaseBrowserControllDialog(this, cutenet.getDatabaseBrowser());
        // From here on databaseBrowserStateChanged receives browser state events and updates the
        // Database items.
        cutenet.getDatabaseBrowser().addDatabaseBrowserStateListener(this);

        // The world starts as 2D. CheckboxMenuItem.setState does not generate an ItemEvent, so
        // these calls only set the check marks and do not run the dimension handlers.
        menuGraphic_Dimension_3D.setState( false );
        menuGraphic_Dimension_2D.setState( true );
    // These old file items and the Lights item start disabled, so the menu cannot reach their
    // handlers.
    menuFile_LoadInstances.setEnabled(false);
    menuFile_LoadCoordinates.setEnabled(false);
    menuFile_LoadAll.setEnabled(false);
    menuFile_LoadEntitiesOld.setEnabled(false);
    menuFile_SaveInstances.setEnabled(false);
    menuFile_SaveCoordinates.setEnabled(false);
    menuFile_SaveAll.setEnabled(false);
  menuEdit_Lights.setEnabled(false);
    }

    /**
     * Creates the dialogs and registers some windows with LookAndFeelChanger. It then labels every
     * menu item, attaches a listener that forwards to the matching handler method, builds the
     * canvas resize listener, and finally assembles the menu tree and puts canvasTray in the
     * scroll pane. The menu fields it uses are declared further down, but field initializers run
     * before the constructor body, so they already exist here.
     */
    private void jbInit() throws Exception {
        preferencesDialog=new PreferencesDialog(this);

        // The substance and action list dialogs are built once here. The instance handlers later
        // reuse them as entity selectors for the instance dialogs.
        substanceListDialog=new SubstanceListDialog(this, "substances", true);
        actionListDialog=
            new ActionListDialog(this, "actions", true);
        instanceListDialog=new InstanceListDialog(this,
            "instances", true);
        actionInstanceListDialog=new ActionInstanceListDialog(this,
            "action instances", true);
        coordinateListDialog=new CoordinateListDialog(this,
            "coordinate", false);
        viewCoordinateFrame=new ViewCoordinateFrame();
        sceneCoordinateFrame=new SceneCoordinateFrame();
        backgroundCoordinateFrame=new BackgroundCoordinateFrame();
        canvasCoordinateDialog=new CanvasCoordinateDialog(this);
        // Owned by this frame, so the file dialog is tied to it as its parent window.
        fileDialog=new FileDialog(this);

        // Only this frame and these five windows are passed to LookAndFeelChanger. The action
        // instance list, the coordinate frames and the preferences dialog are not.
        LookAndFeelChanger.addWindows(this);
        LookAndFeelChanger.addWindows(substanceListDialog);
        LookAndFeelChanger.addWindows(actionListDialog);
        LookAndFeelChanger.addWindows(instanceListDialog);
        LookAndFeelChanger.addWindows(coordinateListDialog);
        LookAndFeelChanger.addWindows(fileDialog);

        this.setMenuBar(menuBar);
        // Window close goes to this_windowClosing, which decides between exit and dispose from
        // closingMode.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        }); 
        this.setLayout(rootLayout);
        menuFile.setLabel("File");
        // The File menu itself gets an action listener that only logs activation.
        menuFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_actionPerformed(e);
            }
        });
        menuFile_Exit.setLabel("Exit");
        // A MenuShortcut uses the platform's menu shortcut modifier. Passing false means X without
        // Shift, for example Ctrl+X on most desktops.
        menuFile_Exit.setShortcut(new MenuShortcut(KeyEvent.VK_X, false));
        menuFile_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_Exit_actionPerformed(e);
            }
        }); 
        menuEdit.setLabel("Edit");
        menuEdit_Coordinates.setLabel("Coordinates...");
        menuEdit_Coordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Coordinates_actionPerformed(e);
            }
        }); 
        menuSpecial.setLabel("Special");
        menuEdit_View.setLabel("View...");
        menuEdit_View.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_View_actionPerformed(e);
            }
        }); 
        menuEdit_Background.setLabel("Background...");
        menuEdit_Background.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Background_actionPerformed(e);
            }
        }); 
        menuEdit_Lights.setLabel("Lights...");
        menuEdit_Lights.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Lights_actionPerformed(e);
            }
        }); 
        menuEdit_Scene.setLabel("Scene...");
        menuEdit_Scene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Scene_actionPerformed(e);
            }
        }); 
        menuEdit_SceneAdjust.setLabel("Adjust Scene");
        menuEdit_SceneAdjust.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_SceneAdjust_actionPerformed(e);
            }
        }
            ); 
        menuSpecial_Console.setLabel("Console Window...");
        menuSpecial_Console.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Console_actionPerformed(e);
            }
        }
            ); 
        menuSpecial_Memory.setLabel("Memory Meter...");
        menuSpecial_Memory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Memory_actionPerformed(e);
            }
        }
            ); 
        menuSpecial_SceneTree.setLabel("Scene Tree");
        menuSpecial_SceneTree.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_SceneTree_actionPerformed(e);
            }
        }
            ); 
        menuHelp.setLabel("Help");
        menuHelp_About.setLabel("About...");
        menuHelp_About.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuHelp_About_actionPerformed(e);
            }
        }
            ); 
        menuOption.setLabel("Option");
        menuOption_Preferences.setLabel("Preferences...");
        menuOption_Preferences.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuOption_Preferences_actionPerformed(e);
            }
        }
            ); 
        menuGraphic.setLabel("Graphic");
        menuGraphic_Dimension.setLabel("Dimension");
        menuGraphic_Dimension_2D.setLabel("2D");
        // The 2D and 3D items behave as a radio pair only through their handlers, each of which
        // clears the other item's check mark itself.
        menuGraphic_Dimension_2D.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                menuGraphic_Dimension_2D_itemStateChanged(e);
            }
        }); 
        menuGraphic_Dimension_3D.setLabel("3D");
        menuGraphic_Dimension_3D.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                menuGraphic_Dimension_3D_itemStateChanged(e);
            }
        }); 
        // The label states the fixed 1.0 scale. The Capture... item below asks the user for a
        // scale instead.
        menuGraphic_Capture.setLabel("Capture (x 1.0)");
        menuGraphic_Capture.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuGraphic_Capture_actionPerformed(e);
            }
        }); 
        menuSpecial_Test1.setLabel("Create sphere with caption");
        menuSpecial_Test1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Test1_actionPerformed(e);
            }
        }); 
        menuSpecial_Test2.setLabel("Test2");
        menuSpecial_Test2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Test2_actionPerformed(e);
            }
        }); 
        menuSpecial_Test3.setLabel("Test3");
        menuSpecial_CreateSphere.setLabel("Create Sphere");
        menuSpecial_CreateSphere.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_CreateSphere_actionPerformed(e);
            }
        }); 
        menuSpecial_ViewTransform.setLabel("View Transform");
        menuSpecial_ViewTransform.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_ViewTransform_actionPerformed(e);
            }
        }); 
        menuHelp_Mouse.setLabel("Mouse...");
        menuHelp_Mouse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuHelp_Mouse_actionPerformed(e);
            }
        }); 
  // The submenu gets the action command Entities, which is independent of its label.
  menuEdit_Entity.setActionCommand("Entities");
  menuEdit_Entity.setLabel("Entities");
  menuEdit_Entities_Substance.setLabel("Substance...");
  menuEdit_Entities_Substance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Entities_Substance_actionPerformed(e);
            }
        });
  menuEdit_Entities_Action.setLabel("Action...");
  menuEdit_Entities_Action.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Entities_Action_actionPerformed(e);
            }
        });
  menuEdit_Instances.setLabel("Instances");
  menuEdit_Instances_Substance.setLabel("Substance...");
  menuEdit_Instances_Substance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Instances_Substance_actionPerformed(e);
            }
        });
  menuEdit_Instances_Action.setLabel("Action...");
  menuEdit_Instances_Action.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Instances_Action_actionPerformed(e);
            }
        });
    menuSpecial_LookAndFeel.setLabel("Look&Feel");
    menuSpecial_LookAndFeel_Metal.setLabel("Metal");
    menuSpecial_LookAndFeel_Metal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_LookAndFeel_Metal_actionPerformed(e);
            }
        });
    menuSpecial_LookAndFeel_Windows.setLabel("Windows");
    menuSpecial_LookAndFeel_Windows.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_LookAndFeel_Windows_actionPerformed(e);
            }
        });
    menuSpecial_LookAndFeel_Motif.setLabel("Motif");
    menuSpecial_LookAndFeel_Motif.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_LookAndFeel_Motif_actionPerformed(e);
            }
        });
    menuSpecial_SceneTransform.setLabel("Scene Transform");
    menuSpecial_SceneTransform.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_SceneTransform_actionPerformed(e);
            }
        });
    menuSpecial_J3dTree.setLabel("J3dTree");
    menuSpecial_J3dTree.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_J3dTree_actionPerformed(e);
            }
        }); 
        menuEdit_Actions.setLabel("Actions...");
        menuEdit_Captions.setLabel("Captions...");
        menuEdit_Substances.setLabel("Substances...");
        menuEdit_Captions_CreateAll.setLabel("Create all");
        menuEdit_Captions_CreateAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Captions_CreateAll_actionPerformed(e);
            }
        }); 
        menuEdit_Captions_DeleteAll.setLabel("Delete all");
        menuEdit_Captions_DeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Captions_DeleteAll_actionPerformed(e);
            }
        }); 
        menuEdit_Captions_VisibleAll.setLabel("Show all");
        menuEdit_Captions_VisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Captions_VisibleAll_actionPerformed(e);
            }
        }); 
        menuEdit_Captions_InvisibleAll.setLabel("Hide all");
        menuEdit_Captions_InvisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Captions_InvisibleAll_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_Update.setLabel("Update all");
        menuEdit_Actions_Update.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_Update_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_VisibleAll.setLabel("Show all");
        menuEdit_Actions_VisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_VisibleAll_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_InvisibleAll.setLabel("Hide all");
        menuEdit_Actions_InvisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_InvisibleAll_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_VisibleAll.setLabel("Show all");
        menuEdit_Substances_VisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_VisibleAll_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_InvisibleAll.setLabel("Hide all");
        menuEdit_Substances_InvisibleAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_InvisibleAll_actionPerformed(e);
            }
        }); 
    menuEdit_Substances_RandomColor.setLabel("Randomize color");
    menuEdit_Substances_RandomColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_RandomColor_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_CreateAll.setLabel("Create all");
        menuEdit_Substances_CreateAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_CreateAll_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_CreateAll.setLabel("Create all");
        menuEdit_Actions_CreateAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_CreateAll_actionPerformed(e);
            }
        }); 
  menuEdit_Entities_Clearall.setLabel("Clear all");
  menuEdit_Entities_Clearall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Entities_Clearall_actionPerformed(e);
            }
        });
  menuEdit_Instances_Clearall.setLabel("Clear all");
  menuEdit_Instances_Clearall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Instances_Clearall_actionPerformed(e);
            }
        });
        menuGraphic_Size.setLabel("Size...");
        menuGraphic_Size.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuGraphic_Size_actionPerformed(e);
            }
        }); 
        menuSpecial_Rendering.setLabel("Rendering");
        menuSpecial_Rendering_Start.setLabel("Start");
        // Start begins disabled and Stop enabled. The Start and Stop handlers swap these states on
        // each use, so only one of the two is enabled at a time.
        menuSpecial_Rendering_Start.setEnabled(false);
        menuSpecial_Rendering_Start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Rendering_Start_actionPerformed(e);
            }
        }); 
        menuSpecial_Rendering_Stop.setLabel("Stop");
        menuSpecial_Rendering_Stop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Rendering_Stop_actionPerformed(e);
            }
        }); 
        menuSpecial_Behaviors.setLabel("Behaviors");
        menuSpecial_Behaviors_CaptionBillboards.setLabel("Caption billboards");
        menuSpecial_Behaviors_CaptionBillboards_Start.setLabel("Start");
        menuSpecial_Behaviors_CaptionBillboards_Start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Behaviors_CaptionBillboards_Start_actionPerformed(e);
            }
        }); 
        menuSpecial_Behaviors_CaptionBillboards_Stop.setLabel("Stop");
        menuSpecial_Behaviors_CaptionBillboards_Stop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Behaviors_CaptionBillboards_Stop_actionPerformed(e);
            }
        }); 
        menuSpecial_Behaviors_CaptionBillboards_Attach.setLabel("Attach");
        menuSpecial_Behaviors_CaptionBillboards_Attach.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Behaviors_CaptionBillboards_Attach_actionPerformed(e);
            }
        }); 
        menuSpecial_Behaviors_CaptionBillboards_Detach.setLabel("Detach");
        menuSpecial_Behaviors_CaptionBillboards_Detach.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_Behaviors_CaptionBillboards_Detach_actionPerformed(e);
            }
        }); 
        menuGraphic_Layout.setLabel("Automatic layout...");
        menuGraphic_Layout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuGraphic_Layout_actionPerformed(e);
            }
        }); 
        // Only componentResized does work: it revalidates the frame so the scroll pane lays out
        // again around the canvas's new size. The other callbacks are empty because the
        // ComponentListener interface requires them.
        canvasResizeNotifier=new ComponentListener() {
                public void componentHidden( ComponentEvent e )
                    {
                    }
                public void componentMoved( ComponentEvent e )
                    {
                    }
                public void componentResized( ComponentEvent e )
                    {
                    canvas_componentResized(e);
                    }
                public void componentShown( ComponentEvent e )
                    {
                    }
            };
        menuSpecial_SystemProperties.setLabel("System Properties");
        menuSpecial_SystemProperties.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_SystemProperties_actionPerformed(e);
            }
        }); 
        menuSpecial_CountPolygons.setLabel("Count Polygons");
        menuSpecial_CountPolygons.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_CountPolygons_actionPerformed(e);
            }
        }); 
        menuGraphic_CaptureX.setLabel("Capture...");
        menuGraphic_CaptureX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuGraphic_CaptureX_actionPerformed(e);
            }
        }); 
        menuEdit_Captions_ChangeAttributeAll.setLabel("Change attribute all");
        menuEdit_Captions_ChangeAttributeAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Captions_ChangeAttributeAll_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_ChangeAttributeAll.setLabel("Change attribute all");
        menuEdit_Actions_ChangeAttributeAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_ChangeAttributeAll_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_ChangeAttributeAll.setLabel("Change attribute all");
        menuEdit_Substances_ChangeAttributeAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_ChangeAttributeAll_actionPerformed(e);
            }
        }); 
        menuEdit_Colors.setLabel("Colors...");
        menuEdit_Colors.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Colors_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_CreateCaptions.setLabel("Create captions");
        menuEdit_Actions_CreateCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_CreateCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_DeleteCaptions.setLabel("Delete captions");
        menuEdit_Actions_DeleteCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_DeleteCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_DeleteAll.setLabel("Delete all");
        menuEdit_Actions_DeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_DeleteAll_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_ShowCaptions.setLabel("Show captions");
        menuEdit_Actions_ShowCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_ShowCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Actions_HideCaptions.setLabel("Hide captions");
        menuEdit_Actions_HideCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Actions_HideCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_DeleteAll.setLabel("Delete all");
        menuEdit_Substances_DeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_DeleteAll_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_CreateCaptions.setLabel("Create captions");
        menuEdit_Substances_CreateCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_CreateCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_DeleteCaptions.setLabel("Delete captions");
        menuEdit_Substances_DeleteCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_DeleteCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_ShowCaptions.setLabel("Show captions");
        menuEdit_Substances_ShowCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_ShowCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_HideCaptions.setLabel("Hide captions");
        menuEdit_Substances_HideCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_HideCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex.setLabel("Complex");
        menuEdit_Substances_Complex_Center.setLabel("Center");
        menuEdit_Substances_Complex_Component.setLabel("Component");
        menuEdit_Substances_Complex_Center_Show.setLabel("Show");
        menuEdit_Substances_Complex_Center_Show.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_Show_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Center_Hide.setLabel("Hide");
        menuEdit_Substances_Complex_Center_Hide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_Hide_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Center_CreateCaptions.setLabel("Create captions");
        menuEdit_Substances_Complex_Center_CreateCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_CreateCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Center_DeleteCaptions.setLabel("Delete captions");
        menuEdit_Substances_Complex_Center_DeleteCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_DeleteCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_Show.setLabel("Show");
        menuEdit_Substances_Complex_Component_Show.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_Show_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_Hide.setLabel("Hide");
        menuEdit_Substances_Complex_Component_Hide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_Hide_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_CreateCaptions.setLabel("Create captions");
        menuEdit_Substances_Complex_Component_CreateCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_CreateCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_DeleteCaptions.setLabel("Delete captions");
        menuEdit_Substances_Complex_Component_DeleteCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_DeleteCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_ShowCaptions.setLabel("Show captions");
        menuEdit_Substances_Complex_Component_ShowCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_ShowCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Component_HideCaptions.setLabel("Hide captions");
        menuEdit_Substances_Complex_Component_HideCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Component_HideCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Center_ShowCaptions.setLabel("Show captions");
        menuEdit_Substances_Complex_Center_ShowCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_ShowCaptions_actionPerformed(e);
            }
        }); 
        menuEdit_Substances_Complex_Center_HideCaptions.setLabel("Hide captions");
        menuEdit_Substances_Complex_Center_HideCaptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Substances_Complex_Center_HideCaptions_actionPerformed(e);
            }
        }); 
        menuSpecial_PrintSeparater.setLabel("Print separater");
        menuSpecial_PrintSeparater.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSpecial_PrintSeparater_actionPerformed(e);
            }
        }); 
        menuEdit_Emphasis.setLabel("Emphasis...");
        menuEdit_Emphasis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuEdit_Emphasis_actionPerformed(e);
            }
        }); 
  menuDatabase.setLabel("Database");
  menuDatabase_Connect.setLabel("Connect");
  menuDatabase_Connect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_Connect_actionPerformed(e);
            }
        }); 
  menuDatabase_Disconnect.setLabel("Disconnect");
  // Disconnect, Export Actions Data and Goto Substance start disabled. databaseBrowserStateChanged
  // enables and disables them as the browser changes state.
  menuDatabase_Disconnect.setEnabled(false);
  menuDatabase_Disconnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_Disconnect_actionPerformed(e);
            }
        }); 
  menuDatabase_ExportActionsData.setLabel("Export Actions Data...");
  menuDatabase_ExportActionsData.setEnabled(false);
  menuDatabase_ExportActionsData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_ExportActionsData_actionPerformed(e);
            }
        }); 
  menuDatabase_GotoSubstance.setLabel("Goto Substance...");
  menuDatabase_GotoSubstance.setEnabled(false);
  menuDatabase_GotoSubstance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_GotoSubstance_actionPerformed(e);
            }
        }); 
  // The label warns that this item wipes all current data. Its handler clears instances and
  // entities without asking for confirmation.
  menuDatabase_ShowArticle.setLabel("Show article... (Clear all)");
  menuDatabase_ShowArticle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_ShowArticle_actionPerformed(e);
            }
        }); 
  menuDatabase_ConnectLiterature.setLabel("Connect Literature Database...");
  menuDatabase_ConnectLiterature.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuDatabase_ConnectLiterature_actionPerformed(e);
            }
        }); 
  // menu1 is the Old Input/Output submenu under File and holds every older load and save item.
  // Labels are set here, listeners below, and the items are added at the end of jbInit.
  this.menu1.setLabel("Old Input/Output");
  menuFile_SaveInstances.setLabel("Save Instances...");
  menuFile_LoadInstances.setLabel("Load Instances...");
  menuFile_SaveAll.setLabel("Save All...");
  menuFile_LoadColorScheme.setLabel("Load Color Scheme...");
  menuFile_LoadEntitiesXML.setLabel("Load Entity database(XML)...");
  menuFile_LoadGraphic.setLabel("Load Graphic Data...");
  menuFile_LoadEntitiesOld.setLabel("Load Entities(old)...");
  menuFile_LoadEntities.setLabel("Load Entity database...");
  menuFile_SaveVrml.setLabel("Save VRML...");
  menuFile_SaveGraphic.setLabel("Save Graphic Data...");
  menuFile_LoadAll.setLabel("Load All...");
  menuFile_SaveEntitiesXML.setLabel("Save Entity database(XML)...");
  menuFile_LoadLayout.setLabel("Load Layout...");
  menuFile_LoadCoordinates.setLabel("Load Coordinates...");
  menuFile_SaveCoordinates.setLabel("Save Coordinates...");
  menuFile_SaveLayout.setLabel("Save Layout...");
  menuFile_SavePostScript.setLabel("Save PostScript...");
  menuFile_SaveEntities.setLabel("Save Entity database...");
  menuFile_LoadEntities.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadEntities_actionPerformed(e);
            }
        });
  menuFile_SaveAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveAll_actionPerformed(e);
            }
        });
  menuFile_LoadCoordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadCoordinates_actionPerformed(e);
            }
        });
  menuFile_LoadAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadAll_actionPerformed(e);
            }
        });
  menuFile_SavePostScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SavePostScript_actionPerformed(e);
            }
        });
  menuFile_SaveEntities.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveEntities_actionPerformed(e);
            }
        });
  menuFile_SaveCoordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveCoordinates_actionPerformed(e);
            }
        });
  menuFile_LoadGraphic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadGraphic_actionPerformed(e);
            }
        });
  menuFile_SaveGraphic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveGraphic_actionPerformed(e);
            }
        });
  menuFile_SaveVrml.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveVrml_actionPerformed(e);
            }
        });
  menuFile_LoadEntitiesOld.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadEntitiesOld_actionPerformed(e);
            }
        });
  menuFile_SaveLayout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveLayout_actionPerformed(e);
            }
        });
  menuFile_LoadInstances.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadInstances_actionPerformed(e);
            }
        });
  menuFile_LoadLayout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadLayout_actionPerformed(e);
            }
        });
  menuFile_LoadEntitiesXML.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadEntitiesXML_actionPerformed(e);
            }
        });
  menuFile_LoadColorScheme.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_LoadColorScheme_actionPerformed(e);
            }
        });
  menuFile_SaveInstances.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveInstances_actionPerformed(e);
            }
        });
  menuFile_SaveEntitiesXML.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFile_SaveEntitiesXML_actionPerformed(e);
            }
        });
  // menuItem1 and menuItem2 are the Save Diagram and Open Diagram entries. They are wired through
  // separate adapter classes instead of the anonymous listeners used elsewhere.
  menuItem1.setLabel("Save Diagram...");
  menuItem1.addActionListener(new CutenetFrame_menuItem1_actionAdapter(this));
  menuItem2.setLabel("Open Diagram...");
  menuItem2.addActionListener(new CutenetFrame_menuItem2_actionAdapter(this));
  // canvasTray goes into the scroll pane here. The canvas itself is added to canvasTray later by
  // setupCanvas.
  this.add(scrollPane, BorderLayout.CENTER);
  scrollPane.add(canvasTray);
  // Menus appear in the bar in the order they are added.
  menuBar.add(menuFile);
  menuBar.add(menuEdit);
  menuBar.add(menuGraphic);
  menuBar.add(menuOption);
  menuBar.add(menuSpecial);
  menuBar.add(menuDatabase);
  menuBar.add(menuHelp);
  // The diagram items come first in File, followed by the Old Input/Output submenu and Exit, with
  // separators in between.
  menuFile.add(menuItem1);
  menuFile.add(menuItem2);
  menuFile.addSeparator();
  menuFile.add(menu1);
  menuFile.addSeparator();
  menuFile.add(menuFile_Exit);
  menuEdit.add(menuEdit_Entity);
  menuEdit.add(menuEdit_Instances);
  menuEdit.add(menuEdit_Coordinates);
  menuEdit.add(menuEdit_View);
  menuEdit.add(menuEdit_Background);
  menuEdit.add(menuEdit_Lights);
  menuEdit.add(menuEdit_Scene);
  menuEdit.add(menuEdit_SceneAdjust);
  menuEdit.addSeparator();
  menuEdit.add(menuEdit_Actions);
  menuEdit.add(menuEdit_Captions);
  menuEdit.add(menuEdit_Substances);
  menuEdit.addSeparator();
  menuEdit.add(menuEdit_Colors);
  menuEdit.add(menuEdit_Emphasis);
  menuSpecial.add(menuSpecial_SystemProperties);
  menuSpecial.add(menuSpecial_Console);
  menuSpecial.add(menuSpecial_Memory);
  menuSpecial.add(menuSpecial_PrintSeparater);
  menuSpecial.add(menuSpecial_LookAndFeel);
  menuSpecial.add(menuSpecial_Rendering);
  menuSpecial.add(menuSpecial_Behaviors);
  menuSpecial.add(menuSpecial_J3dTree);
  menuSpecial.add(menuSpecial_SceneTree);
  menuSpecial.add(menuSpecial_CountPolygons);
  menuSpecial.add(menuSpecial_ViewTransform);
  menuSpecial.add(menuSpecial_SceneTransform);
  menuSpecial.add(menuSpecial_CreateSphere);
  menuSpecial.add(menuSpecial_Test1);
  menuSpecial.add(menuSpecial_Test2);
  menuSpecial.add(menuSpecial_Test3);
  menuHelp.add(menuHelp_Mouse);
  menuHelp.add(menuHelp_About);
  menuOption.add(menuOption_Preferences);
  menuGraphic.add(menuGraphic_Dimension);
  menuGraphic.add(menuGraphic_Size);
  menuGraphic.addSeparator();
  menuGraphic.add(menuGraphic_Capture);
  menuGraphic.add(menuGraphic_CaptureX);
  menuGraphic.addSeparator();
  menuGraphic.add(menuGraphic_Layout);
  // Both dimension items go into the CheckboxMenu. Their handlers keep exactly one of them
  // checked.
  menuGraphic_Dimension.add(menuGraphic_Dimension_2D);
  menuGraphic_Dimension.add(menuGraphic_Dimension_3D);
  menuEdit_Entity.add(menuEdit_Entities_Substance);
  menuEdit_Entity.add(menuEdit_Entities_Action);
  menuEdit_Entity.add(menuEdit_Entities_Clearall);
  menuEdit_Instances.add(menuEdit_Instances_Substance);
  menuEdit_Instances.add(menuEdit_Instances_Action);
  menuEdit_Instances.add(menuEdit_Instances_Clearall);
  menuSpecial_LookAndFeel.add(menuSpecial_LookAndFeel_Metal);
  menuSpecial_LookAndFeel.add(menuSpecial_LookAndFeel_Windows);
  menuSpecial_LookAndFeel.add(menuSpecial_LookAndFeel_Motif);
  menuEdit_Captions.add(menuEdit_Captions_CreateAll);
    menuEdit_Captions.add(menuEdit_Captions_DeleteAll);
    menuEdit_Captions.add(menuEdit_Captions_VisibleAll);
    menuEdit_Captions.add(menuEdit_Captions_InvisibleAll);
    menuEdit_Captions.add(menuEdit_Captions_ChangeAttributeAll);
    menuEdit_Actions.add(menuEdit_Actions_Update);
    menuEdit_Actions.add(menuEdit_Actions_CreateAll);
    menuEdit_Actions.add(menuEdit_Actions_DeleteAll);
    menuEdit_Actions.add(menuEdit_Actions_VisibleAll);
    menuEdit_Actions.add(menuEdit_Actions_InvisibleAll);
    menuEdit_Actions.add(menuEdit_Actions_CreateCaptions);
    menuEdit_Actions.add(menuEdit_Actions_DeleteCaptions);
    menuEdit_Actions.add(menuEdit_Actions_ShowCaptions);
    menuEdit_Actions.add(menuEdit_Actions_HideCaptions);
    menuEdit_Actions.add(menuEdit_Actions_ChangeAttributeAll);
    menuEdit_Substances.add(menuEdit_Substances_CreateAll);
    menuEdit_Substances.add(menuEdit_Substances_DeleteAll);
    menuEdit_Substances.add(menuEdit_Substances_VisibleAll);
    menuEdit_Substances.add(menuEdit_Substances_InvisibleAll);
    menuEdit_Substances.add(menuEdit_Substances_CreateCaptions);
    menuEdit_Substances.add(menuEdit_Substances_DeleteCaptions);
    menuEdit_Substances.add(menuEdit_Substances_ShowCaptions);
    menuEdit_Substances.add(menuEdit_Substances_HideCaptions);
        menuEdit_Substances.add(menuEdit_Substances_Complex);
    menuEdit_Substances.add(menuEdit_Substances_RandomColor);
        menuEdit_Substances.add(menuEdit_Substances_ChangeAttributeAll);
        menuSpecial_Rendering.add(menuSpecial_Rendering_Start);
        menuSpecial_Rendering.add(menuSpecial_Rendering_Stop);
        menuSpecial_Behaviors.add(menuSpecial_Behaviors_CaptionBillboards);
        menuSpecial_Behaviors_CaptionBillboards.add(menuSpecial_Behaviors_CaptionBillboards_Start);
        menuSpecial_Behaviors_CaptionBillboards.add(menuSpecial_Behaviors_CaptionBillboards_Stop);
        menuSpecial_Behaviors_CaptionBillboards.add(menuSpecial_Behaviors_CaptionBillboards_Attach);
        menuSpecial_Behaviors_CaptionBillboards.add(menuSpecial_Behaviors_CaptionBillboards_Detach);
        menuEdit_Substances_Complex.add(menuEdit_Substances_Complex_Center);
        menuEdit_Substances_Complex.add(menuEdit_Substances_Complex_Component);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_Show);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_Hide);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_CreateCaptions);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_DeleteCaptions);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_ShowCaptions);
        menuEdit_Substances_Complex_Center.add(menuEdit_Substances_Complex_Center_HideCaptions);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_Show);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_Hide);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_CreateCaptions);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_DeleteCaptions);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_ShowCaptions);
        menuEdit_Substances_Complex_Component.add(menuEdit_Substances_Complex_Component_HideCaptions);
  menuDatabase.add(menuDatabase_Connect);
  // Every older file item is grouped under menu1. Some of them were disabled in the constructor.
  menu1.add(menuFile_LoadEntities);
  menu1.add(menuFile_SaveAll);
  menu1.add(menuFile_LoadCoordinates);
  menu1.add(menuFile_LoadAll);
  menu1.add(menuFile_SavePostScript);
  menu1.add(menuFile_SaveEntities);
  menu1.add(menuFile_SaveCoordinates);
  menu1.add(menuFile_LoadGraphic);
  menu1.add(menuFile_SaveGraphic);
  menu1.add(menuFile_SaveVrml);
  menu1.add(menuFile_LoadEntitiesOld);
  menu1.add(menuFile_SaveLayout);
  menu1.add(menuFile_LoadInstances);
  menu1.add(menuFile_LoadLayout);
  menu1.add(menuFile_LoadEntitiesXML);
  menu1.add(menuFile_LoadColorScheme);
  menu1.add(menuFile_SaveInstances);
  menu1.add(menuFile_SaveEntitiesXML);
    }

    /**
     * Mounts the canvas Cutenet currently returns inside canvasTray. It first detaches the
     * previously mounted canvas and its resize listener, if there is one. It runs once at
     * construction, when the canvas field is still null and nothing is removed, and again on every
     * world switch, so whichever canvas Cutenet hands out after a switch replaces the old one.
     */
    void setupCanvas() {
        // Setup of the canvas
        if (canvas!=null) {
            canvas.removeComponentListener(canvasResizeNotifier);
            canvasTray.remove(canvas);
        }
        canvas=cutenet.getCanvas();
        // The listener is re-registered on the new canvas, so resizes after a world switch still
        // revalidate the frame.
        canvas.addComponentListener(canvasResizeNotifier);

        canvasTray.add(canvas);
    }

    /**
     * Set and replaced only by setupCanvas.
     */
    Canvas              canvas;
    /**
     * Field initializers run before the constructor body. These components therefore exist when
     * jbInit and setupCanvas use them, even though they are declared after those methods.
     */
    ScrollPane          scrollPane = new PerferredScrollPane(this);
    ResizeGuardPanel    canvasTray = new ResizeGuardPanel();
    BorderLayout        rootLayout = new BorderLayout();
    MenuBar             menuBar = new MenuBar();
    Menu                menuFile = new Menu();
    MenuItem            menuFile_Exit = new MenuItem();

    Menu                menuEdit = new Menu();
    MenuItem            menuEdit_Coordinates = new MenuItem();
    Menu                menuSpecial = new Menu();
    MenuItem            menuEdit_View = new MenuItem();
    MenuItem            menuEdit_Background = new MenuItem();
    MenuItem            menuEdit_Lights = new MenuItem();
    MenuItem            menuEdit_Scene = new MenuItem();
    MenuItem            menuEdit_SceneAdjust = new MenuItem();
    MenuItem            menuSpecial_Console = new MenuItem();
    MenuItem            menuSpecial_Memory = new MenuItem();
    MenuItem            menuSpecial_SceneTree = new MenuItem();
    Menu                menuHelp = new Menu();
    MenuItem            menuHelp_About = new MenuItem();
    Menu                menuOption = new Menu();
    MenuItem            menuOption_Preferences = new MenuItem();
    Menu                menuGraphic = new Menu();
    /**
     * The 2D/3D items sit in a CheckboxMenu from the application's awt package rather than a plain
     * Menu.
     */
    Menu                menuGraphic_Dimension = new CheckboxMenu();
    CheckboxMenuItem    menuGraphic_Dimension_2D = new CheckboxMenuItem();
    CheckboxMenuItem    menuGraphic_Dimension_3D = new CheckboxMenuItem();
    CheckboxGroup       graphicDimensionGroup = new CheckboxGroup();
    MenuItem            menuGraphic_Capture = new MenuItem();
    MenuItem            menuSpecial_Test1 = new MenuItem();
    MenuItem            menuSpecial_Test2 = new MenuItem();
    MenuItem            menuSpecial_Test3 = new MenuItem();
    MenuItem            menuSpecial_CreateSphere = new MenuItem();
    MenuItem            menuSpecial_ViewTransform = new MenuItem();
    MenuItem            menuHelp_Mouse = new MenuItem();
    Menu                menuEdit_Entity = new Menu();
    MenuItem            menuEdit_Entities_Substance = new MenuItem();
    MenuItem            menuEdit_Entities_Action = new MenuItem();
    Menu                menuEdit_Instances = new Menu();
    MenuItem            menuEdit_Instances_Substance = new MenuItem();
    MenuItem            menuEdit_Instances_Action = new MenuItem();
    Menu menuSpecial_LookAndFeel = new Menu();
    MenuItem menuSpecial_LookAndFeel_Metal = new MenuItem();
    MenuItem menuSpecial_LookAndFeel_Windows = new MenuItem();
    MenuItem menuSpecial_LookAndFeel_Motif = new MenuItem();
    MenuItem menuSpecial_SceneTransform = new MenuItem();
    MenuItem menuSpecial_J3dTree = new MenuItem();
    Menu menuEdit_Actions = new Menu();
    Menu menuEdit_Captions = new Menu();
    Menu menuEdit_Substances = new Menu();
    MenuItem menuEdit_Captions_CreateAll = new MenuItem();
    MenuItem menuEdit_Captions_DeleteAll = new MenuItem();
    MenuItem menuEdit_Captions_VisibleAll = new MenuItem();
    MenuItem menuEdit_Captions_InvisibleAll = new MenuItem();
    MenuItem menuEdit_Actions_Update = new MenuItem();
    MenuItem menuEdit_Actions_VisibleAll = new MenuItem();
    MenuItem menuEdit_Actions_InvisibleAll = new MenuItem();
    MenuItem menuEdit_Substances_VisibleAll = new MenuItem();
    MenuItem menuEdit_Substances_InvisibleAll = new MenuItem();
        MenuItem menuEdit_Substances_RandomColor = new MenuItem();
    MenuItem menuEdit_Substances_CreateAll = new MenuItem();
    MenuItem menuEdit_Actions_CreateAll = new MenuItem();
    MenuItem menuEdit_Entities_Clearall = new MenuItem();
    MenuItem menuEdit_Instances_Clearall = new MenuItem();
    MenuItem menuGraphic_Size = new MenuItem();

    /**
     * The Rendering submenu items manually toggle the same rendering state that most handlers
     * pause and resume around their work.
     */
    Menu menuSpecial_Rendering = new Menu();
    MenuItem menuSpecial_Rendering_Start = new MenuItem();
    MenuItem menuSpecial_Rendering_Stop = new MenuItem();
    Menu menuSpecial_Behaviors = new Menu();
    Menu menuSpecial_Behaviors_CaptionBillboards = new Menu();
    MenuItem menuSpecial_Behaviors_CaptionBillboards_Start = new MenuItem();
    MenuItem menuSpecial_Behaviors_CaptionBillboards_Stop = new MenuItem();
    MenuItem menuSpecial_Behaviors_CaptionBillboards_Attach = new MenuItem();
    MenuItem menuSpecial_Behaviors_CaptionBillboards_Detach = new MenuItem();
    MenuItem menuGraphic_Layout = new MenuItem();
    MenuItem menuSpecial_SystemProperties = new MenuItem();
    MenuItem menuSpecial_CountPolygons = new MenuItem();
    MenuItem menuGraphic_CaptureX = new MenuItem();
    MenuItem menuEdit_Captions_ChangeAttributeAll = new MenuItem();
    MenuItem menuEdit_Actions_ChangeAttributeAll = new MenuItem();
    MenuItem menuEdit_Substances_ChangeAttributeAll = new MenuItem();
    MenuItem menuEdit_Colors = new MenuItem();
    MenuItem menuEdit_Actions_CreateCaptions = new MenuItem();
    MenuItem menuEdit_Actions_DeleteCaptions = new MenuItem();
    MenuItem menuEdit_Actions_DeleteAll = new MenuItem();
    MenuItem menuEdit_Actions_ShowCaptions = new MenuItem();
    MenuItem menuEdit_Actions_HideCaptions = new MenuItem();
    MenuItem menuEdit_Substances_DeleteAll = new MenuItem();
    MenuItem menuEdit_Substances_HideCaptions = new MenuItem();
    MenuItem menuEdit_Substances_ShowCaptions = new MenuItem();
    MenuItem menuEdit_Substances_DeleteCaptions = new MenuItem();
    MenuItem menuEdit_Substances_CreateCaptions = new MenuItem();
    Menu menuEdit_Substances_Complex = new Menu();
    Menu menuEdit_Substances_Complex_Center = new Menu();
    Menu menuEdit_Substances_Complex_Component = new Menu();
    MenuItem menuEdit_Substances_Complex_Center_Show = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Center_Hide = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Center_CreateCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Center_DeleteCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_Show = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_Hide = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_CreateCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_DeleteCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_ShowCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Component_HideCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Center_ShowCaptions = new MenuItem();
    MenuItem menuEdit_Substances_Complex_Center_HideCaptions = new MenuItem();
    MenuItem menuSpecial_PrintSeparater = new MenuItem();
    MenuItem menuEdit_Emphasis = new MenuItem();
    Menu menuDatabase = new Menu();
    MenuItem menuDatabase_Connect = new MenuItem();
    MenuItem menuDatabase_Disconnect = new MenuItem();
    MenuItem menuDatabase_GotoSubstance = new MenuItem();
    MenuItem menuDatabase_ShowArticle = new MenuItem();
    MenuItem menuDatabase_ExportActionsData = new MenuItem();
    MenuItem menuDatabase_ConnectLiterature = new MenuItem();
    Menu menu1 = new Menu();

    /**
     * Single exit point used by the Exit item and by window closing. Being protected, it can be
     * overridden by a subclass to replace System.exit.
     */
    protected void systemExit( int status ) {
        System.exit(status);
    }

    /**
     * Exit always disposes the window and then ends the JVM, whatever closingMode says.
     */
    void menuFile_Exit_actionPerformed(ActionEvent e) {
        dispose();
        systemExit(0); 
    }                      

    /**
     * With EXIT_ON_CLOSE the JVM exits without disposing first. Any other mode disposes the frame
     * and leaves the JVM running.
     */
    void this_windowClosing(WindowEvent e) {
        if( closingMode==EXIT_ON_CLOSE ) {
            systemExit(0);
        } else {
            dispose();
        }
    }

    /**
     * Ensures an entity named CAPTION_TEST exists, creating a Protein with that name when the
     * lookup returns null. It then adds a new instance of the entity and attaches a visible
     * caption showing the preferred name to that instance's coordinate. Repeated use reuses the
     * entity but adds another instance and caption each time.
     */
    void menuSpecial_Test1_actionPerformed(ActionEvent e) {
        EntityDatabase entityDb=GlobalEntityDatabase.instance;
        InstanceDatabase instanceDb=GlobalInstanceDatabase.instance;
        CoordinateDatabase coordinateDb=GlobalCoordinateDatabase.instance;

        String entityName="CAPTION_TEST";
        // The cast expects every entry of the action agent list to be an ActionAgent. A missing
        // name yields null and takes the creation branch.
        ActionAgent substance=(ActionAgent)
            entityDb.getActionAgentList().getByName(entityName);
        if( substance==null ) {
            Protein protein=new Protein();
            protein.addName(entityName);
            entityDb.addActionAgent(protein);
            substance=protein;
        }

        // The instance is registered in the instance database before its coordinate is requested
        // below.
        Instance instance=new DefaultInstanceFactory().create(substance);
        instanceDb.addNewActionAgentInstance(instance);
        Caption caption= new Caption();
        caption.setText(substance.getPreferredName());
        caption.setVisible(true);
        Coordinate coord = coordinateDb.getCoordinate(instance);
        coord.setCaption(caption);
    }

    void menuSpecial_Test2_actionPerformed(ActionEvent e) {
    }

    void menuSpecial_SceneTree_actionPerformed(ActionEvent e) {
        cutenet.dumpTree();
    }

    /**
     * Adds a new Protein with no name and one instance of it. Each use adds another pair.
     */
    void menuSpecial_CreateSphere_actionPerformed
        (ActionEvent e)
        {
        Protein protein=new Protein();
        GlobalEntityDatabase.instance.addActionAgent(protein);
        Instance instance=new DefaultInstanceFactory().create(protein);
        GlobalInstanceDatabase.instance.addNewActionAgentInstance(instance);
        }

    void menuSpecial_ViewTransform_actionPerformed(ActionEvent e) {
        cutenet.dumpViewTransform();
    }

    void menuSpecial_Console_actionPerformed(ActionEvent e) {
        consoleFrame.setVisible(true);
    }

    void menuSpecial_Memory_actionPerformed(ActionEvent e) {
        showMemoryMeter();
    }

    /**
     * Static, so it can be opened without a frame instance. Each call opens a new 350x250 meter
     * window with sampling enabled, passing 1000 to setInterval and 20 to setRecords.
     */
    public static void showMemoryMeter() {
        MemoryMeterFrame f=new MemoryMeterFrame();
        f.setInterval(1000);
        f.setRecords(20);
        f.setSize(350,250);
        f.setSamplingEnabled(true);
        f.setVisible(true);
    }

     /**
      * Prints the mouse bindings to standard output rather than opening a dialog. Object moves use
      * plain drags, and Shift moves to view and scene transforms.
      */
     void menuHelp_Mouse_actionPerformed(ActionEvent e)
        {
            System.out.println( "Mouse movement :");
            System.out.println( "  object XY translation : left drag");
            System.out.println( "  object Z translation  : left drag(up/down) + Alt");
            System.out.println( "  object scaling        : left drag(up/down) + Ctrl");
            System.out.println( "  object rotation       : right drag");
            System.out.println( "  view XY translation   : Shift + left drag");
            System.out.println( "  view Z translation    : Shift + left drag(up/down) + Alt");
            System.out.println( "  scene scaling         : Shift + left drag(up/down) + Ctrl");
            System.out.println( "  scene rotation        : Shift + right drag");
        }

  /**
   * Refreshes the shared substance list dialog from the global entity database, puts it in edit
   * mode and shows it. The refresh runs on every opening.
   */
  void menuEdit_Entities_Substance_actionPerformed(ActionEvent e)
      {
        substanceListDialog.setEntities(GlobalEntityDatabase.instance.getActionAgentList());
        substanceListDialog.setMode(substanceListDialog.EDIT_MODE);
        substanceListDialog.setVisible(true);
      }

  /**
   * Same as the substance editor, using the action list dialog and the global action list.
   */
  void menuEdit_Entities_Action_actionPerformed(ActionEvent e)
      {
    actionListDialog.setEntities(GlobalEntityDatabase.instance.getActionList());
        actionListDialog.setMode(actionListDialog.EDIT_MODE);
        actionListDialog.setVisible(true);
      }

  /**
   * Opens the substance instance list. The substance list dialog is refreshed first and then
   * handed over as the entity selector, so picking an entity for an instance offers the current
   * entities.
   */
  void menuEdit_Instances_Substance_actionPerformed(ActionEvent e)
      {
        substanceListDialog.setEntities
            (GlobalEntityDatabase.instance.
             getActionAgentList());
        instanceListDialog.setEntitySelecter
            (substanceListDialog);
        instanceListDialog.setEntities
            (GlobalInstanceDatabase.instance.
             getActionAgentInstanceList());
        instanceListDialog.setTitle("Substance instances");
        instanceListDialog.setVisible(true);
      }

  /**
   * Mirror of the substance instance handler for actions: the action list dialog is refreshed and
   * acts as selector for the action instance dialog.
   */
  void menuEdit_Instances_Action_actionPerformed(ActionEvent e)
      {
        actionListDialog.setEntities
            (GlobalEntityDatabase.instance.
             getActionList());
        actionInstanceListDialog.setEntitySelecter
            (actionListDialog);
        actionInstanceListDialog.setEntities
            (GlobalInstanceDatabase.instance.
             getActionInstanceList());
        actionInstanceListDialog.setTitle("Action instances");
        actionInstanceListDialog.setVisible(true);
      }


  /**
   * Refreshes the coordinate list to the whole list before showing it.
   */
  void menuEdit_Coordinates_actionPerformed(ActionEvent e)
      {
            coordinateListDialog.showWholeList();
        coordinateListDialog.setVisible(true);
      }

  /**
   * Pattern used by most loaders: pick a file, set a wait cursor, stop rendering while Cutenet
   * replaces data, then restart rendering and restore the cursor. A cancelled dialog leaves
   * everything untouched. Nothing catches exceptions, so if loadEntities throws, the exception
   * propagates with rendering stopped and the wait cursor still shown.
   */
  void menuFile_LoadEntities_actionPerformed(ActionEvent e)
	  {
	  File file=getFileToOpen
	      ("Load entity database", FileDialog.LOAD, null);
	  if( file!=null )
	      { 
	      setCursor(Cursor.getPredefinedCursor
		  (Cursor.WAIT_CURSOR));
	      cutenet.stopRendering();
	      cutenet.loadEntities(file);
	      cutenet.startRendering();
	      setCursor(Cursor.getPredefinedCursor
		  (Cursor.DEFAULT_CURSOR));
	      }
	  }

  /**
   * Same flow as the plain entity loader, with *.xml as the initial file name.
   */
  void menuFile_LoadEntitiesXML_actionPerformed(ActionEvent e)
	  {
          File file=getFileToOpen
              ("Load entity database(XML)", FileDialog.LOAD, "*.xml");
          if( file!=null )
              { 
              setCursor(Cursor.getPredefinedCursor
                  (Cursor.WAIT_CURSOR));
              cutenet.stopRendering();
              cutenet.loadEntitiesXML(file);
              cutenet.startRendering();
              setCursor(Cursor.getPredefinedCursor
                  (Cursor.DEFAULT_CURSOR));
              }
	  }

  /**
   * Calls NotYetDialog.alart() before anything else, then asks for a file and loads instances
   * through the usual paused-rendering pattern.
   */
  void menuFile_LoadInstances_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      File file=getFileToOpen
          ("Load instances", FileDialog.LOAD, null);
      if( file!=null )
	  { 
	  setCursor(Cursor.getPredefinedCursor
	      (Cursor.WAIT_CURSOR));
	  cutenet.stopRendering();
	  cutenet.loadInstances(file);
	  cutenet.startRendering();
	  setCursor(Cursor.getPredefinedCursor
	      (Cursor.DEFAULT_CURSOR));
	  }
      }

  void menuFile_LoadCoordinates_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      }

  void menuFile_LoadAll_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      }

  void menuFile_LoadEntitiesOld_actionPerformed(ActionEvent e)
	  {
      NotYetDialog.alart();
	  }

  /**
   * Saving leaves rendering running and only changes the cursor, unlike the loaders.
   */
  void menuFile_SaveEntities_actionPerformed(ActionEvent e)
	  {
	  File file=getFileToOpen
	      ("Save entity database", FileDialog.SAVE, "*.txt");
	  if( file!=null )
	      { 
	      setCursor(Cursor.getPredefinedCursor
		  (Cursor.WAIT_CURSOR));
	      cutenet.saveEntities(file);
	      setCursor(Cursor.getPredefinedCursor
		  (Cursor.DEFAULT_CURSOR));
	      }
	  }

  /**
   * XML counterpart of the entity saver, with *.xml as the initial file name.
   */
  void menuFile_SaveEntitiesXML_actionPerformed(ActionEvent e)
	  {
          File file=getFileToOpen
              ("Save entity database(XML)", FileDialog.SAVE, "*.xml");
          if( file!=null )
              { 
              setCursor(Cursor.getPredefinedCursor
                  (Cursor.WAIT_CURSOR));
              cutenet.saveEntitiesXML(file);
              setCursor(Cursor.getPredefinedCursor
                  (Cursor.DEFAULT_CURSOR));
              }
	  }

  void menuFile_SaveInstances_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      }

  void menuFile_SaveCoordinates_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      }

  void menuFile_SaveAll_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      }

  /**
   * VRML export is refused in the 2D world with a message on standard error and no file dialog. In
   * 3D it writes the scene to the chosen file, *.wrl by default, without pausing rendering.
   */
  void menuFile_SaveVrml_actionPerformed(ActionEvent e)
      {
      if( cutenet.getWorldType()==CutenetWorld.WORLD2D )
          {
          System.err.println
              ("Sorry, VRML saving is available only in "+
                  "3D editor."); 
          return;
          }
      File file=getFileToOpen
          ("Save scene in VRML",
              FileDialog.SAVE, "*.wrl");
      if( file!=null )
          { 
          setCursor(Cursor.getPredefinedCursor
              (Cursor.WAIT_CURSOR));
          cutenet.saveVrml(file);
          setCursor(Cursor.getPredefinedCursor
              (Cursor.DEFAULT_CURSOR));
          }
      }

  /**
   * Passes the look-and-feel name to LookAndFeelChanger. The Windows and Motif handlers differ
   * only in the name.
   */
  void menuSpecial_LookAndFeel_Metal_actionPerformed(ActionEvent e)
      {
      LookAndFeelChanger.changeLookAndFeel("Metal");
      }

  void menuSpecial_LookAndFeel_Windows_actionPerformed(ActionEvent e)
      {
      LookAndFeelChanger.changeLookAndFeel("Windows");
      }

  void menuSpecial_LookAndFeel_Motif_actionPerformed(ActionEvent e)
      {
      LookAndFeelChanger.changeLookAndFeel("Motif");
      }

  /**
   * Loads the current view coordinate into the shared editor before showing it. switchWorldType
   * reloads it if the world changes while it is open.
   */
  void menuEdit_View_actionPerformed(ActionEvent e)
      {
      viewCoordinateFrame.set(cutenet.getViewCoordinate());
      viewCoordinateFrame.setVisible(true);
      }

  /**
   * Background editor; it is loaded and reloaded like the view editor.
   */
  void menuEdit_Background_actionPerformed(ActionEvent e)
      {
      backgroundCoordinateFrame.set(cutenet.getBackgroundCoordinate());
      backgroundCoordinateFrame.setVisible(true);
      }

  void menuEdit_Lights_actionPerformed(ActionEvent e)
      {
      // TODO : not implemented
      NotYetDialog.alart();
      }

  /**
   * Scene editor; it is loaded and reloaded like the view editor.
   */
  void menuEdit_Scene_actionPerformed(ActionEvent e)
      {
      sceneCoordinateFrame.set(cutenet.getSceneCoordinate());
      sceneCoordinateFrame.setVisible(true);
      }
    /**
     * Asks Cutenet to adjust the scene coordinate while rendering is paused.
     */
    void menuEdit_SceneAdjust_actionPerformed(ActionEvent e)
	{ 
	setCursor(Cursor.getPredefinedCursor
	    (Cursor.WAIT_CURSOR));
	cutenet.stopRendering();
	cutenet.adjustSceneCoordinate();
	cutenet.startRendering();
	setCursor(Cursor.getPredefinedCursor
	    (Cursor.DEFAULT_CURSOR));
	}

    /**
     * Draws message in bold at the given point size into an off-screen image with a 10-pixel
     * margin on each side. The image is the string width plus 20 by the font height plus 20, and
     * the baseline sits at the top margin plus the ascent. Example: a 150-pixel string with height
     * 28 and ascent 22 gives a 170x48 image with its baseline at y=32. getGraphics and createImage
     * return null until the frame is displayable, so this needs a shown frame.
     */
    Image createMessageImage(String message, int point)
        {
        int xMargin=10;
        int yMargin=10;
        Graphics g=getGraphics();
        Font f=g.getFont().deriveFont(Font.BOLD, point);
        FontMetrics fm=g.getFontMetrics(f);
        int w=fm.stringWidth(message);
        int h=fm.getHeight();
        int ascent=fm.getAscent();
        Image image=
            createImage(w+2*xMargin,h+2*yMargin);
        // From here on, g draws into the new image instead of the frame.
        g=image.getGraphics();
        g.setFont(f);
        g.drawString(message,xMargin,yMargin+ascent);
        // Waits on a MediaTracker until the image is complete. An interruption is reported on
        // standard error and the image is returned anyway.
        MediaTracker tracker=new MediaTracker(this);
        try {
            tracker.addImage(image,0);
            tracker.waitForAll();
            tracker.removeImage(image,0);
            } catch( InterruptedException ex ) {
            System.err.println("Image loading interrupted.");
            }
        return image;
        }

    /**
     * One-shot listener for a capture. When rendering completes it unregisters itself, restarts
     * the rendering that doGraphicCapture stopped, and puts the rendered image into the ImageFrame
     * that was showing the placeholder, then repacks and shows that frame.
     */
    class RenderedImageRetriever implements RenderingListener
        {
        ImageFrame frame;
        RenderedImageRetriever(ImageFrame frame)
            {
            this.frame=frame;
            }
        public void renderingCompleted(RenderingEvent ev)
            {
            RenderingEventSource s=ev.getSource();
            // Removing itself first ensures each retriever handles a single completion.
            s.removeRenderingListener(this);

            // Rendering is resumed here rather than in doGraphicCapture, so it stays stopped until
            // the capture result arrives.
            cutenet.startRendering();

            Image i=ev.getImage();
            frame.setImage(i);
            // pack() resizes the frame from the placeholder's size to the captured image's size.
            frame.pack();
            frame.setVisible(true);

            }
        // Event implementation
        public void eventFired(Event ev)
            {
            // Generic event entry point. It casts to RenderingEvent, so only rendering events may
            // be routed here.
            renderingCompleted((RenderingEvent)ev);
            }
        }

    /**
     * Opens a new ImageFrame showing the capturing message straight away, stops rendering, and
     * asks Cutenet for the world image at the given scale. The RenderedImageRetriever created for
     * that frame later swaps in the result and restarts rendering. Each capture opens its own
     * frame.
     */
    void doGraphicCapture( double scale )
        {
        // The placeholder is built on the first capture only, at 24 points.
        if( capturingMessageImage==null )
            {
            capturingMessageImage=createMessageImage
                (capturingMessage, 24);
            }
        ImageFrame f=new ImageFrame();
        f.setActionOnClose(1101);
        f.setImage(capturingMessageImage);
        f.pack();
        f.setVisible(true);

        // Send rendering request
        cutenet.stopRendering();
        // The request passes the frame-specific retriever, which receives the finished image.
        cutenet.getWorldImage
            (scale, new RenderedImageRetriever(f));

        }

  void menuGraphic_Capture_actionPerformed(ActionEvent e)
      {
      doGraphicCapture(1.0);
      }

  /**
   * Asks for a scale in a modal ZoomJDialog. The capture runs only when the returned scale is
   * positive; zero or a negative value skips it.
   */
  void menuGraphic_CaptureX_actionPerformed(ActionEvent e)
      {
          ZoomJDialog d=new ZoomJDialog
              (this, "Choose scaling factor", true);
          d.show();
          if( d.getScale()>0 ) {
              doGraphicCapture(d.getScale());
          }
      }

  void menuOption_Preferences_actionPerformed(ActionEvent e)
      {
      preferencesDialog.set();
      preferencesDialog.setVisible(true);
      }

  /**
   * A new modal About dialog is built on each use.
   */
  void menuHelp_About_actionPerformed(ActionEvent e)
      {
      AboutDialog d=new AboutDialog
          (this, "About CUtenet", true);
      d.show();
      }

  /**
   * Clears the 3D check mark, then switches the world to 2D with rendering paused. The handler
   * does not look at the event's state, so it also runs when a click unchecks 2D, and it switches
   * to 2D in that case too.
   */
  void menuGraphic_Dimension_2D_itemStateChanged(ItemEvent e)
      {
      menuGraphic_Dimension_3D.setState( false );

      setCursor(Cursor.getPredefinedCursor
	  (Cursor.WAIT_CURSOR));
      cutenet.stopRendering();
      switchWorldType(CutenetWorld.WORLD2D);
      cutenet.startRendering();
      setCursor(Cursor.getPredefinedCursor
	  (Cursor.DEFAULT_CURSOR));
      }

  /**
   * Clears the 2D check mark and switches to 3D, then calls touchCaptions(100) on Cutenet. This
   * path does not stop or restart rendering, and like the 2D handler it runs on any state change
   * of its item.
   */
  void menuGraphic_Dimension_3D_itemStateChanged(ItemEvent e)
      {
      menuGraphic_Dimension_2D.setState( false );

      setCursor(Cursor.getPredefinedCursor
	  (Cursor.WAIT_CURSOR));
      switchWorldType(CutenetWorld.WORLD3D);
      cutenet.touchCaptions(100);
      setCursor(Cursor.getPredefinedCursor
	  (Cursor.DEFAULT_CURSOR));
      }

    /**
     * Sets the world type on Cutenet and remounts whatever canvas Cutenet now returns. It then
     * reloads each coordinate editor that is currently visible from the new world, so open editors
     * show its view, scene, background and canvas coordinates. Hidden editors are left alone;
     * their menu handlers reload them when reopened.
     */
    void switchWorldType(int type)
        {
        cutenet.setWorldType(type);
        // The canvas must be remounted after setWorldType, because the canvas Cutenet returns is
        // read only at that point.
        setupCanvas();
        // Refresh the editors that are open
        if( viewCoordinateFrame!=null &&
            viewCoordinateFrame.isVisible() )
            viewCoordinateFrame.set(cutenet.getViewCoordinate());
        if( sceneCoordinateFrame!=null &&
            sceneCoordinateFrame.isVisible() )
            sceneCoordinateFrame.set(cutenet.getSceneCoordinate());
        if( backgroundCoordinateFrame!=null &&
            backgroundCoordinateFrame.isVisible() )
            backgroundCoordinateFrame.set
                (cutenet.getBackgroundCoordinate());
        if( canvasCoordinateDialog!=null &&
            canvasCoordinateDialog.isVisible() )
            canvasCoordinateDialog.set(cutenet.getCanvasCoordinate());
        }

    void menuSpecial_SceneTransform_actionPerformed(ActionEvent e)
        {
        cutenet.dumpSceneTransform();
        }

    /**
     * Creates a new Java3dTree on each use and passes it to Cutenet.
     */
    void menuSpecial_J3dTree_actionPerformed(ActionEvent e)
        {
        Java3dTree j3dtree = new Java3dTree();
        cutenet.j3dTree(j3dtree);
        }

    /**
     * Paused-update pattern without a file: wait cursor, stop rendering, one Cutenet call,
     * restart, default cursor. The visibility, creation and caption handlers below follow it too,
     * differing only in the call in the middle.
     */
    void menuEdit_Actions_Update_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.updateActions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_VisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllActions(true);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_InvisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllActions(false);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Removes every caption. The Substances > Delete captions item calls the same
     * deleteAllCaptions.
     */
    void menuEdit_Captions_DeleteAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.deleteAllCaptions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Captions_VisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllCaptions(true);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Captions_InvisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllCaptions(false);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Randomizes substance colors. The color dialog's randomize path reaches the same call through
     * bit 1 of its mask.
     */
    void menuEdit_Substances_RandomColor_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.randomizeSubstanceColors();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_InvisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllSubstances(false);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_VisibleAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllSubstances(true);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Creates captions for everything through createAllCaptions. The Substances > Create captions
     * item calls the same method.
     */
    void menuEdit_Captions_CreateAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.createAllCaptions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_CreateAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.createAllSubstances();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_CreateAll_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.createAllActions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Unlike the entity savers, graphic saving pauses rendering around the write.
     */
    void menuFile_SaveGraphic_actionPerformed(ActionEvent e)
        {
            File file=getFileToOpen
                ("Save graphic", FileDialog.SAVE, "*.txt");
            if( file!=null )
                { 
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.saveGraphic(file);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
                }
        }

    /**
     * Loads graphic data from the chosen file, *.txt by default, with rendering paused.
     */
    void menuFile_LoadGraphic_actionPerformed(ActionEvent e)
        {
            File file=getFileToOpen
                ("Load graphic", FileDialog.LOAD, "*.txt");
            if( file!=null )
                { 
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.loadGraphic(file);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
                }
        }

    /**
     * Asks for confirmation first; only OK continues, while Cancel or closing the dialog does
     * nothing. It then removes all action instances and then all action agent instances from the
     * global instance database while rendering is paused. Entities are kept.
     */
    void menuEdit_Instances_Clearall_actionPerformed(ActionEvent e)
        {
            Object message="Delete all entities?";
            int answer=JOptionPane.showConfirmDialog
                (this, message, "confirm",
                    JOptionPane.OK_CANCEL_OPTION);
            if( answer==JOptionPane.OK_OPTION )
                { 
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                GlobalInstanceDatabase.instance.
                    removeAllActionInstance();
                GlobalInstanceDatabase.instance.
                    removeAllActionAgentInstance();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
                }
        }

    /**
     * Confirms with a two-line message, then asks Cutenet to remove all entities with rendering
     * paused. The message says instances go as well; that removal is left to removeAllEntities.
     */
    void menuEdit_Entities_Clearall_actionPerformed(ActionEvent e)
        {
            Object[] message={
                "Delete all entities?",
                "(All instances are deleted also.)"
                };
            int answer=JOptionPane.showConfirmDialog
                (this, message, "confirm",
                    JOptionPane.OK_CANCEL_OPTION);
            if( answer==JOptionPane.OK_OPTION )
                { 
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.removeAllEntities();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
                }
        }

    /**
     * Revalidates the frame whenever the mounted canvas changes size, so the scroll pane and its
     * contents lay out again.
     */
    void canvas_componentResized(ComponentEvent e)
        {
        validate();
        }

    /**
     * Loads the current canvas coordinate into the shared size dialog before showing it.
     * switchWorldType refreshes it while it stays visible.
     */
    void menuGraphic_Size_actionPerformed(ActionEvent e)
        {
            canvasCoordinateDialog.set(cutenet.getCanvasCoordinate());
            canvasCoordinateDialog.setVisible(true);
        }

    /**
     * Disables Stop and enables Start, then stops rendering. Start does the reverse, so the pair
     * always offers only the opposite action.
     */
    void menuSpecial_Rendering_Stop_actionPerformed(ActionEvent e)
        {
        menuSpecial_Rendering_Stop.setEnabled(false);
        menuSpecial_Rendering_Start.setEnabled(true);
        cutenet.stopRendering();
        }

    void menuSpecial_Rendering_Start_actionPerformed(ActionEvent e)
        {
        menuSpecial_Rendering_Stop.setEnabled(true);
        menuSpecial_Rendering_Start.setEnabled(false);
        cutenet.startRendering();
        }

    /**
     * The billboard items pass straight through to Cutenet, with no cursor change and no rendering
     * pause.
     */
    void menuSpecial_Behaviors_CaptionBillboards_Start_actionPerformed(ActionEvent e)
        {
        cutenet.startCaptionBillboards();
        }

    void menuSpecial_Behaviors_CaptionBillboards_Stop_actionPerformed(ActionEvent e)
        {
        cutenet.stopCaptionBillboards();
        }

    void menuSpecial_Behaviors_CaptionBillboards_Attach_actionPerformed(ActionEvent e)
        {
        cutenet.attachCaptionBillboards();
        }

    void menuSpecial_Behaviors_CaptionBillboards_Detach_actionPerformed(ActionEvent e)
        {
        cutenet.detachCaptionBillboards();
        }

    /**
     * Layout files are written with rendering paused and *.txt as the initial file name. The
     * loader below pauses rendering in the same way.
     */
    void menuFile_SaveLayout_actionPerformed(ActionEvent e)
	{
	    File file=getFileToOpen
		("Save layout", FileDialog.SAVE, "*.txt");
	    if( file!=null )
		{ 
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.WAIT_CURSOR));
		cutenet.stopRendering();
		cutenet.saveLayout(file);
		cutenet.startRendering();
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.DEFAULT_CURSOR));
		}
	}

    void menuFile_LoadLayout_actionPerformed(ActionEvent e)
	{
	    File file=getFileToOpen
		("Load layout", FileDialog.LOAD, "*.txt");
	    if( file!=null )
		{ 
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.WAIT_CURSOR));
		cutenet.stopRendering();
		cutenet.loadLayout(file);
		cutenet.startRendering();
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.DEFAULT_CURSOR));
		}
	}

    /**
     * Collects the current 2D layout, the screen rectangle and the background image sized in
     * screen units, and opens a CutenetLayoutFrame on them. When its OK callback fires, the
     * callback pauses rendering, applies the edited layout, updates actions and resumes rendering.
     * Closing the frame without OK changes nothing.
     */
    void menuGraphic_Layout_actionPerformed(ActionEvent e)
	{
          // Get current state
          Layout2D layout=cutenet.createLayout();

          ScreenCoordinate screen=cutenet.getScreenCoordinate();

          // Without a background image file, the background stays null and its size stays 0x0.
          Image background=null;
          Dimension backgroundSize=new Dimension();
          BackgroundCoordinate backgroundCoord=
              cutenet.getBackgroundCoordinate();
          ImageFile f=backgroundCoord.getImageFile();
          if( f!=null )
              {
              // ensureComplete is called before reading the image. Image.getWidth and getHeight
              // return -1 while the size is still unknown.
              f.ensureComplete();
              background=f.getImage();
              ImageFitting fitting=backgroundCoord.getImageFitting();
              // Fitting both stretches the image over the whole screen rectangle. Example: X from
              // -2 to 2 and Y from -1.5 to 1.5 give a 4x3 background; the int casts truncate
              // fractional extents.
              if( fitting==ImageFitting.both )
                  {
                  backgroundSize.width=
                      (int)(screen.getMaxX()-screen.getMinX());
                  backgroundSize.height=
                      (int)(screen.getMaxY()-screen.getMinY());
                  }
              else if( fitting==ImageFitting.height )
                  {
                  // Height fitting: the width spans the screen and the height is the image's pixel
                  // height divided by pixels per meter. Example: 600 pixels at 200 per meter gives
                  // 3; 500 pixels gives 2.5, truncated to 2.
                  double pixelPerMeterY=
                      screen.getPixelPerMeterY();
                  int pixelHeight=
                      f.getImage().getHeight(this);
                  backgroundSize.width=
                      (int)(screen.getMaxX()-screen.getMinX());
                  backgroundSize.height=
                      (int)(pixelHeight/pixelPerMeterY);
                  }
              else if( fitting==ImageFitting.width )
                  {
                  // Width fitting mirrors the height case: the width comes from the image's pixels
                  // per meter, and the height spans the screen.
                  double pixelPerMeterX=
                      screen.getPixelPerMeterX();
                  int pixelWidth=
                      f.getImage().getWidth(this);
                  backgroundSize.width=
                      (int)(pixelWidth/pixelPerMeterX);
                  backgroundSize.height=
                      (int)(screen.getMaxY()-screen.getMinY());
                  }
              else
                  {
                  // Any other fitting sizes both axes from the image. Example: 800x600 pixels at
                  // 100 pixels per meter on both axes gives 8x6.
                  double pixelPerMeterX=
                      screen.getPixelPerMeterX();
                  double pixelPerMeterY=
                      screen.getPixelPerMeterY();
                  int pixelWidth=
                      f.getImage().getWidth(this);
                  int pixelHeight=
                      f.getImage().getHeight(this);
                  backgroundSize.width=
                      (int)(pixelWidth/pixelPerMeterX);
                  backgroundSize.height=
                      (int)(pixelHeight/pixelPerMeterY);
                  }
              }

          // Named f2 because f already holds the background image file.
          CutenetLayoutFrame f2=new CutenetLayoutFrame();
          f2.addOkCallback(new CutenetLayoutFrame.OkCallback() {
                  public void okeyed(Layout2D l)
                      {
                      cutenet.stopRendering();
                      cutenet.setLayout(l);
                      cutenet.updateActions();
                      cutenet.startRendering();
                      }
                  });
          // Layout, screen bounds and background are all set before show(), so the frame opens
          // with them.
          f2.setLayout(layout);
          f2.setScreenCoordinate(
                  screen.getMinX(),
                  screen.getMinY(),
                  screen.getMaxX(),
                  screen.getMaxY());
          f2.setBackgroundImage(background,
                  backgroundSize.width,
                  backgroundSize.height);
          // The layout frame always opens at 400x300.
          f2.setSize(400,300);
          f2.show();
	}

    /**
     * Prints every system property to standard output, sorted by key, one "key -> value" line
     * each.
     */
    void menuSpecial_SystemProperties_actionPerformed(ActionEvent e)
	{
          Properties prop=System.getProperties();
          Object[] keys=prop.keySet().toArray();
          // Keys are sorted as Objects by their natural order, which for String keys is
          // alphabetical.
          Arrays.sort(keys);
          System.out.println("System Properties");
          for( int i=0 ; i<keys.length ; ++i ) {
              String key=(String)keys[i];
              String value=prop.getProperty(key);
              System.out.println("  "+key+" -> "+value);
              }
	}

    /**
     * Prints Cutenet's polygon count to standard output.
     */
    void menuSpecial_CountPolygons_actionPerformed(ActionEvent e)
	{
          int count=cutenet.countPolygons();
          System.out.println("number of polygons : "+count);
	}

  /**
   * Like the instance loader: calls NotYetDialog.alart() first, then loads a color scheme file,
   * *.txt by default, with rendering paused.
   */
  void menuFile_LoadColorScheme_actionPerformed(ActionEvent e)
      {
      NotYetDialog.alart();
      File file=getFileToOpen
          ("Load color scheme", FileDialog.LOAD, "*.txt");
      if( file!=null )
	  { 
	  setCursor(Cursor.getPredefinedCursor
	      (Cursor.WAIT_CURSOR));
	  cutenet.stopRendering();
	  cutenet.loadColorScheme(file);
	  cutenet.startRendering();
	  setCursor(Cursor.getPredefinedCursor
	      (Cursor.DEFAULT_CURSOR));
	  }
      }

    /**
     * Creates the caption cluster dialog on first use and shows the same instance afterwards.
     * Unlike the action and substance variants, it is not packed before each showing.
     */
    void menuEdit_Captions_ChangeAttributeAll_actionPerformed(ActionEvent e)
        {
            if( captionClusterDialog==null )
                {
                captionClusterDialog=
                    new CaptionClusterDialog(this, cutenet);
                }
            captionClusterDialog.setVisible(true);
        }

    /**
     * The field is typed CoordinateClusterDialog but holds an ActionClusterDialog. It is packed on
     * every opening so its size follows its current contents.
     */
    void menuEdit_Actions_ChangeAttributeAll_actionPerformed(ActionEvent e)
        {
            if( actionClusterDialog==null )
                {
                actionClusterDialog=
                    new ActionClusterDialog(this, cutenet);
                }
            actionClusterDialog.pack();
            actionClusterDialog.setVisible(true);
        }

    /**
     * The substance variant uses a plain CoordinateClusterDialog, created once and packed before
     * every showing.
     */
    void menuEdit_Substances_ChangeAttributeAll_actionPerformed(ActionEvent e)
        {
            if( substanceClusterDialog==null )
                {
                substanceClusterDialog=
                    new CoordinateClusterDialog(this, cutenet);
                }
            substanceClusterDialog.pack();
            substanceClusterDialog.setVisible(true);
        }

    /**
     * Opens a new modeless ColorChangerDialog together with an anonymous ColorChanger that carries
     * out its choices through Cutenet. target is a bit mask: 1 selects substances, 2 actions and 4
     * captions. Example: target 5 recolors substances and captions but leaves actions alone.
     */
    void menuEdit_Colors_actionPerformed(ActionEvent e)
	{
	ColorChangerDialog d=new ColorChangerDialog
	    (this, 
	     "Change Color", 
	     false);
	ColorChangerDialog.ColorChanger changer=
	  new ColorChangerDialog.ColorChanger()
	    {
	      public void paintAll(PaintDirective paintDirective,
				   int target)
		  {
		  // Painting pauses rendering and shows a wait cursor for the duration of the recolor.
		  setCursor(Cursor.getPredefinedCursor
			    (Cursor.WAIT_CURSOR));
		  cutenet.stopRendering();
		  
		  // getColorComponents(null) returns the components in the color's own space, which is 0
		  // to 1 per channel for the default sRGB. Those three values become the Double3 passed to
		  // each selected setColorAll call.
		  float[] f3=paintDirective.getColor().
		      getColorComponents(null);
		  Double3 d3=new Double3(f3[0],f3[1],f3[2]);
		  
		  if((target&1)!=0) cutenet.setColorAllSubstances(d3);
		  if((target&2)!=0) cutenet.setColorAllActions(d3);
		  if((target&4)!=0) cutenet.setColorAllCaptions(d3);
		  
		  cutenet.startRendering();
		  setCursor(Cursor.getPredefinedCursor
			    (Cursor.DEFAULT_CURSOR));
		  }
	      // Uses the same mask as paintAll. Substances and actions get random colors; bit 4 only
	      // prints a notice to standard error, since captions have no randomizer here.
	      public void randomize(int target)
		  {
		  setCursor(Cursor.getPredefinedCursor
			    (Cursor.WAIT_CURSOR));
		  cutenet.stopRendering();
		  if((target&1)!=0) cutenet.randomizeSubstanceColors();
		  if((target&2)!=0) cutenet.randomizeActionColors();
		  if((target&4)!=0)
		    System.err.println
			("Sorry, color of captions are not "+
			    "randomized.");
		  cutenet.startRendering();
		  setCursor(Cursor.getPredefinedCursor
			    (Cursor.DEFAULT_CURSOR));
		  }
	      // Picking hands the directive to Cutenet until endPicking is called. Neither call pauses
	      // rendering or changes the cursor.
	      public void startPicking(PaintDirective paintDirective)
		  {
		  cutenet.startPickAndColorize(paintDirective);
		  }
	      public void endPicking()
		  {
		  cutenet.endPickAndColorize();
		  }
	    };
	d.setChanger(changer);
	d.show();
	}


    void menuEdit_Actions_DeleteAll_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

	    NotYetDialog.alart();

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_DeleteAll_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

	    NotYetDialog.alart();

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Action-only counterparts of the caption commands: create, delete, show and hide act on
     * action captions through their own Cutenet methods.
     */
    void menuEdit_Actions_CreateCaptions_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

            cutenet.createActionCaptions();

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_DeleteCaptions_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

            cutenet.deleteActionCaptions();

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_ShowCaptions_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

            cutenet.setVisibleAllActionCaptions(true);

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Actions_HideCaptions_actionPerformed(ActionEvent e)
        {
            setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
            cutenet.stopRendering();

            cutenet.setVisibleAllActionCaptions(false);

            cutenet.startRendering();
            setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
        }

  /**
   * Hides every caption, then runs the same scale prompt and capture as the Capture... item.
   * Captions stay hidden afterwards.
   */
  void menuFile_SavePostScript_actionPerformed(ActionEvent e)
      {
      menuEdit_Captions_InvisibleAll_actionPerformed(e);
      menuGraphic_CaptureX_actionPerformed(e);
      }

    /**
     * Logs to standard output each time the File menu's action listener fires.
     */
    void menuFile_actionPerformed(ActionEvent e)
        {
            System.out.println("File menu activated.");
        }

    void menuEdit_Substances_CreateCaptions_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.createAllCaptions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_DeleteCaptions_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.deleteAllCaptions();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * Substance caption visibility uses its own Cutenet method, separate from the all-caption
     * toggles.
     */
    void menuEdit_Substances_ShowCaptions_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllSubstanceCaptions(true);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_HideCaptions_actionPerformed(ActionEvent e)
        {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.setVisibleAllSubstanceCaptions(false);

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
        }

    /**
     * The Complex submenu handlers all use the paused-update pattern. Each calls one Cutenet
     * method acting on complex centers or complex components: visibility, caption creation,
     * caption deletion or caption visibility.
     */
    void menuEdit_Substances_Complex_Center_Show_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexCenters(true);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Center_Hide_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexCenters(false);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Center_CreateCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.createComplexCenterCaptions();
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Center_DeleteCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.deleteComplexCenterCaptions();
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_Show_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexComponents(true);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_Hide_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexComponents(false);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_CreateCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.createComplexComponentCaptions();
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_DeleteCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.deleteComplexComponentCaptions();
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_ShowCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexComponentCaptions(true);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Component_HideCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexComponentCaptions(false);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Center_ShowCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexCenterCaptions(true);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    void menuEdit_Substances_Complex_Center_HideCaptions_actionPerformed(ActionEvent e)
        {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cutenet.stopRendering();
        cutenet.setVisibleAllComplexCenterCaptions(false);
        cutenet.startRendering();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    /**
     * Prints a blank line, a dashed rule and another blank line to standard output.
     */
    void menuSpecial_PrintSeparater_actionPerformed(ActionEvent e)
	{
          System.out.println("");
          System.out.println("----------------------------------------------------------------");
          System.out.println("");
	}

    /**
     * Emphasizing starts before the modeless dialog opens and ends when it is closed.
     */
    void menuEdit_Emphasis_actionPerformed(ActionEvent e)
	{
	// The close listener is attached before startEmphasizing and show. windowClosed fires only
	// once the dialog is disposed, not when it is merely hidden, so emphasizing ends on disposal.
	EmphasizerDialog d=new EmphasizerDialog
	    (this, "Emphasize", false);
	d.addWindowListener(new java.awt.event.WindowAdapter()
	    {
	      public void windowClosed(java.awt.event.WindowEvent e)
		  {
		  cutenet.endEmphasizing();
		  }
	    });
	// Emphasizing starts just before the modeless dialog appears. show() returns at once, so the
	// end depends entirely on the listener above.
	cutenet.startEmphasizing();
	d.show();
	}

    /**
     * Connects the database browser to its default database under a wait cursor. The finally block
     * restores the cursor even when connect throws, and a DatabaseException is printed to standard
     * output instead of being shown to the user. Menu items are not touched here; the frame's
     * registered state listener updates them.
     */
    void menuDatabase_Connect_actionPerformed(ActionEvent e)
    {
        // Connect to the default database
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        try
        {
            DatabaseBrowser db = cutenet.getDatabaseBrowser();
            db.connect(db.getDefaultDatabaseName());
        }
        catch (DatabaseException dbe)
        {
            System.out.println("Mi ne mozhe shtoto: " + dbe);
        }
        finally
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void menuDatabase_Disconnect_actionPerformed(ActionEvent e)
    {
        // Only asks the browser to disconnect. Menu states follow through
        // databaseBrowserStateChanged.
        cutenet.getDatabaseBrowser().disconnect();        
    }

    void menuDatabase_GotoSubstance_actionPerformed(ActionEvent e)
    {
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.WAIT_CURSOR));
                cutenet.stopRendering();

                cutenet.startRendering();
                setCursor(Cursor.getPredefinedCursor
                    (Cursor.DEFAULT_CURSOR));
    }

    /**
     * Lets the user pick a destination with JFileChooser's open dialog. Any result other than
     * APPROVE_OPTION, such as a cancel or an error, returns before the cursor changes. The chosen
     * file's absolute path goes to exportDiagramActions. Any exception is printed to standard
     * output, and the cursor reset after the catch runs in both cases.
     */
    void menuDatabase_ExportActionsData_actionPerformed(ActionEvent e)
    {
        JFileChooser fileChooser = new JFileChooser();
        int returnVal = fileChooser.showOpenDialog (this);
        if (returnVal != fileChooser.APPROVE_OPTION)
            return;
        
        setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
        try
        {
            cutenet.getDatabaseBrowser().exportDiagramActions(fileChooser.getSelectedFile().getAbsolutePath());
        }
        catch (Exception ex)
        {
            System.out.println("Can't export data because: " + ex);
        }
        
        setCursor(Cursor.getPredefinedCursor
                (Cursor.DEFAULT_CURSOR));
    }

    /**
     * Clears everything with rendering paused and without confirmation: first all action agent
     * instances, then all action instances, then all entities through Cutenet.
     */
    void menuDatabase_ShowArticle_actionPerformed(ActionEvent e)
    {
                    cutenet.stopRendering();
                    GlobalInstanceDatabase.instance.
                        removeAllActionAgentInstance();
                    GlobalInstanceDatabase.instance.
                        removeAllActionInstance();
                    cutenet.removeAllEntities();
                    cutenet.startRendering();
    }

    /**
     * Stores the mode without checking it. Only EXIT_ON_CLOSE exits on window close; any other
     * value disposes.
     */
    public void setClosingMode( int mode )
        {
        closingMode=mode;
        }

    /**
     * BUSY and FREE share one branch that disables Connect and enables Disconnect and Export;
     * inside it, BUSY sets a wait cursor and FREE the default cursor. DISCONNECTED reverses the
     * three items and also disables Goto Substance, leaving the cursor unchanged. Any other action
     * value changes nothing.
     */
    public void databaseBrowserStateChanged(DatabaseBrowserStateEvent e)
    {
        switch (e.getAction())
        {
            case DatabaseBrowser.BUSY_STATE: // connecting
            case DatabaseBrowser.FREE_STATE: // connected
                menuDatabase_Connect.setEnabled(false);
                menuDatabase_Disconnect.setEnabled(true);
                menuDatabase_ExportActionsData.setEnabled(true);
                
                if (e.getAction() == DatabaseBrowser.FREE_STATE)
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));    
                else
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));    
                
                break;
                
            case DatabaseBrowser.DISCONNECTED_STATE: // disconnected
                menuDatabase_Connect.setEnabled(true);
                menuDatabase_Disconnect.setEnabled(false);
                menuDatabase_ExportActionsData.setEnabled(false);
                menuDatabase_GotoSubstance.setEnabled(false);
                break;
        }        
    }

    /**
     * Generic event entry. Only DatabaseBrowserStateEvent is handled; any other event is ignored.
     */
    public void eventFired(Event e)
    {
        if (e instanceof DatabaseBrowserStateEvent)
            databaseBrowserStateChanged((DatabaseBrowserStateEvent)e);
    }
    /**
     * Offers the browser's database names in a choice dialog with the default name preselected,
     * then connects to the chosen database. An empty name list or a cancelled dialog, which yields
     * null, returns without changing anything. Connection failures are printed to standard output,
     * and the cursor is restored in finally.
     */
    void menuDatabase_ConnectLiterature_actionPerformed
	(ActionEvent e)
	{
	    DatabaseBrowser db=cutenet.getDatabaseBrowser();

	    String databaseNames[]=db.getAllDatabaseNames();
	    if( databaseNames.length<1 ) return;
	    
	    Object selectedValue=JOptionPane.showInputDialog
		(this, "Database name: ",
		 "Choose The Database To Connect To",
		 JOptionPane.INFORMATION_MESSAGE, null,
		 databaseNames, db.getDefaultDatabaseName());
	    if( selectedValue==null ) return;
	    
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
	    try
		{
		    // The cast is sound because the choices passed to showInputDialog are all Strings.
		    db.connect((String)selectedValue);
		}
	    catch (DatabaseException dbe)
		{
		    System.out.println
			("Can't connected because: " + dbe);
		}
	    finally
		{
		    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
  /**
   * Older file items shown in the Old Input/Output submenu. They are declared here, but like every
   * field initializer they are created before jbInit uses them.
   */
  MenuItem menuFile_SaveInstances = new MenuItem();
  MenuItem menuFile_LoadInstances = new MenuItem();
  MenuItem menuFile_SaveAll = new MenuItem();
  MenuItem menuFile_LoadColorScheme = new MenuItem();
  MenuItem menuFile_LoadEntitiesXML = new MenuItem();
  MenuItem menuFile_LoadGraphic = new MenuItem();
  MenuItem menuFile_LoadEntitiesOld = new MenuItem();
  MenuItem menuFile_LoadEntities = new MenuItem();
  MenuItem menuFile_SaveVrml = new MenuItem();
  MenuItem menuFile_SaveGraphic = new MenuItem();
  MenuItem menuFile_LoadAll = new MenuItem();
  MenuItem menuFile_SaveEntitiesXML = new MenuItem();
  MenuItem menuFile_LoadLayout = new MenuItem();
  MenuItem menuFile_LoadCoordinates = new MenuItem();
  MenuItem menuFile_SaveCoordinates = new MenuItem();
  MenuItem menuFile_SaveLayout = new MenuItem();
  MenuItem menuFile_SavePostScript = new MenuItem();
  MenuItem menuFile_SaveEntities = new MenuItem();
  /**
   * Save Diagram and Open Diagram entries at the top of the File menu.
   */
  MenuItem menuItem1 = new MenuItem();
  MenuItem menuItem2 = new MenuItem();

    /**
     * Saves the diagram to the chosen file, *.cdg by default, without pausing rendering.
     * Cancelling the dialog does nothing.
     */
    void menuItem1_actionPerformed(ActionEvent e) {
	    File file=getFileToOpen
		("Save diagram", FileDialog.SAVE, "*.cdg");
	    if( file!=null )
		{
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.WAIT_CURSOR));
		cutenet.saveDiagram(file);
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.DEFAULT_CURSOR));
		}

    }

    /**
     * Opens a diagram, *.cdg by default, and pauses rendering around loadDiagram as the other
     * loaders do. Cancelling the dialog leaves the current scene as it is.
     */
    void menuItem2_actionPerformed(ActionEvent e) {
	    File file=getFileToOpen
		("Open Diagram", FileDialog.LOAD, "*.cdg");
	    if( file!=null )
		{
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.WAIT_CURSOR));
		cutenet.stopRendering();
		cutenet.loadDiagram(file);
		cutenet.startRendering();
		setCursor(Cursor.getPredefinedCursor
			  (Cursor.DEFAULT_CURSOR));
		}

    }



}
