/*
 * Declares the label operations shared by drawings that can show a name: its text, visibility,
 * font and scale, plus drawing it.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * NamedDrawing
 */
public interface NamedDrawing
{
    public void setName(String name);

    public String getName();

    public void setNameVisible(boolean visible);

    public boolean isNameVisible();

    public void drawName(Graphics2D g);

    public void setNameFont(Font f);

    public Font getNameFont();

    public void setNameScale(double scale);

    public double getNameScale();
}
