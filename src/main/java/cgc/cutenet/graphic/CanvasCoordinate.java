package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.CanvasCoordinateEvent;
import cgc.cutenet.graphic.event.CanvasCoordinateEventSource;
import cgc.cutenet.graphic.event.CanvasCoordinateListener;
import cgc.cutenet.util.event.EventSourceImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Keeps the canvas size in a mutable Dimension and notifies CanvasCoordinateListeners when the
 * size changes through the setters.
 */
public class CanvasCoordinate implements ComponentListener, CanvasCoordinateEventSource {
	
	///members///
	protected final Component canvas;	// the canvas (java.awt.Component) that is interested in the coordinate
	protected final Dimension size;	// the size of the canvas
	
	///event source support///
	protected final EventSourceImpl eventSource = new EventSourceImpl();
	
	
	///constructors///
	
	// constructor
	// note : for every instance of canvas that is interested in CanvasCoordinate, there should be only one CanvasCoordinate instance defined for that canvas.
	public CanvasCoordinate(Component canvas) {
		this.canvas = canvas;
		canvas.addComponentListener(this);
		// Component.getSize() returns a new Dimension, so this object owns its own copy of the
		// size.
		size = canvas.getSize();
		
	}
	
	// default constructor. creates an 'empty' CanvasCoordinate which is not attached to any specific canvas.
	public CanvasCoordinate() {
		canvas = null;
		size = new Dimension();
	}
	
	
	///getter/setters for canvas size///
	
	// width
	public int getWidth() {
		return size.width;
	}
	public void setWidth(int w) {
		size.width = w; fireEvent();
	}
	// height
	public int getHeight() {
		return size.height;
	}
	public void setHeight(int h) {
		size.height = h; fireEvent();
	}
	// dimension
	public Dimension getSize() {
		// Returns the live Dimension, not a copy; changing it directly fires no event.
		return size;
	}
	public void setSize(int w, int h) {
		size.setSize(w,h); fireEvent();
	}
	public void setSize(Dimension size) {
		this.size.setSize(size); fireEvent();
	}
	
	// copy coordinate from another CanvasCoordinate
	public CanvasCoordinate copyFrom(CanvasCoordinate from) {
		// Fires only when the sizes differ, so copying from an equal coordinate sends no event.
		if(!size.equals(from.size)) {	// different size
			setSize(from.size);	// canvas size changed.
		}
		
		return this;
	}
	
	// synchronize with canvas. must be called if canvas is resized without notification via ComponentListener (ex : called from Canvas.paint())
	public void refresh() {
		if(canvas != null) {
			// Updates the size in place without firing an event.
			size.setSize(canvas.getSize());
		}
	}
	
	
	///java.awt.event.ComponentListener interface///
	
	public void componentResized(ComponentEvent e) {
		// Resizes seen through the listener also update in place and fire no event.
		size.setSize(e.getComponent().getSize());
	}
	
	public void componentMoved(ComponentEvent e) {}	
	public void componentShown(ComponentEvent e) {}	
	public void componentHidden(ComponentEvent e) {}

	
	///CanvasCoordinateEventSource interface///
	
	public void addCanvasCoordinateListener(CanvasCoordinateListener l) {
		eventSource.addEventListener(l);
	}
	public void removeCanvasCoordinateListener(CanvasCoordinateListener l) {
		eventSource.removeEventListener(l);
	}
	public void removeAllCanvasCoordinateListeners() {
		eventSource.removeAllEventListeners();
	}
	
	
	///firing event///
	
	protected void fireEvent() {
		// Every size change fires action 0 with this object as the source.
		eventSource.fireEvent(new CanvasCoordinateEvent(this, CanvasCoordinateEvent.RESIZED));
	}
	

}
