/*
 * Builds a dialog for choosing emphasis colours: a name field at the top, a tabbed pane in the
 * centre and a Finish button at the bottom. The tabbed pane holds one tab, titled by the COLOR
 * constant. That tab has a three-column grid pairing the min., 0 and max. headers with a colour
 * box each and a row of red, green and blue fields under each box. Below the grid, a titled Keys
 * panel describes the + and - keys. Every colour component field is given a tester that passes
 * only values from 0 to 255.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.ColorBox;
import cgc.cutenet.swing.DoubleJTextField;
import cgc.cutenet.swing.IntJTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 強調表示の{@link #COLOR 色}と{@link #THICKNESS 線幅}
 * を指定するダイアログ。
 */

public class EmphasizerDialog extends JDialog
{
	/**
	 * One tester instance is shared by every colour field; 0 to 255 is the range of one 8-bit RGB
	 * component as used by java.awt.Color.
	 */
	static final IntJTextField.IntTester colorElementTester=new IntJTextField.IntTester()
	{
		public boolean isOk(int v){return v>=0&&v<=255;}
	};
	/**
	 * Base for the R, G and B fields: three columns wide, starting at 0 and using the 0 to 255
	 * tester. The subclasses only change the text colour, so each field shows which component it
	 * holds.
	 */
	static class ColorElementJTextField extends IntJTextField
	{
		public ColorElementJTextField()
		{
			super();
			setColumns(3);
			setValue(0);
			setTester(colorElementTester);
		}
	}
	static class RedElementJTextField extends ColorElementJTextField
	{
		public RedElementJTextField(){super();setForeground(Color.red);}
	}

	static class GreenElementJTextField extends ColorElementJTextField
	{
		public GreenElementJTextField(){super();setForeground(Color.green);}
	}
	static class BlueElementJTextField extends ColorElementJTextField
	{
		public BlueElementJTextField(){super();setForeground(Color.blue);}
	}
	
	/**
	 * パラメータ指定タブの一つとして、色を設定するパネルを表す定数。
	 */
	public static final String COLOR="COLOR";
	/**
	 * パラメータ指定タブの一つとして、線幅を設定するパネルを表す定数。
	 */
	public static final String THICKNESS="THICKNESS";
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JLabel labelColorKeys = new JLabel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton buttonClose = new JButton();
  Border border1;
  TitledBorder titledBorder1;
  JPanel jPanel5 = new JPanel();
  JTextField textName = new JTextField();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel labelColorMin = new JLabel();
  JLabel labelColorZero = new JLabel();
  JLabel labelColorMax = new JLabel();
  ColorBox colorBoxMax = new ColorBox();
  ColorBox colorBoxZero = new ColorBox();
  ColorBox colorBoxMin = new ColorBox();
  JPanel panelColorZero = new JPanel();
  JPanel panelColorMax = new JPanel();
  JPanel panelColorMin = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  RedElementJTextField textColorMinR = new RedElementJTextField();
  GreenElementJTextField textColorMinG = new GreenElementJTextField();
  BlueElementJTextField textColorMinB = new BlueElementJTextField();
  RedElementJTextField textColorZeroR = new RedElementJTextField();
  GreenElementJTextField textColorZeroG = new GreenElementJTextField();
  BlueElementJTextField textColorZeroB = new BlueElementJTextField();
  RedElementJTextField textColorMaxR = new RedElementJTextField();
  GreenElementJTextField textColorMaxG = new GreenElementJTextField();
  BlueElementJTextField textColorMaxB = new BlueElementJTextField();
  JPanel jPanel6 = new JPanel();
  DoubleJTextField textColorMin = new DoubleJTextField();
  JPanel jPanel7 = new JPanel();
  DoubleJTextField textColorMax = new DoubleJTextField();
  /**
   * pack sizes the window from the components built in jbInit, so it must come after jbInit. Any
   * exception during setup is printed, and the dialog is left as far as it got.
   */
  public EmphasizerDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public EmphasizerDialog()
  {
    this(null, "", false);
  }
  void jbInit() throws Exception
  {
    border1 = BorderFactory.createEmptyBorder(0,20,0,20);
    titledBorder1 = new TitledBorder("");
    panel1.setLayout(borderLayout1);
    labelColorKeys.setText("+ : increase, - : decrease");
    this.setTitle("Emphasize");
    // With zero rows and one column, GridLayout stacks any number of key descriptions vertically.
    jPanel2.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    gridLayout2.setRows(0);
    jPanel3.setLayout(borderLayout2);
    jPanel2.setBorder(titledBorder1);
    titledBorder1.setTitle("Keys");
    buttonClose.setText("Finish");
    // Finish or the close box closes the dialog; windowClosed tells the owner that emphasizing
    // is over.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    buttonClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) { dispose(); }
    });
    textName.setText("jTextField1");
    // Three columns and zero rows fill row by row, so the nine components added below form three
    // rows: the min./0/max. headers, then the colour boxes, then the RGB field groups. Each column
    // therefore belongs to one end of the range or to zero.
    jPanel4.setLayout(gridLayout1);
    gridLayout1.setColumns(3);
    gridLayout1.setRows(0);
    labelColorMin.setHorizontalAlignment(SwingConstants.RIGHT);
    labelColorMin.setText("min.");
    labelColorZero.setHorizontalAlignment(SwingConstants.CENTER);
    labelColorZero.setText("0");
    labelColorMax.setHorizontalAlignment(SwingConstants.RIGHT);
    labelColorMax.setText("max.");
    // A default GridLayout is one row, so each of these panels lays its R, G and B fields side by
    // side.
    panelColorMin.setLayout(gridLayout3);
    panelColorZero.setLayout(gridLayout4);
    panelColorMax.setLayout(gridLayout5);
    this.getContentPane().add(panel1);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    // The COLOR constant is used as the tab title, so the tab reads COLOR.
    jTabbedPane1.add(jPanel3, EmphasizerDialog.COLOR);
    jPanel3.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(labelColorKeys, null);
    jPanel3.add(jPanel4, BorderLayout.CENTER);
    jPanel4.add(jPanel6, null);
    jPanel6.add(labelColorMin, null);
    // The min. and max. headers each pair a label with a double-entry field, while the centre
    // header is only the label 0.
    jPanel6.add(textColorMin, null);
    jPanel4.add(labelColorZero, null);
    jPanel4.add(jPanel7, null);
    jPanel7.add(labelColorMax, null);
    jPanel7.add(textColorMax, null);
    jPanel4.add(colorBoxMin, null);
    jPanel4.add(colorBoxZero, null);
    jPanel4.add(colorBoxMax, null);
    jPanel4.add(panelColorMin, null);
    panelColorMin.add(textColorMinR, null);
    panelColorMin.add(textColorMinG, null);
    panelColorMin.add(textColorMinB, null);
    jPanel4.add(panelColorZero, null);
    panelColorZero.add(textColorZeroR, null);
    panelColorZero.add(textColorZeroG, null);
    panelColorZero.add(textColorZeroB, null);
    jPanel4.add(panelColorMax, null);
    panelColorMax.add(textColorMaxR, null);
    panelColorMax.add(textColorMaxG, null);
    panelColorMax.add(textColorMaxB, null);
    // The Finish button sits south and the name field north, around the tabs in the centre.
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(buttonClose, null);
    panel1.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(textName, null);
  }
}
