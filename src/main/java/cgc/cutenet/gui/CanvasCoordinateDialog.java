/*
 * Shows a CanvasCoordinate's width and height in two integer text fields and writes edited values
 * back to it. set() attaches the dialog to a coordinate and subscribes a listener, so any change
 * on the coordinate is pushed into the fields through dataToWindow. A DocumentListener on both
 * fields recomputes canBeOk on every edit, enabling Ok and Apply only when a coordinate is
 * attached and both texts are valid integers. Ok, Apply and Enter in either field all go through
 * get(), which does nothing unless canBeOk holds.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.event.CanvasCoordinateEvent;
import cgc.cutenet.graphic.event.CanvasCoordinateListener;
import cgc.cutenet.swing.JDialogBase;
import cgc.cutenet.util.DocumentUtility;
import cgc.cutenet.util.JTextUtility;
import cgc.cutenet.util.event.Event;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CanvasCoordinateDialog extends JDialogBase {

  /**
   * Keeps the fields in step with changes made to the coordinate elsewhere; it is added in set()
   * and removed in set() or dispose().
   */
  CanvasCoordinateListener coordListener = new CanvasCoordinateListener() {
    public void canvasCoordinateChanged(CanvasCoordinateEvent e) {
      dataToWindow();
    }
    public void eventFired(Event e) {
      canvasCoordinateChanged((CanvasCoordinateEvent) e);
    }
  };

  CanvasCoordinate canvasCoord = null;

  /**
   * Shared result of the last StateMaster.update(); get() checks it so a write never runs with no
   * coordinate or a non-integer field.
   */
  boolean canBeOk = false;

  class StateMaster implements DocumentListener {
    public void insertUpdate(DocumentEvent e) { update(); }
    public void removeUpdate(DocumentEvent e) { update(); }
    public void changedUpdate(DocumentEvent e) { update(); }
    void update() {
      // With no coordinate set the result is false whatever the fields hold, so both buttons stay
      // greyed out.
      canBeOk = canvasCoord != null &&
            DocumentUtility.validInteger(textWidth.getDocument()) &&
            DocumentUtility.validInteger(textHeight.getDocument());
      buttonOk.setEnabled(canBeOk);
      buttonApply.setEnabled(canBeOk);  
    }
  }

  StateMaster stateMaster = new StateMaster();

  BorderLayout layoutRoot = new BorderLayout();
  JPanel panelRoot = new JPanel();
  JPanel panelCenter = new JPanel();
  JPanel panelSouth = new JPanel();
  JButton buttonOk = new JButton();
  JButton buttonApply = new JButton();
  JButton buttonClose = new JButton();
  FlexGridLayout3 layoutCenter = new FlexGridLayout3();
  JLabel labelWidth = new JLabel();
  JTextField textWidth = new JTextField();
  JLabel labelHeight = new JLabel();
  JTextField textHeight = new JTextField();
  JButton buttonRefresh = new JButton();

  public CanvasCoordinateDialog(Frame owner) {
    super(owner);
    setTitle("Canvas Coordinate");
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    pack();
    // Runs after jbInit so the buttons start in a defined state; canvasCoord is still null here,
    // so Ok and Apply start disabled.
    stateMaster.update();
  }

  private void jbInit() throws Exception {
    panelRoot.setLayout(layoutRoot);
    buttonOk.setText("Ok");
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonApply.setText("Apply");
    buttonApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonApply_actionPerformed(e);
      }
    });
    buttonClose.setText("Close");
    buttonClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonClose_actionPerformed(e);
      }
    });
    panelCenter.setLayout(layoutCenter);
    labelWidth.setText("Width : ");
    // The placeholder text is replaced once a coordinate is shown through dataToWindow.
    textWidth.setText("jTextField1");
    textWidth.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textWidth_actionPerformed(e);
      }
    });
    // Both fields share one StateMaster, so an edit in either re-evaluates the pair together.
    textWidth.getDocument().addDocumentListener(stateMaster);
    labelHeight.setText("Height : ");
    textHeight.setText("jTextField2");
    textHeight.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textHeight_actionPerformed(e);
      }
    });
    textHeight.getDocument().addDocumentListener(stateMaster);
    layoutCenter.setColumns(2);
    layoutCenter.setExpand(1);
    layoutCenter.setFlexColumn(1, true);
    buttonRefresh.setText("Refresh");
    buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonRefresh_actionPerformed(e);
      }
    });
    this.getContentPane().add(panelRoot);
    panelRoot.add(panelCenter, BorderLayout.CENTER);
    panelCenter.add(labelWidth, null);
    panelCenter.add(textWidth, null);
    panelCenter.add(labelHeight, null);
    panelCenter.add(textHeight, null);
    panelRoot.add(panelSouth, BorderLayout.SOUTH);
    panelSouth.add(buttonOk, null);
    panelSouth.add(buttonApply, null);
    panelSouth.add(buttonRefresh, null);
    panelSouth.add(buttonClose, null);
  }

  void textWidth_actionPerformed(ActionEvent e) {
    get(canvasCoord);
  }

  void textHeight_actionPerformed(ActionEvent e) {
    get(canvasCoord);
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    get(canvasCoord);
    // Ok is disabled whenever canBeOk is false, so when it can be pressed the write in get() runs
    // before the window closes.
    closeWindow();
  }
  
  void buttonApply_actionPerformed(ActionEvent e) {
    get(canvasCoord);
  }
  
  void buttonRefresh_actionPerformed(ActionEvent e) {
    refresh();
  }
  
  void buttonClose_actionPerformed(ActionEvent e) {
    closeWindow();
  }
  
  /**
   * Reloads the fields from the coordinate and then re-checks them, so the button state matches
   * the integers just written.
   */
  void refresh() {
    dataToWindow();
    stateMaster.update();
  }

  public void set(CanvasCoordinate canvasCoord) {
    // Detach from the previous coordinate first so it stops pushing its values into these fields.
    if (this.canvasCoord != null) {
      this.canvasCoord.removeCanvasCoordinateListener(coordListener);
    }
    this.canvasCoord = canvasCoord;
    // The argument must be non-null, since the listener is added to it directly.
    canvasCoord.addCanvasCoordinateListener(coordListener);
    
    refresh();
  }

  public void dispose() {
    // Unsubscribing before disposal stops the coordinate from calling dataToWindow on a dialog
    // that is gone.
    if (canvasCoord != null) {
      canvasCoord.removeCanvasCoordinateListener(coordListener);
    }
    super.dispose();
  }

  /**
   * The parameter shadows the field: dataFromWindow writes to the field while refresh() is called
   * on the parameter, and every caller here passes the field, so both are the same object. After
   * the write the fields are reloaded to show the size as the coordinate now holds it.
   */
  protected void get(CanvasCoordinate canvasCoord) {
    if(canBeOk) {
      dataFromWindow();
      canvasCoord.refresh();
      refresh();    
    }
  }
  
  /**
   * Requires canvasCoord to be set, as it is read without a null check.
   */
  void dataToWindow() {
    JTextUtility.setInteger(textWidth,  canvasCoord.getWidth());
    JTextUtility.setInteger(textHeight, canvasCoord.getHeight());
  }
  
  void dataFromWindow() {
    canvasCoord.setSize(
      JTextUtility.getInteger(textWidth),
      JTextUtility.getInteger(textHeight)
    );
  }
  
}
