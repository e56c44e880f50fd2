/*
 * Builds an OrientedShape3D whose geometry is a Text3D of the given string, and keeps the string
 * so VRML output can read it back through getText.
 */
package cgc.cutenet.j3d;

import java.awt.Font;

import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.OrientedShape3D;
import javax.media.j3d.Text3D;
import javax.vecmath.Point3f;

/**
 *  Text subclass which contains shape primitive information in it
 *  to output vrml 1.0 file.
 */
public class PrimitiveText extends OrientedShape3D implements VrmlPrimitive {

    private String text;
    
    public PrimitiveText(String text, String fontName, int fontSize, int fontStyle) {
        super();
        
        this.text = text;
        
        Font3D font3d = new Font3D
            (new Font(fontName, fontStyle, 1),
             new FontExtrusion());
        
        // ALIGN_CENTER with PATH_RIGHT centres the string around the given point, which sits half
        // a unit below the origin.
        Text3D geometry =
            new Text3D(font3d, text, new Point3f(0.0f, -0.5f, 0.0f)
            , Text3D.ALIGN_CENTER, Text3D.PATH_RIGHT);
        
        setGeometry(geometry);
    }
    
    public String getText() { return text; }
    
}
