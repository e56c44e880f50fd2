/*
 * Modal dialog for a substance whose rows depend on what kind of entity it edits. setFromEntity
 * shows the entity name as the title and type. Then, for each optional attribute (names, state,
 * complex components), it asks an EditorManager to show or hide that editor. A manager creates its
 * editor on first show and stores it in the dialog's field. It adds the editor's label, showcase
 * and button panel to the center panel only when they are not yet attached, and removes them when
 * the entity lacks that attribute. Hidden editors stay in their fields for reuse. Component links
 * are rejected whenever the link chain checker reports containment, and closing with no names asks
 * for confirmation.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.EntityLinkChainChecker;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.StatefulEntity;
import cgc.cutenet.entity.SubstanceList;
import cgc.cutenet.swing.AskJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class SubstanceDialog
extends AbstractEntityDialog {

  // link candidates and circular link check
  protected static final EntityDatabase entityDb 
    = GlobalEntityDatabase.instance;
  /**
   * Used by the component validator to test each selected substance against the complex being
   * edited.
   */
  protected final EntityLinkChainChecker linkChecker 
    = new EntityLinkChainChecker();

  // control editor objects
  protected abstract class EditorManager {

    /**
     * Accessors read and write the dialog's own editor field, so after show() the setup methods
     * can use that field directly.
     */
    public abstract AbstractAttributeEditor getEditor();

    public abstract void setEditor(AbstractAttributeEditor editor); 

    public abstract AbstractAttributeEditor create();

    /**
     * The editor is created at most once. The label's root pane serves as the attached test, and
     * the three parts are always added or removed together.
     */
    public void show() {
      AbstractAttributeEditor editor = getEditor();
      if (editor == null) {
        editor = create();
        setEditor(editor);
      }
      if (editor.getLabel().getRootPane() == null) {
        panelCenter.add(editor.getLabel());
        panelCenter.add(editor.getShowcase());
        panelCenter.add(editor.getButtonPanel());
      }
    } 
    
    /**
     * Does nothing when the editor was never created or is not attached.
     */
    public void hide() {
      AbstractAttributeEditor editor = getEditor();
      if (editor != null) {
        if (editor.getLabel().getRootPane() != null) {
          panelCenter.remove(editor.getLabel());
          panelCenter.remove(editor.getShowcase());
          panelCenter.remove(editor.getButtonPanel());
        }
      }
    }
  }

  protected final NameListEditorManager nameListEditorManager
    = new NameListEditorManager();
  
  protected class NameListEditorManager extends EditorManager {

    public AbstractAttributeEditor getEditor() {
      return nameListEditor; 
    }

    public void setEditor(AbstractAttributeEditor editor) {
      nameListEditor = (NameListEditor)editor;
    }

    public AbstractAttributeEditor create() {
      return new NameListEditor(owner);
    }
  }

  protected final StateEditorManager stateEditorManager
    = new StateEditorManager();
  
  protected class StateEditorManager extends EditorManager {

    public AbstractAttributeEditor getEditor() {
      return stateEditor; 
    }

    public void setEditor(AbstractAttributeEditor editor) {
      stateEditor = (StateEditor)editor;
    }

    public AbstractAttributeEditor create() {
      return new StateEditor(owner);
    }
  }

  protected final ComponentLinkerManager componentLinkerManager
    = new ComponentLinkerManager(); 
  
  protected class ComponentLinkerManager extends EditorManager {
    /**
     * Updated by setupComponentLinker before each show. The validator is built once and reads this
     * field at selection time, so it always checks against the current complex.
     */
    protected Complex targetComplex = null;

    public AbstractAttributeEditor getEditor() {
      return componentLinker; 
    }

    public void setEditor(AbstractAttributeEditor editor) {
      componentLinker = (SubstanceListLinker)editor;
    }

    public AbstractAttributeEditor create() {
      SubstanceListLinker editor = new SubstanceListLinker(owner) {
        public void initLabelText(JLabel label) {
          label.setText("Components");
        }
        // Reloads the candidates from the global database's action-agent list before each
        // selection, so substances added since the last link appear.
        public void doLink() {
          BasicNamedEntityList initObjects = 
            SubstanceDialog.entityDb.getActionAgentList();
          linker.setEntities(initObjects);
          super.doLink();
        }
      };
      editor.setValidater(new SubstanceListLinker.SelectionValidater() {
            public boolean isValid(Entity entity) {
              // A selection is accepted only when the checker does not report the target complex
              // as contained with it; otherwise the warning is shown and the selection is refused.
              boolean valid = !linkChecker.contained(targetComplex, entity);
              if (!valid) {
                invalidLinkWarningDialog.setVisible(true);
              }
              return valid;
            }
      });
      return editor;
    } 

    public void setTargetComplex(Complex complex) { 
      this.targetComplex = complex; 
    }
  }
  
  /**
   * Parent window handed to every lazily created editor.
   */
  protected Window owner = null;

  protected JLabel labelType = new JLabel("Type");
  protected JLabel labelDummy = new JLabel();

  protected JTextField textType = new JTextField();
	
  protected NameListEditor nameListEditor = null;

  protected StateEditor stateEditor = null;

  protected SubstanceListLinker componentLinker = null;

  protected SubstanceDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // The owner is stored before initSubstanceDialog runs, matching the other constructors.
    owner = frame;
    initSubstanceDialog();
  }

  protected SubstanceDialog(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    owner = frame;
    initSubstanceDialog();
  }

  protected SubstanceDialog(Frame frame) {
    super(frame);
    owner = frame;
    initSubstanceDialog();
  }

  protected SubstanceDialog(Dialog frame) {
    super(frame);
    owner = frame;
    initSubstanceDialog();
  }

  protected final static String 
    noNameWarning = "No name specified.\nclose this dialog anyway?";
  protected AskJDialog noNameWarningDialog;

  protected final static String 
    invalidLinkWarning = "Selected substance can't be linked\n" +
                         "to avoid circular link.";
  protected AskJDialog invalidLinkWarningDialog;

  protected void initSubstanceDialog() {
    // Both warning dialogs are built once and reused; the link warning offers only an Ok button.
    noNameWarningDialog = 
      new AskJDialog(this, "Warning", true, noNameWarning);
    invalidLinkWarningDialog =
      new AskJDialog(this, "Warning", true, invalidLinkWarning,
                     new String[] {"Ok"});

    // The type is for display only.
    textType.setEnabled(false);
    
    panelCenter.add(labelType);
    panelCenter.add(textType);
    panelCenter.add(labelDummy);
    // all editor comes post layout.

    pack();
  }

  /**
   * Title and type field both show the entity's name.
   */
  protected void setupEntityName(ActionAgent substance) {
    String type = substance.getEntityName(); 
    setTitle(type);
    textType.setText(type);
  }

  protected void setupNameListEditor(ActionAgent substance) {
    if (substance instanceof NamedEntity) {
      // show() comes first because it creates nameListEditor on first use.
      nameListEditorManager.show();
      List names = substance.getNameList();
      nameListEditor.setAttributeList(names);
    }
    else {
      nameListEditorManager.hide();
    }
  }

  protected void setupStateEditor(ActionAgent substance) {
    if (substance instanceof StatefulEntity) {
      // show() comes first because it creates stateEditor on first use.
      stateEditorManager.show();
      State state = ((StatefulEntity) substance).getState();
      stateEditor.setState(state);
    }
    else {
      stateEditorManager.hide();
    }
  } 

  protected void setupComponentLinker(ActionAgent substance) {
    if (substance instanceof Complex) {
      // Set before show so the validator checks against this complex.
      componentLinkerManager.setTargetComplex((Complex) substance);
      componentLinkerManager.show();
      SubstanceList components = ((Complex)substance).getComponentList();
      componentLinker.setAttributeList(components);
    }
    else {
      componentLinkerManager.hide();
    }
  }
  
  public void setFromEntity() {
    // The cast requires the entity to be an ActionAgent.
    ActionAgent substance = (ActionAgent) entity;
    setupEntityName(substance);
    setupNameListEditor(substance);
    setupStateEditor(substance);
    setupComponentLinker(substance);
    // so that new buttons will appear.
    pack();
  }
	
  public boolean canBeClosed() {
    // An empty name list triggers the confirmation dialog.
    if ((((ActionAgent) entity).getNameList()).size() <= 0) {
      noNameWarningDialog.setVisible(true);
      // Any answer other than OK keeps the dialog open.
      return noNameWarningDialog.getAnswer().equals(AskJDialog.OK); 
    }
    else return true;
  }
}
