/*
 * Hosts a ViewCoordinateEditor in a window with Ok, Apply, Refresh and Cancel buttons that act on
 * one target ViewCoordinate. set records the target and loads it into the editor. Apply writes the
 * editor's values into the target, Ok writes and hides the frame, Refresh reloads from the target
 * and discards unapplied edits, and Cancel hides the frame without writing. set has to be called
 * before these buttons are used, since they all act on the recorded target.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.ViewCoordinate;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ViewCoordinateFrame extends JFrame {
    
    /**
     * Enables Ok and Apply only while the editor reports acceptable input; it runs only on change
     * events from the editor, so after set the buttons keep their state until the next edit.
     */
    class StateMaster implements ViewCoordinateEditor.Listener {
        public void viewCoordinateChanged(final ViewCoordinateEditor.Event e) {
            final boolean ok = editor.canBeOk();
            buttonOk.setEnabled(ok);
            buttonApply.setEnabled(ok);
        }
    }
    
    ViewCoordinate viewCoordinate = null;
    StateMaster    stateMaster    = new StateMaster(); 
    ViewCoordinateEditor editor   = new ViewCoordinateEditor();
    
    BorderLayout layoutRoot  = new BorderLayout();
    JPanel       panelSouth  = new JPanel();
    JButton      buttonOk    = new JButton();
    JButton      buttonApply = new JButton();
    JButton      buttonCancel = new JButton();
    JButton      buttonRefresh = new JButton();

    public ViewCoordinateFrame() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Sizes the frame to fit the editor and the button row.
        pack();
    }
    
    private void jbInit() throws Exception {
        setTitle("View Coordinate");
        getContentPane().setLayout(layoutRoot);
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
        editor.setListener(stateMaster);
        buttonRefresh.setText("Refresh");
        buttonRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        buttonRefresh_actionPerformed(e);
            }
        });
        getContentPane().add(editor, BorderLayout.CENTER);
        getContentPane().add(panelSouth, BorderLayout.SOUTH);
        panelSouth.add(buttonOk, null);
        panelSouth.add(buttonApply, null);
        panelSouth.add(buttonRefresh, null);
        panelSouth.add(buttonCancel, null);
    }
    
    void buttonOk_actionPerformed(ActionEvent e) {
        get(viewCoordinate);
        setVisible(false);
    }
    
    void buttonApply_actionPerformed(ActionEvent e) {
        get(viewCoordinate);
    }
    
    /**
     * Reloads the recorded target, replacing any unapplied edits in the editor.
     */
    void buttonRefresh_actionPerformed(ActionEvent e) {
        set(viewCoordinate);
    }
    
    void buttonCancel_actionPerformed(ActionEvent e) {
        setVisible(false);
    }
    
    /**
     * Stores the target used by the Ok, Apply and Refresh buttons.
     */
    public void set(final ViewCoordinate viewCoord) {
        this.viewCoordinate = viewCoord;
        editor.set(viewCoord);
    }
    
    public void get(final ViewCoordinate viewCoord) {
        editor.get(viewCoord);
    }
    
}
