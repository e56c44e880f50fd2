/*
 * Shows a read-only summary of one instance (its entity's type name, preferred name and numeric
 * id) and adds extra sections to the shared center panel depending on the instance. setFromEntity
 * fills the fields from the inherited entity field. It then either adds the state editor rows
 * (stateful entity) or removes them, and either adds the component linker rows (complex instance)
 * or removes them, repacking at the end. Sections are added in label, showcase, button-panel order
 * and removed in the reverse order.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.StatefulEntity;
import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.ComplexInstanceLinkManager;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceSlotList;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * InstanceDialog allows editing individual instances' states.
 */
public class InstanceDialog extends AbstractEntityDialog {

	/**
	 * Kept so the state editor can be parented to the same window; the four constructors differ
	 * only in owner type and set this before calling initInstanceDialog.
	 */
	protected Window owner = null;

	protected JLabel labelType = new JLabel("Type");
	protected JLabel labelDummy = new JLabel();
	protected JTextField textType = new JTextField();

	protected JLabel labelEntity = new JLabel("Entity");
	protected JTextField textEntity = new JTextField();
	protected JLabel labelDummy2 = new JLabel();

	protected JLabel labelId = new JLabel("ID");
	protected JLabel labelDummy3 = new JLabel();
	protected JTextField textId = new JTextField();

	protected StateEditor stateEditor = null;

	protected InstanceDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		owner = frame;
		initInstanceDialog();
	}

	protected InstanceDialog(Dialog frame, String title, boolean modal) {
		super(frame, title, modal);
		owner = frame;
		initInstanceDialog();
	}

	protected InstanceDialog(Frame frame) {
		super(frame);
		owner = frame;
		initInstanceDialog();
	}

	protected InstanceDialog(Dialog frame) {
		super(frame);
		owner = frame;
		initInstanceDialog();
	}

	/**
	 * Builds the fixed top rows; each row adds three components (label, text field, empty
	 * placeholder label), matching the three components per row that the state and component
	 * sections add.
	 */
	protected void initInstanceDialog() {
		stateEditor = new StateEditor(owner);

		// Disabled so the type, entity and id are display-only.
		textType.setEnabled(false);
		textEntity.setEnabled(false);
		textId.setEnabled(false);

		panelCenter.add(labelType);
		panelCenter.add(textType);
		panelCenter.add(labelDummy);
		panelCenter.add(labelEntity);
		panelCenter.add(textEntity);
		panelCenter.add(labelDummy2);
		panelCenter.add(labelId);
		panelCenter.add(textId);
		panelCenter.add(labelDummy3);

		pack();
	}

	protected void initState(State state) {
		stateEditor.setState(state);
		panelCenter.add(stateEditor.getLabel());
		panelCenter.add(stateEditor.getShowcase());
		panelCenter.add(stateEditor.getButtonPanel());
	}
	/**
	 * Container.remove does nothing for a component that is not a child, so this may be called
	 * even if initState never ran.
	 */
	protected void hideState() {
		panelCenter.remove(stateEditor.getButtonPanel());
		panelCenter.remove(stateEditor.getShowcase());
		panelCenter.remove(stateEditor.getLabel());
	}

	/**
	 * Created lazily on the first complex instance and reused for later ones.
	 */
	protected InstanceListLinker componentLinker = null;
	protected void initComplex(ComplexInstance complex) {
		if (componentLinker == null) {
			componentLinker = new InstanceListLinker(this) {
				public void initLabelText(JLabel label) {
					label.setText("Components");
				}
			};
		}

		// create list of Slots
		ComplexInstanceLinkManager linkManager = new ComplexInstanceLinkManager(complex);
		// The slot list is rebuilt from a fresh link manager on each call, so the linker shows the
		// components of the complex passed in.
		InstanceSlotList slots = linkManager.getSlotList();
		componentLinker.setAttributeList(slots);
		// Both link buttons are disabled: components are shown here but cannot be linked or
		// unlinked from this dialog.
		componentLinker.setButtonLinkEnabled(false);
		componentLinker.setButtonUnlinkEnabled(false);

		panelCenter.add(componentLinker.getLabel());
		panelCenter.add(componentLinker.getShowcase());
		panelCenter.add(componentLinker.getButtonPanel());
	}

	protected void hideComplex() {
		if (componentLinker != null) {
			panelCenter.remove(componentLinker.getButtonPanel());
			panelCenter.remove(componentLinker.getShowcase());
			panelCenter.remove(componentLinker.getLabel());
		}
	}

	/**
	 * Assumes entity holds an Instance; any other type throws ClassCastException. Example: a
	 * stateful, non-complex instance gets the state rows added and any component rows removed.
	 */
	public void setFromEntity() {

		Instance instance = (Instance)entity;

		Entity entityBody = instance.getEntity();
		String type = entityBody.getEntityName();
		textType.setText(type);

		// Entities that are not NamedEntity show an empty entity field.
		String entityName = (entityBody instanceof NamedEntity)?(((NamedEntity)entityBody).getPreferredName()):("");
		textEntity.setText(entityName);

		int id = instance.getId();
		textId.setText(Integer.toString(id));

		if (entityBody instanceof StatefulEntity) {
		    initState(instance.getState());
		}
		else
			{ hideState(); }

		if (instance instanceof ComplexInstance) {
			initComplex((ComplexInstance) instance);
		}
		else
			{ hideComplex(); }

		// Repacked because sections may have been added or removed above.
		pack();
	}

	public boolean canBeClosed() { return true; }

}
