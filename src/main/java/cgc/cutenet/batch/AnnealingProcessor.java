/*
 * Runs simulated annealing on a copy of a Layout2D. It uses either a remote server or the local
 * layouter, depending on remoteHost. The result reaches the caller only through the Callback;
 * errors go to the ExceptionListener when one is set. The static helpers reshape coordinates in
 * place. They fit the outline around the substances, rescale every substance and avoid point from
 * one outline rectangle to another, scatter substances randomly inside the outline, or collapse
 * them to the origin. The setters are read when optimize runs, so they must be called before it.
 */
package cgc.cutenet.batch;

import cgc.cutenet.graphic.layout.Avoid2D;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LayoutGateway;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.LocalLayoutGateway;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.RemoteLayoutGateway;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.Substance2DList;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouter;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.util.ExceptionListener;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Random;

/**
 * The main purpose of this class
 * is to provide an interface of simulated anneaing process
 * that can be controlled by scripts.
 */

public class AnnealingProcessor {
	/**
	 * null selects the local gateway.
	 */
	String remoteHost = null;
	
	Callback callback = null;
	ExceptionListener errorHandler = null;
	
	public void setLocal() {
		remoteHost = null;
	}

	public void setRemote(String host) {
		remoteHost = host;
	}
	
	public void setCallback(Callback newCallback) {
		callback = newCallback;
	}
	
	public void setErrorHandler(ExceptionListener newErrorHandler) {
		errorHandler = newErrorHandler;
	}
	
	/**
	 * Optimizes the layout coordinates of the given Layout2D.
	 * If it is set to Remote mode by calling setRemote(),
	 * the given Layout2D is remotely transfered to the simulated
	 * annealing server and optimized.
	 */
	public void optimize(Layout2D source, AnnealingParameters parameters) {
		LayoutGateway gateway;
		if ( remoteHost != null ) {
			gateway = new RemoteLayoutGateway(remoteHost);
		} else {
			gateway = new LocalLayoutGateway();
		}
		
		Inspector inspector = null;

		// The layouter works on this clone, not on the source instance.
		Layout2D layout = (Layout2D)source.clone();
		AnnealingParameters params = parameters;
		
	    try {
			AnnealingLayouter layouter = (AnnealingLayouter)gateway.getAnnealingLayouterFactory().createLayouter();
			
			// RemoteException is handled inside the overload below. The catch here receives
			// failures from creating the gateway's layouter and any other exception.
			optimize(layout, params, layouter, inspector, callback);
		
	    } catch ( Exception ex ) {	
	    	if ( errorHandler != null ) {
    			errorHandler.exceptionRaised(ex);
	    	} else {
	    		System.err.println(ex.getMessage());
	    	}
		}
	}
	
	
    /**
     * Actions are matured first if needed. If the graph is still not matured afterwards, nothing
     * runs and no callback or error handler is called from here.
     */
    void optimize(Layout2D graph, AnnealingParameters param, AnnealingLayouter layouter, Inspector inspector, Layouter.Callback callback) {
    	if ( graph.isMatured() == false ) {
    		graph.matureActions();
    	}
    	if ( graph.isMatured() ) {
	        try {
	        	// The layouter is initialized with the graph before the inspector and callback are
	        	// attached and layout() is started.
	        	layouter.initialize(param, graph);
				layouter.setInspector(inspector);
				layouter.setCallback(callback);
				layouter.layout();
			}
			catch ( RemoteException ex ) {
				if ( errorHandler != null ) {
					errorHandler.exceptionRaised(ex);
				}
				// detail carries the error raised on the server; an OutOfMemoryError there prints
				// a hint instead of a stack trace.
				if ( ex.detail instanceof OutOfMemoryError ) {
					System.out.println("Server out of memory.");
					System.out.println("Please shutdown server and restart with -mx option.");
				} else {
					ex.printStackTrace();
				}
			}
    	}
	}
    
