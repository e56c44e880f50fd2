package cgc.cutenet.graphic.layout;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Polygon;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.SwingConstants;

/**
 * Window that draws one Layout2D: its outline, avoid regions, actions as arrows and substances as
 * dots with their uniqId. One layout unit is one pixel, x to the right and y downward, as in the
 * tester's 500 by 500 outline; the window scrolls when the layout is larger.
 * An optimizer changes the shown layout in place; update() redraws it.
 * With a LayoutHolder set, "Set Layout" hands the shown layout to the holder.
 */
public class GraphFrame extends Frame {
	/** The shown layout. Subclasses save it. */
	protected Layout2D layout = null;
	LayoutHolder layoutHolder = null;
	/**
	 * Where a substance's name goes around its dot, as in SwingConstants: CENTER, TOP, LEFT,
	 * BOTTOM or RIGHT.
	 */
	int substanceNamePosition = SwingConstants.RIGHT;

	GraphCanvas canvas = new GraphCanvas();
	ScrollPane scrollPane = new ScrollPane() {
		public Dimension getPreferredSize() {
			// at most 800 by 700, scrolling beyond
			Dimension d = canvas.getPreferredSize();
			Insets insets = getInsets();
			return new Dimension(Math.min(800, d.width + insets.left + insets.right + 4),
				Math.min(700, d.height + insets.top + insets.bottom + 4));
		}
	};
	FileDialog fileDialog = null;
	MenuBar menuBar1 = new MenuBar();
	Menu menuFile = new Menu();
	MenuItem menuItem1 = new MenuItem();
	MenuItem menuItemSetLayout = new MenuItem();
	MenuItem menuItemClose = new MenuItem();

