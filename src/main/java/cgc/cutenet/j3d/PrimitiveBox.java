package cgc.cutenet.j3d;

import com.sun.j3d.utils.geometry.Box;

import javax.media.j3d.Appearance;

/**
 *  Box subclass which contains keeps shape primitive information in it
 *  to output vrml 1.0 file.
 */
public class PrimitiveBox extends Box implements VrmlPrimitive {
    
    /**
     * The dimensions given to Box are kept so the shape can be written out as VRML.
     */
    private final float xdim;
    private final float ydim;
    private final float zdim;

    public PrimitiveBox() {
        super();
        // Matches the default Box(), which is 1.0 in every dimension.
        xdim=ydim=zdim=1.0f;
    }
    
    /**
     *  creates a new instance of Box with the specified
     *  dimensions and appearance.
     *  @param xdim The box's x-axis dimension
     *  @param ydim The box's y-axis dimension
     *  @param zdim The box's z-axis dimension
     *  @param ap The box's Appearance object.
     */
    public PrimitiveBox(float xdim, float ydim, float zdim, 
        Appearance ap) {
        // super() must come first; the final fields are assigned afterwards with the same values.
        super(xdim, ydim, zdim, ap);
        this.xdim = xdim;
        this.ydim = ydim;
        this.zdim = zdim;
    }
    
    /**
     *  creates a new instance of Box with the specified
     *  dimensions, primitive generation flags and the specified appearance.
     *  @param xdim The box's x-axis dimension
     *  @param ydim The box's y-axis dimension
     *  @param zdim The box's z-axis dimension
     *  @param primflags The primitive flags field.
     *  @param ap The box's Appearance object.
     */
    public PrimitiveBox(float xdim, float ydim, float zdim, int primflags, 
        Appearance ap) {
        super(xdim, ydim, zdim, primflags, ap);
        this.xdim = xdim;
        this.ydim = ydim;
        this.zdim = zdim;
    }
    
    public float getXDim(){ return xdim; }
    public float getYDim(){ return ydim; }
    public float getZDim(){ return zdim; }
}
