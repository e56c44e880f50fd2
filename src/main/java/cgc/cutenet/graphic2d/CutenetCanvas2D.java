/*
 * Draws a list of 2D subgraphs through a Screen2D view transform into an off-screen RGB buffer,
 * then copies that buffer onto the canvas. Mouse and key input go to one swappable InputAdapter at
 * a time, chosen by setInputHandler: the default one selects, drags, pans and scales, and the
 * others recolor models, resize arrows or print picks. Every pick goes through ModelPicker, which
 * maps a device point into virtual coordinates with the inverse screen transform. It tests
 * subgraphs while holding the lock on the subgraph list, the same lock doPaint holds while
 * drawing. Background images are sized by an ImageFitting rule, and createOffScreenImage renders a
 * scaled copy of the scene for a RenderingListener.
 */
package cgc.cutenet.graphic2d;

import cgc.cutenet.awt.GraphicsX;
import cgc.cutenet.awt.GraphicsXWrap;
import cgc.cutenet.awt.InputAdapter;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.DoubleClickHandler;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.PaintDirective;
import cgc.cutenet.graphic.VisualElement;
import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingEventSource;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.util.ImageFile;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Iterator;

public class CutenetCanvas2D extends Canvas implements RenderingEventSource {

	/**
	 * Pick targets are bit flags (1, 2, 4) so they can be combined; PICK_ALL sets every bit, and
	 * PICK_ALL-PICK_ACTION (253) clears only the action bit.
	 */
	protected static final int PICK_SUBSTANCE=1;
	protected static final int PICK_ACTION=PICK_SUBSTANCE*2;
	protected static final int PICK_CAPTION=PICK_ACTION*2;
	protected static final int PICK_ALL=255;
	
	Screen2D screen;
	Subgraph2DList subgraphs;

	class ModelPicker {
		/**
		 * Clears picked, converts the device point into virtualPoint (an output the caller can
		 * read), and passes each subgraph whose hit element matches a requested target kind to
		 * picked.set, in list order. If the view transform cannot be inverted, the trace is
		 * printed and picked is returned still cleared.
		 */
		public PickedModel pick(PickedModel picked,int target,Point at,Point2D virtualPoint) {
			picked.clear();

			try {
				screen.getTransform().inverseTransform(at,virtualPoint);
			
				synchronized(subgraphs) {
					Iterator it;
					it = subgraphs.iterator();
					while (it.hasNext()) {
						Subgraph2D subgraph = (Subgraph2D)it.next();
						Model2D grabbed = subgraph.isHit(virtualPoint);
						VisualElement visual = subgraph.getController(grabbed);						
						// A substance match excludes ActionCoordinate explicitly, so
						// PICK_SUBSTANCE alone never picks an action.
						if (visual!=null &&
							(((target&PICK_CAPTION)!=0 &&	//Caption
							 visual instanceof Caption)
							 ||
							 ((target&PICK_ACTION)!=0 &&	//Action
							 visual instanceof ActionCoordinate)
							 ||
							 ((target&PICK_SUBSTANCE)!=0 &&	//Substance
							 visual instanceof Coordinate &&
							 (!(visual instanceof ActionCoordinate)))
							 )
							) {
							picked.set(subgraph,grabbed);
						}
					}
				}
			} catch (NoninvertibleTransformException ex) {
				ex.printStackTrace();
			}
			return picked;
		}
	}

	/**
	 * Static and given the canvas explicitly, so it reaches the canvas's picker and click handlers
	 * through that reference rather than as an inner class.
	 */
	static class ModelSelecter extends MouseAdapter {
		PickedModel selected;
		Point2D virtualP;

		private final CutenetCanvas2D canvas;
		
		ModelSelecter(CutenetCanvas2D canvas) {
			this.canvas = canvas;
			selected = new PickedModel();
			virtualP = new Point2D.Double();
		}

