/*
 * Attribute row that lists linked substances by preferred name, with link and unlink actions. The
 * constructor builds one modal SubstanceListDialog in select mode for the owner window. doLink
 * shows that dialog and, on OK, appends the selected substance to the list model. Link candidates
 * and the selection validator are passed straight through to that dialog.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.BasicNamedEntityList;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;

public class SubstanceListLinker 
extends MultipleAttributeLinker {

	/**
	 * Created once in the constructor and reused for every link.
	 */
	protected SubstanceListDialog linker = null;

  public SubstanceListLinker(Window owner) {
    super(owner);
    if (owner instanceof Frame) {
      linker = new SubstanceListDialog((Frame)owner, "link substances", true);
    }
    else {
      linker = new SubstanceListDialog((Dialog)owner, "link substances", true);
    }
    // Select mode makes the dialog return a chosen substance.
    linker.setMode("SELECT_MODE");
  }

  public void initLabelText(JLabel label) {
    label.setText("Substances");
  }

  public void doLink() {
    linker.setVisible(true);
    // Only an OK result adds anything; any other result leaves the list unchanged.
    if (linker.getResult() == AbstractEntityListDialog.OK) {
      ActionAgent substance = (ActionAgent) linker.getSelected();
      listModel.add(substance);
    }
  }

  public void doUnlink() {
    listModel.removeSelected();
  }
	
	public AttributeListModel createListModel(List _list) {
  	return new AttributeListModel(_list) {
  		public Object getElementAt(int index) {
        // The row shows the substance's preferred name, while the list itself keeps the substance
        // objects.
        ActionAgent substance = (ActionAgent) list.get(index);
        return substance.getPreferredName();
  		}
  	};
  }

  public void setLinkCandidates(BasicNamedEntityList list) {
    linker.setEntities(list);
  }

  public void setValidater(SelectionValidater validater) {
    linker.setSelectionValidater(validater);
  }

  /**
   * Narrows the base dialog's validator type for callers of setValidater and adds no methods.
   */
  public interface SelectionValidater
             extends AbstractEntityListDialog.SelectionValidater {
  }
}
