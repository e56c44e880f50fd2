package cgc.cutenet.gui;

import cgc.cutenet.batch.AnnealingProcessor;
import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.ControllerDialog;
import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.LayoutGateway;
import cgc.cutenet.graphic.layout.LayoutReader;
import cgc.cutenet.graphic.layout.LayoutWriter;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.LocalLayoutGateway;
import cgc.cutenet.graphic.layout.RemoteHostDialog;
import cgc.cutenet.graphic.layout.RemoteLayoutGateway;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouter;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.graphic.layout.annealing.AnnealingParametersDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The automatic layout window of the main window (Graphic &gt; Automatic layout...). It shows a
 * Layout2D over the background image, in the scene units of the main window's screen, y upward.
 * The layout is optimized by simulated annealing here (with a controller dialog) or on a remote
 * layout server; layouts are loaded and saved as text. OK hands the shown layout to every
 * OkCallback and closes the window; Cancel closes it without handing anything.
 */
public class CutenetLayoutFrame extends JFrame
{
	/**
	 * Receives the layout when the user presses OK.
	 */
	public interface OkCallback
	{
		void okeyed(Layout2D layout);
	}

	/**
	 * The callback a layouter calls, possibly from a remote server, when the optimization ends.
	 * It takes the result and shows it.
	 */
	class OptimizingFinisher extends UnicastRemoteObject implements Layouter.Callback
	{
		OptimizingFinisher() throws RemoteException
		{
		}

