/*
 * Keeps a control dialog in step with one DatabaseBrowser: the constructor builds the widgets,
 * registers for the browser's state changes and log messages, and makes one radio button per node
 * action. When the browser reports a busy or free state while the dialog is hidden, loadData
 * copies the shared DrawingSettings into the widgets, rebuilds the per-instance tabs and the
 * dialog is shown. A disconnected state hides it again. Slider and radio-button listeners write
 * straight back into the same DrawingSettings object the browser returned. Log lines are filtered
 * by the m_noLog and m_briefLog flags and printed into the log text area.
 */
package cgc.cutenet.gui;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseBrowserStateEvent;
import cgc.cutenet.database.DatabaseBrowserStateListener;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.DatabaseLogListener;
import cgc.cutenet.database.DrawingSettings;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.view.ViewWrapperActionListener;
import cgc.cutenet.util.event.Event;

import com.borland.jbcl.layout.VerticalFlowLayout;

import belsalor.util.JTextAreaWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p> Cutenet database browser control dialog.
 * </p>
 * <p> After the user issues a query the dialog allows (enables) to
 * adjust various DatabaseBrowser settings.
 * </p>
 * <ul>
 * <li> Radius and angle of the drawing.
 * <li>
 * <li> NodeAction: the default node action, chosen from the actions
 * provided by the database browser.
 * <li>
 * <li> New Node Area Size: size of the area allocated in the center of the
 * screen for new nodes.
 * <li>
 * <li> Log status, how much details to put in the log.
 * <li>
 * </ul>
 */
