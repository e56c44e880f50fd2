/*
 * Lets the user pick a circle sector as a start and end angle in radians by clicking one of
 * thirteen radio buttons spread over five small circle drawings. Each circle is a JCirclePanel
 * whose drawn diameters split it into the sectors its buttons sit in. prepareAnglesMap pairs every
 * button with its angles. setDrawingSettings selects the button whose pair equals the settings'
 * angles. Each later click writes the clicked button's pair back into the same DrawingSettings
 * object. The constructor builds the map, so the map exists before any settings arrive or any
 * click is handled.
 */
package cgc.cutenet.gui;

import cgc.cutenet.database.DrawingSettings;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AngleSelectionPanel extends JPanel
{
  XYLayout xYLayout1 = new XYLayout();
  /**
   * The two ints given to each JCirclePanel choose the diameters drawn over its circle: 1
   * vertical, 2 horizontal, 3 and 4 the diagonals, and -1 none. Here one vertical line splits the
   * circle into the left and right halves chosen by jRadioButton11 and jRadioButton12.
   */
  JPanel jPanel4 = new JCirclePanel(this, 1, -1);
  XYLayout xYLayout2 = new XYLayout();
  JRadioButton jRadioButton11 = new JRadioButton();
  JRadioButton jRadioButton12 = new JRadioButton();
  /**
   * Vertical plus horizontal diameters cut this circle into four quadrants, one for each of
   * jRadioButton5 to jRadioButton8.
   */
  JPanel jPanel2 = new JCirclePanel(this, 1, 2);
  JRadioButton jRadioButton6 = new JRadioButton();
  JRadioButton jRadioButton8 = new JRadioButton();
  JRadioButton jRadioButton7 = new JRadioButton();
  JRadioButton jRadioButton5 = new JRadioButton();
  XYLayout xYLayout3 = new XYLayout();
  /**
   * A single horizontal line gives an upper half (jRadioButton9) and a lower half
   * (jRadioButton10).
   */
  JPanel jPanel3 = new JCirclePanel(this, 2, -1);
  JRadioButton jRadioButton10 = new JRadioButton();
  JRadioButton jRadioButton9 = new JRadioButton();
  XYLayout xYLayout4 = new XYLayout();
  /**
   * Both diagonals cut this circle into four 90-degree wedges centred on right, top, left and
   * bottom, served by jRadioButton2, 1, 3 and 4.
   */
  JPanel jPanel1 = new JCirclePanel(this, 3, 4);
  JRadioButton jRadioButton4 = new JRadioButton();
  JRadioButton jRadioButton3 = new JRadioButton();
  JRadioButton jRadioButton2 = new JRadioButton();
  JRadioButton jRadioButton1 = new JRadioButton();
  XYLayout xYLayout5 = new XYLayout();
  /**
   * No diameter is drawn, because the only button here stands for the whole circle.
   */
  JPanel jPanel5 = new JCirclePanel(this, -1, -1);
  JRadioButton jRadioButton13 = new JRadioButton();
  XYLayout xYLayout6 = new XYLayout();
  ButtonGroup buttonGroup = new ButtonGroup();

  /**
   * A failure in jbInit is only printed, and the angle map is built anyway. The map must exist
   * before setDrawingSettings or any click, or the lookups would return null.
   */
  public AngleSelectionPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    prepareAnglesMap();
  }

  /**
   * Every button sends its action to the same radioButtons_actionPerformed, which tells buttons
   * apart only through the angle map. The 12x12 size and zero margins let up to four buttons fit
   * inside one 50x50 circle.
   */
  void jbInit() throws Exception
  {
    this.setLayout(xYLayout1);
    xYLayout1.setWidth(263);
    xYLayout1.setHeight(61);
    jPanel4.setLayout(xYLayout2);
    jRadioButton11.setAlignmentY((float) 0.0);
    jRadioButton11.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton11.setMinimumSize(new Dimension(12, 12));
    jRadioButton11.setPreferredSize(new Dimension(12, 12));
    jRadioButton11.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton12.setAlignmentY((float) 0.0);
    jRadioButton12.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton12.setMinimumSize(new Dimension(12, 12));
    jRadioButton12.setPreferredSize(new Dimension(12, 12));
    jRadioButton12.setMargin(new Insets(0, 0, 0, 0));
    jPanel4.setAlignmentX((float) 0.0);
    jPanel4.setAlignmentY((float) 0.0);
    jPanel4.setMinimumSize(new Dimension(50, 50));
    jPanel4.setPreferredSize(new Dimension(50, 50));
    jPanel2.setPreferredSize(new Dimension(50, 50));
    jPanel2.setMinimumSize(new Dimension(50, 50));
    jPanel2.setLayout(xYLayout3);
    jRadioButton6.setAlignmentY((float) 0.0);
    jRadioButton6.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton6.setMinimumSize(new Dimension(12, 12));
    jRadioButton6.setPreferredSize(new Dimension(12, 12));
    jRadioButton6.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton8.setAlignmentY((float) 0.0);
    jRadioButton8.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton8.setMinimumSize(new Dimension(12, 12));
    jRadioButton8.setPreferredSize(new Dimension(12, 12));
    jRadioButton8.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton7.setAlignmentY((float) 0.0);
    jRadioButton7.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton7.setMinimumSize(new Dimension(12, 12));
    jRadioButton7.setPreferredSize(new Dimension(12, 12));
    jRadioButton7.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton5.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton5.setPreferredSize(new Dimension(12, 12));
    jRadioButton5.setMinimumSize(new Dimension(12, 12));
    jRadioButton5.setAlignmentY((float) 0.0);
    jRadioButton5.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jPanel3.setPreferredSize(new Dimension(50, 50));
    jPanel3.setMinimumSize(new Dimension(50, 50));
    jPanel3.setAlignmentY((float) 0.0);
    jPanel3.setAlignmentX((float) 0.0);
    jPanel3.setLayout(xYLayout4);
    jRadioButton10.setAlignmentY((float) 0.0);
    jRadioButton10.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton10.setMinimumSize(new Dimension(12, 12));
    jRadioButton10.setPreferredSize(new Dimension(12, 12));
    jRadioButton10.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton9.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton9.setPreferredSize(new Dimension(12, 12));
    jRadioButton9.setMinimumSize(new Dimension(12, 12));
    jRadioButton9.setAlignmentY((float) 0.0);
    jRadioButton9.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jPanel1.setPreferredSize(new Dimension(50, 50));
    jPanel1.setMinimumSize(new Dimension(50, 50));
    jPanel1.setAlignmentY((float) 0.0);
    jPanel1.setAlignmentX((float) 0.0);
    jPanel1.setLayout(xYLayout5);
    jRadioButton4.setAlignmentY((float) 0.0);
    jRadioButton4.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton4.setMinimumSize(new Dimension(12, 12));
    jRadioButton4.setPreferredSize(new Dimension(12, 12));
    jRadioButton4.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton3.setAlignmentY((float) 0.0);
    jRadioButton3.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton3.setMinimumSize(new Dimension(12, 12));
    jRadioButton3.setPreferredSize(new Dimension(12, 12));
    jRadioButton3.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton2.setAlignmentY((float) 0.0);
    jRadioButton2.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton2.setMinimumSize(new Dimension(12, 12));
    jRadioButton2.setPreferredSize(new Dimension(12, 12));
    jRadioButton2.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton1.setMargin(new Insets(0, 0, 0, 0));
    jRadioButton1.setPreferredSize(new Dimension(12, 12));
    jRadioButton1.setMinimumSize(new Dimension(12, 12));
    jRadioButton1.setAlignmentY((float) 0.0);
    jRadioButton1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jPanel5.setPreferredSize(new Dimension(50, 50));
    jPanel5.setMinimumSize(new Dimension(50, 50));
    jPanel5.setAlignmentY((float) 0.0);
    jPanel5.setAlignmentX((float) 0.0);
    jPanel5.setLayout(xYLayout6);
    jRadioButton13.setAlignmentY((float) 0.0);
    jRadioButton13.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        radioButtons_actionPerformed(e);
      }
    });
    jRadioButton13.setMinimumSize(new Dimension(12, 12));
    jRadioButton13.setPreferredSize(new Dimension(12, 12));
    jRadioButton13.setMargin(new Insets(0, 0, 0, 0));
    this.setAlignmentX((float) 0.0);
    this.setAlignmentY((float) 0.0);
    this.setMinimumSize(new Dimension(250, 50));
    this.setPreferredSize(new Dimension(250, 50));
    // The circles sit at x = 0, 50, 100, 150 and 200, each 50 wide, forming one row. Each button
    // offset puts it inside its sector; for example, (18, 5) is the top centre of the circle.
    this.add(jPanel2, new XYConstraints(50, 0, -1, -1));
    jPanel2.add(jRadioButton5, new XYConstraints(8, 8, -1, -1));
    jPanel2.add(jRadioButton6, new XYConstraints(28, 8, -1, -1));
    jPanel2.add(jRadioButton8, new XYConstraints(28, 28, -1, -1));
    jPanel2.add(jRadioButton7, new XYConstraints(8, 28, -1, -1));
    this.add(jPanel3, new XYConstraints(100, 0, -1, -1));
    jPanel3.add(jRadioButton10, new XYConstraints(18, 31, -1, -1));
    jPanel3.add(jRadioButton9, new XYConstraints(18, 5, -1, -1));
    this.add(jPanel4, new XYConstraints(150, 0, -1, -1));
    jPanel4.add(jRadioButton11, new XYConstraints(5, 18, -1, -1));
    jPanel4.add(jRadioButton12, new XYConstraints(31, 18, -1, -1));
    this.add(jPanel1, new XYConstraints(0, 0, -1, -1));
    jPanel1.add(jRadioButton3, new XYConstraints(5, 18, -1, -1));
    jPanel1.add(jRadioButton4, new XYConstraints(18, 31, -1, -1));
    jPanel1.add(jRadioButton2, new XYConstraints(31, 18, -1, -1));
    jPanel1.add(jRadioButton1, new XYConstraints(18, 5, -1, -1));
    this.add(jPanel5, new XYConstraints(200, 0, -1, -1));
    jPanel5.add(jRadioButton13, new XYConstraints(18, 18, -1, -1));

    // All thirteen buttons share one group across the five circles, so selecting any sector clears
    // whichever was selected before.
    buttonGroup.add(jRadioButton13);
    buttonGroup.add(jRadioButton12);
    buttonGroup.add(jRadioButton11);
    buttonGroup.add(jRadioButton9);
    buttonGroup.add(jRadioButton10);
    buttonGroup.add(jRadioButton6);
    buttonGroup.add(jRadioButton5);
    buttonGroup.add(jRadioButton8);
    buttonGroup.add(jRadioButton7);
    buttonGroup.add(jRadioButton2);
    buttonGroup.add(jRadioButton1);
    buttonGroup.add(jRadioButton3);
    buttonGroup.add(jRadioButton4);
  }

  /**
   * A start and end angle pair in radians, counted counter-clockwise from the positive x axis with
   * y pointing up on screen. For example, the top button jRadioButton1 gets pi/4 to 3pi/4.
   */
  private class Angles
  {
    double start;
    double end;
    Angles(double start, double end)
    {
      this.start = start;
      this.end = end;
    }
  }

  /**
   * Keys are the radio buttons and values are their Angles. The map is read by button on a click,
   * and it is scanned by value when settings are loaded.
   */
  private Hashtable m_anglesMap = new Hashtable();

  // maps each radio button to the circle sector (start/end angle in radians) it selects
  private void prepareAnglesMap()
  {
    // The top wedge is 90 degrees plus or minus 45: pi/4 to 3pi/4, about 0.785 to 2.356.
    m_anglesMap.put(jRadioButton1, new Angles( Math.PI / 4, 3 * Math.PI / 4));
    // The right-hand wedge starts below zero so the range runs straight through 0. Settings that
    // store it as 7pi/4 to 9pi/4 would not match this entry.
    m_anglesMap.put(jRadioButton2, new Angles( -Math.PI / 4, Math.PI / 4));
    m_anglesMap.put(jRadioButton3, new Angles( 3 * Math.PI / 4, 5 * Math.PI / 4));
    m_anglesMap.put(jRadioButton4, new Angles( 5 * Math.PI / 4, 7 * Math.PI / 4));
    m_anglesMap.put(jRadioButton5, new Angles( Math.PI / 2, Math.PI));
    m_anglesMap.put(jRadioButton6, new Angles( 0, Math.PI / 2));
    m_anglesMap.put(jRadioButton7, new Angles( Math.PI, Math.PI + Math.PI / 2));
    m_anglesMap.put(jRadioButton8, new Angles( Math.PI + Math.PI / 2, Math.PI * 2));
    // Upper half, 0 to pi. The lower half continues from pi to 2pi.
    m_anglesMap.put(jRadioButton9, new Angles( 0, Math.PI));
    m_anglesMap.put(jRadioButton10, new Angles( Math.PI, Math.PI * 2));
    m_anglesMap.put(jRadioButton11, new Angles( Math.PI / 2, Math.PI + Math.PI / 2));
    // Right half, again written from a negative start, -pi/2 to pi/2, rather than 3pi/2 to 5pi/2.
    m_anglesMap.put(jRadioButton12, new Angles( -Math.PI / 2, Math.PI / 2));
    // The full circle, 0 to 2pi. setDrawingSettings also falls back to this when no entry matches.
    m_anglesMap.put(jRadioButton13, new Angles( 0, Math.PI * 2));
  }

