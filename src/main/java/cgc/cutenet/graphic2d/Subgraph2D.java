/*
 * Keeps a 2D model and an optional text caption in step with a Coordinate and its Caption, and
 * draws, hit-tests and bounds them on a canvas. The constructor builds the main model, then
 * applies its transform, then builds the caption. attachToCoordinate, called from
 * Subgraph2DFactory, subscribes it so later CoordinateEvents rerun the matching update. The
 * position, scale and rotation fields are read by the inner transforms, which place the caption
 * relative to the main model. Moves of the main model are reported to registered
 * Subgraph2DListeners, and with automaticRedraw each event repaints the union of old and new
 * bounds.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.TransformFeedback;
import cgc.cutenet.graphic.VisualElement;
import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.CoordinateEvent;
import cgc.cutenet.graphic.event.CoordinateListener;
import cgc.cutenet.util.event.Event;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Subgraph2D is the sub graph corresponds to a Coordinate (i.e. GroupCoordinate or ActionCoordinate) in a network.
 */
public class Subgraph2D implements CoordinateListener {
	
	// inner 

	/**
	 * ChildTransform represents a transform from Coordinate.
	 * ChildTransform has instances of AffineTransform; origin - concated.
	 * Concated is coordinate transform multiplied with upper model transform.
	 */
	protected class ChildTransform {
		
		/**
		 * Cleared by update() and set by updateTransform; every getter rebuilds lazily, so changes
		 * to position, scale or rotation take effect only after update() is called.
		 */
		boolean validTransform = false;
		
		/**
		 * Maps caption-local coordinates into the main model's frame.
		 */
		final AffineTransform transform = new AffineTransform();
		final AffineTransform concated = new AffineTransform();
		
		/**
		 * Scratch buffers reused on every call: a returned Point2D is overwritten by the next
		 * call, so callers must copy it before calling again.
		 */
		final Point2D point = new Point2D.Double();
		final double[] rectBuffer = new double[4];
		
		public void update() {
			validTransform = false;
		}

		/**
		 * Composes translate, then scale, then rotate, so a local point is rotated first, then
		 * scaled, then moved to position; scale.x is used for both axes.
		 */
		void updateTransform() {
			transform.setToTranslation(position.x, position.y);
			transform.scale(scale.x, scale.x);
			transform.rotate(rotation.w);
			
			validTransform = true;
		}
		
		public Point2D getTransformedPoint(Point2D original) {
			if(!validTransform) updateTransform();
			return transform.transform(original, point);
		}
		
		/**
		 * The shared point is both input and output; AffineTransform.inverseTransform allows
		 * source and destination to be the same object.
		 */
		public Point2D getInverseTransformedPoint(double x, double y) {
			point.setLocation(x, y);
			return getInverseTransformedPoint(point);
		}
		
		public Point2D getInverseTransformedPoint(Point2D original) {
			if(!validTransform) updateTransform();
			
			try {
				return transform.inverseTransform(original, point);
			}
			catch(NoninvertibleTransformException ex) {
				ex.printStackTrace();
				point.setLocation(original);
				return point;
			}
		}
		
		/**
		 * Maps only the min and max corners, then reorders them so width and height are never
		 * negative. Example: position (10,10), scale 1 and rotation π map (0,0) and (2,1) to
		 * (10,10) and (8,9), giving x 8, y 9, w 2, h 1.
		 */
		protected void transformRectangle(Rectangle2D rect) {
			if(!validTransform) updateTransform();
			
			rectBuffer[0] = rect.getMinX(); rectBuffer[1] = rect.getMinY();
			rectBuffer[2] = rect.getMaxX(); rectBuffer[3] = rect.getMaxY();
			transform.transform(rectBuffer, 0, rectBuffer, 0, 2);	
			double x, y, w, h;
			if(rectBuffer[0] > rectBuffer[2]) {
				x = rectBuffer[2]; w = rectBuffer[0] - x;
			}
			else {
				x = rectBuffer[0]; w = rectBuffer[2] - x;
			}
			if(rectBuffer[1] > rectBuffer[3]) {
				y = rectBuffer[3]; h = rectBuffer[1] - y;
			}
			else {
				y = rectBuffer[1]; h = rectBuffer[3] - y;		
			}

			rect.setRect(x, y, w, h);
		}
			
