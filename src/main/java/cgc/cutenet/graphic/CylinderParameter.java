/*
 * Holds a cylinder's height and radius, which default to 2 and 1. The setters and copyFrom call
 * fireEvent after changing a value so that listeners hear of it; the two-argument constructor sets
 * the values without firing. Equality compares both floats exactly.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

public class CylinderParameter extends ModelParameter {

    float height     = 2f;
    float radius     = 1.0f;

    public boolean equals(Object obj) {
        return (obj instanceof CylinderParameter) &&
            (this.height    == ((CylinderParameter) obj).height) &&
            (this.radius    == ((CylinderParameter) obj).radius);
    }
    
    public ModelParameter createClone() {
        return (new CylinderParameter()).copyFrom(this);
    }

    public ModelParameter copyFrom(ModelParameter parameter)
    {
        // The cast throws ClassCastException if given another kind of ModelParameter.
        CylinderParameter param = (CylinderParameter) parameter;

        this.radius = param.radius;
        this.height = param.height;

        // Fires once after both fields have changed, not once per field.
        fireEvent();
        return this;
    }

    //-------------------------------------------------------------------------

    public CylinderParameter()
    {
    }

    public CylinderParameter(float height, float radius)
    {
        this.height = height;
        this.radius = radius;
    }

    public void setHeight(float newHeight)
    {
        height = newHeight;
        fireEvent();
    }

    public float getHeight() {return height;}

    public void setRadius(float newRadius)
    {
        radius = newRadius;
        fireEvent();
    }

    public float getRadius() {return radius;}

    /**
     * Prints the radius and then the height, each one level below its label, and returns to the
     * starting indent.
     */
    public void dump(DebugPrint printer)
    {
        printer.println("CylinderParameter :");
        printer.indent();
        printer.println("Radius :");
        printer.indent();
        printer.println("" + radius);
        printer.unindent();
        printer.println("Height :");
        printer.indent();
        printer.println("" + height);
        printer.unindent();
        printer.unindent();
    }
}