// custom drawing radiobuttons

  static class JCirclePanel extends JPanel
  {
    /**
     * Each field holds a diameter code read by drawDiameter. Any code other than 1 to 4 draws
     * nothing.
     */
    private int m_diameter1Type;
    private int m_diameter2Type;
    private final AngleSelectionPanel owner;

    JCirclePanel(AngleSelectionPanel owner, int diameter1Type, int diameter2Type)
    {
      this.owner = owner;
      m_diameter1Type = diameter1Type;
      m_diameter2Type = diameter2Type;
    }

    /**
     * The outline is 45 pixels wide at offset 2, so it fits the 50x50 panel with its centre near
     * (24, 24), which every diameter passes through.
     */
    public void paintComponent(Graphics g)
    {
      g.setColor(Color.black);
      g.drawOval(2, 2, 45, 45);
      drawDiameter(g, m_diameter1Type);
      drawDiameter(g, m_diameter2Type);
    }

    /**
     * Case 3 runs from top-left to bottom-right and case 4 the other way, both through (24, 24).
     * Because the default draws nothing, -1 lets one constructor serve circles with zero, one or
     * two lines.
     */
    private void drawDiameter(Graphics g, int type)
    {
      switch (type)
      {
        case 1:
          g.drawLine(24, 2, 24, 46);
          break;
        case 2:
          g.drawLine(2, 24, 46, 24);
          break;
        case 3:
          g.drawLine(8, 8, 40, 40);
          break;
        case 4:
          g.drawLine(40, 8, 8, 40);
          break;

        default:
          // do nothing
      }
    }
  }

  /**
   * Stays null until setDrawingSettings is called. Until then, clicks change only the selection.
   */
  private DrawingSettings m_drawingSettings = null;

  /**
   * The argument must not be null, since its angles are read for the first map entry. All thirteen
   * pairs differ, so at most one entry matches and the unspecified Hashtable order does not change
   * the result. The match needs exact double equality, so the settings must hold the same computed
   * values, such as Math.PI / 4.
   */
  void setDrawingSettings(DrawingSettings drawingSettings)
  {
    m_drawingSettings = drawingSettings;
    Enumeration e = m_anglesMap.keys();
    JRadioButton b;
    Angles a;
    while (e.hasMoreElements())
    {
      b = (JRadioButton) e.nextElement();
      a = (Angles) m_anglesMap.get(b);
      if ((a.start == m_drawingSettings.startAngle) &&
        (a.end == m_drawingSettings.endAngle))
      {
        b.setSelected(true);
        return;
      }
    }
    // With no match, the caller's settings are overwritten with the full circle. For example, a
    // start of 0.1 and an end of 1.0 become 0 and 2pi.
    a = (Angles) m_anglesMap.get(jRadioButton13);
    m_drawingSettings.startAngle = a.start;
    m_drawingSettings.endAngle = a.end;
    jRadioButton13.setSelected(true);
  }

  void radioButtons_actionPerformed(ActionEvent e)
  {
    // The lookup is null only for a source that is not a key in the map. In that case a message is
    // printed and nothing changes.
    Angles a = ((Angles) m_anglesMap.get(e.getSource()));
    if (a == null)
    {
      System.out.println("ASSERT(AMI NESHTO NE SA KONFIGURIRANE AGLITE)");
      return;
    }
    // Before any settings are attached, a click only moves the selection.
    if (m_drawingSettings != null)
    {
      m_drawingSettings.startAngle = a.start;
      m_drawingSettings.endAngle = a.end;
    }
  }
}
