/*
 * A Coordinate that records which attributes have been given a value. Each setter and change
 * callback raises a flag before delegating to Coordinate. copyTo then applies only the flagged
 * attributes to another coordinate and leaves the rest of the target as it was; the default
 * factory uses this to lay per-class defaults onto new coordinates. copyFrom and createClone carry
 * the flags along, so a copied template applies the same set of attributes.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.InstanceEvent;
import cgc.cutenet.graphic.event.ModelParameterEvent;

public class CoordinateTemplate extends Coordinate
{
    /**
     * The flags start false and nothing here clears them. Once an attribute is set it is always
     * copied, even if it was later set back to a default value.
     */
    boolean captionSet = false;
    boolean colorSet = false;
    boolean instanceSet = false;
    boolean modelParamSet = false;
    boolean modelTypeSet = false;
    boolean positionSet = false;
    boolean rotationSet = false;
    boolean scaleSet = false;
    boolean visibleSet = false;

    public void setCaption(Caption caption)
    {
        captionSet = true;
        super.setCaption(caption);
    }

    public void setColor(Double3 color)
    {
        colorSet = true;
        super.setColor(color);
    }

    public void setInstance(Instance instance)
    {
        instanceSet = true;
        super.setInstance(instance);
    }

    public void setModel(ModelType modelType, ModelParameter modelParameter)
    {
        modelTypeSet = true;
        modelParamSet = true;
        super.setModel(modelType, modelParameter);
    }

    public void setModelParameter(ModelParameter modelParameter)
    {
        modelParamSet = true;
        super.setModelParameter(modelParameter);
    }

    public void setModelType(ModelType modelType)
    {
        modelTypeSet = true;
        super.setModelType(modelType);
    }

    public void setPosition(Double3 position)
    {
        positionSet = true;
        super.setPosition(position);
    }

    public void setPosition(double x, double y, double z)
    {
        positionSet = true;
        super.setPosition(x, y, z);
    }

    public void setRotation(Double4 rotation)
    {
        rotationSet = true;
        super.setRotation(rotation);
    }

    public void setRotation(double x, double y, double z, double angle)
    {
        rotationSet = true;
        super.setRotation(x, y, z, angle);
    }

    public void setScale(Double1 scale)
    {
        scaleSet = true;
        super.setScale(scale);
    }

    public void setScale(double scale)
    {
        scaleSet = true;
        super.setScale(scale);
    }

    public void setVisible(boolean visible)
    {
        visibleSet = true;
        super.setVisible(visible);
    }

    /**
     * The change callbacks also raise their flag, so editing the template's parameter, caption or
     * instance in place counts as setting that attribute.
     */
    public void parameterChanged(ModelParameterEvent e)
    {
        modelParamSet = true;
        super.parameterChanged(e);
    }

    public void captionChanged(CaptionEvent e)
    {
        captionSet = true;
        super.captionChanged(e);
    }

    public void instanceChanged(InstanceEvent e)
    {
        instanceSet = true;
        super.instanceChanged(e);
    }

    /**
     * Color, position, rotation, scale and visibility are handed to the target's setters as they
     * are, while caption and model parameter get their own copies. The target is returned so the
     * call can be chained.
     */
    public Coordinate copyTo(Coordinate coord)
    {
        // check which attributes is set.

        // caption
        if (captionSet)
        {
            // Copies into the target's existing caption when it has one and clones the template's
            // caption only when it has none, so the template's Caption object is not handed to the
            // target.
            if (coord.caption == null)
                coord.setCaption((Caption) this.caption.clone());
            else
                coord.caption.copyFrom(this.caption);
        }

        // color
        if (colorSet)
            coord.setColor(color);

        // instance
        if (instanceSet && coord.getInstance() == null)
            coord.setInstance(instance);

        // model
        if (modelTypeSet && modelParamSet)
            coord.setModel(this.modelType,
                this.modelParam.createClone());
        else
        {
            // Reached only when just one of the two model flags is set. When both are set, type
            // and parameter go through a single setModel call, with the parameter cloned.
            if (modelTypeSet)
                coord.setModelType(this.modelType);

            // The parameter is cloned so the target does not share the template's parameter
            // object.
            if (modelParamSet)
                coord.setModelParameter(
                    this.modelParam.createClone());
        }

        // position
        if (positionSet)
            coord.setPosition(this.position);

        // rotation
        if (rotationSet)
            coord.setRotation(this.rotation);

        // scale
        if (scaleSet)
            coord.setScale(this.scale);

        // visible
        if (visibleSet)
            coord.setVisible(visible);

        return coord;
    }

    /**
     * Attribute values come from Coordinate.copyFrom. The flags are copied only from another
     * template; copying from a plain Coordinate leaves this template's flags unchanged.
     */
    public Coordinate copyFrom(Coordinate coord)
    {
        super.copyFrom(coord);
        if (coord instanceof CoordinateTemplate)
        {
            CoordinateTemplate t = (CoordinateTemplate) coord;
            captionSet = t.captionSet;
            colorSet = t.colorSet;
            instanceSet = t.instanceSet;
            modelParamSet = t.modelParamSet;
            modelTypeSet = t.modelTypeSet;
            positionSet = t.positionSet;
            rotationSet = t.rotationSet;
            scaleSet = t.scaleSet;
            visibleSet = t.visibleSet;
        }
        return this;
    }

    /**
     * A fresh template has all flags false, so copyFrom gives the clone exactly the source's
     * flags.
     */
    public Coordinate createClone()
    {
        return new CoordinateTemplate().copyFrom(this);
    }
}