		public void mouseClicked(MouseEvent e) {
			boolean repaint;
			// Read before picking, because pick clears selected and the old model is needed to
			// remove its highlight.
			Model2D prev = selected.getModel();

			Point p = e.getPoint();
			canvas.modelPicker.pick(selected,PICK_ALL,p,virtualP);

			// A double click on a model only notifies the handlers and returns, leaving the
			// highlight as the first click set it. A double click on empty space falls through to
			// the highlight logic but skips the single-click handlers.
			if ((e.getClickCount() == 2) && (selected.isPicked())) { // Double click
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK)!=0 &&	// Left Click
					canvas.mouseClickHandler != null) {
					canvas.mouseClickHandler.doubleClicked(e,selected.getController());
				}
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK)!=0 &&	// Left Click
					canvas.doubleClickHandler != null) {
					canvas.doubleClickHandler.doubleClicked(e,selected.getController());
				}
				return;
			}
			
			repaint = false;
			// Highlight changes are collected so the canvas repaints once even when both the old
			// and new models change.
			if (prev != null) {
				prev.setHilight(false);
				repaint = true;
			}
			if (selected.isPicked()) {
				selected.getModel().setHilight(true);
				repaint = true;
			}
			if (repaint) {
				canvas.repaint();
			}
			if ((e.getClickCount() < 2) && canvas.mouseClickHandler != null) {
				// A click without button 1 counts as a right click; a button-1 click with Alt held
				// reaches neither handler.
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK)==0) { // Right Click
					canvas.mouseClickHandler.rightClicked(e,selected.getController());
				} else  if ((e.getModifiers() & InputEvent.ALT_MASK)==0){
					canvas.mouseClickHandler.leftClicked(e,selected.getController());
				}
			}
		}
	}
	
	/**
	 * Maps a rectangle through a transform by its two corner points and rebuilds it from min and
	 * max. For example, with an x-scale of -1, x from 1 to 3 becomes -1 and -3, giving x=-3, w=2.
	 * The buffer is shared, so each call overwrites it.
	 */
	class RectTransformer {
		
		double[] buffer = new double[4];
		
		public void transform(AffineTransform transform, Rectangle2D rect) {
			double x,y,w,h;
			
			buffer[0] = rect.getMinX();
			buffer[1] = rect.getMinY();
			buffer[2] = rect.getMaxX();
			buffer[3] = rect.getMaxY();
			
			transform.transform(buffer,0,buffer,0,2);
			
			if (buffer[0] > buffer[2]) {
				x = buffer[2];
				w = buffer[0]-x;
			} else {
				x = buffer[0];
				w = buffer[2]-x;				
			}
			if (buffer[1] > buffer[3]) {
				y = buffer[3];
				h = buffer[1]-y;
			} else {
				y = buffer[1];
				h = buffer[3]-y;				
			}
			rect.setRect(x,y,w,h);
		}
	}
	
	/**
	 * Drags one picked model (captions and substances, not actions) in virtual coordinates.
	 */
	class ModelLocater extends InputAdapter {
		PickedModel grabbed;
		Point2D handle;
		Point2D virtualPoint;
		
		Rectangle2D before,after;
		
		ModelLocater() {
			grabbed = new PickedModel();
			handle = new Point2D.Double();
			virtualPoint = new Point2D.Double();
			before = new Rectangle2D.Double();
			after = new Rectangle2D.Double();
		}

		public void mousePressed(MouseEvent e) { //Location at start of drag.
			grabbed.clear();		

			Point p = e.getPoint();		
			modelPicker.pick(grabbed,PICK_ALL-PICK_ACTION,p,virtualPoint);
			if (grabbed.isPicked()) {
				Point2D p2 = grabbed.getPosition();
				// handle is the offset from the pointer to the model position, so the model keeps
				// its grip point instead of jumping. For a model at (10,5) grabbed at (12,6),
				// handle is (-2,-1); a drag to (20,20) then moves it to (18,19).
				handle.setLocation(p2.getX()-virtualPoint.getX(),p2.getY()-virtualPoint.getY());
			}
		}
		
		public void mouseDragged(MouseEvent e) { 
			if (grabbed.isPicked()) {
				try {
					Point p = e.getPoint();
					screen.getTransform().inverseTransform(p,virtualPoint);
					
					// The union of the bounds before and after the move is repainted, so the old
					// image is erased and the new one drawn, both in virtual coordinates that
					// paint turns into a device clip.
					grabbed.getCombindedBounds2D(before);

					grabbed.moveTo(virtualPoint.getX()+handle.getX(),virtualPoint.getY()+handle.getY());

					grabbed.getCombindedBounds2D(after);		
					before.add(after);
					CutenetCanvas2D.this.repaint(before);
				} catch (NoninvertibleTransformException ex) {
					ex.printStackTrace();
				}
			}
		}
			
		public void mouseReleased(MouseEvent e) { // Drag Ends.
			// Applies the release point as a last drag step before feedbacks are updated and the
			// grab is dropped.
			mouseDragged(e);
			if (grabbed.isPicked()) {
				VisualElement visual = grabbed.getController();
				visual.updateTransformFeedbacks();
				grabbed.clear();
			}
		}
		
		public void mouseMoved(MouseEvent e) {
		}
	}
	
	class ViewLocater extends InputAdapter {

		//Location at start of drag.
		Point2D prev = new Point2D.Double();
		Point2D point = new Point2D.Double();

		public void mousePressed(MouseEvent e) {
			prev.setLocation(e.getPoint());
		}
		
		public void mouseDragged(MouseEvent e) { 
			// Each drag moves the view by the device delta since the last event, then stores the
			// current point, so deltas never accumulate twice.
			point.setLocation(e.getPoint());
			screen.moveViewAWT(point.getX()-prev.getX(),point.getY()-prev.getY());
			prev.setLocation(point);
			repaint();
		}
		
		public void mouseReleased(MouseEvent e) { // Drag Ends.
			mouseDragged(e);
		}
		
		public void mouseMoved(MouseEvent e) {
		}
	}
	
	class SceneScaler extends InputAdapter {
		double prev=0.;
		double now=0.;

		public void mousePressed(MouseEvent e) {
			prev = e.getPoint().getY();
		}
		
		public void mouseDragged(MouseEvent e) { 
			now = e.getPoint().getY();
			double scale = screen.getScale();
			// Vertical motion scales exponentially: 100 pixels down doubles the scale and 100
			// pixels up halves it.
			scale *= Math.pow(2.,(now-prev)*.01);
			screen.setScale(scale);
			prev = now;
			repaint();
		}
		
		public void mouseReleased(MouseEvent e) { // Drag Ends.
			mouseDragged(e);
		}

		public void mouseMoved(MouseEvent e) {
		}
	}
	class NormalInputHandler extends InputAdapter {
		InputAdapter dragger = null;
		InputAdapter viewLocater = new ViewLocater();
		InputAdapter sceneScaler = new SceneScaler();
		InputAdapter modelLocater = new ModelLocater();
		MouseAdapter clicker = new ModelSelecter(CutenetCanvas2D.this);
   	 
		public void mouseClicked(MouseEvent e) {
			clicker.mouseClicked(e);
		}
		
		/**
		 * Shift+Ctrl drag scales the view, Shift alone pans it, and a plain drag moves a model.
		 * The chosen dragger stays fixed until release.
		 */
		public void mousePressed(MouseEvent e) { //Location at start of drag.
			if (e.isShiftDown()) {
				if (e.isControlDown()) {
					dragger = sceneScaler;
				} else {
					dragger = viewLocater;
				}
			} else {
				dragger = modelLocater;
			}
			dragger.mousePressed(e);
		}

		public void mouseReleased(MouseEvent e) { // Drag Ends.
			if (dragger != null) {
				dragger.mouseReleased(e);
			}
			// Reset so later drag events without a new press are ignored.
			dragger = null;
		}

		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		

		public void mouseDragged(MouseEvent e) { // Drag.
			if (dragger != null) dragger.mouseDragged(e);
		}
		public void mouseMoved(MouseEvent e) { // Mouse-Move.
		}

		public void keyPressed(KeyEvent e) {
			final int key = e.getKeyCode();
			final boolean shift = e.isShiftDown();
			final boolean cntrl = e.isControlDown();

			// Ctrl+Shift+T switches to the test handler; Escape there returns to this one.
			if (shift && cntrl && key==KeyEvent.VK_T) {
				setInputHandler(TEST_HANDLER,null);
			}
		}

	}
	
	class TestInputHandler extends InputAdapter {
		PickedModel selected;
		
		TestInputHandler() {
			selected = new PickedModel();
		}

		public void mouseClicked(MouseEvent e) {
			Point p = e.getPoint();
			Point2D virtualP = new Point2D.Double();
			modelPicker.pick(selected,PICK_ALL,p,virtualP);
			System.out.println("selected : "+selected);
			
		}
		
		public void keyPressed(KeyEvent e) {
			final int key = e.getKeyCode();
			if (key==KeyEvent.VK_ESCAPE) {
				setInputHandler(DEFAULT_HANDLER,null);
			}
		}
		/**
		 * '+' brightens and '-' darkens the colour of the model picked by the last click, using
		 * Color.brighter and Color.darker.
		 */
		public void keyTyped(KeyEvent e) {
			char ch = e.getKeyChar();
			if (ch == '+') {
				System.out.println("TYPED KEY : PLUS");
				if (selected.isPicked()) {
					Color c = selected.getModel().getColor();
					c = c.brighter();
					selected.getModel().setColor(c);
				}
			} else if (ch == '-') {
				System.out.println("TYPED KEY : MINUS");
				if (selected.isPicked()) {
					Color c = selected.getModel().getColor();
					c = c.darker();
					selected.getModel().setColor(c);
				}
			} else {
				System.out.println("TYPED KEY : "+e.getKeyCode());
			}
		}
		
	}

	class EmphasisInputHandler extends InputAdapter {
		PickedModel selected;
		final float GAIN=1.1f;
		final float LOSS=1.f/1.1f;
		
		EmphasisInputHandler() {
			selected = new PickedModel();
		}

		public void mouseClicked(MouseEvent e) {
			Point p = e.getPoint();
			Point2D virtualP = new Point2D.Double();
			// Only actions can be picked here, which is what lets keyTyped cast the controller to
			// ActionCoordinate.
			modelPicker.pick(selected,PICK_ACTION,p,virtualP);
			System.out.println("selected : "+selected.getSubgraph());
		}

		public void keyPressed(KeyEvent e) {
			final int key = e.getKeyCode();
			if (key==KeyEvent.VK_ESCAPE) {
				setInputHandler(DEFAULT_HANDLER,null);
			}
		}
		
		public void keyTyped(KeyEvent e) {
			float rate = 1.f;
			char ch = e.getKeyChar();
			if (ch == '+') {
				System.out.println("TYPED KEY : PLUS");
				rate = GAIN;
			} else if (ch == '-') {
				System.out.println("TYPED KEY : MINUS");
				rate = LOSS;
			} else {
				System.out.println("TYPED KEY : "+e.getKeyCode());
			}
			// Head length, head radius and body radius scale by 1.1 or 1/1.1 while the arrow
			// length stays unchanged. For example, a head radius of 2 becomes 2.2 after '+' and
			// returns to 2 after '-'.
			if (selected.isPicked() && rate != 1.f) {				
				ActionCoordinate coord = (ActionCoordinate)selected.getController();
				ArrowParameter param = (ArrowParameter)coord.getModelParameter();				
				float headLength = param.getHeadLength()*rate;
				float headRadius = param.getHeadRadius()*rate;
				float length = param.getLength();
				float radius = param.getBodyRadius()*rate;
				param.set(headLength,headRadius,length,radius);
			}
		}
		
	}
	
	/**
	 * Recolours clicked models with the colour and pick target of a PaintDirective, which must be
	 * set before the first click. painted maps each recoloured controller to its original colour
	 * so a right click can restore it.
	 */
	class ModelPainter extends InputAdapter {
        Point2D virtualP = new Point2D.Double();
		PickedModel clicked = new PickedModel();
		float[] componentBuffer = new float[3];
		PaintDirective paintDirective=null;
		Hashtable painted = new Hashtable();
		
		public void setPaintDirective(PaintDirective newDirective) {
			paintDirective = newDirective;
		}
		
		public void clear() {
			painted.clear();
		}
		
		public void mouseClicked(MouseEvent e) {
			Point physicalP = e.getPoint();
			modelPicker.pick(clicked,paintDirective.getTarget(),physicalP,virtualP);
			if (clicked.isPicked()) {
				Color newColor,orgColor;
				Double3 colorValues;
				VisualElement controller = clicked.getController();
				boolean rightClicked = (e.getModifiers() & InputEvent.BUTTON1_MASK)==0;
				// A right click restores and forgets the stored colour. It does nothing if that
				// controller was not painted since the last clear.
				if (rightClicked) {
					Double3 orgColors = (Double3)painted.get(controller);
					if (orgColors != null) {
						controller.setColor(orgColors);
						painted.remove(controller);
					}
				} else {
					newColor = paintDirective.getColor();
					colorValues = controller.getColor(new Double3());
					orgColor = new Color((float)colorValues.x,
										 (float)colorValues.y,
										 (float)colorValues.z);
					// Models that already have the new colour are left alone and not recorded, so
					// their restore entry is never created.
					if (!newColor.equals(orgColor)) {
						newColor.getColorComponents(componentBuffer);
						colorValues.set(componentBuffer[0],componentBuffer[1],componentBuffer[2]);
						controller.setColor(colorValues);


						orgColor.getColorComponents(componentBuffer);
						colorValues.set(componentBuffer[0],componentBuffer[1],componentBuffer[2]);
						painted.put(controller,colorValues);
					}
				}
				repaint();
			}
		}
	}

    /**
     * Holds one off-screen RGB image and reallocates it only when the requested size differs or no
     * image exists yet.
     */
    static class OffCanvas {
	
		Image image;
		final Dimension size;
		final GraphicsXWrap gx;
    
		OffCanvas() {
			image=null;
			size=new Dimension();
			gx=new GraphicsXWrap();
		}

		boolean isNewImageNecessary(Dimension requiredSize) {
			return ((image==null)||!requiredSize.equals(size));
		}
	
		public void ensureSize(Dimension requiredSize) {
			if (isNewImageNecessary(requiredSize)) {
				size.setSize(requiredSize);
				image = new BufferedImage(requiredSize.width,requiredSize.height,BufferedImage.TYPE_INT_RGB);
			}
		}

		public Image getImage() {
			return image;
		}

		public GraphicsX getImageGraphics() {
			// Each call wraps a fresh Graphics2D from the image in the same shared wrapper.
			return gx.setGraphics((Graphics2D)image.getGraphics());
		}

		public int getWidth() {
			return size.width;
		}
	
		public int getHeight() {
			return size.height;
		}
    }

	Dimension sizeBuffer = new Dimension();
	ImageFile backgroundImageFile=null;
	ImageFitting backgroundImageFitting = ImageFitting.none;

	Image backgroundImage = null;

	MouseClickHandler mouseClickHandler = null;
	DoubleClickHandler doubleClickHandler = null;

	public static final int DEFAULT_HANDLER		= 0;
	public static final int PAINT_HANDLER		= 1;
	public static final int EMPHASIS_HANDLER	= 2;
	
	public static final int TEST_HANDLER		= 9;
	
	InputAdapter currentInputHandler = null;
	
	NormalInputHandler normalInputHandler = new NormalInputHandler();
	ModelPainter modelPaintingHandler=null;
	EmphasisInputHandler emphasisInputHandler=null;

	TestInputHandler testInputHandler=null;
	
	ModelPicker modelPicker = new ModelPicker();
	

	public CutenetCanvas2D(Subgraph2DList subgraphs) {
		
		// The screen starts with the canvas size and repaints whenever the view changes. The list
		// is linked back to this canvas before input is attached.
		screen = new Screen2D(getSize());
		screen.setScreen2DListener(new Screen2DListener() {
				public void screenChanged(Screen2D screen) {
					repaint();
				}
			});
		this.subgraphs=subgraphs;
		subgraphs.setCanvas(this);

		setInputHandler(DEFAULT_HANDLER,null);
	}
	
    /**
     * Detaches the current adapter before attaching the new one, so only one handler receives
     * events. Handlers are created lazily and reused. The painter's restore history is cleared
     * each time it is selected. An unknown id prints an error and re-attaches the previous
     * handler.
     */
    public void setInputHandler(int handler,Object directive) {
		if (currentInputHandler!= null) {
			currentInputHandler.removeInputHandlerFrom(this);
		}
		switch (handler) {
			case DEFAULT_HANDLER:
				currentInputHandler = normalInputHandler;
				break;
			case PAINT_HANDLER:
				if (modelPaintingHandler==null) {
					modelPaintingHandler = new ModelPainter();
				}
				modelPaintingHandler.clear();
				modelPaintingHandler.setPaintDirective((PaintDirective)directive);
				currentInputHandler = modelPaintingHandler;
				break;
			case EMPHASIS_HANDLER:
				if (emphasisInputHandler==null) {
					emphasisInputHandler = new EmphasisInputHandler();
				}
				currentInputHandler = emphasisInputHandler;
				break;
			case TEST_HANDLER:
				if (testInputHandler==null) {
					testInputHandler = new TestInputHandler();
				}
				currentInputHandler = testInputHandler;
				break;
			default:
				System.out.println("ERROR : unknown input handler.");
		}
		currentInputHandler.addInputHandlerTo(this);
	}		
	
	OffCanvas offBuffer = new OffCanvas();
	Rectangle2D clipBuffer = new Rectangle2D.Double();
    RectTransformer rectTransformer = new RectTransformer();

	public void paint(Graphics g) { paint(g,null); }
	
	/**
	 * bounds is a region in virtual coordinates; it is mapped through the screen transform into
	 * the device clip used for both the buffer and the target. A null bounds redraws everything.
	 * Nothing is drawn while rendering is stopped.
	 */
	public void paint(Graphics g, Rectangle2D bounds) {
		if (rendering) {
			
			offBuffer.ensureSize(screen.getSize());
			GraphicsX offG = offBuffer.getImageGraphics();

			Rectangle2D clip;
			
			if (bounds!=null) {
				clip = clipBuffer;
				clip.setRect(bounds);
				rectTransformer.transform(screen.getTransform(),clip);
			} else {
				clip = null;
			}

			offG.setClip(clip);
				
			doPaint(offG,
					backgroundImage,
					getSize(sizeBuffer),
					bounds,
					screen.getTransform());

			g.setClip(clip);
			g.drawImage(offBuffer.getImage(),0,0,this);
		}
	}

	/**
	 * Paints synchronously through getGraphics instead of scheduling an AWT update. When the
	 * canvas has no graphics yet, the call does nothing.
	 */
	public void repaint() { repaint(null); }
	
	public void repaint(Rectangle2D bounds) {
		if (rendering) {
			
			Graphics g = getGraphics();        
			if (g != null) {
				try {
					paint(g,bounds);
				} finally {
					g.dispose();
				}
			}
		}
	}

	Rectangle2D subgraphBounds = new Rectangle2D.Double();
	
	protected void doPaint(GraphicsX gx,
						   Image backImage,
						   Dimension size,
						   Rectangle2D bounds,
						   AffineTransform transform) {
		
		Iterator it;
		boolean draw;
		
		// The background colour and image are drawn in device space before the view transform is
		// set, so they do not pan or scale with the scene.
		gx.setColor(getBackground());
		gx.fillRect(0,0,size.width,size.height);
        if (backImage != null) {
            gx.drawImage(backImage,0,0,this);
        }
		gx.setTransform(transform);
		
		// Three passes give the stacking order: GeomCombo2D models first, other models over them,
		// and captions on top.
		synchronized(subgraphs) {
			//Geom.
			Subgraph2D subgraph;
			it = subgraphs.iterator();
			while (it.hasNext()) {
				subgraph = (Subgraph2D)it.next();
				subgraph.getBounds2D(subgraphBounds);
				// A subgraph with zero or negative width or height is always drawn, since its
				// bounds cannot be tested against the clip.
				draw = subgraphBounds.getWidth()<=0. || 
					subgraphBounds.getHeight()<=0. ||
					bounds == null || 
					bounds.intersects(subgraphBounds);

				if (draw) {
					if ((subgraph.model instanceof GeomCombo2D)) {
						subgraph.draw(gx);
					}
				}
			}
			
			//NonGeom.
			it = subgraphs.iterator();
                        while (it.hasNext()) {
				subgraph = (Subgraph2D)it.next();
				subgraph.getBounds2D(subgraphBounds);
				draw = subgraphBounds.getWidth()<=0. || 
					subgraphBounds.getHeight()<=0. ||
					bounds == null || 
					bounds.intersects(subgraphBounds);
				
				if (draw) {
					if (!(subgraph.model instanceof GeomCombo2D)) {
                        subgraph.draw(gx);
					}
                }
			}

			//Captions.
			it = subgraphs.iterator();
			while (it.hasNext()) {
				subgraph = (Subgraph2D)it.next();
				subgraph.getCaptionBounds2D(subgraphBounds);
				draw = subgraphBounds.getWidth()<=0. || 
					subgraphBounds.getHeight()<=0. ||
					bounds == null || 
					bounds.intersects(subgraphBounds);
				
				if (draw) {
					subgraph.drawCaption(gx);
				}
			}
		}
	}

	/**
	 * Blocks until the image has loaded so its width and height are known. An interrupt prints an
	 * error and returns.
	 */
	protected void ensureImageLoaded(Image image) {
		MediaTracker tracker;
		if (image!=null) {
			try { 
				tracker = new MediaTracker(this);
				tracker.addImage(image,0);
				tracker.waitForID(0); 
				tracker.removeImage(image,0);
			} catch (InterruptedException ex) {
				System.err.println("ERROR : image loading failure.");
			}
		}
	}
	
	/**
	 * Renders the whole scene at scale times the on-screen size through a cloned screen, so the
	 * visible view is unchanged. At scale 2, a 400x300 screen gives an 801x601 image. The listener
	 * is called before this method returns.
	 */
	public void createOffScreenImage(double scale,RenderingListener listener) {
		Dimension onSize = screen.getSize();
		double onScale = screen.getVWorldToImagePlateScale();

		Dimension offSize = new Dimension((int)(onSize.width*scale)+1,
										 (int)(onSize.height*scale)+1);

		double offScale = onScale*scale;
		Screen2D offScreen = (Screen2D)screen.clone();
		offScreen.setSize(offSize);		
		offScreen.setVWorldToImagePlateScale(offScale);		

		OffCanvas offCanvas = new OffCanvas();
		offCanvas.ensureSize(offSize);
		
		Image backImage = createBackgroundImage(scale);
		ensureImageLoaded(backImage);
		
		doPaint(offCanvas.getImageGraphics(),
				backImage,
				offSize,
				null,
				offScreen.getTransform());

		// A rescaled background copy is flushed after use, but the shared on-screen background is
		// kept.
		if (backImage!=backgroundImage) {
			backImage.flush();
		}

		listener.renderingCompleted(new RenderingEvent(this,offCanvas.getImage()));
	}
	public void createOffScreenImageX(double scale,int w, int h,RenderingListener listener) {
	}


	/**
	 * While false, paint and repaint draw nothing; startRendering sets it and redraws at once.
	 */
	boolean rendering=true;

	public void startRendering() {
		rendering=true;
		repaint();
	}

	public void stopRendering() {
		rendering=false;
	}
	public void addRenderingListener(RenderingListener listener) {
	}
    
	public void removeRenderingListener(RenderingListener listener) {
	}

	public void removeAllRenderingListeners() {
	}
	
    public Screen2D getScreen2D() {
		return screen;
	}
    
    /**
     * Keeps the screen size in step with the component size so the transform and off-screen buffer
     * match it.
     */
    public void setSize(Dimension s) {
		super.setSize(s);
		screen.setSize(s);
		repaint();
	}
	
    public void setSize(int w, int h) {
		super.setSize(w,h);
		screen.setSize(w,h);
		repaint();
	}
	
    public void setBackgroundImage(ImageFile imageFile) {
		// Rebuilds only when the underlying Image object changes. A null argument, or no current
		// file, always triggers a rebuild.
		if (backgroundImageFile==null ||
			imageFile==null ||
			backgroundImageFile.getImage()!=imageFile.getImage()) {
			backgroundImageFile=imageFile;
			backgroundImage=createBackgroundImage(1.);
			repaint();
		}
	}
	
    public void setBackgroundImageFitting(ImageFitting imageFitting) {
		if (backgroundImageFitting != imageFitting) {
			backgroundImageFitting = imageFitting;
			backgroundImage=createBackgroundImage(1.);
			repaint();
		}
	}
	
    /**
     * Applies both changes and rebuilds the scaled background once, rather than twice as the
     * separate setters would.
     */
    public void setBackgroundImage(ImageFile imageFile,ImageFitting imageFitting) {
		boolean updated=false;
		if (backgroundImageFile==null ||
			imageFile==null ||
			backgroundImageFile.getImage()!=imageFile.getImage()) {
			backgroundImageFile=imageFile;
			updated=true;
		}
		if (backgroundImageFitting != imageFitting) {
			backgroundImageFitting = imageFitting;
			updated=true;
		}
		if (updated) {
			backgroundImage=createBackgroundImage(1.);
			repaint();
		}
	}
	
	/**
	 * Sizes the image from the canvas size per the fitting, then multiplies by scale. Each
	 * dimension that changed gets one extra pixel. With width fitting, a 500-pixel-wide canvas and
	 * a 400x300 image at scale 1 give 501x300. When nothing changes, the original image is
	 * returned unscaled; with no file or image, the result is null.
	 */
	protected Image createBackgroundImage(double scale) {
		if (backgroundImageFile != null && backgroundImageFile.getImage() != null) {
			Image original = backgroundImageFile.getImage();
			ensureImageLoaded(original);
			
			getSize(sizeBuffer);
			
			int orgW = original.getWidth(this);
			int orgH = original.getHeight(this);
			
			int w=orgW;
			int h=orgH;
			
			if (backgroundImageFitting == ImageFitting.width) {
				w = sizeBuffer.width;
			} else if (backgroundImageFitting == ImageFitting.height) {
				h = sizeBuffer.height;
			} else if (backgroundImageFitting == ImageFitting.both) {
				w = sizeBuffer.width;
				h = sizeBuffer.height;
			}
            
            w = (int)(w*scale);
            h = (int)(h*scale);
			
			if (w==orgW && h==orgH) {
				return original;
			}
			if (w!=orgW) w++;
			if (h!=orgH) h++;
			
			return original.getScaledInstance(w,h,Image.SCALE_SMOOTH);
		}
		return null;
	}
	
	/**
	 * The handler receives single left clicks, right clicks and left double clicks from the
	 * default handler.
	 */
	public void setMouseClickHandler(MouseClickHandler handler) {
		mouseClickHandler = handler;
	}

	public void setDoubleClickHandler(DoubleClickHandler handler) {
		doubleClickHandler = handler;
	}
}
