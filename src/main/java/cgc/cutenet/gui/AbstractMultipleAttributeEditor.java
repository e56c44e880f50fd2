package cgc.cutenet.gui;

import cgc.cutenet.swing.AskJDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows a list attribute (names, linked substances, results...) in a JList; subclasses add the
 * buttons that change it through listModel.
 *
 * @see MultipleAttributeEditor
 * @see MultipleAttributeLinker
 */
public abstract class AbstractMultipleAttributeEditor extends AbstractAttributeEditor {

	/**
	 * Follows the selection of the list; subclasses enable their buttons in update.
	 */
	protected abstract class AbstractStateMaster implements ListSelectionListener {
		protected boolean selectionEmpty = true;

		public void valueChanged(ListSelectionEvent e) {
			selectionEmpty = theList.isSelectionEmpty();
			update();
		}

		protected abstract void update();

		/**
		 * Reads the selection directly, for times no selection event comes.
		 */
		public void forceUpdate() {
			selectionEmpty = theList.isSelectionEmpty();
			update();
		}
	}

	/**
	 * A list model over a List; changes made through it reach the list and the JList at once.
	 */
	public abstract class AttributeListModel extends AbstractListModel {
		protected List list;

		public AttributeListModel(List list) {
			this.list = list;
		}

		public int getSize() {
			return list.size();
		}

		public void add(Object o) {
			int size = list.size();
			list.add(o);
			// The list may refuse it (a name it has already).
			if (list.size() > size) {
				fireIntervalAdded(this, size, list.size() - 1);
			}
		}

		/**
		 * Does nothing without a selection.
		 */
		public void removeSelected() {
			int index = theList.getSelectedIndex();
			if (index >= 0) {
				theList.clearSelection();
				list.remove(index);
				fireIntervalRemoved(this, index, index);
			}
		}

		/**
		 * Returns null without a selection.
		 */
		public Object getSelected() {
			int index = theList.getSelectedIndex();
			return (index >= 0) ? list.get(index) : null;
		}

		/**
		 * Shows the selected element again, after it changed.
		 */
		public void updateSelected() {
			int index = theList.getSelectedIndex();
			if (index >= 0) {
				fireContentsChanged(this, index, index);
			}
		}
	}

	protected JList theList = new JList();
	protected JScrollPane theScrollPane = new JScrollPane(theList);

	/**
	 * Asks before a delete (or unlink); subclasses make it for their owner.
	 */
	protected AskJDialog deleteConfirm = null;
	protected AttributeListModel listModel = null;
	protected AbstractStateMaster stateMaster = createStateMaster();

	public AbstractMultipleAttributeEditor(Window owner) {
		super(owner);
		theList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		theList.setVisibleRowCount(3);
		theScrollPane.setPreferredSize(new Dimension(160, 64));
		theList.addListSelectionListener(stateMaster);
	}

	public JComponent getShowcase() {
		return theScrollPane;
	}

	/**
	 * Shows the given list; the buttons then change it.
	 */
	public void setAttributeList(List list) {
		listModel = createListModel(list);
		theList.setModel(listModel);
		stateMaster.forceUpdate();
	}

	/**
	 * Called while fields are set up, before subclass fields exist.
	 */
	public abstract AbstractStateMaster createStateMaster();

	public abstract AttributeListModel createListModel(List _list);
}
