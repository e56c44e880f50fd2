/*
 * Draws a text string as a Geom2D shape built from its font's glyph outline, centered on the
 * origin and scaled so the font size spans one unit. The outline needs a FontRenderContext, which
 * comes from setFontRenderContext or the first draw; until then updateShape does nothing. Text,
 * font and color come from a TextParameter or the setters, and a change of text or font rebuilds
 * the shape.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.TextParameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
	Model2D of text plotting.
*/
public class Text2D extends Geom2D {

	//
	// member data
	//
	
	/**
		text string to draw.
	*/	
	protected String text = "caption";

	/**
		font of the text. 
	*/
	protected Font font = new Font("System", Font.PLAIN, 10);

	/**
		color of the text.
	*/
	protected final Double3 colorBuffer = new Double3();
	protected Color textColor = Color.darkGray;

	/** 
		transform to glyph coordinate.
		origin is centered.
	*/
	protected AffineTransform glyphTransform = new AffineTransform();

	/** required to create GlyphVector */
	protected FontRenderContext fontRenderContext = null;


	public Text2D() {  
		updateShape(); 
		updateTransform();
	}


	//
	//  helper
	//

	/**
		set model parameter.
		only allow TextParameter.
	*/
	public boolean setParameter(ModelParameter param) {
		// A false result tells the caller, such as Subgraph2D.setupModelParam, to build a new
		// model instead.
		if(!(param instanceof TextParameter)) return false;
		
		TextParameter p = (TextParameter)param;
		p.getColor(colorBuffer); setTextColor(colorBuffer);
		setFont(p.getFontName(), p.getFontStyle(), p.getFontSize());
		setText(p.getText());
		return true;
	}
	
	/**
		set text color.
	*/
	public void setTextColor(Color col) {
		if(col != null) {
			textColor = col;
			super.setColor(col);
		}
	}

	/**
		set text color.
	*/
	public void setTextColor(Double3 col) {
		setTextColor(new Color((float)col.x, (float)col.y, (float)col.z));
	}
	
	/**
		returns text color.
	*/
	public Color getTextColor() { return textColor; }

	/**
	 * Ignored so color reaches this model only through setTextColor, which forwards to Geom2D.
	 */
	public void setColor(Color col) {
		// do nothing (actually set by setTextColor).
	}
	
	public void setFont(String name, int style, int size) {
		// A new Font is built only when name, style or size differs; a null name alone never
		// triggers a rebuild.
		if((name != null && !name.equals(font.getName())) || style != font.getStyle() || size != font.getSize()) {
			setFont(new Font(name, style, size));
		}
	}

	public void setFont(Font font) {
		if(font != null && !font.equals(this.font)) {
			this.font = font;
			updateShape();
		}
	}
	
	public Font getFont() { return font; }

	public void setText(String text) {
		if(text != null && !text.equals(this.text)) {
			this.text = text;
			updateShape();
		}
	}
	
	public String getText() { return text; }
	
	public void draw(GraphicsX gx) {
		// The first graphics supplies the render context, and the shape is built then, since no
		// earlier call could produce one.
		if(fontRenderContext == null) {
			fontRenderContext = gx.getFontRenderContext();
			updateShape();
		}	
		
		super.draw(gx);
	}

	protected void updateShape() {
		if(fontRenderContext == null) return;
		
		GlyphVector glyph = font.createGlyphVector(fontRenderContext, text);
		Shape outline = glyph.getOutline();
		Rectangle2D bounds = outline.getBounds2D();
		// Example: outline bounds (2,-8,20,10) at size 10 give x -12, y 3 and scale 0.1, so the
		// box center (12,-3) moves to the origin and the text becomes 2 units wide and 1 high,
		// with y flipped by the negative scale.
		double x = -bounds.getX() - bounds.getWidth()/2, y = -bounds.getY() - bounds.getHeight()/2;
		double scale = 1.0 / font.getSize2D();
		glyphTransform.setToScale(scale, -scale);
		glyphTransform.translate(x, y);

		shape = glyphTransform.createTransformedShape(outline);
		shapeNeedUpdate = true;
		boundsNeedUpdate = true;
	}

	public void setFontRenderContext(FontRenderContext frc) {
		fontRenderContext = frc;
		updateShape();
	}	
}
