/*
 * Dialog for picking a scaling factor from 0.1 to 10 with a slider or by typing it. The slider's
 * integer range -90..90 maps piecewise to the factor, one unit per 0.1 above zero and one per 0.01
 * below, and each slider move writes the factor into the text field. Ok, or Enter in the field,
 * hides the dialog and keeps the factor. Cancel or closing the window sets it to -1.0, which
 * getScale then returns to mark cancellation.
 */
package cgc.cutenet.gui;

import cgc.cutenet.swing.DoubleJTextField;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ZoomJDialog extends JDialog {
  
  /**
   * Holds the current factor, or -1.0 after a cancel.
   */
  double scale = 1.0; 
  
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();
  JLabel jLabel1 = new JLabel();
  DoubleJTextField jTextField1 = new DoubleJTextField();
  JSlider jSlider1 = new JSlider();
  JPanel jPanel3 = new JPanel();
  
  /**
   * Shows at most two decimals in the text field.
   */
  final DecimalFormat format = new DecimalFormat("#.##");
 
  public ZoomJDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    super.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public ZoomJDialog() {
    this(null, "", false);
  }
  void jbInit() throws Exception {
    // Closing the window counts as Cancel, so scale becomes -1.0 before the dialog is disposed.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        buttonCancel_actionPerformed(null);
      }
    });
    panel1.setLayout(borderLayout1);
    buttonOk.setText("Ok");
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonCancel.setText("Cancel");
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    jLabel1.setText("Scaling factor :");
    jTextField1.setColumns(5);
    // Pressing Enter takes the typed value as the factor and closes the dialog without going
    // through the slider.
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextField1_actionPerformed(e);
      }
    });
    jTextField1.setNumberFormat(format);
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextField1_actionPerformed(e);
      }
    });
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextField1_actionPerformed(e);
      }
    });
    
    jSlider1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jSlider1_stateChanged(e);
      }
    });
    
    // The label table places 1 at 0, 5 at 40 and 10 at 90 (1 + v/10), and 0.5 at -50 and 0.1 at
    // -90 (1 + v/100), matching jSlider1_stateChanged.
    jSlider1.setMaximum(90);
    jSlider1.setMinimum(-90);
    jSlider1.setMajorTickSpacing(50);
    jSlider1.setPaintTicks(true);
    jSlider1.setMinorTickSpacing(10);
    jSlider1.setPaintLabels(true);
    Hashtable labelTable = new Hashtable(); 
    labelTable.put( new Integer( 90 ), new JLabel("10") );
    labelTable.put( new Integer( 40 ), new JLabel("5") );
    labelTable.put( new Integer( 0 ), new JLabel("1") );
    labelTable.put( new Integer( -50 ), new JLabel("0.5") );
    labelTable.put( new Integer( -90 ), new JLabel("0.1") );

    jSlider1.setLabelTable( labelTable );
    
    // The change listener is already attached, so moving from the default 50 to 0 sets scale to
    // 1.0 and fills the text field with 1.
    jSlider1.setValue(0);
    
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jTextField1, null);
    panel1.add(jPanel2,  BorderLayout.SOUTH);
    jPanel2.add(buttonOk, null);
    jPanel2.add(buttonCancel, null);
    panel1.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jSlider1, null);
  }

  void jTextField1_actionPerformed(ActionEvent e) {
    scale = jTextField1.getValue();
    setVisible(false);
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    setVisible(false);
  }

  void buttonCancel_actionPerformed(ActionEvent e) {
    scale = -1.0;
    setVisible(false);
  }

  /**
   * Example: 25 gives 1 + 2.5 = 3.5 and -30 gives 1 - 0.3 = 0.7; the two slopes meet at 0, where
   * the factor is 1.
   */
  void jSlider1_stateChanged(ChangeEvent e) {
    JSlider source = (JSlider) e.getSource();
    final int value = source.getValue();
    if(value >= 0)
        scale = 1.0 + ((double)value) /10.0;
    else
        scale = 1.0 + ((double)value) /100.0;
    // Keeps the field in step with the slider, with the caret moved to the start so the beginning
    // of the number is shown.
    jTextField1.setValue(scale);
    jTextField1.setCaretPosition( 0 );
  }
  /**
   * Inverse of jSlider1_stateChanged, with the cast truncating toward zero: 2.57 gives 15 and
   * 0.257 gives -74. When the slider value changes, its listener recomputes scale from that
   * integer, so the stored factor becomes 2.5 or 0.26. If the slider already sits at that value no
   * event fires and s is kept as given. Values outside 0.1..10 land the slider at an end.
   */
  public void setScale(final double s) {
      scale = s;
      final int value;
      if(s >= 1.0)
          value = (int)((s - 1.0)*10.0);
      else
          value = (int)((s - 1.0)*100.0);
      jSlider1.setValue(value);
  }
  
  public double getScale() { return scale; }
}
