/*
 * Base for dialogs that list entities in a table supplied by a subclass's
 * AbstractEntityListEditor. The dialog works either in edit mode, with a Close button, or in
 * select mode, with Ok and Cancel. A CardLayout swaps the two button rows. The result string holds
 * the action command of whichever button hid the dialog, or OK after a valid double-click in
 * select mode. The StateMaster listens to the table's selection and enables Ok only when a row is
 * selected and the optional SelectionValidater accepts it. Double-clicking a row in edit mode asks
 * the editor to edit it instead.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class AbstractEntityListDialog extends JDialog {
    public static final String EDIT_MODE = "EDIT_MODE";
    public static final String SELECT_MODE = "SELECT_MODE";

    public static final String OK = "Ok";
    public static final String CANCEL = "Cancel";
    public static final String CLOSE = "Close";

    public interface SelectionValidater {
	boolean isValid(Entity entity);
    }

    /**
     * Caches from selection events whether the selection is empty, so update does not need to
     * query the table.
     */
    protected class StateMaster implements ListSelectionListener {
        boolean selectionEmpty = true;

        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            selectionEmpty = lsm.isSelectionEmpty();
	    update();
        }

	protected void update() {
	    boolean ok = !selectionEmpty;

	    // The validater is consulted only for a non-empty selection. Without a validater, any
	    // selected row enables Ok.
	    if(ok && selectionValidater != null) {
		ok = selectionValidater.isValid(getSelected());
	    }

	    buttonOk.setEnabled(ok);
	}

	/**
	 * Recomputes the empty flag from the table's selected row count, for times when no selection
	 * event has fired, such as right after construction.
	 */
	public void forceUpdate() {
	    selectionEmpty = editor.getTable().getSelectedRowCount() <= 0;
	    update();
	}
    }

    protected JPanel panelCenter = new JPanel();
    protected JPanel panelCenterSouth = new JPanel();
    protected JPanel panelSouth = new JPanel();
    protected CardLayout southLayout = new CardLayout();
    protected JPanel panelSouthSelect = new JPanel();
    protected JButton buttonOk = new JButton("Ok");
    protected JButton buttonCancel = new JButton("Cancel");
    protected JPanel panelSouthEdit = new JPanel();
    protected JButton buttonClose = new JButton("Close");

    protected String mode = EDIT_MODE;
    /**
     * Starts as CANCEL; only button presses and valid double-clicks change it.
     */
    protected String result = CANCEL;
    protected AbstractEntityListEditor editor = null;
    /**
     * This is created during field initialisation, while editor is still null. A StateMaster must
     * not touch editor until forceUpdate or a selection event.
     */
    protected StateMaster stateMaster = createStateMaster();
    protected SelectionValidater selectionValidater = null;

    public AbstractEntityListDialog(Frame frame, String title, boolean modal) {
	this(frame);

	setTitle(title);
	setModal(modal);
    }

    public AbstractEntityListDialog(Frame frame) {
	super(frame);
	initAbstractEntityListDialog();
    }

    public AbstractEntityListDialog(Dialog frame, String title, boolean modal) {
	this(frame);

	setTitle(title);
	setModal(modal);
    }

    public AbstractEntityListDialog(Dialog frame) {
	super(frame);
	initAbstractEntityListDialog();
    }

    protected void initAbstractEntityListDialog() {
 	try {
 	    jbInit();
 	    this.pack();
 	} catch(Exception ex) {
 	    ex.printStackTrace();
 	}

	// This runs after jbInit so that the CardLayout already holds both cards; EDIT_MODE is shown
	// by default.
	setMode(mode);
    }

    protected void jbInit() throws Exception {
	editor = createEditor();

	panelCenterSouth.setLayout(new FlowLayout());
	panelCenterSouth.add(editor.getButtonNew());
	panelCenterSouth.add(editor.getButtonDelete());
	panelCenterSouth.add(editor.getButtonEdit());

	panelCenter.setLayout(new BorderLayout());
	panelCenter.add(editor.getScrollPane(), BorderLayout.CENTER);
	panelCenter.add(panelCenterSouth, BorderLayout.SOUTH);

	panelSouthSelect.setLayout(new FlowLayout());
	panelSouthSelect.add(buttonOk);
	panelSouthSelect.add(buttonCancel);

	panelSouthEdit.setLayout(new FlowLayout());
	panelSouthEdit.add(buttonClose);

	panelSouth.setLayout(southLayout);
	panelSouth.add(panelSouthSelect, SELECT_MODE);
	panelSouth.add(panelSouthEdit, EDIT_MODE);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(panelCenter, BorderLayout.CENTER);
	getContentPane().add(panelSouth, BorderLayout.SOUTH);

	ActionListener closeAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // A JButton's default action command is its label, and "Ok", "Cancel" and "Close"
		    // match OK, CANCEL and CLOSE, so result records which button was used.
		    result = e.getActionCommand();
		    setVisible(false);
		}
	    };


	buttonOk.addActionListener(closeAction);
	buttonCancel.addActionListener(closeAction);
	buttonClose.addActionListener(closeAction);

	ListSelectionModel rowSM = editor.getTable().getSelectionModel();
	rowSM.addListSelectionListener(stateMaster);

	editor.getTable().addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) { 
		    int row = editor.getTable().rowAtPoint(e.getPoint());
		    // rowAtPoint returns -1 outside any row, so double-clicks on empty table space do
		    // nothing.
		    if (row >= 0) {
			if (e.getClickCount() == 2) {
			    if (mode.equals(SELECT_MODE)) {
				// A double-click on a row the validater rejects is ignored, just as Ok stays
				// disabled for it.
				if (selectionValidater == null
				    || selectionValidater.isValid(getSelected())) {
				    result = OK;
				    setVisible(false);
				}
			    } else {
				editor.editPressed();
			    }
			}  
		    } 
		}
	    });

	stateMaster.forceUpdate();
    }

    protected StateMaster createStateMaster() {
	return new StateMaster();
    }

    public void setEntities(EntityList entities) {
	editor.setEntities(entities);
    }

    public void setMode(String mode) {
	// Modes are compared with equals, so any string equal to one of the two constants is accepted.
	// Anything else, including null, throws before mode changes.
	if(!EDIT_MODE.equals(mode) && !SELECT_MODE.equals(mode)) {
	    throw new IllegalArgumentException("unknown mode");
	}

	this.mode = mode;
	southLayout.show(panelSouth, mode);
    }

    public String getMode() {
	return mode;
    }

    public String getResult() {
	return result;
    }

    public Entity getSelected() {
	return editor.getSelectedEntity();
    }

    public void setButtonNewEnabled(boolean enabled) {
	editor.setButtonNewEnabled(enabled);
    }

    public void setButtonDeleteEnabled(boolean enabled) {
	editor.setButtonDeleteEnabled(enabled);
    }

    public void setButtonEditEnabled(boolean enabled) {
	editor.setButtonEditEnabled(enabled);
    }

    public abstract AbstractEntityListEditor createEditor();
   
    public void setSelectionValidater(SelectionValidater validater) {
	selectionValidater = validater;
    }
}
