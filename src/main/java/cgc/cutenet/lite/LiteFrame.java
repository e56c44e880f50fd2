/*
 * Builds the main window that shows one tabbed diagram for each subdirectory of the configured
 * diagram directory, with a gene table on the left and an interactions table under the diagram.
 * The constructor runs jbInit, which lays out the panels and menus, creates the empty tabs, then
 * fills the first tab through displayDiagram, displayGenes and displayActions; switching tabs
 * repeats those three calls. Selecting a gene row highlights its substance on the canvas and lists
 * its interactions, and right-clicking a diagram element selects the partner gene's row, which
 * runs that same selection path. The selected tab's name is the key for SubstanceActionsMap
 * lookups, for loading the diagram model and for saving. Closing the window or choosing Exit saves
 * the selected tab's annotations and then ends the process.
 */
package cgc.cutenet.lite;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double2;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.VisualElement;

import com.xlreader.shared.io.S_ToBrowserDefault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class LiteFrame
    extends JFrame {
  /**
   * Every diagram, canvas, gene-list and save operation goes through this object.
   */
  CutenetLite cutenetLite;

  Coordinate selectedGene = null;

  JPanel genesPanel = new JPanel();
  /**
   * Replaced by every displayGenes call and null until the first one; the resize listener and
   * ActionTableModel both use whichever table is current.
   */
  JTable genesTable = null;
  JButton addGeneNameButton = null;

  JPanel diagramPanel = new JPanel();
  JTabbedPane diagramTabbedPane = new JTabbedPane();
  JScrollPane starDiagramScrollPane = null;
  /**
   * Null until the first displayDiagram call; after that its current size becomes the canvas size
   * when the next tab is shown.
   */
  JPanel starDiagramPanel = null;

  JPanel actionsPanel = new JPanel();
  /**
   * Rebuilt on each displayActions call that receives a non-junk pair.
   */
  JTable actionsTable = null;

  MenuBar menuBar = new MenuBar();
  Menu menuFile = new Menu();
  MenuItem menuFile_Save = new MenuItem();
  MenuItem menuFile_SaveGraphic = new MenuItem();
  MenuItem menuFile_Exit = new MenuItem();

  /**
   * Lower-cased directory names in the same order as the tabs, so a tab index also indexes this
   * list.
   */
  private Vector diagrams = new Vector();
  private LiteLog logger = LiteLog.INSTANCE;

  /**
   * The click handler is installed before the window is built. Any exception from jbInit is only
   * printed, so the frame can still appear half built.
   */
  public LiteFrame(CutenetLite cl) {
    super("Cutenet Lite");
    cutenetLite = cl;

    // add a mouse click handler to the model
    cutenetLite.setMouseClickHandler(new MouseClickHandlerInst());

    // pack sizes the frame from the panels' preferred sizes (600x400, 600x100 and 200x500); the
    // configured size below replaces that when present.
    try {
      jbInit();
      pack();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Both defaultScreenWidth and defaultScreenHeight must be set, otherwise the packed size is
    // kept; a value that is not an integer makes parseInt throw NumberFormatException.
    if (LiteProperties.INSTANCE.getProps().
        getProperty("defaultScreenWidth") != null &&
        LiteProperties.INSTANCE.getProps().
        getProperty("defaultScreenHeight") != null) {
      setSize(Integer.parseInt(LiteProperties.INSTANCE.getProps().
          getProperty("defaultScreenWidth")),
          Integer.parseInt(LiteProperties.INSTANCE.getProps().
          getProperty("defaultScreenHeight")));
    }
  }

  /**
   * Order matters: displayDiagram calls setDiagramModel for the new tab before displayGenes reads
   * cutenetLite.getGeneNames(), and displayActions(null) clears interactions that belonged to the
   * old tab.
   */
  class TabbedPaneListener
      implements ChangeListener {
    public void stateChanged(ChangeEvent e) {
      JTabbedPane source = (JTabbedPane) e.getSource();
      displayDiagram(source.getSelectedIndex());
      displayGenes(source.getSelectedIndex());
      displayActions(null);
    }
  }

  class MouseClickHandlerInst
      implements MouseClickHandler {
    public MouseClickHandlerInst() {
    }

    /**
     * Only a Coordinate whose entity is an Action does anything. The first upstream and first
     * downstream agents form the pair, and the path is htmlDir/tabName/<getA1_A2Names()>.htm; for
     * example htmlDir "html", tab "Liver" and names "AB" give html/Liver/AB.htm with a "/"
     * separator.
     */
    public void leftClicked(MouseEvent e, VisualElement visual) {
      if (visual instanceof Coordinate) {
        Coordinate coord = (Coordinate) visual;
        Entity entity = coord.getInstance().getEntity();
        if (entity instanceof Action) { // handle action annotations
          Action action = (Action) entity;
          ActionAgent upstreamAgent = (ActionAgent) action.getUpstreamList().
              get(0);
          ActionAgent downstreamAgent = (ActionAgent) action.getDownstreamList().
              get(0);

          SubstancePair sp = new SubstancePair(upstreamAgent, downstreamAgent);

          String htmlDirName = LiteProperties.INSTANCE.getProps().
              getProperty("htmlDir");
          String tabName = diagramTabbedPane.getSelectedComponent().getName();
          String url = htmlDirName + File.separator + tabName + File.separator +
              sp.getA1_A2Names() + ".htm";
          S_ToBrowserDefault.s_displayURL(url);
        }
      }
    }

    /**
     * An Action shows its own pair's interactions straight away, while an ActionAgent has its pair
     * looked up by its first name within the current tab. In both cases the partner gene's row is
     * then selected, which fires the gene table's selection listener, and that listener highlights
     * the substance and shows the interactions.
     */
    public void rightClicked(MouseEvent e, VisualElement visual) {
      SubstancePair sp = null;
      String tabName = diagramTabbedPane.getSelectedComponent().getName();
      if (visual instanceof Coordinate) {
        Coordinate coord = (Coordinate) visual;
        Entity entity = coord.getInstance().getEntity();
        if (entity instanceof Action) {
          Action action = (Action) entity;
          ActionAgent upstreamAgent = (ActionAgent) action.getUpstreamList().
              get(0);
          ActionAgent downstreamAgent = (ActionAgent) action.getDownstreamList().
              get(0);

          sp = new SubstancePair(upstreamAgent, downstreamAgent);
          displayActions(sp);
        }
        else if (entity instanceof ActionAgent) {
          ActionAgent substance = (ActionAgent) entity;

          String name = substance.getName(0);
          sp = SubstanceActionsMap.INSTANCE.getSubstancePair(name, tabName);
        }
        if (sp != null) { // handle substance annotations
          // highlight and select the substance's partner gene on the
          // gene list panel.
          String geneName = sp.getOtherName(tabName);

          int listIndex = cutenetLite.getGeneNameIndex(geneName);
          // A negative index means the gene is not in the list, so the selection stays unchanged;
          // changeSelection with false, false replaces the previous selection instead of extending
          // it.
          if (listIndex >= 0) { // select the gene
            genesTable.changeSelection(listIndex, 0, false, false);
          }
        }
      }
    }

    /**
     * A double click is handled the same way as a left click.
     */
    public void doubleClicked(MouseEvent e, VisualElement visual) {
      leftClicked(e, visual);
    }
  }

  //Component initialization
  public void jbInit() throws Exception {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    // Fits the selected tab's canvas to the new window size and then lays out the gene table's
    // columns again.
    this.addComponentListener(new ComponentListener() {
      public void componentResized(ComponentEvent e) {
        // genesTable is built by jbInit's displayGenes call; it is still null if jbInit failed
        // before that call.
        if (genesTable == null) {
          return;
        }
        // Every tab is a JPanel created in jbInit, so this cast holds.
        this_diagramResized( (JPanel) diagramTabbedPane.getSelectedComponent());
        genesTable.doLayout();
      }

      public void componentMoved(ComponentEvent e) {}

      public void componentShown(ComponentEvent e) {}

      public void componentHidden(ComponentEvent e) {}
    });

    //menu stuff
    setMenuBar(menuBar);
    menuFile.setLabel("File");
    // The File menu itself only prints a message; the work is done by the item listeners below.
    menuFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuFile_actionPerformed(e);
      }
    });
    menuFile_Save.setLabel("Save");
    menuFile_Save.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuFile_Save_actionPerformed(e);
      }
    });
    menuFile_SaveGraphic.setLabel("SaveGraphic");
    menuFile_SaveGraphic.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuFile_SaveGraphic_actionPerformed(e);
      }
    });
    menuFile_Exit.setLabel("Exit");
    menuFile_Exit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuFile_Exit_actionPerformed(e);
      }
    });
    menuBar.add(menuFile);
    // Items appear in the order they are added: Save, SaveGraphic, Exit.
    menuFile.add(menuFile_Save);
    menuFile.add(menuFile_SaveGraphic);
    menuFile.add(menuFile_Exit);

    // Grid: genes sit in column 0 across all three rows, the diagram fills columns 1-2 in rows
    // 0-1, and the interactions fill columns 1-2 in row 2. Because c is reused, each panel sets
    // every field it needs again.
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;

    // Diagram Panel
    diagramPanel.setBorder(new EtchedBorder());
    c.gridx = 1;
    c.gridy = 0;
    c.gridwidth = 2;
    c.gridheight = 2;
    c.weightx = 0.5;
    // Spare height in the right-hand column is split 0.7 to the diagram and 0.3 to the
    // interactions.
    c.weighty = 0.7;
    getContentPane().add(diagramPanel, c);
    diagramPanel.setPreferredSize(new Dimension(600, 400));

    // Actions Panel
    actionsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Interactions"));
    c.gridx = 1;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.weightx = 0.5;
    c.weighty = 0.3;
    getContentPane().add(actionsPanel, c);
    actionsPanel.setPreferredSize(new Dimension(600, 100));

    // Gene Panel
    genesPanel.setBorder(new TitledBorder(new EtchedBorder(), "Genes"));
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    // gridheight 3 lets the gene list span the height of both the diagram and the interactions
    // panels.
    c.gridheight = 3;
    c.weightx = 0.5;
    c.weighty = 1;
    getContentPane().add(genesPanel, c);
    genesPanel.setPreferredSize(new Dimension(200, 500));

    // get all the diagrams' directories
    String dirName = LiteProperties.INSTANCE.getProps().
        getProperty("diagramDir");
    File dir = new File(dirName);
    // A missing directory throws LiteIOException, which the constructor catches; the frame is then
    // left without tabs and genesTable stays null.
    if (!dir.isDirectory()) {
      throw new LiteIOException("cannot find diagram dir name: " + dirName);
    }
    // Only subdirectories become tabs and plain files are skipped; tab order follows whatever
    // order File.list returns.
    String files[] = dir.list();
    for (int i = 0; i < files.length; i++) {
      File f = new File(dirName + File.separator + files[i]);
      if (f.isDirectory()) { // found a directory
        // add the dir name to the diagrams
        diagrams.add(files[i].toLowerCase());

        JPanel tab = new JPanel();
        // The tab keeps the directory's original case; displayDiagram, the click handlers and
        // saving use this name as the diagram key.
        tab.setName(files[i]);
        tab.setLayout(new GridLayout(1, 1)); // initial layout only; the
        // layout is set up again in
        // the displayDiagram method
        diagramTabbedPane.add(tab);
      }
    }

    diagramPanel.setLayout(new BorderLayout());
    diagramPanel.add(diagramTabbedPane, BorderLayout.CENTER);

    // enable the tabs
    diagramTabbedPane.setSelectedIndex(0);
    diagramTabbedPane.addChangeListener(new TabbedPaneListener());
    displayDiagram(diagramTabbedPane.getSelectedIndex());
    displayGenes(diagramTabbedPane.getSelectedIndex());
    displayActions(null);
  }

  /**
   * Works on the currently selected tab; the index argument is not read. The first call takes
   * defaultCanvasWidth/Height, which must parse as integers. Later calls reuse the previous
   * panel's size, capped at maxCanvasWidth/Height when both are set; for example a 900x700 panel
   * with a maximum of 800x600 gives 800x600.
   */
  public void displayDiagram(int index) {
    JPanel tabPane = (JPanel) diagramTabbedPane.getSelectedComponent();
    String tabName = tabPane.getName();

    int w = Integer.parseInt(LiteProperties.INSTANCE.getProps().
                             getProperty("defaultCanvasWidth"));
    int h = Integer.parseInt(LiteProperties.INSTANCE.getProps().
                             getProperty("defaultCanvasHeight"));
    if (starDiagramPanel != null) {
      w = starDiagramPanel.getWidth();
      h = starDiagramPanel.getHeight();

      if (LiteProperties.INSTANCE.getProps().
          getProperty("maxCanvasWidth") != null &&
          LiteProperties.INSTANCE.getProps().
          getProperty("maxCanvasHeight") != null) {
        int maxCanvasW = Integer.parseInt(LiteProperties.INSTANCE.getProps().
            getProperty("maxCanvasWidth"));
        int maxCanvasH = Integer.parseInt(LiteProperties.INSTANCE.getProps().
            getProperty("maxCanvasHeight"));
        w = (w > maxCanvasW) ? maxCanvasW : w;
        h = (h > maxCanvasH) ? maxCanvasH : h;
      }
    }
    // Rendering is stopped while the model is swapped and the canvas is moved to a new panel, and
    // started again only after the scene is refitted.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    cutenetLite.getWorld().stopRendering();
    tabPane.removeAll();
    displayActions(null);

    // set the tab size
    cutenetLite.getWorld().getCanvasCoordinate().setSize(w, h);
    // Loads the tab's diagram model before the canvas is laid out and fitted.
    cutenetLite.setDiagramModel(tabName);

    starDiagramPanel = new JPanel();
    // attach the tab name to this panel so that we know which tab to save
    // to later.  This property is only useful if there are multiple
    // tabs at the same time.
    starDiagramPanel.setName(tabName);

    starDiagramPanel.setLayout(new BorderLayout());
    starDiagramPanel.add(cutenetLite.getWorld().getCanvas(), BorderLayout.CENTER);
    tabPane.setLayout(new BorderLayout());
    tabPane.add(starDiagramPanel, BorderLayout.CENTER);
    // Validating first gives the new canvas its place in the layout before the scene is refitted
    // to it.
    diagramPanel.validate();
    adjustSceneCoordinate(w, h);
    cutenetLite.getWorld().startRendering();

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Rebuilds the whole gene table for the tab at this index. Each row holds the gene name, a false
   * flag and a junk flag that is true when SubstanceActionsMap has no pair for the gene in this
   * tab. The tab name comes from diagrams, so it is lower-cased.
   */
  public void displayGenes(int index) {
    genesPanel.removeAll();
    String tabName = (String) diagrams.get(index);
    final Vector geneNames = cutenetLite.getGeneNames();
    int maxNameLen = cutenetLite.getMaxGeneNameLength();

    ////////////////////////////////////////////////////////////////
    //Gene List
    ////////////////////////////////////////////////////////////////
    SubstanceTableModel genesModel = new SubstanceTableModel();

    // add table model listeners
    genesModel.addTableModelListener(genesModel);

    // create table model for Genes
    genesModel.data = new Object[geneNames.size()][3]; //name, diagram junk, junk

    // get the corresponding action annotation to the gene
    Iterator it = geneNames.iterator();
    int i = 0;
    while (it.hasNext()) {
      String geneName = (String) it.next();
      SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair(geneName,
          tabName);
      genesModel.data[i][0] = geneName;
      genesModel.data[i][1] = new Boolean(false);
      if (sp != null) {
        genesModel.data[i][2] = new Boolean(sp.isJunk());
      }
      else {
        genesModel.data[i][2] = new Boolean(true); // always junk if database
        // annotation does not exist.
      }
      i++;
    }
    // These references are set before the JTable is built around the model.
    genesModel.tabName = tabName;
    genesModel.lf = this;
    genesModel.cl = cutenetLite;
    genesTable = new JTable(genesModel);
    genesTable.setName(tabName); // to get the diagram name for the click
    // event handler

    // add the cell renderer
    SubstanceTableCellRenderer genesCellRenderer = new
        SubstanceTableCellRenderer();
    genesCellRenderer.setTabName(tabName);
    genesCellRenderer.setCutenetLite(cutenetLite);

    // Widths scale with the longest gene name; for example 12 characters give a preferred width of
    // 60 and a minimum of 24.
    genesTable.getColumnModel().getColumn(0).setPreferredWidth(maxNameLen * 5);
    genesTable.getColumnModel().getColumn(0).setMinWidth(maxNameLen * 2);
    genesTable.getColumnModel().getColumn(0).setCellRenderer(genesCellRenderer);

    genesTable.getColumnModel().getColumn(1).setPreferredWidth(50);
    genesTable.getColumnModel().getColumn(1).setMinWidth(20);
    genesTable.getColumnModel().getColumn(1).setMaxWidth(100);
    genesTable.getColumnModel().getColumn(2).setPreferredWidth(50);
    genesTable.getColumnModel().getColumn(2).setMinWidth(20);
    genesTable.getColumnModel().getColumn(2).setMaxWidth(100);

    //Ask to be notified of selection changes.
    genesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ListSelectionModel geneSelection = genesTable.getSelectionModel();
    geneSelection.addListSelectionListener(new ListSelectionListener() {
      // Starts at -1 for each newly built table, so the first selection after a tab switch dims
      // nothing.
      int prevSelectedRow = -1;

      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
          return;
        }
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        // An empty selection only prints a message and leaves the current highlight in place.
        if (lsm.isSelectionEmpty()) {
          System.out.println("No rows are selected.");
        }
        else {
          int selectedRow = lsm.getMinSelectionIndex();
          // Rows were filled in geneNames order and no sorter is installed, so a row index is also
          // the index into geneNames.
          String geneName = (String) geneNames.elementAt(selectedRow);
          String tabName = diagramTabbedPane.getSelectedComponent().getName().
              toLowerCase();

          // unhighlight the substance of the previous gene name and
          // display the action interaction for the next gene name
          if (prevSelectedRow < 0) {
            prevSelectedRow = selectedRow;
          }
          else {
            // Dims the previously selected gene's substance, if it had a pair, before highlighting
            // the new one, so only one gene is highlighted at a time.
            String prevName = (String) geneNames.elementAt(prevSelectedRow);
            SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair(
                prevName, tabName);
            if (sp != null) {
              cutenetLite.dimSubstanceOnCanvas(sp, prevName);
            }
            prevSelectedRow = selectedRow;
          }

          // The pair may be null here; displayActions then shows an empty panel.
          SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair( (
              String) geneNames.elementAt(selectedRow), tabName);
          displayActions(sp);
          // update the diagram to highlight substance
          cutenetLite.highlightSubstanceOnCanvas(sp, geneName);
        }
      }
    });

    JScrollPane genesPane = new JScrollPane(genesTable);
    // Because the horizontal scroll bar is never shown, the columns must fit within the panel's
    // width.
    genesPane.setVerticalScrollBarPolicy(JScrollPane.
                                         VERTICAL_SCROLLBAR_ALWAYS);
    genesPane.setHorizontalScrollBarPolicy(JScrollPane.
                                         HORIZONTAL_SCROLLBAR_NEVER);
    genesPanel.setLayout(new BorderLayout());
    genesPanel.add(genesPane, BorderLayout.CENTER);
    genesTable.doLayout();
  }

  ////////////////////////////////////////////////////////////////
  // method to display a set of actions.
  ////////////////////////////////////////////////////////////////
  public void displayActions(SubstancePair sp) {
    actionsPanel.removeAll();
    actionsPanel.setLayout(new BorderLayout());

    if (sp != null && !sp.isJunk()) {
      String tabName = diagramTabbedPane.getSelectedComponent().getName();
      // The partner's name, relative to the current tab, becomes the model's substanceName and the
      // panel's name.
      String substanceName = sp.getOtherName(tabName);

      ActionTableModel actionModel = new ActionTableModel();

      // add table model listeners
      actionModel.addTableModelListener(actionModel);

      Set actions = SubstanceActionsMap.INSTANCE.getActions(sp);
      actionModel.data = new Object[actions.size()][6]; // Substance1,
      // Name, Substance2,
      // Importance, Confidence,
      // Junk
      actionModel.actionIds = new String[actions.size()]; // get the IDs out.
      Iterator it = actions.iterator();
      int i = 0;
      while (it.hasNext()) {
        ActionAnnotation aa = (ActionAnnotation) it.next();
        // FORWARDS rows read A1, action, A2 and every other direction is swapped. For example, a
        // pair with A1 P and A2 Q and a backwards "binds" annotation gives the row Q, binds, P.
        if (aa.getDirection().equals(Direction.FORWARDS.getName())) {
          actionModel.data[i][0] = sp.getA1Name();
          actionModel.data[i][1] = aa.getName();
          actionModel.data[i][2] = sp.getA2Name();
          actionModel.data[i][3] = aa.getImportance();
          actionModel.data[i][4] = aa.getConfidence();
          actionModel.data[i][5] = aa.getJunk();
          actionModel.actionIds[i] = aa.getId();
        }
        else { // in the backwards direction
          actionModel.data[i][0] = sp.getA2Name();
          actionModel.data[i][1] = aa.getName();
          actionModel.data[i][2] = sp.getA1Name();
          actionModel.data[i][3] = aa.getImportance();
          actionModel.data[i][4] = aa.getConfidence();
          actionModel.data[i][5] = aa.getJunk();
          actionModel.actionIds[i] = aa.getId();
        }
        i++;
      }
      actionModel.substanceName = substanceName;
      actionModel.sp = sp;
      actionModel.cl = cutenetLite;
      // Gives the action model access to the gene table that is currently shown.
      actionModel.genesListTable = genesTable;

      actionsTable = new JTable(actionModel);

      // only one action per time
      actionsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // make the importance column a combobox
      TableColumn importanceColumn = actionsTable.getColumnModel().getColumn(3);
      JComboBox importanceComboBox = new JComboBox();
      importanceComboBox.addItem(Rating3.NONE);
      importanceComboBox.addItem(Rating3.LOW);
      importanceComboBox.addItem(Rating3.MEDIUM);
      importanceComboBox.addItem(Rating3.HIGH);
      importanceColumn.setCellEditor(new DefaultCellEditor(importanceComboBox));

      // make the confidence column a combobox
      TableColumn confidenceColumn = actionsTable.getColumnModel().getColumn(4);
      JComboBox confidenceComboBox = new JComboBox();
      confidenceComboBox.addItem(Rating3.NONE);
      confidenceComboBox.addItem(Rating3.LOW);
      confidenceComboBox.addItem(Rating3.MEDIUM);
      confidenceComboBox.addItem(Rating3.HIGH);
      confidenceColumn.setCellEditor(new DefaultCellEditor(confidenceComboBox));

      JScrollPane actionsPane = new JScrollPane(actionsTable);
      actionsPanel.setLayout(new BorderLayout());
      actionsPanel.add(actionsPane, BorderLayout.CENTER);

      actionsPanel.setName(substanceName);
      actionsTable.doLayout();
    }
    else {
      JLabel emptyLabel = new javax.swing.JLabel(" ");
      actionsPanel.add(emptyLabel, BorderLayout.CENTER);
    }

    // Needed after removeAll and add so that the new child is laid out and displayed.
    actionsPanel.validate();
  }

  void this_windowClosing(WindowEvent e) {
    // Only the selected tab's annotations are saved. Any failure is printed and the window still
    // closes.
    try {
      String tabName = diagramTabbedPane.getSelectedComponent().getName();
      if (tabName != null) {
        cutenetLite.saveDiagramAnnotations(tabName);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // The process exits through systemExit, which a subclass can override.
    systemExit(0);
  }

  protected void systemExit(int status) {
    System.exit(status);
  }

  /**
   * The parameter is the selected tab and hides the diagramPanel field. The canvas gets the tab's
   * visible size less 20 pixels on each axis, capped at the maximum when both limits are set; for
   * example 830x520 becomes 810x500, and with an 800x600 maximum 800x500. Unlike displayDiagram,
   * only the size and the scene fit change.
   */
  public void this_diagramResized(JPanel diagramPanel) {
    Rectangle visRect = diagramPanel.getVisibleRect();
    int w =
        (int) Math.floor(visRect.getWidth()) - 20;
    int h =
        (int) Math.floor(visRect.getHeight()) - 20;

    if (LiteProperties.INSTANCE.getProps().
        getProperty("maxCanvasWidth") != null &&
        LiteProperties.INSTANCE.getProps().
        getProperty("maxCanvasHeight") != null) {
      int maxCanvasW = Integer.parseInt(LiteProperties.INSTANCE.getProps().
          getProperty("maxCanvasWidth"));
      int maxCanvasH = Integer.parseInt(LiteProperties.INSTANCE.getProps().
          getProperty("maxCanvasHeight"));
      w = (w > maxCanvasW) ? maxCanvasW : w;
      h = (h > maxCanvasH) ? maxCanvasH : h;
    }

    cutenetLite.getWorld().stopRendering();
    // reset the canvas size
    cutenetLite.getWorld().getCanvasCoordinate().setSize(w, h);
    adjustSceneCoordinate(w, h);

    cutenetLite.getWorld().startRendering();
  }

  /*
       Adjust the content in the frame to stay in the center when resized
       param: w: width of the diagramPanel
              h: height of the diagramPanel
   */
  public void adjustSceneCoordinate(int width, int height) {
    double w = (double) width;
    double h = (double) height;
    double centerX = 0.0f;
    double centerY = 0.0f;

    //Compute bounding box
    Double2 min = new Double2(); //System coord
    Double2 max = new Double2(); //System coord
    cutenetLite.getWorld().getCoordinatesBounds(min, max);
    w = max.x - min.x;
    h = max.y - min.y;
    // An empty diagram has nothing to fit, so the scene is left as it is.
    if (w <= 0 || h <= 0) {
      return;
    }

    centerX = min.x + w / 2;
    centerY = min.y + h / 2;

    //Adjust scene coordinate to center sketch
    SceneCoordinate scene = cutenetLite.getWorld().getSceneCoordinate();

    //Compute new scene position and scale
    Double3 position = new Double3();
    scene.getPosition(position);
    double sceneX = position.x;
    double sceneY = position.y;
    double sceneZ = position.z;

    double sceneS = scene.getScale();
    ScreenCoordinate screen = cutenetLite.getWorld().getScreenCoordinate();
    double screenMaxX = screen.getMaxX();
    double screenMinX = screen.getMinX();
    double screenMaxY = screen.getMaxY();
    double screenMinY = screen.getMinY();
    double screenW = screenMaxX - screenMinX;
    double screenH = screenMaxY - screenMinY;
    double scaleX = screenW / w;
    double scaleY = screenH / h;
    // The smaller ratio is used so that the whole diagram fits on both axes, and it multiplies the
    // current scale. For example, 200x100 bounds on a 400x400 screen give ratios of 2 and 4, so
    // the scale is doubled.
    sceneS *= Math.min(scaleX, scaleY);
    scene.setScale(sceneS);

    Double3 position2 = new Double3();
    ViewCoordinate view = cutenetLite.getWorld().getViewCoordinate();
    view.getPosition(position2);
    double viewX = position2.x;
    double viewY = position2.y;
    double viewZ = position2.z;

    //scale and translate
    sceneX = (viewX / viewZ) - (centerX * sceneS);
    sceneY = (viewY / viewZ) - (centerY * sceneS);

    scene.setPosition(sceneX, sceneY, sceneZ);
  }

  //**************************** FILE MENU *********************************/
  void menuFile_actionPerformed(ActionEvent e) {
    System.out.println("File menu activated.");
  }

  /**
   * Does the same as closing the window: any save failure is printed and the process exits anyway.
   */
  void menuFile_Exit_actionPerformed(ActionEvent e) {
    System.out.println("File menu Exit activated.");
    try {
      String tabName = diagramTabbedPane.getSelectedComponent().getName();
      if (tabName != null) {
        cutenetLite.saveDiagramAnnotations(tabName);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    systemExit(0);
  }

  /**
   * Saves only the selected tab's annotations and leaves the window open; the wait cursor is shown
   * while the save runs.
   */
  void menuFile_Save_actionPerformed(ActionEvent e) {
    System.out.println("File menu Save activated.");
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String tabName = diagramTabbedPane.getSelectedComponent().getName();
    if (tabName != null) {
      cutenetLite.saveDiagramAnnotations(tabName);
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Follows the same pattern as Save, but calls saveGraphic for the selected tab.
   */
  void menuFile_SaveGraphic_actionPerformed(ActionEvent e) {
    System.out.println("File menu Save Graphic activated.");
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String tabName = diagramTabbedPane.getSelectedComponent().getName();
    if (tabName != null) {
      cutenetLite.saveGraphic(tabName);
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