		public AffineTransform getTransform(AffineTransform original) {
			if(!validTransform) updateTransform();
			
			// The result is original times this transform, so drawing with it places caption-local
			// coordinates in the main model's frame on top of the graphics' own transform;
			// concated is reused, so the returned object changes on the next call.
			concated.setTransform(original);
			concated.concatenate(this.transform);
			return concated;
		}

	}
	
	/**
	 * Places the caption by translation to position only, so it follows the main model but is not
	 * scaled or rotated with it.
	 */
	protected class CaptionTransform extends ChildTransform {
		protected CaptionTransform() {
			super();
		}
		
		void updateTransform() {
			transform.setToTranslation(position.x, position.y);			
			validTransform = true;
		}
	}

	// members
	//
	/**
		The canvas on which the values are shown.
	*/
	protected CutenetCanvas2D canvas = null;
	
	/**
		if it is true, every coordinatechanged event makes redraw.
	*/
	protected boolean automaticRedraw = true;

	/**
	 * Builds both the main model and the caption Text2D.
	 */
	protected Model2DFactory modelFactory = new Model2DFactory(); 

	/**
	 * Scratch rectangle for getBounds2D; its contents hold only until the next bounds call.
	 */
	final Rectangle2D bounds = new Rectangle2D.Double();
	
	/**
	 * moveTo keeps this equal to the main model's position, and the transforms read it.
	 */
	protected final Double3 position = new Double3();

	protected final Double4 rotation = new Double4();

	protected final Double1 scale = new Double1();

	protected final Double3 color = new Double3();

	protected final Double3 captionPosition = new Double3();

	protected final Double1 captionScale = new Double1();

	protected final Double3 captionColor = new Double3();

	/**
		coordinate this sub graph visualizes.
	*/		
	protected final Coordinate coordinate;
	
	/**
		main model.
	*/
	protected Model2D model = null;

	/**
		caption model.
	*/
	protected Text2D captionModel = null;

	/**
		caption transform.
	*/
	protected final ChildTransform captionTransform = new CaptionTransform();

	/**
	 * Holds Subgraph2DListener entries; every access locks it, and notifications loop over a
	 * copied array so callbacks run without the lock.
	 */
	protected final Vector listeners = new Vector();
	
	
	//
	// ctor
	//
	public Subgraph2D(Coordinate coord, CutenetCanvas2D canvas) {
		coordinate = coord;
		this.canvas = canvas;

		// Order matters: setupModel must create model before setupTransform applies position,
		// rotation and scale to it, and the caption comes last.
		setupModel(coord);
		setupTransform(coord);
		setupCaption(coord.getCaption());
	}	
	
	//
	// helpers
	//
	public void attachToCoordinate(Coordinate coord) {
		// Until this runs, changes on coord are not reflected in the model.
		coord.addCoordinateListener(this);
	}
	
	public void detachFromCoordinate(Coordinate coord) {
		coord.removeCoordinateListener(this);
	}
	
	public void setAutomaticRedraw(boolean enabled) {
		automaticRedraw = enabled;
	}
		
	/**
		create model2d according to the parameter of coord.
	*/
	protected void setupModel(Coordinate coord) {
		// Replaces model with a fresh one that gets color and visibility here but no transform, so
		// callers reapply position, rotation and scale afterwards.
		ModelType type = coord.getModelType();
		ModelParameter param = coord.getModelParameter();
		model = modelFactory.create(this, type, param);

		updateColor(coord);
		updateVisible(coord);
	}
	
	/**
		setup model2d transform.
		TransformFeedback reports the model2d position back to coord.
	*/
	protected void setupTransform(Coordinate coord) {
		// Lets the coordinate read back where the model actually is: x and y come from the model,
		// z keeps the incoming value, and rotation and scale are returned unchanged.
		coord.setTransformFeedback(new TransformFeedback() {
			public Double3 getPosition(Double3 d3) {
				Point2D p = model.getPosition();
				return d3.set(p.getX(), p.getY(), d3.z);
			}
			public Double4 getRotation(Double4 d4) {
				return d4;
			}
			public Double1 getScale(Double1 d1) {
				return d1;
			}
		});
		
		updatePosition(coord);
		updateRotation(coord);
		updateScale(coord);
	}
	
