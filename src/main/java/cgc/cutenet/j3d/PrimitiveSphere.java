package cgc.cutenet.j3d;

import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;

/**
 *  Sphere subclass which contains shape primitive information in it
 *  to output vrml 1.0 file.
 */
public class PrimitiveSphere extends Sphere implements VrmlPrimitive {
    
    /**
     * Package-private and not final; assigning it later does not rebuild the sphere geometry.
     */
    float radius;

    public PrimitiveSphere() {
        super();
        // Matches the default Sphere(), radius 1.0.
        radius=1.0f;
    }
    
    /**
     *  creates a new instance of Sphere with the specified radius.
     */
    public PrimitiveSphere(float radius) {
        super(radius);
        this.radius=radius;
    }

    /**
     *  creates a new instance of Sphere 
     */
    public PrimitiveSphere(float radius, Appearance app) {
        super(radius, app);
        this.radius=radius;
    }

    /**
     *  creates a new instance of Sphere 
     */
    public PrimitiveSphere(float radius, int primflags, Appearance app) {
        super(radius, primflags, app);
        this.radius=radius;
    }
    
    /**
     *  creates a new instance of Sphere
     */
    public PrimitiveSphere(float radius, int primflags, int divisions) {
        // primflags and divisions affect only the generated geometry and are not stored.
        super(radius, primflags, divisions);
        this.radius=radius;
    }
    
    /**
     *  creates a new instance of Sphere 
     */
    public PrimitiveSphere(float radius, int primflags, int divisions, 
        Appearance app) {
        super(radius, primflags, divisions, app);
        this.radius=radius;
    }
    
    public float getRadius(){ return radius; }
}