    /**
     * Computes the bounding box of the substance positions and widens it by 10 on each side. With
     * no substances, the box is built from the integer sentinel values.
     */
    public static void fitOutlineToContents(Layout2D layout) {
        // fit plane edges to the group
        int minx = Integer.MAX_VALUE;
        int maxx = Integer.MIN_VALUE;
        int miny = Integer.MAX_VALUE;
        int maxy = Integer.MIN_VALUE;
        
		Substance2DList subs = layout.substances;
		Enumeration e = subs.elements();
		while (e.hasMoreElements()) {
			Substance2D sub = (Substance2D)e.nextElement();
		    minx = Math.min(minx, sub.point.x);
		    maxx = Math.max(maxx, sub.point.x);
		    miny = Math.min(miny, sub.point.y);
		    maxy = Math.max(maxy, sub.point.y);
		}
		
		// plane's edge is some pixels away from the group
		int margin = 10;
		minx -= margin;
		maxx += margin;
		miny -= margin;
		maxy += margin;
		layout.outline.set(minx, miny, maxx, maxy);
    }
    
	public static void fitLayoutTo(Layout2D layout, int minx, int miny, int maxx, int maxy) {
		// The origin of the old rectangle is (upLeft.x, lowRight.y), and its spans are differences
		// of the same fields. The scale ratio therefore only depends on measuring old and new
		// spans the same way round.
		int oldWinX = layout.outline.upLeft.x;
		int oldWinY = layout.outline.lowRight.y;
		int oldWinW = layout.outline.lowRight.x - layout.outline.upLeft.x;
		int oldWinH = layout.outline.upLeft.y - layout.outline.lowRight.y;
		
		int newWinX = minx;
		int newWinY = miny;
		int newWinW = maxx - minx;
		int newWinH = maxy - miny;

		// Example: an old width of 200 mapped to a new width of 100 gives scaleX 0.5, so an x
		// offset of 100 from the old origin becomes 50 from the new one.
		double scaleX = (double)newWinW / oldWinW;
		double scaleY = (double)newWinH / oldWinH;
		
		Enumeration e = layout.substances.elements();
		while ( e.hasMoreElements() ) {
			Substance2D sub = (Substance2D)e.nextElement();
			Point2D point = sub.point;
			point.x -= oldWinX;
			point.x = (int)(point.x * scaleX);
			point.x += newWinX;
			point.y -= oldWinY;
			point.y = (int)(point.y * scaleY);
			point.y += newWinY;
		}
		
		// Avoid points get exactly the same transform as substances, so they stay aligned with
		// them.
		Enumeration avoidEnum = layout.avoids.elements();
		while ( avoidEnum.hasMoreElements() ) {
			Avoid2D avoid = (Avoid2D)avoidEnum.nextElement();
			Enumeration pointEnum = avoid.points.elements();
			while ( pointEnum.hasMoreElements() ) {
				Point2D point = (Point2D)pointEnum.nextElement();
				point.x -= oldWinX;
				point.x = (int)(point.x * scaleX);
				point.x += newWinX;
				point.y -= oldWinY;
				point.y = (int)(point.y * scaleY);
				point.y += newWinY;
			}
		}
		
		// The outline is written into the same field roles that were read at the top, so repeated
		// calls stay consistent.
		layout.outline.upLeft.x = minx;
		layout.outline.upLeft.y = maxy;
		layout.outline.lowRight.x = maxx;
		layout.outline.lowRight.y = miny;
	}
	
    public static void spreadSubstances(Layout2D layout, long randomSeed) {
        // spread the point randomly
        int winX = layout.outline.upLeft.x;
        int winY = layout.outline.lowRight.y;
        int winW = layout.outline.lowRight.x - layout.outline.upLeft.x;
        int winH = layout.outline.upLeft.y - layout.outline.lowRight.y;
        // Keeps points 10 from each edge. Random.nextInt throws if the reduced width or height is
        // not positive, which happens when a span is 20 or less.
        int margin = 10;
        winW -= margin * 2;
        winH -= margin * 2;
		Random random = new Random(randomSeed);
		Substance2DList subs = layout.substances;
		Enumeration e = subs.elements();
		while (e.hasMoreElements()) {
			Substance2D sub = (Substance2D)e.nextElement();
		    Point2D point = sub.point;
		    // For a span of 100, x lands in [winX+10, winX+90). The same seed gives the same
		    // positions.
		    point.x = winX + random.nextInt(winW) + margin;
		    point.y = winY + random.nextInt(winH) + margin;
		}
    }
    
    public static void collectSubstancesAtOrigin(Layout2D layout) {
        Substance2DList subs = layout.substances;
        Enumeration e = subs.elements();
        while (e.hasMoreElements()) {
	        Substance2D sub = (Substance2D)e.nextElement();
	        Point2D point = sub.point;
	        point.x = 0;
	        point.y = 0;
        }
    }    
	
	public static interface Callback extends Layouter.Callback {
	}
}
