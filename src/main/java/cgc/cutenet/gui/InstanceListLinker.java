package cgc.cutenet.gui;

import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceSlot;
import cgc.cutenet.graphic.InstanceSlotList;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

/**
 * Shows the slots of an InstanceSlotList, one row per entity with the instance linked to it.
 * Link puts an instance of the selected slot's entity, picked from the global instance database,
 * into the slot; Unlink empties the slot. The slot list hands the change on to its owner.
 */
public abstract class InstanceListLinker extends MultipleAttributeLinker {

	/**
	 * Rows are the slots of list.
	 */
	public class InstanceListModel extends AbstractMultipleAttributeEditor.AttributeListModel {
		public InstanceListModel(List list) {
			super(list);
		}

		public Object getElementAt(int index) {
			InstanceSlot slot = (InstanceSlot)list.get(index);
			Entity entity = slot.getEntity();
			String name = (entity instanceof NamedEntity)
				? ((NamedEntity)entity).getPreferredName() : entity.getEntityName();
			Instance instance = slot.getInstance();
			return name + " : " + ((instance != null) ? instance.getIdName() : "(not linked)");
		}

		/**
		 * Shows the row again; an index outside the list is ignored.
		 */
		public void updateRow(int index) {
			if (index >= 0 && index < list.size()) {
				fireContentsChanged(this, index, index);
			}
		}
	}

	protected InstanceSlotList slots = null;
	protected InstanceSlotUpdateListener slotListener = null;

	/**
	 * Made on first Link, in select mode, for the owner's kind (Frame or Dialog).
	 */
	protected InstanceListDialog linker = null;

	public InstanceListLinker(Window owner) {
		super(owner);
	}

	public void setAttributeList(InstanceSlotList list) {
		// The rows follow the slots, also when they change elsewhere.
		if (slots != null && slotListener != null) {
			slots.removeInstanceSlotListener(slotListener);
		}
		super.setAttributeList(list);
		slots = list;
		slotListener = new InstanceSlotUpdateListener((InstanceListModel)listModel, this);
		slots.addInstanceSlotListener(slotListener);
	}

	public AbstractMultipleAttributeEditor.AttributeListModel createListModel(List _list) {
		return new InstanceListModel(_list);
	}

	protected InstanceListDialog getLinker() {
		if (linker == null) {
			if (owner instanceof Frame) {
				linker = new InstanceListDialog((Frame)owner, "link instance", true);
			} else {
				linker = new InstanceListDialog((Dialog)owner, "link instance", true);
			}
			linker.setMode(AbstractEntityListDialog.SELECT_MODE);
			// The list holds copies of the database's entries: it is for picking only.
			linker.setButtonNewEnabled(false);
			linker.setButtonDeleteEnabled(false);
		}
		return linker;
	}

	/**
	 * Needs a selected slot; the candidates are the instances of its entity.
	 */
	public void doLink() {
		InstanceSlot slot = (InstanceSlot)listModel.getSelected();
		if (slot == null || !(slot.getEntity() instanceof ActionAgent)) {
			return;
		}
		InstanceListDialog dialog = getLinker();
		dialog.setEntities(GlobalInstanceDatabase.instance.getActionAgentInstanceList(
			(ActionAgent)slot.getEntity()));
		dialog.setVisible(true);
		if (AbstractEntityListDialog.OK.equals(dialog.getResult())) {
			Instance instance = (Instance)dialog.getSelected();
			if (instance != null) {
				slot.setInstance(instance);
			}
		}
	}

	public void doUnlink() {
		InstanceSlot slot = (InstanceSlot)listModel.getSelected();
		if (slot != null) {
			slot.setInstance(null);
		}
	}
}
