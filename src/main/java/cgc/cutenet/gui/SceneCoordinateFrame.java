/*
 * Window for editing a SceneCoordinate's scale, position and rotation through a TransformEditor.
 * set copies the scene's values into the editor and remembers the scene. Ok and Apply write the
 * editor's values back with get, Refresh reloads from the remembered scene, and Cancel just hides.
 * The three holder fields are reused for every transfer in both directions. Ok, Apply and Refresh
 * rely on set having been called first, since scene starts null.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.SceneCoordinate;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * a frame of modifying scene coord.
 */
public class SceneCoordinateFrame extends JFrame {
    protected SceneCoordinate scene = null;
    class StateMaster implements TransformEditor.TransformEditorListener {
	/**
	 * Only Ok and Apply depend on valid editor input. Refresh and Cancel stay enabled, so the user
	 * can always reload or discard.
	 */
	public void transformChanged(TransformEditor.TransformEditorEvent e) {
	    boolean ok = transformEditor.canBeOk();
	    buttonOk.setEnabled(ok);
	    buttonApply.setEnabled(ok);
	}
    }
    StateMaster stateMaster = new StateMaster();
    JPanel panelSouth = new JPanel();
    JButton buttonOk = new JButton();
    JButton buttonApply = new JButton();
    JButton buttonCancel = new JButton();
    TransformEditor transformEditor = new TransformEditor();
    JButton buttonRefresh = new JButton();

    /**
     * Final scratch holders, filled by the scene or editor getters and then handed to the matching
     * setters.
     */
    protected final Double1 scale = new Double1();
    protected final Double3 position = new Double3();
    protected final Double4 rotation = new Double4();
	
    /**
     * Creates new SceneCoordinateFrame.
     */	
    public SceneCoordinateFrame() {
	try {
	    jbInit();
	} catch(Exception e) {
	    e.printStackTrace();
	}
		
	// pack runs even when jbInit failed, sizing whatever components were added.
	pack();
    }

    private void jbInit() throws Exception {
	buttonOk.setText("Ok");
	buttonOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonOk_actionPerformed(e);
		}
	    });
	buttonApply.setText("Apply");
	buttonApply.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonApply_actionPerformed(e);
		}
	    });
	buttonCancel.setText("Cancel");
	buttonCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCancel_actionPerformed(e);
		}
	    });
	transformEditor.setListener(stateMaster);
	this.setTitle("Scene Coordinate");
	buttonRefresh.setText("Refresh");
	buttonRefresh.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonRefresh_actionPerformed(e);
		}
	    });
	getContentPane().add(panelSouth,  BorderLayout.SOUTH);
	panelSouth.add(buttonOk, null);
	panelSouth.add(buttonApply, null);
	panelSouth.add(buttonRefresh, null);
	panelSouth.add(buttonCancel, null);
	getContentPane().add(transformEditor, BorderLayout.CENTER);
    }

    void buttonOk_actionPerformed(ActionEvent e) {
	get(scene);
	setVisible(false);
    }
	
    void buttonApply_actionPerformed(ActionEvent e) {
	get(scene);
    }
	
    void buttonCancel_actionPerformed(ActionEvent e) {
	setVisible(false);
    }
	
    /**
     * The scene is stored after its values are read, and it becomes the target of later Ok, Apply
     * and Refresh actions.
     */
    public void set(SceneCoordinate scene) {
	scene.getScale(scale);
	scene.getPosition(position);
	scene.getRotation(rotation);
	transformEditor.setScale(scale);
	transformEditor.setPosition(position);
	transformEditor.setRotation(rotation);

	this.scene = scene;
    }
	
    protected void get(SceneCoordinate scene) {
	transformEditor.getScale(scale);
	transformEditor.getPosition(position);
	transformEditor.getRotation(rotation);
	scene.setScale(scale);
	scene.setPosition(position);
	scene.setRotation(rotation);
    }
	
    /**
     * Discards unapplied edits by reloading the editor from the stored scene.
     */
    void buttonRefresh_actionPerformed(ActionEvent e) {
	set(scene);
    }
}
