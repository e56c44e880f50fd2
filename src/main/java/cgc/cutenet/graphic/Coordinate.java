/*
 * Holds everything needed to draw one Instance: position, axis-angle rotation, scale, visibility,
 * model type and parameter, color and an optional caption. Each setter stores its value and fires
 * a CoordinateEvent naming the changed attribute. Events from the model parameter, the caption and
 * the instance are also received and fired again wrapped in CoordinateEvents, so one listener on a
 * coordinate sees all of them. When a TransformFeedback is set, it overrides position, rotation
 * and scale on each read through getPosition, getRotation and getScale. The getNew variants return
 * the stored values.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.Preferences;
import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.CaptionListener;
import cgc.cutenet.graphic.event.CoordinateEvent;
import cgc.cutenet.graphic.event.CoordinateEventSource;
import cgc.cutenet.graphic.event.CoordinateListener;
import cgc.cutenet.graphic.event.InstanceEvent;
import cgc.cutenet.graphic.event.InstanceListener;
import cgc.cutenet.graphic.event.ModelParameterEvent;
import cgc.cutenet.graphic.event.ModelParameterListener;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

// Coordinate class represents a visual (and only visual) attributes of an Instance.
public class Coordinate implements VisualElement, CoordinateEventSource, 
								   ModelParameterListener, InstanceListener, CaptionListener {
	
	///members///
	
	protected Instance instance = null;	// the instance that this coordinate refers to 
	protected final Double3 position = new Double3(0, 0, 0);	// position
	/**
	 * Starts as a zero angle about the z axis, that is, no rotation.
	 */
	protected final Double4 rotation = new Double4(0, 0, 1, 0);	// rotation.	(x,y,z); a rotation axis, w; angle.
	protected final Double1 scale = new Double1(1);
	protected boolean visible = true;	// visibility
	protected ModelType modelType = null;	// model type
	protected ModelParameter modelParam = null;	// model parameter
	/**
	 * setColor and copyFrom copy values into this object rather than replacing it.
	 */
	protected Double3 color = Preferences.model.createDefaultColor();
	protected Caption caption = null;	// caption.

	
	///transform feedback support///
	
	protected TransformFeedback feedback = null;
	
	
	///event source support///
	
	protected EventSourceImpl eventSource = new EventSourceImpl();

	
	public void addCoordinateListener(CoordinateListener l) {
		eventSource.addEventListener(l);
	}
	
	public void removeCoordinateListener(CoordinateListener l) {
		eventSource.removeEventListener(l);
	}
	
	public void removeAllCoordinateListener() {
		eventSource.removeAllEventListeners();
	}
	
	protected void fireEvent(int attribute) {
			eventSource.fireEvent(new CoordinateEvent(this, attribute));
	}
	
	protected void fireEvent(ModelParameterEvent e) {
		eventSource.fireEvent(new CoordinateEvent(this, e));
	}
	
	protected void fireEvent(CaptionEvent e) {
		eventSource.fireEvent(new CoordinateEvent(this, e));
	}
	
	protected void fireEvent(InstanceEvent e) {
		eventSource.fireEvent(new CoordinateEvent(this, e));
	}

	
	///constructor///
	
	// protected constructor; starts with the default model type.
	protected Coordinate() {
		// Runs setModelType, so a new coordinate already holds a factory-made parameter and has
		// fired a MODELTYPE event that no listener can receive yet.
		setModelType(ModelType.defaultType);
	}
	
	
	///getter/setters///
	
	public Instance getInstance() {
		return instance;
	}
	
	public void setInstance(Instance instance) {
		// Moves this coordinate's listener from the old instance to the new one so that only the
		// current instance's events are forwarded; the new instance must not be null.
		if(this.instance != null) this.instance.removeInstanceListener(this);
		this.instance = instance;
		this.instance.addInstanceListener(this);
		fireEvent(CoordinateEvent.INSTANCE);
	}
	
	public Double3 getNewPosition(Double3 d3) {
		return d3.copyFrom(position);
	}
	public Double3 getPosition(Double3 d3) {
		if(feedback != null) feedback.getPosition(this.position);
		return d3.copyFrom(this.position);
	}
	public void setPosition(Double3 d3) {
		position.copyFrom(d3); 
		fireEvent(CoordinateEvent.POSITION);
	}
	public void setPosition(double x, double y, double z) {
		position.set(x,y,z);
		fireEvent(CoordinateEvent.POSITION);
	}

	public Double4 getNewRotation(Double4 d4) {
		return d4.copyFrom(rotation);
	}
	public Double4 getRotation(Double4 d4) {
		if(feedback != null) feedback.getRotation(this.rotation);
		return d4.copyFrom(this.rotation);
	}
	public void setRotation(Double4 d4) {
		rotation.copyFrom(d4);
		fireEvent(CoordinateEvent.ROTATION);
	}
	public void setRotation(double x, double y, double z, double w) {
		rotation.set(x,y,z,w);
		fireEvent(CoordinateEvent.ROTATION);
	}
	
	/**
	 * Returns the stored scale without consulting the feedback, unlike getScale().
	 */
	public double getNewScale() {
		return scale.x;
	}
	public Double1 getNewScale(Double1 d1) {
		return d1.copyFrom(scale);
	}
	public double getScale() {
		// Refreshing the stored scale first means later getNewScale calls see the same value.
		if(feedback != null) feedback.getScale(this.scale);
		return this.scale.x;
	}
	public Double1 getScale(Double1 d1) {
		if(feedback != null) feedback.getScale(this.scale);
		return d1.copyFrom(this.scale);
	}
	public void setScale(double scale) {
		this.scale.x = scale; 
		fireEvent(CoordinateEvent.SCALE);
	}
	public void setScale(Double1 d1) {
		scale.copyFrom(d1);
		fireEvent(CoordinateEvent.SCALE);
	}
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		fireEvent(CoordinateEvent.VISIBLE);
	}
	
	public ModelType getModelType() {
		return modelType;
	}

	// doSetModelParameter() : setModelType()/setModelParameter() calls doSetModelParameter() and set modelParam.
	protected void doSetModelParameter(ModelParameter modelParam) {
		if(this.modelParam != null) this.modelParam.removeModelParameterListener(this);
		// A clone is stored, so later edits to the caller's parameter object do not reach this
		// coordinate; its parameter events come only from the clone.
		this.modelParam = modelParam.createClone();
		this.modelParam.addModelParameterListener(this);
	}

	/**
	 * Sets type and parameter together and reports only a MODELTYPE event, with no separate
	 * MODELPARAM event.
	 */
	public void setModel(ModelType type, ModelParameter param) {
		modelType = type;
		doSetModelParameter(param);
		fireEvent(CoordinateEvent.MODELTYPE);
	}
	
	public void setModelType(ModelType modelType) {
		this.modelType = modelType;
		// Replaces the current parameter with the factory default for the new type, dropping any
		// custom values.
		doSetModelParameter(ModelParameterFactory.create(modelType));
		fireEvent(CoordinateEvent.MODELTYPE);
	}

	public ModelParameter getModelParameter() {
		return modelParam;
	}
	public void setModelParameter(ModelParameter modelParam) {
		doSetModelParameter(modelParam);
		fireEvent(CoordinateEvent.MODELPARAM);
	}

	public Double3 getColor(Double3 d3) {
		return d3.copyFrom(this.color);
	}
	
	public void setColor(Double3 d3) {
		this.color.copyFrom(d3);
		fireEvent(CoordinateEvent.COLOR);
	}
	
	public Caption getCaption() {
		return caption;
	}
	
	public void setCaption(Caption newCaption) {
		if(this.caption != null) this.caption.removeCaptionListener(this);
		this.caption = newCaption;
		// A null caption is allowed; only a non-null one is listened to.
		if(this.caption != null) caption.addCaptionListener(this);
		fireEvent(CoordinateEvent.CAPTION);
	}

	public Coordinate copyFrom(Coordinate coord) {
		// This coordinate's own Caption object is kept and values are copied into it, with one
		// created on first need, so this coordinate's listener on it stays attached.
		if(coord.caption == null) this.caption = null;
		else {
			if(this.caption == null) {
				this.caption = new Caption();
				this.caption.addCaptionListener(this);
			}
			// The caption copy fires a WHOLE CaptionEvent, which reaches this coordinate's
			// listeners as a CoordinateEvent; the other field copies fire nothing of their own.
			this.caption.copyFrom(coord.caption);
		}
		this.color.copyFrom(coord.color);
		if(this.instance != null) this.instance.removeInstanceListener(this);
		this.instance = coord.instance;
		if(this.instance != null) this.instance.addInstanceListener(this);
		// The parameter is cloned as in setModelParameter, so the two coordinates do not share it.
		doSetModelParameter(coord.modelParam);
		this.modelType = coord.modelType;
		this.position.copyFrom(coord.position);
		this.rotation.copyFrom(coord.rotation);
		this.scale.copyFrom(coord.scale);
		this.visible = coord.visible;
		return this;
	}
	
	public Coordinate createClone() {
		// The constructor first sets up a default model, and copyFrom then overwrites it with this
		// coordinate's values.
		return new Coordinate().copyFrom(this);
	}
	
	public void setTransformFeedback(TransformFeedback feedback) {
		this.feedback = feedback;
	}
	
	/**
	 * Pulls all three transform values from the feedback into the stored fields without firing
	 * events.
	 */
	public void updateTransformFeedbacks() {
		if(feedback == null) return;
		feedback.getPosition(this.position);
		feedback.getRotation(this.rotation);
		feedback.getScale(this.scale);
	}
		

	///ModelParameterListener interface///	
	
	public void parameterChanged(ModelParameterEvent e) {
		fireEvent(e);
	}

	
	///CaptionListener interface///
	
	public void captionChanged(CaptionEvent e) {
		fireEvent(e);
	}

	
	///InstanceListener interface///

	public void instanceChanged(InstanceEvent e) {
    	fireEvent(e);
    }

    
    ///core.EventListener interface///
    
	public void eventFired(Event e) {
	    // Dispatches by event class to the matching handler; events of any other class are
	    // ignored.
	    if(e instanceof ModelParameterEvent)    		parameterChanged((ModelParameterEvent) e);
	    else if(e instanceof CaptionEvent)    			captionChanged((CaptionEvent) e);
	    else if(e instanceof InstanceEvent)    instanceChanged((InstanceEvent) e);
	}

}
