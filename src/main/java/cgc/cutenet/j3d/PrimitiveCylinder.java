package cgc.cutenet.j3d;

import com.sun.j3d.utils.geometry.Cylinder;

import javax.media.j3d.Appearance;

/**
 *  Cylinder subclass which contains shape primitive information in it
 *  to output vrml 1.0 file.
 */
public class PrimitiveCylinder extends Cylinder implements VrmlPrimitive {
    
    /**
     * Final and set in every constructor to the values passed to Cylinder, so the getters always
     * match the geometry.
     */
    private final float radius;
    private final float height;

    public PrimitiveCylinder() {
        super();
        // Matches the default Cylinder(): radius 1.0, height 2.0.
        radius = 1.0f;
        height = 2.0f;
    }
    
    /**
     *  creates a new instance of Cylinder with the specified
     *  radius and height
     *  @param radius the radius of the cylinder
     *  @param height the Y axis height of the cylinder
     */
    public PrimitiveCylinder(float radius, float height) {
        super(radius, height);
	this.radius = radius;
        this.height = height;
    }
    
    /**
     *  creates a new instance of Cylinder with the specified
     *  radius, height and appearance.
     *  @param radius the radius of the cylinder
     *  @param height the Y axis height of the cylinder
     *  @param ap the appearance of the cylinder
     */
    public PrimitiveCylinder(float radius, float height, Appearance ap) {
        super(radius, height, ap);
	this.radius = radius;
        this.height = height;
    }
    
    /**
     *  creates a new instance of Cylinder with the specified
     *  radius, height, generation flags and appearance.
     *  @param radius the radius of the cylinder
     *  @param height the Y axis height of the cylinder
     *  @param primflags the primitive flags field
     *  @param ap the appearance of the cylinder
     */
    public PrimitiveCylinder(float radius, float height,  int primflags,
        Appearance ap) {
        // primflags and ap shape the geometry but are not stored; only radius and height are
        // available for output.
        super(radius, height, primflags, ap);
	this.radius = radius;
        this.height = height;
    }
    
    /**
     *  creates a new instance of Cylinder with the specified
     *  radius, height, generation flags, part divisions and appearance.
     *  @param radius the radius of the cylinder
     *  @param height the Y axis height of the cylinder
     *  @param primflags the primitive flags field
     *  @param xdivision the number divisions along the X axis.
     *  @param ydivision the number divisions along the Y axis
     *  @param ap the appearance of the cylinder
     */
    public PrimitiveCylinder(float radius, float height, int primflags, 
        int xdivision, int ydivision, Appearance ap) {
        // The division counts affect only the tessellation and are not kept; VRML 1.0 Cylinder has
        // just radius and height.
        super(radius, height, primflags, xdivision, ydivision, ap);
	this.radius = radius;
        this.height = height;
    }
	
    public float getRadius() { return radius; }
    public float getHeight() { return height; }
}
