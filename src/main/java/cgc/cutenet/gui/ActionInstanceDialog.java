/*
 * Shows one action instance: three disabled rows give its action's entity name, preferred name and
 * id, and four linkers below put agent instances into its upstream, resulting, catalyst and side
 * slots. A constructor stores the owner window and then builds the rows. setFromEntity, called
 * once entity holds an ActionInstance, makes a new ActionInstanceLinkManager and gives each linker
 * one of its slot lists, so links the user makes go straight into those slots.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout4;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.ActionInstanceLinkManager;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows an action instance and links the instances of its upstream, resulting, catalyst and
 * side agents to the slots its ActionInstanceLinkManager gives.
 * @see ActionInstanceListEditor
 */
public class ActionInstanceDialog extends AbstractEntityDialog {

	/**
	 * An InstanceListLinker whose label is two lines, as MultiLabelSubstanceListLinker.
	 */
	abstract class MultiLabelInstanceListLinker extends InstanceListLinker {
		/**
		 * The panel stacks theLabel above label2, and getLabel returns it in place of the single
		 * label, so both lines fill the caption cell of the linker's row.
		 */
		protected JPanel panel = new JPanel();
		protected JLabel label2 = new JLabel();
		protected FlexGridLayout4 layout = new FlexGridLayout4(0, 1);

		MultiLabelInstanceListLinker(Window owner) {
			super(owner);

			layout.setRowResizingPolicy(true);
			layout.addAlignRow(0, 1.0f);
			layout.addAlignRow(1, 0.0f);

			panel.setLayout(layout);
			panel.add(theLabel);
			panel.add(label2);

			initLabel2Text(label2);
		}

		public JComponent getLabel() {
			return panel;
		}

		/**
		 * Runs from the constructor, before the subclass's own fields are set.
		 */
		public void initLabel2Text(JLabel label) {
			// Subclasses override this to give the second line; the default leaves it blank.
			label.setText("");
		}
	}

	/**
	 * Passed to each linker, whose instance-picking dialog is made for a Frame or a Dialog owner
	 * according to this window's kind.
	 */
	protected Window owner = null;

	protected JLabel labelType = new JLabel("Type");
	protected JTextField textType = new JTextField();
	/**
	 * The dummy labels fill the button column of rows that have no buttons.
	 */
	protected JLabel labelDummy = new JLabel();

	protected JLabel labelEntity = new JLabel("Entity");
	protected JTextField textEntity = new JTextField();
	protected JLabel labelDummy2 = new JLabel();

	protected JLabel labelId = new JLabel("ID");
	protected JTextField textId = new JTextField();
	protected JLabel labelDummy3 = new JLabel();

	protected InstanceListLinker upstreamLinker = null;
	protected InstanceListLinker resultingLinker = null;
	protected InstanceListLinker catalystLinker = null;
	protected InstanceListLinker sideLinker = null;

	public ActionInstanceDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		owner = frame;
		initActionInstanceDialog();
	}

	public ActionInstanceDialog(Dialog frame, String title, boolean modal) {
		super(frame, title, modal);
		owner = frame;
		initActionInstanceDialog();
	}

	/**
	 * Rows of three: caption, value, buttons.
	 */
	protected void initActionInstanceDialog() {
		// These fields only display values, so they are disabled.
		textType.setEnabled(false);
		textEntity.setEnabled(false);
		textId.setEnabled(false);

		// The linkers are made here rather than at their declarations because owner is only set by
		// the constructor before this call.
		upstreamLinker = new ActionInstanceUpstreamLinker(this, owner);
		resultingLinker = new ActionInstanceResultingLinker(this, owner);
		catalystLinker = new ActionInstanceCatalystLinker(this, owner);
		sideLinker = new ActionInstanceSideLinker(this, owner);

		panelCenter.add(labelType);
		panelCenter.add(textType);
		panelCenter.add(labelDummy);
		panelCenter.add(labelEntity);
		panelCenter.add(textEntity);
		panelCenter.add(labelDummy2);
		panelCenter.add(labelId);
		panelCenter.add(textId);
		panelCenter.add(labelDummy3);

		InstanceListLinker[] linkers = {upstreamLinker, resultingLinker, catalystLinker, sideLinker};
		for (int i = 0; i < linkers.length; i++) {
			panelCenter.add(linkers[i].getLabel());
			panelCenter.add(linkers[i].getShowcase());
			panelCenter.add(linkers[i].getButtonPanel());
		}

		pack();
	}

	/**
	 * entity must be an ActionInstance.
	 */
	public void setFromEntity() {
		// Any other entity type throws ClassCastException here.
		ActionInstance instance = (ActionInstance)entity;
		Entity action = instance.getEntity();

		textType.setText(action.getEntityName());
		// An entity that is not a NamedEntity shows an empty field.
		textEntity.setText((action instanceof NamedEntity) ? ((NamedEntity)action).getPreferredName() : "");
		textId.setText(Integer.toString(instance.getId()));

		ActionInstanceLinkManager linkManager = new ActionInstanceLinkManager(instance);
		// setAttributeList removes the linker's listener from the previous slot list before adding
		// it to the new one, so a repeated call leaves no old list updating the rows.
		upstreamLinker.setAttributeList(linkManager.getUpstreamSlotList());
		resultingLinker.setAttributeList(linkManager.getDownstreamSlotList());
		catalystLinker.setAttributeList(linkManager.getCatalystSlotList());
		sideLinker.setAttributeList(linkManager.getSideSlotList());

		// The new texts and list rows can change the preferred size, so the dialog is packed
		// again.
		pack();
	}

	public boolean canBeClosed() { return true; }
}