	protected void updatePosition(Coordinate coord) {
		coord.getNewPosition(position);
		double x = position.x, y = position.y;
		// Goes through moveTo so the position field, caption transform and listeners are updated
		// just as for an interactive move.
		moveTo(model, x, y);
	}
	
	protected void updateScale(Coordinate coord) {
		coord.getNewScale(scale);
		model.setScale(scale.x);
		
		// Invalidates the caption transform so its next use rebuilds from the new values.
		if(captionTransform != null) captionTransform.update();
	}
	
	protected void updateRotation(Coordinate coord) {
		coord.getNewRotation(rotation);
		// The sign of z picks the turn direction: z of -1 with w of 0.5 gives setRotation(-0.5),
		// while z of 0 or more gives 0.5.
		model.setRotation(rotation.z >= 0 ? rotation.w : -rotation.w);
		
		if(captionTransform != null) captionTransform.update();
	}
	
	protected void updateColor(Coordinate coord) {
		coord.getColor(color); 
		// java.awt.Color's float constructor expects each component in 0 to 1 and throws
		// IllegalArgumentException otherwise.
		model.setColor(new Color((float)color.x, (float)color.y, (float)color.z));
	}
	
	protected void setupModelParam(Coordinate coord) {
		ModelParameter param = coord.getModelParameter();
		// A model returns false for a parameter it cannot take, as Text2D does for non-text ones;
		// the model is then rebuilt and, being new, needs its transform applied again.
		if(!model.setParameter(param)) {
			setupModel(coord);
			updatePosition(coord);
			updateRotation(coord);
			updateScale(coord);
		}
	}

	protected void setupModelType(Coordinate coord) {
		// Rebuilds the model only; coordinateChanged reapplies the transform after calling this.
		setupModel(coord);
	}
	
	protected void updateVisible(Coordinate coord) {
		boolean visible = coord.isVisible();
		model.setVisible(visible);
	}
	
	///////////////////////
	// handling caption
	///////////////////////
	protected void updateCaptionPosition(Caption caption) {
		caption.getNewPosition(captionPosition);
		double x = captionPosition.x, y = captionPosition.y;
		// Caption positions are caption-local; captionTransform maps them into the main model's
		// frame.
		captionModel.setPosition(x, y);
	}
	
	protected void updateCaptionScale(Caption caption) {
		caption.getNewScale(captionScale);
		captionModel.setScale(captionScale.x);
	}
	
	protected void updateCaptionVisible(Caption caption) {
		boolean visible = caption.isVisible();
		captionModel.setVisible(visible);
	}
	
	protected void setupCaptionTransform(Caption caption) {
		if(caption != null) {
			caption.setTransformFeedback(new TransformFeedback() {
				public Double3 getPosition(Double3 d3) {
					Point2D p = captionModel.getPosition();
					return d3.set(p.getX(), p.getY(), d3.z);
				}
				public Double4 getRotation(Double4 d4) {
					return d4;
				}
				public Double1 getScale(Double1 d1) {
					return d1;
				}
			});
			
			updateCaptionPosition(caption); updateCaptionScale(caption);
		}
	}

	/**
	 * Caption models are always built as text; a null caption clears captionModel, which drawing,
	 * hit testing and bounds then skip.
	 */
	protected void setupCaptionModel(Caption caption) {
		if(caption != null) {
			ModelType type = ModelType.text;
			ModelParameter param = caption.getModelParameter();
			captionModel = (Text2D)modelFactory.create(this, type, param);
			updateCaptionVisible(caption);
		}
		else captionModel = null;
	}

	protected void setupCaption(Caption caption) {
		setupCaptionModel(caption);
		// The caption model must exist before setupCaptionTransform pushes position and scale into
		// it.
		setupCaptionTransform(caption);
	}
	
	protected void updateCaption(Coordinate coord, CaptionEvent e) {
		// A caption event updates only the named attribute, and any other attribute rebuilds the
		// caption; without an event the caption is rebuilt from the coordinate, which clears
		// captionModel when there is none.
		if(e != null) {
			Caption caption = e.getCaption();
			switch(e.getAttribute()) {
				case CaptionEvent.POSITION :
					updateCaptionPosition(caption);
					break;
	
				case CaptionEvent.SCALE :
					updateCaptionScale(caption);
					break;
				
				case CaptionEvent.TRANSFORM :
					updateCaptionPosition(caption); updateCaptionScale(caption);
					break;
				
				case CaptionEvent.VISIBLE :
					updateCaptionVisible(caption);
					break;
				default : 
					setupCaption(caption);
					break;
			}
		}
		else {
			Caption caption = coord.getCaption();
			if(caption != null) setupCaption(caption);
			else setupCaption(caption);
		}
	}
		