	public GraphFrame() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle("Graph");
		menuFile.setLabel("File");
		menuItem1.setLabel("Save As Text");
		menuItem1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItem1_actionPerformed(e);
			}
		});
		menuItemSetLayout.setLabel("Set Layout");
		menuItemSetLayout.setEnabled(false);
		menuItemSetLayout.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemSetLayout_actionPerformed(e);
			}
		});
		menuItemClose.setLabel("Close");
		menuItemClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		menuFile.add(menuItem1);
		menuFile.add(menuItemSetLayout);
		menuFile.addSeparator();
		menuFile.add(menuItemClose);
		menuBar1.add(menuFile);
		setMenuBar(menuBar1);
		setLayout(new BorderLayout());
		scrollPane.add(canvas);
		add(scrollPane, BorderLayout.CENTER);
	}

	public void setLayoutData(Layout2D layout) {
		this.layout = layout;
		update();
	}

	/**
	 * A null holder disables "Set Layout".
	 */
	public void setLayoutHolder(LayoutHolder holder) {
		this.layoutHolder = holder;
		menuItemSetLayout.setEnabled(holder != null);
	}

	public void setSubstanceNamePosition(int position) {
		this.substanceNamePosition = position;
		update();
	}

	/**
	 * Redraws the layout as it is now. It may be called from any thread.
	 */
	public void update() {
		if (canvas.measure(layout)) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					canvas.invalidate();
					scrollPane.validate();
				}
			});
		}
		canvas.repaint();
	}

	/**
	 * Asks for a file to save to; filter is the file name pattern shown first, like "*.txt".
	 * Returns null when the user cancels.
	 */
	protected File prepareFile(String title, String filter) {
		if (fileDialog == null) {
			fileDialog = new FileDialog(this);
		}
		fileDialog.setTitle(title);
		fileDialog.setMode(FileDialog.SAVE);
		fileDialog.setFile(filter);
		fileDialog.setVisible(true);
		if (fileDialog.getFile() == null) {
			return null;
		}
		return new File(fileDialog.getDirectory(), fileDialog.getFile());
	}

	/**
	 * "Save As Text": writes the layout as LayoutWriter text.
	 */
	protected void menuItem1_actionPerformed(ActionEvent e) {
		if (layout == null) return;
		File file = prepareFile("Save As Text", "*.txt");
		if (file != null) {
			try {
				PrintWriter out = new PrintWriter(new FileWriter(file));
				LayoutWriter writer = new LayoutWriter(out);
				writer.write(layout);
				out.close();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}
	}

	void menuItemSetLayout_actionPerformed(ActionEvent e) {
		if (layoutHolder != null && layout != null) {
			layoutHolder.setLayout(layout);
		}
	}

	/**
	 * Draws the layout into an off-screen image first, so repeated updates do not flicker.
	 */
	class GraphCanvas extends Canvas {
		static final int MARGIN = 20;
		/* room for names on the left and right */
		static final int NAME_MARGIN = 100;
		static final int DOT = 6;
		Image buffer = null;
		/* layout point drawn at (NAME_MARGIN, MARGIN), and the drawn size */
		int originX = 0, originY = 0;
		Dimension extent = new Dimension(500, 500);

		GraphCanvas() {
			setBackground(Color.white);
		}

		public Dimension getPreferredSize() {
			return new Dimension(extent);
		}

		/**
		 * Takes the bounds of a valid outline, the substances and the avoid points. Returns true
		 * when the drawn size changed.
		 */
		boolean measure(Layout2D l) {
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
			if (l != null) {
				if (l.outline.isValid()) {
					Point2D[] corners = { l.outline.upLeft, l.outline.lowRight };
					for (int i = 0; i < corners.length; i++) {
						minX = Math.min(minX, corners[i].x); maxX = Math.max(maxX, corners[i].x);
						minY = Math.min(minY, corners[i].y); maxY = Math.max(maxY, corners[i].y);
					}
				}
				for (int i = l.substances.size() - 1; i >= 0; i--) {
					Point2D p = l.substances.getSubstance(i).point;
					minX = Math.min(minX, p.x); maxX = Math.max(maxX, p.x);
					minY = Math.min(minY, p.y); maxY = Math.max(maxY, p.y);
				}
				for (int a = l.avoids.size() - 1; a >= 0; a--) {
					Point2DList points = l.avoids.getAvoid(a).points;
					for (int i = points.size() - 1; i >= 0; i--) {
						Point2D p = points.getPoint(i);
						minX = Math.min(minX, p.x); maxX = Math.max(maxX, p.x);
						minY = Math.min(minY, p.y); maxY = Math.max(maxY, p.y);
					}
				}
			}
			if (minX > maxX) { minX = 0; maxX = 0; minY = 0; maxY = 0; }
			originX = minX;
			originY = minY;
			Dimension size = new Dimension(maxX - minX + 2 * NAME_MARGIN, maxY - minY + 3 * MARGIN);
			boolean changed = !size.equals(extent);
			extent = size;
			return changed;
		}

		public void update(Graphics g) {
			paint(g);
		}

		public void paint(Graphics g) {
			Dimension size = getSize();
			if (size.width <= 0 || size.height <= 0) return;
			if (buffer == null
				|| buffer.getWidth(null) != size.width
				|| buffer.getHeight(null) != size.height) {
				buffer = createImage(size.width, size.height);
			}
			if (buffer == null) return;
			Graphics bg = buffer.getGraphics();
			bg.setColor(getBackground());
			bg.fillRect(0, 0, size.width, size.height);
			Layout2D l = layout;
			if (l != null) {
				draw(bg, l);
			}
			bg.dispose();
			g.drawImage(buffer, 0, 0, null);
		}

		int toX(int x) {
			return x - originX + NAME_MARGIN;
		}

		int toY(int y) {
			return y - originY + MARGIN;
		}

		void draw(Graphics g, Layout2D l) {
			FontMetrics metrics = g.getFontMetrics();
			if (l.outline.isValid()) {
				int x1 = toX(l.outline.upLeft.x), y1 = toY(l.outline.upLeft.y);
				int x2 = toX(l.outline.lowRight.x), y2 = toY(l.outline.lowRight.y);
				g.setColor(Color.lightGray);
				g.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
			}
			for (int a = 0; a < l.avoids.size(); a++) {
				Avoid2D avoid = l.avoids.getAvoid(a);
				Polygon polygon = new Polygon();
				for (int i = 0; i < avoid.points.size(); i++) {
					Point2D p = avoid.points.getPoint(i);
					polygon.addPoint(toX(p.x), toY(p.y));
				}
				g.setColor(new Color(230, 230, 230));
				g.fillPolygon(polygon);
				g.setColor(Color.gray);
				g.drawPolygon(polygon);
				if (avoid.uniqId != null && polygon.npoints > 0) {
					java.awt.Rectangle r = polygon.getBounds();
					g.drawString(avoid.uniqId, r.x + 2, r.y + r.height / 2);
				}
			}
			g.setColor(Color.darkGray);
			for (int i = 0; i < l.actions.size(); i++) {
				Action2D action = l.actions.getAction(i);
				if (action.upstream != null && action.downstream != null) {
					drawArrow(g,
						toX(action.upstream.point.x), toY(action.upstream.point.y),
						toX(action.downstream.point.x), toY(action.downstream.point.y));
				}
			}
			for (int i = 0; i < l.substances.size(); i++) {
				Substance2D s = l.substances.getSubstance(i);
				int x = toX(s.point.x);
				int y = toY(s.point.y);
				g.setColor(s.needLayouting ? Color.blue : Color.red);
				g.fillOval(x - DOT / 2, y - DOT / 2, DOT, DOT);
				if (s.uniqId != null) {
					drawName(g, metrics, s.uniqId, x, y);
				}
			}
		}

		void drawName(Graphics g, FontMetrics metrics, String name, int x, int y) {
			int w = metrics.stringWidth(name);
			int ascent = metrics.getAscent();
			int tx, ty;
			switch (substanceNamePosition) {
			case SwingConstants.CENTER:
				tx = x - w / 2; ty = y + ascent / 2; break;
			case SwingConstants.TOP:
				tx = x - w / 2; ty = y - DOT; break;
			case SwingConstants.LEFT:
				tx = x - DOT - w; ty = y + ascent / 2; break;
			case SwingConstants.BOTTOM:
				tx = x - w / 2; ty = y + DOT + ascent; break;
			default:
				tx = x + DOT; ty = y + ascent / 2; break;
			}
			g.setColor(Color.black);
			g.drawString(name, tx, ty);
		}

		/**
		 * A line with a head at (x2, y2), stopping short of the dot.
		 */
		void drawArrow(Graphics g, int x1, int y1, int x2, int y2) {
			double dx = x2 - x1, dy = y2 - y1;
			double len = Math.sqrt(dx * dx + dy * dy);
			if (len < 1.0) return;
			double ux = dx / len, uy = dy / len;
			int ex = (int)Math.round(x2 - ux * DOT);
			int ey = (int)Math.round(y2 - uy * DOT);
			g.drawLine(x1, y1, ex, ey);
			int head = 8;
			int hx1 = (int)Math.round(ex - ux * head - uy * head / 2.0);
			int hy1 = (int)Math.round(ey - uy * head + ux * head / 2.0);
			int hx2 = (int)Math.round(ex - ux * head + uy * head / 2.0);
			int hy2 = (int)Math.round(ey - uy * head - ux * head / 2.0);
			g.fillPolygon(new int[] {ex, hx1, hx2}, new int[] {ey, hy1, hy2}, 3);
		}
	}
}
