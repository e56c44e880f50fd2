/*
 * A scrolling strip chart that keeps two offscreen images of the same size. graphImage is the
 * frame that gets shown, and prevImage holds a copy of the last finished frame. Each addPoint
 * clears graphImage and draws prevImage shifted left by xUnitPixels. It then redraws the grid over
 * the freed strip on the right and draws one line segment there, from the previous y to the new y.
 * Both images are created lazily on the first paint or addPoint, and paint stretches graphImage to
 * fill the canvas inside the insets.
 */
package cgc.cutenet.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

public class TimeCourceGraphCanvas extends Canvas {

	/**
	 * A value equal to yTop maps to pixel row 0, and a value equal to yBottom maps to row
	 * imageHeight.
	 */
	protected double yTop = 100;
	protected double yBottom = 0;
	/**
	 * Horizontal scroll per added point; it is also the width of the strip that each new segment
	 * occupies.
	 */
	protected int xUnitPixels = 5;
	/**
	 * Points between vertical grid lines, so with 5 pixels per point the lines are 50 pixels
	 * apart.
	 */
	protected int xGridUnits  = 10;
	/**
	 * Phase of the vertical grid, counted in points: a new grid line falls into the freed strip
	 * only when this is 0.
	 */
	protected int xGridCount  = 0;
	protected int yGridNum    = 10;
	protected Insets insets;
	
	protected Color gridColor  = Color.green;
	protected Color graphColor = Color.blue;
	protected Color backColor  = Color.white;
	
	/**
	 * Size of the offscreen images, independent of the canvas size, because paint scales the
	 * image.
	 */
	protected int imageWidth;
	protected int imageHeight;
	protected Image graphImage;
	protected Image prevImage;
	/**
	 * Pixel row of the last point; it starts at 0, so the first segment rises from or falls to the
	 * top row.
	 */
	protected int prevY = 0;
	
	public TimeCourceGraphCanvas() {
		this(100, 0);
	}

	public TimeCourceGraphCanvas(double top, double bottom) {
		this(top, bottom, 200, 100);
	}

	public TimeCourceGraphCanvas(double top, double bottom, int width, int height) {
		this(top, bottom, width, height, new Insets(10,10,10,10));
	}
	
	public TimeCourceGraphCanvas(int width, int height, Insets insets) {
		this(100, 0, width, height, insets);
	}

	public TimeCourceGraphCanvas(double top, double bottom, int width, int height, Insets insets) {
		this.yTop = top;
		this.yBottom = bottom;
		this.imageWidth = width;
		this.imageHeight = height;
		this.insets = insets;
	}

	protected void initImages() {
		if ( graphImage == null ) {
			// The image is created only once because of the null check above; the shift in
			// addPoint relies on both images having identical size.
			graphImage = createImage(imageWidth, imageHeight);
			prevImage  = createImage(imageWidth, imageHeight);
			Graphics g = graphImage.getGraphics();
			g.setColor(backColor);
			g.fillRect(0, 0, imageWidth, imageHeight);
			// With xGridCount 0 and a width of 200, vertical lines are drawn at x = 0, 50, 100 and
			// 150.
			drawGrid(g, 0);
		}
	}
	
	public void paint(Graphics g) {
		initImages();
		Dimension size = getSize();
		size.width  -= insets.left + insets.right;
		size.height -= insets.top + insets.bottom;
		// For example, a 220x120 canvas with 10-pixel insets shows the image stretched to 200x100
		// at (10,10).
		g.drawImage(graphImage, insets.left, insets.top, size.width, size.height, this);
	}
	
	public void repaint() {
		Graphics g = this.getGraphics();
		paint(g);
		g.dispose();
	}
	
	public void addPoint(double value) {
		initImages();
		// With top 100, bottom 0 and height 100, the value 25 gives (int)(100*75/100) = 75. Values
		// outside the range give rows outside 0..imageHeight, because the result is not clamped.
		int yPoint = (int) ( imageHeight * (yTop - value) / (yTop - yBottom));
		Graphics graphG = graphImage.getGraphics();
		graphG.setColor(backColor);
		graphG.fillRect(0, 0, imageWidth, imageHeight);
		// Drawing at -xUnitPixels drops the leftmost strip and leaves the rightmost xUnitPixels
		// columns showing only the background.
		graphG.drawImage(prevImage, -xUnitPixels, 0, backColor, this);
		// Passing the strip start means vertical lines are drawn only inside the new strip, while
		// horizontal lines are redrawn across the whole width.
		drawGrid(graphG, imageWidth - xUnitPixels);
		graphG.setColor(graphColor);
		graphG.drawLine( imageWidth - xUnitPixels, prevY, imageWidth, yPoint);
		graphG.dispose();
		prevY = yPoint;
		Graphics prevG = prevImage.getGraphics();
		// Saving the finished frame here is what the next call shifts; without it the chart would
		// not scroll.
		prevG.drawImage(graphImage, 0, 0, this);
		prevG.dispose();
		
		// The counter cycles 0, 9, 8, …, 1, 0 for 10 units. At 0, x = 195 + 0*5 < 200 and a line
		// is drawn, so lines stay 50 pixels apart as they scroll.
		if (xGridCount == 0) {
			xGridCount = xGridUnits - 1;
		} else {
			xGridCount--;
		}
		repaint();
	}

	protected void drawGrid(Graphics g, int xStart) {
		g.setColor(gridColor);
		for ( int x = xStart + xGridCount * xUnitPixels; x < imageWidth; x += xGridUnits * xUnitPixels) {
			g.drawLine(x, 0, x, imageHeight);
		}
		
		for ( int i = 0; i < yGridNum; i++) {
			// With a height of 100 and 10 lines, rows 0, 10, …, 90 are drawn; there is no line on
			// the bottom row.
			int y = (int) ((double) i * imageHeight / yGridNum);
			g.drawLine(0, y, imageWidth, y);
		}
	}

}
