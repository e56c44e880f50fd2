/*
 * Shows a Java 3D colour cube on an on-screen Canvas3D and captures the same view off screen at a
 * chosen scaling factor, each capture opening its own window. start must build the scene before
 * the OffScreen3D, because that renderer is given the View that createScene assigns. A capture
 * disables the button and works out the scaled pixel and physical sizes. A low-priority thread
 * then sets up the renderer, registers a new ImageFrame as listener and renders. When rendering
 * completes, the frame shows the image, unregisters itself and re-enables the button.
 */
package cgc.cutenet.test;

import cgc.cutenet.graphic.event.RenderingEvent;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic3d.OffScreen3D;
import cgc.cutenet.util.event.Event;

import com.sun.j3d.utils.geometry.ColorCube;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Locale;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Vector3f;

/**
 *  <p>スケーリングファクターとシーンの変位についての調査。</p>
 */
public class OffScreenScaleTest extends Frame {

    public static void main(String[] args) {
        OffScreenScaleTest test = new OffScreenScaleTest();
        test.start();
    }

    static class ImagePanel extends Panel {

	private Image image;
	private final OffScreenScaleTest owner;
	
	ImagePanel(OffScreenScaleTest owner) {
            this.owner = owner;
	    image = null;
	}
	
	public void setImage(Image i) {image = i;}
	public Image getImage() {return image;}

	/**
	 * Sized one pixel larger than the image each way; falls back to the default size until an
	 * image is set.
	 */
	public Dimension getPreferredSize() {
	    if (image == null)
		return super.getPreferredSize();

	    // Image.getWidth and getHeight return -1 while unknown, which makes that dimension 0 here.
	    int w = image.getWidth(this);
	    int h = image.getHeight(this);
	    return new Dimension(w+1,h+1); 
	}

	public void paint(Graphics g) {
	    g.drawImage(image, 0, 0, this);
	}
    }
    
    /**
     * Opens at once with a wait cursor and a title such as "x2.0", then receives the finished
     * image as a rendering listener.
     */
    static class ImageFrame extends Frame implements RenderingListener {
	
	ImagePanel panel;
	private final OffScreenScaleTest owner;

	public ImageFrame(OffScreenScaleTest owner, double scale) {
            this.owner = owner;
	    panel = new ImagePanel(this.owner);
	    setTitle("x"+Double.toString(scale));
	    add(panel, BorderLayout.CENTER);
	    addWindowListener(new WindowAdapter() {
	       public void windowClosing(WindowEvent e) {
		   // Releases the image's resources before the window goes away.
		   if(panel.getImage() != null)
		       panel.getImage().flush();
		   dispose();
	       }
	    });
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    show();
	}

	public void renderingCompleted(RenderingEvent e) {
	    Image image = e.getImage();
	    panel.setImage(image);
	    setCursor(Cursor.getDefaultCursor());
	    // Packing after the image is set resizes the window to the panel's new preferred size.
	    pack();
	    show();
            // Unregistering keeps a later capture, which adds its own frame, from also delivering
            // its image here.
            owner.offScreen.removeRenderingListener(this);
            owner.button.setEnabled(true);
	}

	/**
	 * <p>必須のメソッド。</p>
	 *
	 * @param e Event
	 */
	public void eventFired(Event e) {
	    renderingCompleted((RenderingEvent)e);
	}
    }

    Panel panel1 = new Panel();
    Label label = new Label();
    Choice choice1 = new Choice();

    Canvas3D onCanvas;
    OffScreen3D offScreen;
    View view;
    GraphicsConfiguration config;

    Button button = new Button();

