package cgc.cutenet.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A swatch that fills its area with one colour, inset by border pixels on every side; the Swing
 * twin of cgc.cutenet.awt.ColorBox. Until a colour is set, or after null is set, getColor returns
 * null and nothing is painted.
 */
public class JColorSample
        extends JComponent
{
    protected Color color = null;
    protected int border = 2;

    public JColorSample()
    {
        super();
        setPreferredSize(new Dimension(24, 16));
    }

    protected void paintComponent(Graphics g)
    {
        Dimension d = getSize();
        int w = d.width - border * 2;
        int h = d.height - border * 2;
        if (color != null && w > 0 && h > 0)
        {
            g.setColor(color);
            g.fillRect(border, border, w, h);
        }
    }

    public void setColor(Color c)
    {
        color = c;
        repaint();
    }

    /**
     * Components run from 0 to 1.
     */
    public void setColor(float r, float g, float b)
    {
        setColor(new Color(r, g, b));
    }

    public Color getColor()
    {
        return color;
    }
}
