package cgc.cutenet.j3d;

import java.awt.Color;

import javax.vecmath.Color3f;

/**
 *  A factory to create Color3f.
 */
public class Color3fFactory {
    /**
     *  create a Color3f based on java.awt.Color.
     */
    public static Color3f create(Color color){
        // Alpha is dropped; only red, green and blue are used.
        return create(color.getRed(), color.getGreen(), color.getBlue());
    }
    
    /**
     *  create a Color3f for RGB values in int format.
     */
    public static Color3f create(int r, int g, int b){
	// Maps 0..255 to 0..1: 255 -> 1.0, 128 -> about 0.502. Values outside 0..255 are not clamped.
	return create(r/255f, g/255f, b/255f);
    }
    
    /**
     *  create a Color3f for RGB values in float format.
     *  @param r red value. it ranges from 0 to 1.
     *  @param g green value. it ranges from 0 to 1.
     *  @param b blue value. it ranges from 0 to 1.
     */
    public static Color3f create(float r, float g, float b){
        return new Color3f(r,g,b);
    }    
    
}
