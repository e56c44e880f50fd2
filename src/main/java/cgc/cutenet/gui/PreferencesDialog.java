/*
 * Modal dialog that gathers four preference tabs (model, caption, view and world) and loads or
 * stores their values on request. Callers run set to load every panel and refresh the Ok button
 * before showing the dialog. Ok then calls each panel's get, while Cancel only hides. StateMaster
 * listens to all four panels and keeps Ok enabled only while every one of them reports that it can
 * be accepted.
 */
package cgc.cutenet.gui;

import cgc.cutenet.Preferences;
import cgc.cutenet.gui.preferences.CaptionPanel;
import cgc.cutenet.gui.preferences.Listener;
import cgc.cutenet.gui.preferences.ModelPanel;
import cgc.cutenet.gui.preferences.PreferencesPanel;
import cgc.cutenet.gui.preferences.ViewPanel;
import cgc.cutenet.gui.preferences.WorldPanel;
import cgc.cutenet.swing.JDialogBase;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * PreferencesDialog provides a modal Dialog which edits
 * preferences.
 */
public class PreferencesDialog extends JDialogBase {
    /**
     * Enables the Ok button only while every panel can be accepted.
     */
    class StateMaster implements Listener {
	/**
	 * The flag from the reporting panel is ignored and all four panels are polled again, so one
	 * panel turning valid cannot enable Ok while another is still invalid.
	 */
	public void stateChanged(PreferencesPanel panel, boolean ok) {
	    check();
	}

	public void check() {
	    boolean ok = modelPanel.canBeOk() && captionPanel.canBeOk()
		&& viewPanel.canBeOk() && worldPanel.canBeOk();
	    buttonOk.setEnabled(ok);
	}
    }

    // preference
    protected Preferences preferences = null;

    JPanel panelRoot = new JPanel();
    BorderLayout layoutRoot = new BorderLayout();
    JPanel panelSouth = new JPanel();
    JButton buttonOk = new JButton();
    JButton buttonCancel = new JButton();
    ModelPanel modelPanel = new ModelPanel();
    CaptionPanel captionPanel = new CaptionPanel();
    ViewPanel viewPanel = new ViewPanel();
    WorldPanel worldPanel = new WorldPanel();
    JTabbedPane tabbedPane = new JTabbedPane();
    StateMaster stateMaster = new StateMaster();

    /**
     * Creates new PreferencesDialog.
     */
    public PreferencesDialog(Frame parent) {
	super(parent, "Preferences", true);
	try {
	    jbInit();
	    pack();
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }
	
    private void jbInit() throws Exception {
	panelRoot.setLayout(layoutRoot);
	buttonOk.setText("Ok");
	buttonOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonOk_actionPerformed(e);
		}
	    });
	buttonCancel.setText("Cancel");
	buttonCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCancel_actionPerformed(e);
		}
	    });
	getContentPane().add(panelRoot);
	panelRoot.add(panelSouth,  BorderLayout.SOUTH);
	panelSouth.add(buttonOk, null);
	panelSouth.add(buttonCancel, null);
	panelRoot.add(tabbedPane,  BorderLayout.CENTER);
	tabbedPane.add(modelPanel, "Model");
	tabbedPane.add(captionPanel, "Caption");
	tabbedPane.add(viewPanel, "View");
	tabbedPane.add(worldPanel, "World");
	// Each panel reports changes to the same StateMaster, so the Ok state always reflects all four
	// panels.
	modelPanel.addListener(stateMaster);
	captionPanel.addListener(stateMaster);
	viewPanel.addListener(stateMaster);
	worldPanel.addListener(stateMaster);
    }
    
    public void set() {
	modelPanel.set();
	captionPanel.set();
	viewPanel.set();
	worldPanel.set();
	// Recomputes Ok after loading, so its state matches the freshly loaded values without waiting
	// for a panel change.
	stateMaster.check();
    }

    void get() {
	modelPanel.get();
	captionPanel.get();
	viewPanel.get();
	worldPanel.get();
    }

    void buttonOk_actionPerformed(ActionEvent e) {
	get();
	setVisible(false);
    }

    /**
     * There is no get call here, so edits made in the panels are not written back.
     */
    void buttonCancel_actionPerformed(ActionEvent e) {
	setVisible(false);
    }
}
