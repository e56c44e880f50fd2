package cgc.cutenet.j3d;

import com.sun.j3d.utils.geometry.Cone;

/**
 *  Cone subclass which contains shape primitive information in it
 *  to output vrml file.
 */
public class PrimitiveCone extends Cone implements VrmlPrimitive {
    
    /**
     * Kept from the constructor, so the getters always match the geometry.
     */
    private final float radius;
    private final float height;

    /**
     *  creates a new instance of Cone with the specified
     *  radius and height
     *  @param radius the radius of the cone's bottom
     *  @param height the Y axis height of the cone
     */
    public PrimitiveCone(float radius, float height) {
        super(radius, height);
        this.radius = radius;
        this.height = height;
    }
	
    public float getRadius() { return radius; }
    public float getHeight() { return height; }
}
