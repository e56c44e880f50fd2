/*
 * Holds a caption's position, scale, visibility and text model parameter, and reports every change
 * as a CaptionEvent. Each setter fires its own event kind. Text, font and color calls go to the
 * TextParameter, and its change events arrive through parameterChanged, where they are wrapped
 * into CaptionEvents. When a TransformFeedback is set, getPosition and getScale first overwrite
 * the stored values from it. getNewPosition and getNewScale return the stored values untouched.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.CaptionEventSource;
import cgc.cutenet.graphic.event.CaptionListener;
import cgc.cutenet.graphic.event.ModelParameterEvent;
import cgc.cutenet.graphic.event.ModelParameterListener;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

// Caption class - Represents a caption of a Coordinate.
public class Caption implements VisualElement, ModelParameterListener, CaptionEventSource, Cloneable {
	
	///constants///
	
	public static final Double3 defaultColor = new Double3(1,1,1);	// white
	/**
	 * Not final, and the constructor reads it once, so changing it affects only captions
	 * constructed afterwards.
	 */
	public static int defaultFontSize = 60;
	
	
	///members///
	
	protected final Double3 position = new Double3(0, 0, 1.5);
	protected final Double1 scale = new Double1(1);
	protected boolean visible = false;
	protected TextParameter modelParam;
	
	///event source support///
	
	protected EventSourceImpl eventSource = new EventSourceImpl();

	
	///transform feedback support///
	
	protected TransformFeedback feedback = null;
	
	
	///constructor///
	
	public Caption() {
		// The factory result is cast directly, so ModelType.text must produce a TextParameter; the
		// class defaults are applied before it is registered.
		TextParameter param = (TextParameter) ModelParameterFactory.create(ModelType.text);
		param.setColor(defaultColor);
		param.setFontSize(defaultFontSize);
		// Going through setModelParameter makes this caption listen to the parameter and fires a
		// MODELPARAM event, which no listener can have received yet.
		setModelParameter(param);
		
	}
	
	
	///equality check///
	public boolean equal(Object o) {		
		// equality check by EQ.
		if(!(o instanceof Caption)) return false;
		// Value comparison field by field; the transform feedback and registered listeners play no
		// part in it.
		Caption c = (Caption) o;
		if(!position.equals(c.position)) return false;
		if(!scale.equals(c.scale)) return false;
		if(visible != c.visible) return false;
		if(!modelParam.equals(c.modelParam)) return false;
		return true;
	}
	
	
	///cloning///
	
	public Object clone() {
		// A fresh Caption with defaults is built and then overwritten, so the clone has none of
		// the original's listeners.
		return new Caption().copyFrom(this);
	}
	
	public Caption copyFrom(Caption caption) {
		this.position.copyFrom(caption.position);
		this.scale.copyFrom(caption.scale);
		this.visible = caption.visible;
		// The parameter is cloned rather than shared, so text edits on one caption do not reach
		// the other; the clone is then listened to so its changes still become CaptionEvents.
		this.modelParam = (TextParameter) caption.modelParam.createClone();
		this.modelParam.addModelParameterListener(this);
		// A single WHOLE event reports all copied fields at once instead of one event per field.
		fireEvent(new CaptionEvent(this, CaptionEvent.WHOLE));
		return this;
	}
	
	
	///accessors///	
	
	public Double3 getNewPosition(Double3 d3) {
		return d3.copyFrom(position);
	}
	public Double3 getPosition(Double3 d3) {
		// The feedback writes into the stored position, so getNewPosition later returns this same
		// live value.
		if(feedback != null) feedback.getPosition(this.position);
		return d3.copyFrom(this.position);
	}
	public void setPosition(Double3 d3) {
		position.copyFrom(d3);
		fireEvent(new CaptionEvent(this, CaptionEvent.POSITION));
	}
	
	public Double1 getNewScale(Double1 d1) {
		return d1.copyFrom(scale);
	}
	public Double1 getScale(Double1 d1) {
		if(feedback != null) feedback.getScale(this.scale);
		return d1.copyFrom(this.scale);
	}
	public void setScale(Double1 d1) {
		this.scale.copyFrom(d1);
		fireEvent(new CaptionEvent(this, CaptionEvent.SCALE));
	}
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		fireEvent(new CaptionEvent(this, CaptionEvent.VISIBLE));
	}
	
	public void setColor(Double3 color) {
		modelParam.setColor(color);
	}
	
	public Double3 getColor(Double3 color) {
		return modelParam.getColor(color);
	}	
	
	public ModelParameter getModelParameter() {
		return modelParam;
	}

	public void setModelParameter(ModelParameter param) {
		this.modelParam = (TextParameter) param;
		param.addModelParameterListener(this);
		fireEvent(new CaptionEvent(this, CaptionEvent.MODELPARAM));
	}
	
	
	///misc.///
	
	public void setFontName(String fontName) {
		modelParam.setFontName(fontName);
	}
	
	public void setFontStyle(int fontStyle) {
		modelParam.setFontStyle(fontStyle);
	}
	
	public void setFontSize(int fontSize) {
		modelParam.setFontSize(fontSize);
	}
	
	public int getFontSize() {
		return modelParam.getFontSize();
	}

	public void setFont(String fontName, int fontStyle, int fontSize) {
		modelParam.setFont(fontName, fontStyle, fontSize);
	}

	public void setText(String text) {
		modelParam.setText(text);
	}
	
	public String getText() {
		return modelParam.getText();
	}
	
	public TextParameter getTextParameter() {
		return modelParam;
	}

	///transform feedback support///
	
	public void setTransformFeedback(TransformFeedback feedback) {
		this.feedback = feedback;
	}
	
	/**
	 * Pulls position and scale from the feedback without firing events; does nothing when no
	 * feedback is set.
	 */
	public void updateTransformFeedbacks() {
		if(feedback == null) return;
		feedback.getPosition(this.position);
		feedback.getScale(this.scale);
	}
	
	
	///event firing///
	
	
	protected void fireEvent(CaptionEvent e) {
		eventSource.fireEvent(e);
	}

	
	///CaptionEventSource///	

	public void addCaptionListener(CaptionListener l) {
		eventSource.addEventListener(l);
	}
	
	public void removeCaptionListener(CaptionListener l) {
		eventSource.removeEventListener(l);
	}
	
	public void removeAllCaptionListener() {
		eventSource.removeAllEventListeners();
	}
	
	
	///ModelParameterListener///
	
	public void parameterChanged(ModelParameterEvent e) {
		// Wraps the parameter event so caption listeners see text, font or color changes as
		// CaptionEvents.
		fireEvent(new CaptionEvent(this, e));
	}

	
	///core.EventListener///
	
	public void eventFired(Event e) {
		// Every event delivered here is treated as a ModelParameterEvent; the cast makes that a
		// precondition.
		parameterChanged((ModelParameterEvent) e);
	}
	

}