		public void finished(Layouter layouter) throws RemoteException
		{
			final Layout2D result = layouter.getLayout();
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					unexport(OptimizingFinisher.this);
					optimizingFinished(result);
				}
			});
		}
	}

	private static void unexport(UnicastRemoteObject o)
	{
		try
		{
			UnicastRemoteObject.unexportObject(o, true);
		}
		catch(java.rmi.NoSuchObjectException e)
		{
		}
	}

	Layout2D layout = null;
	final Vector okCallbacks = new Vector();
	/* the main window's screen, in scene units; all 0 until set */
	double screenMinX = 0, screenMinY = 0, screenMaxX = 0, screenMaxY = 0;
	Image backgroundImage = null;
	int backgroundWidth = 0;
	int backgroundHeight = 0;
	volatile boolean optimizing = false;

	AnnealingParametersDialog paramDialog = null;
	RemoteHostDialog remoteHostDialog = null;
	JFileChooser fileChooser = null;
	/** repaints the layout while a local optimizer moves it */
	final Timer repaintTimer = new Timer(200, new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			layoutPanel.repaint();
		}
	});

	final LayoutPanel layoutPanel = new LayoutPanel();
	final JLabel labelStatus = new JLabel(" ");
	final JMenuBar menuBar1 = new JMenuBar();
	final JMenu menuFile = new JMenu();
	final JMenuItem menuFile_Load = new JMenuItem();
	final JMenuItem menuFile_Save = new JMenuItem();
	final JMenuItem menuFile_Background = new JMenuItem();
	final JButton buttonLocal = new JButton();
	final JButton buttonRemote = new JButton();
	final JButton buttonOk = new JButton();
	final JButton buttonCancel = new JButton();

	public CutenetLayoutFrame()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		updateState();
	}

	private void jbInit() throws Exception
	{
		setTitle("Automatic Layout");
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
		menuFile.setText("File");
		menuFile_Load.setText("Load Layout...");
		menuFile_Load.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadLayout();
			}
		});
		menuFile_Save.setText("Save Layout...");
		menuFile_Save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveLayout();
			}
		});
		menuFile_Background.setText("Background Image...");
		menuFile_Background.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadBackgroundImage();
			}
		});
		buttonLocal.setText("Annealing");
		buttonLocal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				optimizeLocally();
			}
		});
		buttonRemote.setText("Remote");
		buttonRemote.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				optimizeRemotely();
			}
		});
		buttonOk.setText("OK");
		buttonOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ok();
			}
		});
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancel();
			}
		});
		menuFile.add(menuFile_Load);
		menuFile.add(menuFile_Save);
		menuFile.addSeparator();
		menuFile.add(menuFile_Background);
		menuBar1.add(menuFile);
		setJMenuBar(menuBar1);
		JPanel buttons = new JPanel();
		buttons.add(buttonLocal);
		buttons.add(buttonRemote);
		buttons.add(buttonOk);
		buttons.add(buttonCancel);
		JPanel south = new JPanel(new BorderLayout());
		south.add(labelStatus, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.CENTER);
		getContentPane().add(layoutPanel, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	public void addOkCallback(OkCallback callback)
	{
		okCallbacks.addElement(callback);
	}

	/**
	 * The layout to show and optimize, in scene units. Its actions are linked to its substances
	 * here when they are not yet.
	 */
	public void setLayout(Layout2D layout)
	{
		if(layout != null && !layout.isMatured())
		{
			layout.matureActions();
		}
		this.layout = layout;
		updateState();
		layoutPanel.repaint();
	}

	/**
	 * The part of the scene the main window shows. It is drawn to fill this window, and the
	 * annealing keeps the substances inside it.
	 */
	public void setScreenCoordinate(double minX, double minY, double maxX, double maxY)
	{
		screenMinX = minX;
		screenMinY = minY;
		screenMaxX = maxX;
		screenMaxY = maxY;
		layoutPanel.repaint();
	}

	/**
	 * The background drawn from the upper left corner of the screen, width by height scene
	 * units. A null image draws none.
	 */
	public void setBackgroundImage(Image image, int width, int height)
	{
		backgroundImage = image;
		backgroundWidth = width;
		backgroundHeight = height;
		layoutPanel.repaint();
	}

	boolean hasScreen()
	{
		return screenMaxX > screenMinX && screenMaxY > screenMinY;
	}

	void updateState()
	{
		boolean ready = layout != null && !optimizing;
		// an empty layout has nothing to optimize
		boolean optimizable = ready && layout.substances.size() > 0;
		buttonLocal.setEnabled(optimizable);
		buttonRemote.setEnabled(optimizable);
		menuFile_Save.setEnabled(ready);
		menuFile_Load.setEnabled(!optimizing);
		buttonOk.setEnabled(ready);
		setCursor(Cursor.getPredefinedCursor(
			optimizing ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	void ok()
	{
		Layout2D l = layout;
		for(int i=0; i<okCallbacks.size(); i++)
		{
			((OkCallback)okCallbacks.elementAt(i)).okeyed(l);
		}
		dispose();
	}

	void cancel()
	{
		dispose();
	}

	public void dispose()
	{
		repaintTimer.stop();
		super.dispose();
	}

	JFileChooser getFileChooser()
	{
		if(fileChooser == null)
		{
			fileChooser = new JFileChooser(new File("."));
		}
		return fileChooser;
	}

	/**
	 * Asks for a text layout file. Returns null when cancelled.
	 */
	File chooseLayoutFile(boolean save)
	{
		JFileChooser chooser = getFileChooser();
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(new CutenetLayoutFrameFileFilter(this));
		int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	void loadLayout()
	{
		File file = chooseLayoutFile(false);
		if(file != null)
		{
			try
			{
				BufferedReader in = new BufferedReader(new FileReader(file));
				try
				{
					setLayout(new LayoutReader(in).read());
				}
				finally
				{
					in.close();
				}
				labelStatus.setText("Loaded " + file.getName());
			}
			catch(Exception ex)
			{
				showError("Can't load the layout", ex);
			}
		}
	}

	void saveLayout()
	{
		File file = chooseLayoutFile(true);
		if(file != null && layout != null)
		{
			try
			{
				PrintWriter out = new PrintWriter(new FileWriter(file));
				new LayoutWriter(out).write(layout);
				out.close();
				if(out.checkError())
				{
					throw new java.io.IOException("write error on " + file);
				}
				labelStatus.setText("Saved " + file.getName());
			}
			catch(Exception ex)
			{
				showError("Can't save the layout", ex);
			}
		}
	}

	/**
	 * Reads a picture file and stretches it over the whole screen.
	 */
	void loadBackgroundImage()
	{
		JFileChooser chooser = getFileChooser();
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(new ImageFileFilter(this));
		if(chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		File file = chooser.getSelectedFile();
		try
		{
			Image image = ImageIO.read(file);
			if(image == null)
			{
				throw new java.io.IOException("not a picture : " + file);
			}
			int w = hasScreen() ? (int)(screenMaxX - screenMinX) : image.getWidth(null);
			int h = hasScreen() ? (int)(screenMaxY - screenMinY) : image.getHeight(null);
			setBackgroundImage(image, w, h);
		}
		catch(Exception ex)
		{
			showError("Can't load the picture", ex);
		}
	}

	void showError(String message, Exception ex)
	{
		ex.printStackTrace();
		JOptionPane.showMessageDialog(this, message + "\n" + ex, getTitle(),
			JOptionPane.ERROR_MESSAGE);
	}

	AnnealingParametersDialog getParamDialog()
	{
		if(paramDialog == null)
		{
			paramDialog = new AnnealingParametersDialog(this, "Annealing Parameters", true);
		}
		return paramDialog;
	}

	/**
	 * A copy of the shown layout with its actions linked and its outline set to the screen (or
	 * around its substances when there is no screen), which the annealing keeps them inside.
	 */
	Layout2D prepareGraph()
	{
		Layout2D graph = (Layout2D)layout.clone();
		graph.matureActions();
		if(hasScreen())
		{
			graph.outline.set((int)Math.ceil(screenMinX), (int)Math.ceil(screenMinY),
				(int)Math.floor(screenMaxX), (int)Math.floor(screenMaxY));
		}
		else
		{
			AnnealingProcessor.fitOutlineToContents(graph);
		}
		return graph;
	}

	/**
	 * The modal parameters dialog; null when cancelled.
	 */
	AnnealingParameters prepareParameters(Layout2D graph)
	{
		AnnealingParametersDialog dialog = getParamDialog();
		dialog.setLayoutToCalculateDefault(graph);
		dialog.setRandomSeed(new Date().getTime());
		dialog.setVisible(true);
		return dialog.getResult() == AnnealingParametersDialog.OK ? dialog.getParam() : null;
	}

	/**
	 * Anneals a copy in this process. The controller dialog pauses the run at the stages it is
	 * set to; the shown layout follows the copy until the run ends.
	 */
	void optimizeLocally()
	{
		Layout2D graph = prepareGraph();
		AnnealingParameters param = prepareParameters(graph);
		if(param == null) return;
		ControllerDialog controller = new ControllerDialog(this, "Annealing Controller", false);
		controller.initialize(graph);
		controller.setParamDialog(getParamDialog());
		controller.setLocation(getX() + getWidth(), getY());
		Layout2D before = layout;
		layout = graph;
		if(!startOptimizing(new LocalLayoutGateway(), graph, param, controller.getInspector(),
			"Annealing..."))
		{
			layout = before;
			controller.dispose();
			return;
		}
		repaintTimer.start();
	}

	/**
	 * Sends a copy to the annealing server of a host from remote.properties; the result comes
	 * back through the OptimizingFinisher.
	 */
	void optimizeRemotely()
	{
		if(remoteHostDialog == null)
		{
			remoteHostDialog = new RemoteHostDialog(this, "Remote Host", true);
		}
		remoteHostDialog.setVisible(true);
		String host = remoteHostDialog.getHost();
		if(host == null) return;
		Layout2D graph = prepareGraph();
		AnnealingParameters param = prepareParameters(graph);
		if(param == null) return;
		startOptimizing(new RemoteLayoutGateway(host), graph, param, null,
			"Annealing on " + host + "...");
	}

	/**
	 * Starts the layouter of the gateway on graph. False, after telling the user, when it can't
	 * start.
	 */
	boolean startOptimizing(LayoutGateway gateway, Layout2D graph, AnnealingParameters param,
		Inspector inspector, String status)
	{
		OptimizingFinisher finisher = null;
		try
		{
			AnnealingLayouter layouter =
				(AnnealingLayouter)gateway.getAnnealingLayouterFactory().createLayouter();
			layouter.initialize(param, graph);
			layouter.setInspector(inspector);
			finisher = new OptimizingFinisher();
			layouter.setCallback(finisher);
			optimizing = true;
			updateState();
			labelStatus.setText(status);
			layouter.layout();
			return true;
		}
		catch(Exception ex)
		{
			if(finisher != null)
			{
				unexport(finisher);
			}
			optimizing = false;
			updateState();
			labelStatus.setText(" ");
			showError("Can't start the optimization", ex);
			return false;
		}
	}

	void optimizingFinished(Layout2D result)
	{
		repaintTimer.stop();
		optimizing = false;
		setLayout(result);
		labelStatus.setText("Optimization finished : " + new Date());
	}

	/**
	 * Draws the background image and the layout. The screen fills the panel with the same scale
	 * on both axes; without a screen the substances do.
	 */
	class LayoutPanel extends JPanel
	{
		static final int DOT = 6;
		double scale, originX, originY;

		LayoutPanel()
		{
			setBackground(Color.white);
			setPreferredSize(new java.awt.Dimension(400, 300));
		}

		int toX(double x)
		{
			return (int)Math.round((x - originX) * scale);
		}

		int toY(double y)
		{
			return (int)Math.round((originY - y) * scale);
		}

		/**
		 * Sets the scale and the scene point at the panel's upper left corner.
		 */
		void fit(Layout2D l)
		{
			double minX, minY, maxX, maxY;
			if(hasScreen())
			{
				minX = screenMinX; minY = screenMinY;
				maxX = screenMaxX; maxY = screenMaxY;
			}
			else
			{
				minX = Double.MAX_VALUE; minY = Double.MAX_VALUE;
				maxX = -Double.MAX_VALUE; maxY = -Double.MAX_VALUE;
				for(int i=l.substances.size()-1; i>=0; i--)
				{
					Substance2D s = l.substances.getSubstance(i);
					minX = Math.min(minX, s.point.x); maxX = Math.max(maxX, s.point.x);
					minY = Math.min(minY, s.point.y); maxY = Math.max(maxY, s.point.y);
				}
				if(minX > maxX)
				{
					minX = 0; minY = 0; maxX = 1; maxY = 1;
				}
				// a margin of a tenth around the substances
				double mx = Math.max(1.0, (maxX - minX) / 10);
				double my = Math.max(1.0, (maxY - minY) / 10);
				minX -= mx; maxX += mx;
				minY -= my; maxY += my;
			}
			double w = Math.max(1, getWidth());
			double h = Math.max(1, getHeight());
			scale = Math.min(w / (maxX - minX), h / (maxY - minY));
			originX = (minX + maxX) / 2 - w / 2 / scale;
			originY = (minY + maxY) / 2 + h / 2 / scale;
		}

		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Layout2D l = layout;
			if(l == null) return;
			fit(l);
			if(backgroundImage != null && hasScreen())
			{
				int x = toX(screenMinX);
				int y = toY(screenMaxY);
				g.drawImage(backgroundImage, x, y,
					(int)Math.round(backgroundWidth * scale),
					(int)Math.round(backgroundHeight * scale), this);
			}
			if(hasScreen())
			{
				g.setColor(Color.lightGray);
				g.drawRect(toX(screenMinX), toY(screenMaxY),
					(int)Math.round((screenMaxX - screenMinX) * scale),
					(int)Math.round((screenMaxY - screenMinY) * scale));
			}
			g.setColor(Color.darkGray);
			for(int i=0; i<l.actions.size(); i++)
			{
				Action2D a = l.actions.getAction(i);
				if(a.upstream != null && a.downstream != null)
				{
					drawArrow(g, toX(a.upstream.point.x), toY(a.upstream.point.y),
						toX(a.downstream.point.x), toY(a.downstream.point.y));
				}
			}
			FontMetrics metrics = g.getFontMetrics();
			for(int i=0; i<l.substances.size(); i++)
			{
				Substance2D s = l.substances.getSubstance(i);
				int x = toX(s.point.x);
				int y = toY(s.point.y);
				g.setColor(s.needLayouting ? Color.blue : Color.red);
				g.fillOval(x - DOT / 2, y - DOT / 2, DOT, DOT);
				if(s.uniqId != null)
				{
					g.setColor(Color.black);
					g.drawString(s.uniqId, x - metrics.stringWidth(s.uniqId) / 2,
						y - DOT);
				}
			}
		}

		void drawArrow(Graphics g, int x1, int y1, int x2, int y2)
		{
			double dx = x2 - x1, dy = y2 - y1;
			double len = Math.sqrt(dx * dx + dy * dy);
			if(len < 1.0) return;
			double ux = dx / len, uy = dy / len;
			int ex = (int)Math.round(x2 - ux * DOT);
			int ey = (int)Math.round(y2 - uy * DOT);
			g.drawLine(x1, y1, ex, ey);
			int head = 8;
			int[] xs = {ex, (int)Math.round(ex - ux * head - uy * head / 2.0),
				(int)Math.round(ex - ux * head + uy * head / 2.0)};
			int[] ys = {ey, (int)Math.round(ey - uy * head + ux * head / 2.0),
				(int)Math.round(ey - uy * head - ux * head / 2.0)};
			g.fillPolygon(xs, ys, 3);
		}
	}
}