    public OffScreenScaleTest() {
	GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
	// One configuration is shared by the on-screen canvas and the off-screen renderer; it must be
	// set before jbInit, which builds the canvas from it.
	this.config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
        try {
            jbInit();
	    initChoice();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    void start() {
	createScene();
	createOffscreen();
	show();
    }

    private void jbInit() throws Exception {
	onCanvas= new Canvas3D(config);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        this.label.setText("Scale:");
        // Replaces the button created by the field initialiser, so only this instance is wired and
        // added to the panel.
        this.button = new Button("Capture");
        button.addActionListener(new ActionListener() {
	   public void actionPerformed(ActionEvent e) {
	       capture();
	   }
        });
	
	add(onCanvas, BorderLayout.CENTER);
	add(panel1, BorderLayout.SOUTH);
        panel1.add(label, null);
        panel1.add(choice1, null);
        panel1.add(button, null);
	setSize(300,300);
    }

    void initChoice() {
        choice1.add("0.5");
        choice1.add("1.0");
        choice1.add("1.5");
        choice1.add("2.0");
        choice1.add("3.0");
        choice1.add("4.0");
        choice1.add("5.0");
	// Index 1 selects "1.0", so the default capture matches the on-screen size.
	choice1.select(1);
    }

    double getScalingFactor() {
	String str = choice1.getSelectedItem();
	// Every item is a fixed numeric string, so parsing cannot fail.
	return Double.parseDouble(str);
    }
    
    void createScene() {
	VirtualUniverse theUniverse = new VirtualUniverse();
	Locale theLocale = new Locale(theUniverse);

	PhysicalBody body = new PhysicalBody();
	PhysicalEnvironment environment = new PhysicalEnvironment();

	view = new View();
	view.setPhysicalBody(body);
	view.setPhysicalEnvironment(environment);
	view.setProjectionPolicy(View.PARALLEL_PROJECTION);

	ViewPlatform viewPlatform = new ViewPlatform();
	
	Transform3D t = new Transform3D();
	// Moves the view platform 5 units along +z, facing the cube at the origin; with parallel
	// projection this distance does not change the cube's size.
	t.set(new Vector3f(0f,0f,5f));

	TransformGroup viewTrans = new TransformGroup(t);
	viewTrans.addChild(viewPlatform);

	BranchGroup vpRoot = new BranchGroup();
	vpRoot.addChild(viewTrans);
	theLocale.addBranchGraph(vpRoot);

	// The cube spans -0.1 to 0.1 on each axis.
	ColorCube cube = new ColorCube(0.1);

	Transform3D t2 = new Transform3D();
	
	Transform3D rotX = new Transform3D();
	rotX.rotX(Math.PI / 4);
	Transform3D rotY = new Transform3D();
	rotY.rotY(Math.PI / 4);
	// The result is rotX times rotY, so points are turned 45 degrees about Y first and then 45
	// degrees about X.
	t2.mul(rotX);
	t2.mul(rotY);

	TransformGroup cubeTrans = new TransformGroup(t2);
	cubeTrans.addChild(cube);
	BranchGroup sceneRoot = new BranchGroup();
	sceneRoot.addChild(cubeTrans);
	theLocale.addBranchGraph(sceneRoot);

	// The canvas renders only once the view is attached to the platform placed in the scene.
	view.attachViewPlatform(viewPlatform);
	view.addCanvas3D(onCanvas);
    }

    void createOffscreen() {
	offScreen= new OffScreen3D(config, view);	
    }

    void capture() {
	button.setEnabled(false);
	final double scale = getScalingFactor();
	// Physical size and pixel size are scaled by the same factor, so the pixels per metre stay as
	// on screen while the image covers more pixels.
	final double meterWidth = onCanvas.getScreen3D().getPhysicalScreenWidth() * scale;
	final double meterHeight = onCanvas.getScreen3D().getPhysicalScreenHeight() * scale;
	final Dimension pixelSize = onCanvas.getSize();
	// Compound assignment truncates to int: a width of 299 at scale 1.5 gives 448.5, stored as
	// 448.
	pixelSize.width *= scale;
	pixelSize.height *= scale;
	
	// Rendering runs off the event thread at minimum priority, so the window stays responsive; the
	// frame is created and shown from this worker thread.
	Thread thread = new Thread() {
	    public void run() {
		BufferedImage image = new BufferedImage(pixelSize.width, pixelSize.height, BufferedImage.TYPE_INT_RGB);
		offScreen.setup(pixelSize, meterWidth, meterHeight);
		offScreen.addRenderingListener(new ImageFrame(OffScreenScaleTest.this,scale));
		offScreen.render(image);
	    }
	};
	thread.setPriority(Thread.MIN_PRIORITY);
	thread.start();
    }
}
