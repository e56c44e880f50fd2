/*
 * Builds a Swing form for editing a text parameter: the string, font family, font size, bold and
 * italic flags, and a color. doSet copies a TextParameter into the controls, or clears them for
 * null, and doGet writes the controls back, calling each setter only when the value differs. Every
 * edit, whether typing, toggling a box, picking a font or confirming a new color, goes through
 * StateMaster, which marks the editor modified and fires an event. The color field remembers the
 * last color loaded or stored so that doGet can skip an unchanged color.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.TextParameter;
import cgc.cutenet.swing.JColorSample;
import cgc.cutenet.util.JTextUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextParameterEditor extends ModelParameterEditor
{
  /**
   * Shared listener for both text documents, both check boxes and the font combo; every kind of
   * change ends in updated(), so there is a single notification path.
   */
  class StateMaster implements DocumentListener,ActionListener
  {
    public void changedUpdate (DocumentEvent e)
    {
      updated();
    }

    public void insertUpdate (DocumentEvent e)
    {
      updated();
    }

    public void removeUpdate (DocumentEvent e)
    {
      updated();
    }

    public void actionPerformed (ActionEvent e)
    {
      updated();
    }

    /**
     * Sets the inherited modified flag and then fires the editor's event; it is also called
     * directly after a color is picked, because the color sample has no listener of its own.
     */
    public void updated ()
    {
      modified = true;
      fireEvent();
    }
  }

  /**
   * Last color loaded by doSet or written by doGet; it stays null until one of them sets it, and
   * while it is null the next doGet writes the color unconditionally.
   */
  Color          color           = null;
  StateMaster    stateMaster     = new StateMaster();
  FlexGridLayout3 layout          = new FlexGridLayout3();
  FlexGridLayout3 layoutUpper     = new FlexGridLayout3();
  FlexGridLayout3 layoutLower     = new FlexGridLayout3();
  JPanel         panelUpper      = new JPanel();
  JLabel         labelText       = new JLabel();
  JTextField     textText        = new JTextField();
  JLabel         labelFontFamily = new JLabel();
  JComboBox     comboFontFamily = new JComboBox();
  JLabel         labelFontSize   = new JLabel();
  JTextField     textFontSize    = new JTextField();
  JPanel         panelLower      = new JPanel();
  JLabel         labelFontStyle  = new JLabel();
  JCheckBox      checkFontBold   = new JCheckBox();
  JCheckBox      checkFontItalic = new JCheckBox();
  JLabel         labelColor      = new JLabel();
  JColorSample   colorSample     = new JColorSample();
  JButton        buttonColor     = new JButton();
  JColorChooser colorChooser = new JColorChooser();
  public TextParameterEditor()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // The root stacks the upper and lower panels in one column; the upper grid pairs each label
    // with its control in two columns, and the lower grid uses three columns for a label followed
    // by two controls.
    layout.setColumns(1);
    layoutUpper.setColumns(2);
    layoutUpper.setExpand(1);
    layoutUpper.setFlexColumn(0,false);
    layoutLower.setColumns(3);
    layoutLower.setExpand(1);
    layoutLower.setFlexColumn(0,false);
    this.setLayout(layout);
    labelText.setText("Text : ");
    textText.setColumns(16);
    // Both text fields report edits to stateMaster, so typing in either one marks the editor
    // modified.
    textText.getDocument().addDocumentListener(stateMaster);
    textFontSize.getDocument().addDocumentListener(stateMaster);
    panelUpper.setLayout(layoutUpper);
    labelFontFamily.setText("Font name : ");
    labelFontSize.setText("Font size : ");
    checkFontBold.setText("Bold");
    checkFontBold.addActionListener(stateMaster);
    checkFontItalic.setText("Italic");
    checkFontItalic.addActionListener(stateMaster);
    buttonColor.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonColor_actionPerformed(e);
      }
    });
    colorSample.setPreferredSize(new Dimension(48, 24));
    buttonColor.setText("Change...");
    labelColor.setText("Color : ");
    labelFontStyle.setText("Font style : ");
    // Registered before initFontFamilies fills the combo, so any selection change made while it is
    // filled also reaches stateMaster.
    comboFontFamily.addActionListener(stateMaster);
    panelUpper.add(labelText,null);
    panelUpper.add(textText,null);
    panelUpper.add(labelFontFamily,null);
    panelUpper.add(comboFontFamily,null);
    panelUpper.add(labelFontSize,null);
    panelUpper.add(textFontSize,null);
    add(panelUpper,null);
    panelLower.setLayout(layoutLower);
    panelLower.add(labelFontStyle);
    panelLower.add(checkFontBold);
    panelLower.add(checkFontItalic);
    panelLower.add(labelColor);
    panelLower.add(colorSample);
    panelLower.add(buttonColor);
    add(panelLower, null);
    initFontFamilies();
  }

  protected void initFontFamilies()
  {
    // The six Java logical font names come first, so index 0, which doSet(null) uses as the
    // default, is "Dialog"; the installed families follow, and a name may appear in both parts.
    comboFontFamily.removeAllItems();
    comboFontFamily.addItem("Dialog");
    comboFontFamily.addItem("DialogInput");
    comboFontFamily.addItem("Monospaced");
    comboFontFamily.addItem("Serif");
    comboFontFamily.addItem("SansSerif");
    comboFontFamily.addItem("Symbol");
    String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

    for(int i=0;i<fontFamilies.length;i++)
        comboFontFamily.addItem(fontFamilies[i]);

    comboFontFamily.setSelectedIndex(0);
  }

  /**
   * Requires non-empty text, a font size that is an integer between 1 and 255, and a non-null color
   * in the sample.
   */
  public boolean canBeOk()
  {
    return textText.getText().length()>0 && JTextUtility.validInteger(textFontSize,1,255) && colorSample.getColor()!=null;
  }

  public void doSet(ModelParameter param)
  {
    // A null parameter resets the form to empty text, the first font, no style and black; the
    // empty size field then fails canBeOk until a size is typed.
    if(param!=null)
    {
      // The cast assumes the editor is only given TextParameter instances; any other
      // ModelParameter throws ClassCastException.
      TextParameter trueParam = (TextParameter)param;

      String text = trueParam.getText();
      String fontName = trueParam.getFontName();
      int    fontSize = trueParam.getFontSize();
      int    fontStyle = trueParam.getFontStyle();
      Double3  d3 = trueParam.getColor(new Double3());
      // The Double3 components are used as red, green and blue in the 0 to 1 range; the Color
      // constructor throws IllegalArgumentException for any value outside it.
      color = new Color((float)d3.x,(float)d3.y,(float)d3.z);
      // Each control change below also reaches stateMaster, so loading a parameter marks the
      // editor modified and fires events.
      textText.setText(text);
      // If fontName is not in the list, the non-editable combo keeps its current selection.
      comboFontFamily.setSelectedItem(fontName);
      JTextUtility.setInteger(textFontSize,fontSize);
      // The style is a bit mask in which Font.BOLD is 1 and Font.ITALIC is 2, so a style of 3
      // ticks both boxes and 0 ticks neither.
      checkFontBold.setSelected((fontStyle&Font.BOLD)!=0);
      checkFontItalic.setSelected((fontStyle&Font.ITALIC)!=0);
      colorSample.setColor(color);
    }
    else
    {
      textText.setText("");
      comboFontFamily.setSelectedIndex(0);
      textFontSize.setText("");
      checkFontBold.setSelected(false);
      checkFontItalic.setSelected(false);
      colorSample.setColor(Color.black);
    }
  }

  public void doGet(ModelParameter param)
  {
    TextParameter trueParam = (TextParameter)param;
    String textNew = textText.getText();
    String fontNameNew = (String)comboFontFamily.getSelectedItem();
    // Reads the size as an integer; check canBeOk first so the field holds a value from 1 to 255.
    int    fontSizeNew = JTextUtility.getInteger(textFontSize);
    // Rebuilds the mask from the boxes: bold alone gives 1, italic alone gives 2, and both give 3.
    int    fontStyleNew = ((checkFontBold.isSelected() ? Font.BOLD : 0) |
                          (checkFontItalic.isSelected() ? Font.ITALIC : 0));
    Color  colorNew = colorSample.getColor();

    // Each setter runs only when the value differs from what the parameter already holds, so an
    // unchanged form leaves the parameter untouched.
    if(!textNew.equals(trueParam.getText()))
    {
      trueParam.setText(textNew);
    }

    if(!fontNameNew.equals(trueParam.getFontName()))
    {
      trueParam.setFontName(fontNameNew);
    }

    if(fontSizeNew!=trueParam.getFontSize())
    {
      trueParam.setFontSize(fontSizeNew);
    }

    if(fontStyleNew!=trueParam.getFontStyle())
    {
      trueParam.setFontStyle(fontStyleNew);
    }

    // Compares against the cached color rather than reading the parameter back; when the cache is
    // null the sample color is written regardless.
    if(color==null || !colorNew.equals(color))
    {
      // Passing null makes getRGBColorComponents allocate a new three-element array of red, green
      // and blue in 0 to 1, which map straight onto the Double3; the cache is then updated so the
      // next call skips an unchanged color.
      float[] f3 = colorNew.getRGBColorComponents((float[])null);
      Double3  d3 = new Double3(f3[0],f3[1],f3[2]);
      trueParam.setColor(d3);
      color = colorNew;
    }
  }

  void buttonColor_actionPerformed(ActionEvent e)
  {
  	// showDialog returns null on cancel; the previous color is then kept. Pressing
  	// OK on an unchanged color still counts as a modification.
  	Color c = JColorChooser.showDialog(this,"Select color",colorSample.getColor());
    if(c==null)
      return;
    colorSample.setColor(c);
    stateMaster.updated();
  }

  /**
   * Only the editable controls are toggled; the labels and the color sample keep their state.
   */
  public void setEnabled(boolean enabled)
  {
    textText.setEnabled(enabled);
    comboFontFamily.setEnabled(enabled);
    textFontSize.setEnabled(enabled);
    checkFontBold.setEnabled(enabled);
    checkFontItalic.setEnabled(enabled);
    buttonColor.setEnabled(enabled);
  }

  /**
   * A fresh parameter of the text model type, taken from the shared factory.
   */
  public ModelParameter createDefaultParameter()
  {
    return ModelParameterFactory.create(ModelType.text);
  }
}