public class DatabaseBrowserControllDialog extends JDialog
    implements DatabaseBrowserStateListener, DatabaseLogListener {
  /**
   * Just a default border ...
   */
  TitledBorder titledBorder1;

  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  /**
   * Makes the default-action radio buttons mutually exclusive; the buttons are added by
   * prepareDefaultActionButtons.
   */
  ButtonGroup defaultActionButtonGroup = new ButtonGroup();
  /**
   * Holds the Full, Brief and None log buttons so only one log mode can be selected at a time.
   */
  ButtonGroup logButtonGroup = new ButtonGroup();
  Border border1;
  Border border2;
  TitledBorder titledBorder5;
  Border border3;
  Border border4;
  TitledBorder titledBorder6;
  TitledBorder titledBorder7;
  /**
   * The cutenet (parent) frame.
   */
  private CutenetFrame m_cutenetFrame;
  /**
   * The Database Browser for this dialog.
   */
  private DatabaseBrowser m_databaseBrowser;
  /**
   * The DrawingSettings in use.
   */
  private DrawingSettings m_drawingSettings;
  /**
   * Control for the log.
   */
  private boolean m_noLog = false;
  /**
   * Only read while m_noLog is false, so the two flags give three modes: none, brief (detail
   * messages of type 1 skipped) and full.
   */
  private boolean m_briefLog = true;
  /**
   * Control of the log printWriter.
   */
  private PrintWriter m_textAreaPrintWriter;
  TitledBorder titledBorder8;
  TitledBorder titledBorder9;

  /**
   * Construct an empty or default Database Browser Dialog.
   */
  public DatabaseBrowserControllDialog(CutenetFrame cutenetFrame, DatabaseBrowser databaseBrowser) {
    // The dialog is created with no owner frame, even though a CutenetFrame is passed in.
    super((Frame) null, "Database Controll");
    // A failure while building the widgets is only printed; construction goes on with whatever was
    // built.
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Get settings from the cutenet frame
    m_cutenetFrame = cutenetFrame;
    // Must be non-null: it is dereferenced on the next statement, and every handler below relies
    // on it.
    m_databaseBrowser = databaseBrowser;

    // We care about the databae browser state !!!!
    //
    m_databaseBrowser.addDatabaseBrowserStateListener(this);

    // Get the parameters (settings) from the database browser and
    // widgetize them by DrawingSettings listeners
    m_drawingSettings = m_databaseBrowser.getDrawingSettings();
    // Gives the panel titled Angle the same settings object that the sliders write into.
    jPanel7.setDrawingSettings(m_drawingSettings);
    // Needs m_databaseBrowser already assigned, because the buttons come from its node actions.
    prepareDefaultActionButtons();

    // Register as a database log listener
    //
    m_databaseBrowser.setDatabaseLogListener(this);
    m_databaseBrowser.setDatabaseBrowserControlDialog(this);
    // Wraps the log text area so that logMessage can println into it.
    m_textAreaPrintWriter = new PrintWriter(new JTextAreaWriter(logTextArea));

  }

  /**
   * Load all the data from the drawing setting parameter.
   */
  void loadData() {
    // Clamps the stored value to the slider range and writes the clamped value back. For example,
    // a radius of 70 becomes 50 and a radius of 2 becomes 5, so settings and slider agree. The
    // cast drops any fractional part.
    m_drawingSettings.radius = loadSlider(radiusSlider, (int) m_drawingSettings.radius);
    m_drawingSettings.newNodeAreaSize =
        loadSlider(m_newNodeAreaSlider, (int) m_drawingSettings.newNodeAreaSize);

    // Looks up the button that prepareDefaultActionButtons stored under this action name; null
    // means the name is not among the browser's node actions.
    JRadioButton b = (JRadioButton) m_defaultActionTable.get(m_drawingSettings.defaultNodeActionName);
    if (b != null) {
      b.setSelected(true);
    } else {
      // This shold never happen !!!
      //
      System.out.println("ASSERT(This should not happen -- the default action name should be valid!!!");
    }

    // Makes the radio buttons and the log area's visibility match the current flags, since the
    // dialog may have been hidden while they changed.
    if (m_noLog) {
      hideLog();
      noLogRadioButton.setSelected(true);
    } else {
      if (m_briefLog) {
        briefLogRadioButton.setSelected(true);
      } else {
        fullLogRadioButton.setSelected(true);
      }
    }

    // Set the title of the window.
    //
    setTitle("Database Control Dialog");

    // Each call adds one tab per DB instance, after dropping those of an earlier connection. If an
    // instance's panel throws, a message is printed and only that instance is skipped.
    while (m_dbControllsTabbedPane.getTabCount() > 1) m_dbControllsTabbedPane.removeTabAt(1);
    List dbInstancesList = m_databaseBrowser.getDBInstances();
    Iterator it = dbInstancesList.iterator();
    while (it.hasNext()) {
      DBInstance dbInstance = (DBInstance) it.next();
      try {
        // Each tab is titled with the instance name and shows the panel that the instance
        // supplies.
        m_dbControllsTabbedPane.add(dbInstance.getDBInstanceControllPanel(), dbInstance.getDBInstanceName());
      } catch (DatabaseException dbe) {
        System.out.println(new StringBuffer(). append("Can't build a controll panel for the ").
                           append(dbInstance.getDBInstanceName()). append(" databawse because: ").
                           toString());
        dbe.printStackTrace(System.out);
      }
    }

    // Resizes the dialog to fit the rebuilt tabs and the current log visibility.
    pack();
  }

  /**
   * Limits value to the slider's [minimum, maximum] range, sets it and returns it. On
   * m_newNodeAreaSlider (10..100), 5 becomes 10 and 150 becomes 100. setValue notifies the
   * slider's change listener, which also stores the value in m_drawingSettings.
   */
  private int loadSlider(JSlider slider, int value) {
    if (value < slider.getMinimum()) {
      value = slider.getMinimum();
    }
    if (value > slider.getMaximum()) {
      value = slider.getMaximum();
    }
    slider.setValue(value);
    return value;
  }

  /**
   * React to state changes of the database browser: show or hide the dialog.
   */
  public void databaseBrowserStateChanged(DatabaseBrowserStateEvent e) {
    // Busy and free both show the dialog, but loadData runs only when the dialog is hidden.
    // Settings changed elsewhere while it is visible are therefore not reloaded. Any other action
    // is ignored.
    switch (e.getAction()) {
      case DatabaseBrowser.BUSY_STATE:
      case DatabaseBrowser.FREE_STATE:
        if (!isVisible()) {
          loadData();
          show();
        }
        break;
      case DatabaseBrowser.DISCONNECTED_STATE:
        hide();
        break;
    }
  }

  /**
   * Generic event entry point: only DatabaseBrowserStateEvent instances are forwarded; every other
   * event is ignored.
   */
  public void eventFired(Event e) {
    if (e instanceof DatabaseBrowserStateEvent) {
      databaseBrowserStateChanged((DatabaseBrowserStateEvent) e);
    }
  }

  /**
   * Initiate components of the dialog.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                     "Drawing Parameters");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                     "Default Action");
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Log");
    border1 = BorderFactory.createEmptyBorder();
    border2 = BorderFactory.createCompoundBorder(border1, titledBorder2);
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "");
    border3 = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.
        RAISED, Color.white, new Color(148, 145, 140)),
                                                                                    BorderFactory.
                                                                                    createEmptyBorder(0, 0, 10, 0)),
                                                 titledBorder4);
    border4 = BorderFactory.createLineBorder(SystemColor.controlText, 2);
    titledBorder6 = new TitledBorder("");
    titledBorder7 = new TitledBorder("");
    titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                     "Angle");
    titledBorder9 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                     "Radius");
    titledBorder10 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Log");
    titledBorder11 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "Results");
    titledBorder12 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "Minimum Instance Count");
    titledBorder13 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "Minimum Article Count");
    titledBorder14 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "Direction");
    titledBorder15 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "Substance Type");
    border5 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    titledBorder16 = new TitledBorder(border5, "Newer Than");
    border6 = BorderFactory.createEmptyBorder();
    border7 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEmptyBorder(), " "), titledBorder1);
    border8 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    titledBorder17 = new TitledBorder(border8, "Older Than");
    titledBorder18 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                      "New Nodes Area");
    // The window's close button does nothing, so the dialog goes away only when a disconnected
    // state hides it.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.setTitle("");
    logPanel.setLayout(borderLayout3);
    noLogRadioButton.setText("None");
    noLogRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        noLogRadioButton_actionPerformed(e);
      }
    });
    jPanel14.setLayout(flowLayout1);
    briefLogRadioButton.setText("Brief");
    briefLogRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        briefLogRadioButton_actionPerformed(e);
      }
    });
    fullLogRadioButton.setText("Full");
    fullLogRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fullLogRadioButton_actionPerformed(e);
      }
    });
    logPanel.setBorder(titledBorder10);
    logPanel.setMinimumSize(new Dimension(50, 87));
    logPanel.setPreferredSize(new Dimension(50, 163));
    // 0 is FlowLayout.LEFT, so the log-mode buttons line up on the left.
    flowLayout1.setAlignment(0);
    jPanel2.setLayout(borderLayout1);
    disconnectButton.setText("Disconnect");
    disconnectButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        disconnectButton_actionPerformed(e);
      }
    });
    jPanel3.setLayout(flowLayout2);
    jPanel3.setBorder(titledBorder5);
    jPanel12.setLayout(gridLayout2);
    jPanel12.setBorder(titledBorder2);
    // Lays out the default-action buttons in ten rows. Because the row count is nonzero,
    // GridLayout ignores the column count and adds columns once there are more than ten buttons.
    gridLayout2.setRows(10);
    gridLayout2.setColumns(1);
    // The scroll bar is always shown, so the width does not jump when the log first overflows.
    logScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    logScrollPane.setPreferredSize(new Dimension(50, 50));
    m_forAllButton.setText("For All");
    m_forAllButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_forAllButton_actionPerformed(e);
      }
    });
    m_forAllNoNewButton.setText("For All (no new Nodes)");
    m_forAllNoNewButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_forAllNoNewButton_actionPerformed(e);
      }
    });
    m_removeSingletonNodesButton.setText("Remove Singleto Nodes");
    m_removeSingletonNodesButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_removeSingletonNodesButton_actionPerformed(e);
      }
    });
    m_removeDisconnectedNodesButton.setText("remove Disconnected Nodes");
    m_removeDisconnectedNodesButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_removeDisconnectedNodesButton_actionPerformed(e);
      }
    });
    m_removeSingletonEdgesButton.setText("Remove Singleton Edges");
    m_removeSingletonEdgesButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_removeSingletonEdgesButton_actionPerformed(e);
      }
    });
    jPanel7.setBorder(titledBorder8);
    jPanel7.setMinimumSize(new Dimension(260, 80));
    jPanel7.setPreferredSize(new Dimension(260, 80));
    // Radius range is 5..50 with a start value of 10; loadData later replaces that value with the
    // clamped value from the settings.
    radiusSlider.setMinorTickSpacing(5);
    radiusSlider.setMajorTickSpacing(5);
    radiusSlider.setPaintLabels(true);
    radiusSlider.setMinimum(5);
    radiusSlider.setValue(10);
    radiusSlider.setPaintTicks(true);
    radiusSlider.setMaximum(50);
    // The listener is attached only after setValue. If it were attached earlier, the initial value
    // would reach radiusSlider_stateChanged while m_drawingSettings is still null.
    radiusSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radiusSlider_stateChanged(e);
      }
    });
    jPanel4.setBorder(titledBorder9);
    jPanel4.setLayout(borderLayout2);
    jPanel5.setLayout(verticalFlowLayout1);
    jPanel6.setBorder(titledBorder18);
    jPanel6.setLayout(borderLayout4);
    // New-node-area range is 10..100 with a start value of 20; as with the radius slider, its
    // listener is attached after setValue.
    m_newNodeAreaSlider.setMajorTickSpacing(10);
    m_newNodeAreaSlider.setMaximum(100);
    m_newNodeAreaSlider.setMinimum(10);
    m_newNodeAreaSlider.setMinorTickSpacing(10);
    m_newNodeAreaSlider.setPaintLabels(true);
    m_newNodeAreaSlider.setPaintTicks(true);
    m_newNodeAreaSlider.setMinimumSize(new Dimension(36, 24));
    m_newNodeAreaSlider.setValue(20);
    m_newNodeAreaSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        m_newNodeAreaSlider_stateChanged(e);
      }
    });
    // The log panel takes the centre, so it gets the extra space when the dialog grows; the tabs
    // and the action buttons sit above it.
    this.getContentPane().add(logPanel, BorderLayout.CENTER);
    logPanel.add(logScrollPane, BorderLayout.CENTER);
    logPanel.add(jPanel14, BorderLayout.NORTH);
    jPanel14.add(fullLogRadioButton, null);
    jPanel14.add(briefLogRadioButton, null);
    jPanel14.add(noLogRadioButton, null);
    this.getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(m_removeSingletonEdgesButton, null);
    jPanel1.add(m_forAllButton, null);
    jPanel1.add(disconnectButton, null);
    jPanel2.add(m_dbControllsTabbedPane, BorderLayout.CENTER);
    // Added first, so it is tab index 0, which is the one tab loadData keeps when it rebuilds the
    // instance tabs.
    m_dbControllsTabbedPane.add(jPanel3, "Drawing Settings");
    jPanel3.add(jPanel5, null);
    jPanel5.add(jPanel6, null);
    jPanel5.add(jPanel4, null);
    jPanel4.add(radiusSlider, BorderLayout.CENTER);
    jPanel5.add(jPanel7, null);
    jPanel3.add(jPanel12, null);
    logScrollPane.getViewport().add(logTextArea, null);
    logButtonGroup.add(fullLogRadioButton);
    logButtonGroup.add(briefLogRadioButton);
    logButtonGroup.add(noLogRadioButton);
    jPanel1.add(m_forAllNoNewButton, null);
    jPanel1.add(m_removeSingletonNodesButton, null);
    jPanel1.add(m_removeDisconnectedNodesButton, null);
    jPanel6.add(m_newNodeAreaSlider, BorderLayout.CENTER);
  }

  /**
   * Maps an action name (String) to its radio button. It is filled by prepareDefaultActionButtons
   * and read by loadData. When two actions share a name, the later put replaces the earlier
   * button.
   */
  Hashtable m_defaultActionTable = new Hashtable();
  TitledBorder titledBorder11;
  TitledBorder titledBorder12;
  TitledBorder titledBorder13;
  TitledBorder titledBorder14;
  JPanel logPanel = new JPanel();
  JTextArea logTextArea = new JTextArea();

  JScrollPane logScrollPane = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JRadioButton noLogRadioButton = new JRadioButton();
  JPanel jPanel14 = new JPanel();
  JRadioButton briefLogRadioButton = new JRadioButton();
  JRadioButton fullLogRadioButton = new JRadioButton();
  TitledBorder titledBorder10;
  JPanel jPanel2 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JButton disconnectButton = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel12 = new JPanel();
  JTabbedPane m_dbControllsTabbedPane = new JTabbedPane();
  GridLayout gridLayout2 = new GridLayout();
  ButtonGroup actionDirectionButtonGroup = new ButtonGroup();
  TitledBorder titledBorder15;
  Border border5;
  TitledBorder titledBorder16;
  Border border6;
  Border border7;
  Border border8;
  TitledBorder titledBorder17;
  private Vector m_FindSubstance = new Vector();
  TitledBorder titledBorder18;
  JButton m_forAllButton = new JButton();
  JButton m_forAllNoNewButton = new JButton();
  /**
   * Built the radio buttons (vertically) for the default actions
   * as provided by the plugins.
   */
  private void prepareDefaultActionButtons() {
    Vector nodeActions = m_databaseBrowser.getNodeActions();
    Enumeration e = nodeActions.elements();
    while (e.hasMoreElements()) {
      // Declared final so that the anonymous listener below can capture this action.
      final ViewWrapperActionListener.ViewNodeAction vea = (ViewWrapperActionListener.ViewNodeAction) e.nextElement();
      JRadioButton rb = new JRadioButton();
      rb.setText(vea.getActionName());
      rb.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Selecting a button stores only the action's name in the shared settings, the same key
          // loadData uses to reselect it.
          m_drawingSettings.defaultNodeActionName = vea.getActionName();
        }
      });
      defaultActionButtonGroup.add(rb);
      jPanel12.add(rb, null);
      // Keyed by the same name the listener stores, so loadData can find this button from
      // defaultNodeActionName.
      m_defaultActionTable.put(vea.getActionName(), rb);
    }
  }

  /**
   * Disconnect from the DB.
   * @param e
   */
  void disconnectButton_actionPerformed(ActionEvent e) {
    // The dialog does not hide itself here; it is hidden only when a DISCONNECTED_STATE event
    // reaches databaseBrowserStateChanged.
    m_databaseBrowser.disconnect();
  }

  /**
   * Remove a find substance from the list.
   * @param d
   */
  public void removeFindSubstance(Object d) {
    // Vector.remove(Object) drops the first element equal to d and does nothing when none matches.
    m_FindSubstance.remove(d);
  }

  JButton m_removeSingletonNodesButton = new JButton();
  JButton m_removeDisconnectedNodesButton = new JButton();
  JButton m_removeSingletonEdgesButton = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * Runs on every value change, including during a drag and on setValue calls from loadSlider.
   */
  void radiusSlider_stateChanged(ChangeEvent e) {
    m_drawingSettings.radius = radiusSlider.getValue();
  }

  JPanel jPanel5 = new JPanel();
  AngleSelectionPanel jPanel7 = new AngleSelectionPanel();

  /**
   * Log a message.
   * @param messageType 1 for detail messages, which are indented and
   * skipped in the brief log
   */
  public void logMessage(int messageType, String line) {
    // If no log -- don't bother with this message
    if (m_noLog) {
      // Messages dropped while the log is off are not kept, so they do not appear when logging is
      // switched back on.
      return;
    }

    // If brief messages -- don't bother with the details
    if ((messageType == 1) && (m_briefLog)) {
      // In brief mode only type 1 is skipped; messages of every other type still print.
      return;
    }

    if (messageType == 1) {
      // Detail lines are indented three spaces to set them apart, e.g. "query done" prints as "
      // query done".
      m_textAreaPrintWriter.println(new StringBuffer(). append("   "). append(line).toString());
    } else {
      m_textAreaPrintWriter.println(line);
    }
  }

  JSlider radiusSlider = new JSlider();

  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel4 = new JPanel();

  void fullLogRadioButton_actionPerformed(ActionEvent e) {
    // Coming from None, the hidden log area is shown again before the flags change.
    if (m_noLog) {
      showLog();
    }
    m_noLog = false;
    m_briefLog = false;
  }

  /**
   * Move to the 'brief' log state. Check if need to show the log up.
   * @param e
   */
  void briefLogRadioButton_actionPerformed(ActionEvent e) {
    if (m_noLog) {
      showLog();
    }
    m_noLog = false;
    m_briefLog = true;
  }

  /**
   * Leaves m_briefLog unchanged; it is ignored while m_noLog is true, and the Brief and Full
   * handlers set it explicitly.
   */
  void noLogRadioButton_actionPerformed(ActionEvent e) {
    if (!m_noLog) {
      hideLog();
    }
    m_noLog = true;
  }

  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  /**
   * Show the log: show the textarea and adjust the scroll panel to
   * the bottom of the text in the log text area.
   */
  private void showLog() {
    logScrollPane.setVisible(true);
    pack();
    // Putting the caret at the end of the text scrolls the view to the most recent log line.
    logTextArea.setCaretPosition(logTextArea.getText().length());
  }

  /**
   * Hide the log -- just don't show the log textarea.
   */
  private void hideLog() {
    logScrollPane.setVisible(false);
    // pack shrinks the dialog now that the log area takes no space.
    pack();
  }

  /**
   * Get the DatabaseBrowser.
   * @return m_databaseBrowser
   */
  DatabaseBrowser getDatabaseBrowser() {
    return m_databaseBrowser;
  }

  /**
   * Get the cutenet frame.
   * @return m_cutenetFrame
   */
  CutenetFrame getCutenetFrame() {
    return m_cutenetFrame;
  }

  void setDateLabel(JLabel label, Date date) {
    // Formats in the default locale's short date style.
    DateFormat f = DateFormat.getDateInstance(DateFormat.SHORT);
    String s = f.format(date);
    label.setText(s);
  }

  /**
   * Perform "For all" on the DatabaseBrowser.
   * @param e
   */
  void m_forAllButton_actionPerformed(ActionEvent e) {
    try {
      // true lets the operation add new nodes; the other button passes false. A failure is only
      // printed to standard output.
      m_databaseBrowser.forAll(true);
    } catch (DatabaseException dbe) {
      System.out.println("Can't becuase: ");
      dbe.printStackTrace(System.out);
    }
  }
  JPanel jPanel6 = new JPanel();
  JSlider m_newNodeAreaSlider = new JSlider();
  BorderLayout borderLayout4 = new BorderLayout();

  /**
   * Perform "For all" on the DatabaseBrowser without adding new nodes.
   * @param e
   */
  void m_forAllNoNewButton_actionPerformed(ActionEvent e) {
    try {
      m_databaseBrowser.forAll(false);
    } catch (DatabaseException dbe) {
      System.out.println("Can't becuase: ");
      dbe.printStackTrace(System.out);
    }
  }

  /**
   * Delegates to the browser; nothing is reloaded into the dialog afterwards.
   */
  void m_removeSingletonNodesButton_actionPerformed(ActionEvent e) {
    m_databaseBrowser.removeSingletonNodes();
  }

  /**
   * Remove the disconnected nodes.
   * @param e
   */
  void m_removeDisconnectedNodesButton_actionPerformed(ActionEvent e) {
    m_databaseBrowser.removeDisconnectedNodes();
  }

  /**
   * Remove the singleton edges.
   * @param e
   */
  void m_removeSingletonEdgesButton_actionPerformed(ActionEvent e) {
    m_databaseBrowser.removeSingletonEdges();
  }

  void m_newNodeAreaSlider_stateChanged(ChangeEvent e) {
    // Mirrors radiusSlider_stateChanged, storing each change in the shared settings.
    m_drawingSettings.newNodeAreaSize = m_newNodeAreaSlider.getValue();
  }
}
