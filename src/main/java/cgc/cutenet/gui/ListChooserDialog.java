package cgc.cutenet.gui;

import cgc.cutenet.swing.OkCancelJDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog to choose one element of the list that createListModel gives. After it is hidden,
 * getAnswer tells OK (0) or CANCEL and getSelected the chosen element.
 */
public abstract class ListChooserDialog extends OkCancelJDialog {
    protected JList list = new JList();
    protected JScrollPane scrollPane = new JScrollPane(list);
    /**
     * The element selected when Ok was pressed; null until then.
     */
    protected Object selected = null;

    public ListChooserDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	initListChooserDialog();
    }

    public ListChooserDialog(Dialog frame, String title, boolean modal) {
	super(frame, title, modal);
	initListChooserDialog();
    }

    protected void initListChooserDialog() {
	list.setModel(createListModel());
	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// Ok needs a selection.
	list.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    buttonOk.setEnabled(!list.isSelectionEmpty());
		}
	    });
	// A double click on an element chooses it.
	list.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    if(e.getClickCount() == 2 && !list.isSelectionEmpty()) {
			okPressed();
		    }
		}
	    });
	buttonOk.setEnabled(false);

	panelCenter.setLayout(new BorderLayout());
	panelCenter.add(scrollPane, BorderLayout.CENTER);
    }

    protected void okPressed() {
	selected = list.getSelectedValue();
	super.okPressed();
    }

    public Object getSelected() {
	return selected;
    }

    protected abstract ListModel createListModel();
}
