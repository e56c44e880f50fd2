package cgc.cutenet.gui.drawing;

import cgc.cutenet.geom.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Drawing
 */
public abstract class Drawing
{
    protected boolean filled = true;

    public void setFilled(boolean filled)
    {
        this.filled = filled;
    }

    public boolean isFilled()
    {
        return filled;
    }

    /** Holds value of property normalColor. */
    protected Color normalColor = Color.black;

    /**
     * Getter for property normalColor.
     * @return Value of property normalColor.
     */
    public Color getNormalColor()
    {
        return this.normalColor;
    }

    /**
     * Setter for property normalColor.
     * @param newNormalColor New value of property normalColor.
     */
    public void setNormalColor(Color newNormalColor)
    {
        this.normalColor = newNormalColor;
    }

    /** Holds value of property selectColor. */
    protected Color selectColor = Color.gray;

    /**
     * Getter for property selectColor.
     * @return Value of property selectColor.
     */
    public Color getSelectColor()
    {
        return selectColor;
    }

    /**
     * Setter for property selectColor.
     * @param newSelectColor New value of property selectColor.
     */
    public void setSelectColor(Color newSelectColor)
    {
        selectColor = newSelectColor;
    }

    /**
     * Field initialisers run in textual order, so color starts as black. Subclasses that change
     * normalColor in their constructor must call setColor themselves.
     */
    protected Color color = normalColor;

    public void setColor(Color c)
    {
        color = c;
    }

    public Color getColor()
    {
        return color;
    }

    protected Shape shape = null;

    protected boolean selected = false;

    protected Object userData = null;

    /** Setter for property userData.
     * @param userData New value of property userData.
     */
    public void setUserData(Object userData)
    {
        this.userData = userData;
    }

    /** Getter for property userData.
     * @return Value of property userData.
     */
    public Object getUserData()
    {
        return this.userData;
    }

    /**
     * With no shape, only the colour is set on g. Filled shapes are painted with fill, the others
     * as outlines.
     */
    public void draw(Graphics2D g)
    {
        g.setColor(color);
        if (shape != null) {
            if (filled) {
                g.fill(shape);
            } else {
                g.draw(shape);
            }
        }
    }

    /**
     * Point and shape are in the same coordinate space. With no shape nothing is ever hit.
     */
    public boolean isHit(Point2D p)
    {
        if (shape != null) {
            return shape.contains(p);
        } else return false;
    }

    /**
     * True only when the shape's whole bounding box lies inside area.
     */
    public boolean isContained(Rectangle2D area)
    {
        if (shape != null) {
            return area.contains(shape.getBounds2D());
        } else {
            return false;
        }
    }

    /**
     * A later setColor overrides this colour until select is called again.
     */
    public void select(boolean select)
    {
        selected = select;
        setColor(select?selectColor:normalColor);
    }

    public boolean isSelected()
    {
        return selected;
    }

    public abstract void move(Vector2D v);

    public abstract Rectangle2D getBounds();
}
