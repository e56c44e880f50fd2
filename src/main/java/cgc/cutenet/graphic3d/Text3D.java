/*
 * Builds a caption model from one PrimitiveText, colored from a TextParameter. The text is the
 * only shape and geometry, and its alignment mode switches between turning about its Y axis and
 * staying fixed.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.TextParameter;
import cgc.cutenet.j3d.PrimitiveText;

import javax.media.j3d.Geometry;
import javax.media.j3d.OrientedShape3D;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

public class Text3D extends Model3D {
	public static TextParameter defaultParam = new TextParameter();
	protected PrimitiveText text;
	
	public static final int BODY = 0;
	
	protected void set(PrimitiveText t) {
		
		t.setCapability(14);
		t.setCapability(15);
		t.setCapability(3);
		t.setCapability(12);
		// lets setBillboardEnable change the alignment once the text is live.
		t.setCapability(OrientedShape3D.ALLOW_MODE_READ);
		t.setCapability(OrientedShape3D.ALLOW_MODE_WRITE);

		text = t;
		// Both arrays hold one entry at index BODY, so Model3D code sees the text as its single
		// part.
		shapes = new Shape3D[1];
		shapes[BODY] = t;
		
		geometries = new Geometry[1];
		geometries[BODY] = t.getGeometry();
		
		addChild(t);
	}
		
	public Text3D(TextParameter param) {
		
		// A null parameter uses the shared static defaultParam, so changes to it affect later
		// default texts.
		if (param == null)
			param = defaultParam;
		
		set(new PrimitiveText(param.getText(), param.getFontName(), 
				param.getFontSize(), param.getFontStyle()));
		Double3 color3d = param.getColor(new Double3());
		Color3f color = new Color3f((float) color3d.x, 
				(float) color3d.y, (float) color3d.z);
		setDiffuseColor(color);
	}
	
	public boolean setParameter(ModelParameter param) {
		// Always false, so callers like Subgraph3D.updateModelParam rebuild the model instead.
		return false;
	}
	
	/**
	 * Makes the text turn to face the viewer (about its Y axis), or stay fixed in the scene.
	 */
	public void setBillboardEnable(boolean enable) {
		text.setAlignmentMode(enable ? OrientedShape3D.ROTATE_ABOUT_AXIS : OrientedShape3D.ROTATE_NONE);
	}
	
	public int countPolygons() {
		// Always zero, so captions add nothing to Subgraph3D.countPolygons.
		return 0;
	}
}
