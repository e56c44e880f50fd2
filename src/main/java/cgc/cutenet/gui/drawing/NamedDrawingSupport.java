/*
 * Stores a drawing's label as a TextDrawing plus a visibility flag, starting with empty text and
 * hidden. An owning drawing calls setNamePoint whenever its geometry changes, and calls drawName
 * during painting. Text, font and scale calls are passed straight to the TextDrawing.
 */
package cgc.cutenet.gui.drawing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * NamedDrawingSupport
 */
public class NamedDrawingSupport implements NamedDrawing
{
    public NamedDrawingSupport()
    {
        this("");
    }

    public NamedDrawingSupport(String name)
    {
        text = new TextDrawing(name);
    }

    /**
     * Starts false, so a name is painted only after setNameVisible(true).
     */
    protected boolean nameVisible = false;

    protected TextDrawing text;

    public void setName(String name)
    {
        text.setText(name);
    }

    public String getName()
    {
        return text.getText();
    }

    public void setNameVisible(boolean visible)
    {
        this.nameVisible = visible;
    }

    public boolean isNameVisible()
    {
        return this.nameVisible;
    }

    public void drawName(Graphics2D g)
    {
        // When hidden, the text is kept but not painted.
        if (nameVisible) {
            text.draw(g);
        }
    }

    public void setNamePoint(Point2D p)
    {
        setNamePoint(p.getX(),p.getY());
    }

    public void setNamePoint(double x, double y)
    {
        text.setPoint(x,y);
    }

    public void setNameColor(Color c)
    {
        text.setColor(c);
    }

    public void setNameFont(Font f)
    {
        text.setFont(f);
    }

    public Font getNameFont()
    {
        return text.getFont();
    }

    public void setNameScale(double scale)
    {
        text.setScale(scale);
    }

    public double getNameScale()
    {
        return text.getScale();
    }
}