	//////////////////////
	
	//////////////////////////
	// listener of Coordinate
	//////////////////////////

	/**
		CoordinateEvent from coordinate, modify model attribute.
	*/
	public void coordinateChanged(CoordinateEvent e) {
		// r1 and r2 exist only with automaticRedraw on; the bounds before the change are captured
		// first.
		Rectangle2D r1 = null;
		Rectangle2D r2 = null;
		if(automaticRedraw) {
			r1 = new Rectangle2D.Double();
			r2 = new Rectangle2D.Double();
			getBounds2D(r1);
		}
		
		int attribute = e.getAttribute();
		switch(attribute){
			// No model state changes for these, but with automaticRedraw the current bounds are
			// still repainted.
			case CoordinateEvent.INSTANCE : case CoordinateEvent.TRANSFORM :
				break;

			case CoordinateEvent.POSITION :
				updatePosition(e.getCoordinate());
				break;

			case CoordinateEvent.ROTATION :
				updateRotation(e.getCoordinate());
				break;
			
			case CoordinateEvent.SCALE :
				updateScale(e.getCoordinate());
				break;
			
			case CoordinateEvent.MODELTYPE :
				setupModelType(e.getCoordinate());
				// update transform because of model type
				updatePosition(e.getCoordinate());
				updateRotation(e.getCoordinate());
				updateScale(e.getCoordinate());
				break;

			case CoordinateEvent.MODELPARAM :
				setupModelParam(e.getCoordinate());
				break;
				
			case CoordinateEvent.VISIBLE :
				updateVisible(e.getCoordinate());
				break;
				
			case CoordinateEvent.COLOR :
				updateColor(e.getCoordinate());
				break;

			case CoordinateEvent.CAPTION :
				updateCaption(e.getCoordinate(), e.getCaptionEvent());
				break;
				
			default :
				// Thrown before the repaint, so an unknown attribute leaves the canvas
				// unrepainted.
				throw new IllegalArgumentException("unknown CoordinateEvent type.");
		}
		
		if(automaticRedraw) {
			getBounds2D(r2);
			// The union covers both where the model was and where it is now: old bounds
			// (0,0,10,10) and new (20,0,10,10) repaint (0,0,30,10).
			r1.add(r2);
			redrawCanvas(r1);
		}
	}
	//////////////////////////
	
	public void eventFired(Event e) {
		// Any event that is not a CoordinateEvent fails the cast with ClassCastException.
		coordinateChanged((CoordinateEvent)e);
	}
	
	//////////////////////////
	// drawing
	//////////////////////////
	public void draw(GraphicsX gx) {
		model.draw(gx);
	}
	
	public void drawCaption(GraphicsX gx) {
		if(captionModel != null) {
			// Saved and restored so the caption's frame does not carry over into later drawing.
			AffineTransform orgTransform = gx.getTransform();
			AffineTransform transform = captionTransform.getTransform(orgTransform);
			gx.setTransform(transform);
	
			captionModel.draw(gx);
			
			gx.setTransform(orgTransform);
		}
	}
		
	
	//////////////////////////
	// hit test
	//////////////////////////
	public Model2D isHit(Point2D p) {
		// The caption is tested first and wins where it overlaps the model; p is mapped into
		// caption-local coordinates for that test only.
		if(captionModel != null) {
			Point2D p2 = captionTransform.getInverseTransformedPoint(p);
			if(captionModel.isHit(p2)) return captionModel;
		}
		if(model.isHit(p)) return model;
		
		return null;
	}	
	
	//////////////////////////
	// manipulate model
	//////////////////////////
	/**
		is target of model objects?
	*/
	public boolean hasModel(Model2D m) {
		return captionModel == m || model == m;
	}
	
	/**
		get Coordinate or Caption model controlled.
	*/
	public VisualElement getController(Model2D m) {
		if(model == m) return coordinate;
		else if(captionModel == m) return coordinate.getCaption();
		return null;
	}
	
