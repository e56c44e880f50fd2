/*
 * Holds a background's color, optional image file and image fitting. It notifies registered
 * listeners with an event naming the attribute that changed. copyFrom takes another background's
 * values but calls a setter, and so fires an event, only for attributes that differ.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.BackgroundCoordinateEvent;
import cgc.cutenet.graphic.event.BackgroundCoordinateEventSource;
import cgc.cutenet.graphic.event.BackgroundCoordinateListener;
import cgc.cutenet.util.ImageFile;
import cgc.cutenet.util.event.EventSourceImpl;

public class BackgroundCoordinate implements BackgroundCoordinateEventSource {

	protected final Double3 color = new Double3();

	/**
	 * Null means no image; copyFrom handles null on either side.
	 */
	protected ImageFile imageFile = null;

	protected ImageFitting imageFitting = ImageFitting.none;

	protected final EventSourceImpl eventSource = new EventSourceImpl();

	public Double3 getColor( Double3 d3 ) {
		return d3.copyFrom( color );
	}

	public void setColor( Double3 d3 ) {
		color.copyFrom( d3 );
		fireEvent( BackgroundCoordinateEvent.COLOR );
	}

	public ImageFile getImageFile() {
		return imageFile;
	}

	public void setImageFile( ImageFile newImageFile ) {
		imageFile = newImageFile;
		fireEvent( BackgroundCoordinateEvent.IMAGE );
	}

	public ImageFitting getImageFitting() {
		return imageFitting;
	}

	public void setImageFitting( ImageFitting newImageFitting ) {
		imageFitting = newImageFitting;
		fireEvent( BackgroundCoordinateEvent.IMAGEFITTING );
	}

	public BackgroundCoordinate copyFrom( BackgroundCoordinate from ) {
		if( ! color.equals( from.color ) ) {
			setColor( from.color );
		}
		// Compares images by their files, so two ImageFile objects for one file count as equal and
		// fire nothing; a change from or to null always counts.
		if( ( ( imageFile == null ) && ( from.imageFile != null ) ) ||
				( ( imageFile != null ) && ( from.imageFile == null ) ) ||
				( ( imageFile != null ) && ( from.imageFile != null ) &&
					( ! imageFile.getFile().equals( from.imageFile.getFile() ) ) ) ) {
			setImageFile( from.imageFile );
		}
		if( imageFitting != from.imageFitting ) {
			setImageFitting( from.imageFitting );
		}
		return this;
	}

	public void addBackgroundCoordinateListener( BackgroundCoordinateListener l ) {
		eventSource.addEventListener( l );
	}

	public void removeBackgroundCoordinateListener( BackgroundCoordinateListener l ) {
		eventSource.removeEventListener( l );
	}

	public void removeAllBackgroundCoordinateListeners() {
		eventSource.removeAllEventListeners();
	}

	/**
	 * Each event carries this source and one attribute code, so listeners can react to color,
	 * image or fitting changes separately.
	 */
	protected void fireEvent( int attr ) {
		BackgroundCoordinateEvent e = new BackgroundCoordinateEvent( this, attr );
		eventSource.fireEvent( e );
	}
}