	/**
		move model object.
		if m is this main model, its position is set and listeners are notified,
		otherwise the caption model is moved relative to the main model.
	*/
	public void moveTo(Model2D m, double x, double y) {
		if(m == model) {
			model.setPosition(x, y);
			// The caption transform reads position, so it is invalidated right after the field
			// changes.
			position.x = x; position.y = y;
			
			if(captionTransform != null) captionTransform.update();
			// model has already been modified, no modify coordinate.
			notifyPositionChanged();
		}
		else {
			// Any model other than the main one is treated as the caption: (x, y) in the main
			// model's frame is mapped back to caption-local coordinates; listeners are not told of
			// caption moves.
			Point2D p2 = captionTransform.getInverseTransformedPoint(x, y);
			captionModel.setPosition(p2.getX(), p2.getY());
			
			captionPosition.x = p2.getX(); captionPosition.y = p2.getY();
		}
	}

	/**
		get main model position.
	*/
	public Point2D getPosition() {
		return model.getPosition();
	}
	
	/**
		get model object position.
		if m is main model, then returns actual value directly.
		otherwise computed values are returned.
	*/
	public Point2D getPosition(Model2D m) {
		if(m == model) return m.getPosition();
		Point2D p = m.getPosition();
		// The result is captionTransform's shared point, so copy it before the next transform
		// call.
		return captionTransform.getTransformedPoint(p);
	}
	
	//////////////////////////	
	// get bounds2D
	//////////////////////////	
	/**
		get this sub graph's bounds.
		bounds include main model and caption model.
	*/
	public Rectangle2D getBounds2D(Rectangle2D r) {
		return getBounds2D(model, r);
	}
	
	public Rectangle2D getCaptionBounds2D(Rectangle2D r) {
		return getBounds2D(captionModel, r);
	}
	
	/**
		returns model object bounds2D.
		if m is main model, then the caption bounds are included.
	*/	
	public Rectangle2D getBounds2D(Model2D m, Rectangle2D r) {
		// With no model, as for getCaptionBounds2D without a caption, an empty rectangle at the
		// origin is returned.
		if(m == null) {
			r.setRect(0, 0, 0, 0);
			return r;
		}
		else if(m == model) {
			m.getBounds2D(bounds);
			
			if(captionModel != null) {
				Rectangle2D rc = captionModel.getBounds2D(new Rectangle2D.Double());
				// Converts the caption bounds into the main model's frame before merging.
				captionTransform.transformRectangle(rc);
				bounds.add(rc);
			}
		}
		else {
			m.getBounds2D(bounds);
			captionTransform.transformRectangle(bounds);
		}

		// move origin back one unit and grow the size by one unit
		r.setRect(bounds.getX()-1, bounds.getY()-1, bounds.getWidth()+1, bounds.getHeight()+1);
		return r;
	}
	
	public Rectangle2D getCombindedBounds2D(Rectangle2D r) {
		// Starts from this subgraph's own bounds, then each listener may enlarge r in turn.
		getBounds2D(r);
		
		Subgraph2DListener[] a = null;
		synchronized(listeners) {
			a = new Subgraph2DListener[listeners.size()];
			listeners.toArray(a);
		}
		for(int i = 0; i < a.length; ++i)
			a[i].addBounds2D(this, r);
		
		return r;
	}
	//////////////////////////
		
	public void setCanvas(CutenetCanvas2D canvas) {
		// A null canvas turns off repaints from this subgraph; Subgraph2DList sets null on
		// removal.
		this.canvas = canvas;
	}
	
	void redrawCanvas(Rectangle2D r) {
		if(canvas != null) {
			canvas.repaint(r);
		}
	}

	void redrawCanvas() {
		if(canvas != null) {
			canvas.repaint();
		}
	}

	//
	// LISTENER
	//
	public void addListener(Subgraph2DListener l) {
		synchronized(listeners) {
			listeners.addElement(l);
		}
	}

	public void removeListener(Subgraph2DListener l) {
		synchronized(listeners) {
			listeners.removeElement(l);
		}
	}
	
	protected void notifyPositionChanged() {
		Subgraph2DListener[] a = null;
		// Snapshotting under the lock lets a callback add or remove listeners without disturbing
		// this loop.
		synchronized(listeners) {
			a = new Subgraph2DListener[listeners.size()];
			listeners.toArray(a);
		}
			
		for(int i = 0; i < a.length; ++i) 
			a[i].positionChanged(this);
	}
}
