/*
 * Builds an editor dialog for an Action. Every constructor stores the global entity database and
 * the owner, then calls initActionDialog. That method creates a name editor, four substance
 * linkers, a result editor and five modal ask dialogs, and lays out their components in
 * panelCenter. setFromEntity loads the Action's lists into those editors. canBeClosed checks the
 * Action for missing results, initial objects, resulting objects and names, in that order, asking
 * the user before allowing the close.
 */
package cgc.cutenet.gui;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgentList;
import cgc.cutenet.entity.ActionNameManager;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.entity.ResultList;
import cgc.cutenet.swing.AskJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;

/**
 * An Action dialog. Edits an Action.
 */
public class ActionDialog extends AbstractEntityDialog {
   /**
    * Taken from GlobalEntityDatabase.instance in each constructor; the initial and resulting
    * linkers read their candidate agents from it each time a link starts.
    */
   protected GlobalEntityDatabase entityDb;
   
   /**
    * Typed as Window so that both Frame and Dialog owners can be handed to the child editors;
    * initActionDialog casts it back to choose the matching AskJDialog constructor.
    */
   protected Window owner = null;

   /*
    * edit: name.
    */
   protected NameListEditor nameListEditor = null;
   
   /*
    * edit: initial substances.
    */
   protected SubstanceListLinker initSubstanceLinker = null;
   
   /*
    * edit: result substances.
    */
   protected SubstanceListLinker resultSubstanceLinker = null;
   
   /*
    * edit: catalyst substances.
    */
   protected SubstanceListLinker catalystSubstanceLinker = null;
   
   /*
    * edit: side substances.
    */
   protected SubstanceListLinker sideSubstanceLinker = null;
   
   /*
    * edit: results.
    */
   protected ResultListEditor resultListEditor = null;
   

   /* warning dialogs */
   protected AskJDialog noResultWarningDialog = null;
   protected AskJDialog noInitialObjectWarningDialog = null;
   protected AskJDialog noResultingObjectWarningDialog = null;
   protected AskJDialog noNameWarningDialog = null;
   /**
    * Unlike the four warnings, this dialog has three buttons, and its answer is compared with the
    * ANSWER_* strings rather than with AskJDialog.OK.
    */
   protected AskJDialog createNameConfirmDialog = null;
   
   /*
    * texts for the warning dialogs
    */
   protected static final String warning = "Warning";
   protected static final String confirm = "Confirm";
   protected static final String noResultWarning = "no Result specified.\n" +
      "close this dialog anyway?";
   protected static final String noInitialObjectWarning = "no Initial object specified.\n" +
      "close this dialog anyway?";
   protected static final String noResultingObjectWarning = "no Resulting object specified.\n" +
      "close this dialog anyway?";
   protected static final String noNameWarning = "no Name specified.\n" +
      "close this dialog anyway?";
   protected static final String createNameConfirm = "no Name specified.\n" +
      "Create a name automatically?";
   
   protected static final String ANSWER_YES = "Yes";
   protected static final String ANSWER_NO = "No";
   protected static final String ANSWER_CANCEL = "Cancel";
   
   /**
    * canBeClosed matches the returned answer against these exact texts, so renaming a button
    * changes what closing does.
    */
   protected static final String[] confirmButtons = {
      ANSWER_YES, ANSWER_NO, ANSWER_CANCEL 
   };

   /**
    * Creates a modal / non-modal action dialog.
    */
   protected ActionDialog(Frame owner, String title,
				boolean modal) {
      super(owner, title, modal);
      entityDb = GlobalEntityDatabase.instance;
      // Must be set before initActionDialog, which passes owner to every editor; the field
      // initializer has reset it to null after super() returned.
      this.owner = owner;
      initActionDialog();
   }

   /**
    * Creates a modal / non-modal action dialog.
    */
   protected ActionDialog(Dialog owner, String title,
				boolean modal) {
      super(owner, title, modal);
      entityDb = GlobalEntityDatabase.instance;
      this.owner = owner;
      initActionDialog();
   }

   /**
    * Creates an action dialog with default title and modality.
    */
   protected ActionDialog(Frame owner) {
      super(owner);
      entityDb = GlobalEntityDatabase.instance;
      this.owner = owner;
      initActionDialog();
   }

   /**
    * Creates an action dialog with default title and modality.
    */
   protected ActionDialog(Dialog owner) {
      super(owner);
      entityDb = GlobalEntityDatabase.instance;
      this.owner = owner;
      initActionDialog();
   }

   /**
    * Called once, from each constructor. All editors and dialogs must exist before any component
    * is added, and pack runs last so the size reflects every row.
    */
   protected void initActionDialog() {
      nameListEditor = new NameListEditor(owner);

      /*
       * init the linker
       */

      initSubstanceLinker = new MultiLabelSubstanceListLinker(owner) {
	    public void initLabelText(JLabel label) {
	       label.setText("Initial");
	    }
	    public void initLabel2Text(JLabel label) {
	       label.setText("objects");
	    }
	    // The candidate list is fetched at link time, not at construction, so agents added to the
	    // database after the dialog was built are offered.
	    public void doLink() {
	       // in doLink() to do a lazy entity (initSubstance) selection
	       BasicNamedEntityList initObjects;
	       // Resulting objects are picked from the same global agent list as initial objects.
	       initObjects = entityDb.getActionAgentList();
	       linker.setEntities(initObjects);
	       super.doLink();
	    }
	 };

      resultSubstanceLinker = new MultiLabelSubstanceListLinker(owner) {
	    public void initLabelText(JLabel label) {
	       label.setText("Resulting");
	    }
	    public void initLabel2Text(JLabel label) {
	       label.setText("objects");
	    }
	    public void doLink() {
	       // in doLink() to do a lazy entity (resultSubstance) selection
	       BasicNamedEntityList initObjects;
	       initObjects = entityDb.getActionAgentList();
	       linker.setEntities(initObjects);
	       super.doLink();
	    }
	 };
      catalystSubstanceLinker = new SubstanceListLinker(owner) {
	    public void initLabelText(JLabel label) {
	       label.setText("Catalysts");
	    }
	    // Catalysts are offered only from the edited action's own upstream list, so the entity
	    // field must already hold an Action when linking starts.
	    public void doLink() {
	       // in doLink() to do a lazy entity (initSubstance) selection
	       ActionAgentList initObjects = null;
	       // know it's an action
	       initObjects = ((Action)entity).getUpstreamList();
	       linker.setEntities(initObjects);
	       super.doLink();
	    }
	 };
      sideSubstanceLinker = new MultiLabelSubstanceListLinker(owner) {
	    public void initLabelText(JLabel label) {
	       label.setText("Side");
	    }
	    public void initLabel2Text(JLabel label) {
	       label.setText("objects");
	    }
	    // Like the catalysts, side objects are chosen only among the action's current upstream
	    // agents.
	    public void doLink() {
	       // in doLink() to do a lazy entity (initSubstance) selection
	       ActionAgentList initObjects;
	       // know it's an action
	       initObjects = ((Action)entity).getUpstreamList();
	       linker.setEntities(initObjects);
	       super.doLink();
	    }
	 };
      resultListEditor = new ResultListEditor(owner);

      // The constructors accept only a Frame or a Dialog owner, so the Dialog cast in the else
      // branch matches whatever is not a Frame.
      if (owner instanceof Frame) {
	 noResultWarningDialog =
	    new AskJDialog((Frame)owner,
			   warning,
			   true,
			   noResultWarning);

	 noInitialObjectWarningDialog =
	    new AskJDialog((Frame)owner,
			   warning,
			   true,
			   noInitialObjectWarning);

	 noResultingObjectWarningDialog =
	    new AskJDialog((Frame)owner,
			   warning,
			   true,
			   noResultingObjectWarning);

	 noNameWarningDialog =
	    new AskJDialog((Frame)owner,
			   warning,
			   true,
			   noNameWarning);

	 createNameConfirmDialog =
	    new AskJDialog((Frame)owner,
			   confirm,
			   true,
			   createNameConfirm,
			   confirmButtons);
      } else {
	 noResultWarningDialog =
	    new AskJDialog((Dialog)owner,
			   warning,
			   true,
			   noResultWarning);

	 noInitialObjectWarningDialog =
	    new AskJDialog((Dialog)owner,
			   warning,
			   true,
			   noInitialObjectWarning);

	 noResultingObjectWarningDialog =
	    new AskJDialog((Dialog)owner,
			   warning,
			   true,
			   noResultingObjectWarning);

	 noNameWarningDialog =
	    new AskJDialog((Dialog)owner,
			   warning,
			   true,
			   noNameWarning);

	 createNameConfirmDialog =
	    new AskJDialog((Dialog)owner,
			   confirm,
			   true,
			   createNameConfirm,
			   confirmButtons);
      }

      // Each editor contributes a label, a showcase and a button panel, added in that order; the
      // order of these groups sets the order of rows shown in the dialog.
      panelCenter.add(nameListEditor.getLabel());
      panelCenter.add(nameListEditor.getShowcase());
      panelCenter.add(nameListEditor.getButtonPanel());

      panelCenter.add(initSubstanceLinker.getLabel());
      panelCenter.add(initSubstanceLinker.getShowcase());
      panelCenter.add(initSubstanceLinker.getButtonPanel());

      panelCenter.add(resultSubstanceLinker.getLabel());
      panelCenter.add(resultSubstanceLinker.getShowcase());
      panelCenter.add(resultSubstanceLinker.getButtonPanel());

      panelCenter.add(catalystSubstanceLinker.getLabel());
      panelCenter.add(catalystSubstanceLinker.getShowcase());
      panelCenter.add(catalystSubstanceLinker.getButtonPanel());

      panelCenter.add(sideSubstanceLinker.getLabel());
      panelCenter.add(sideSubstanceLinker.getShowcase());
      panelCenter.add(sideSubstanceLinker.getButtonPanel());

      panelCenter.add(resultListEditor.getLabel());
      panelCenter.add(resultListEditor.getShowcase());
      panelCenter.add(resultListEditor.getButtonPanel());

      // Sizes the window to the components just added; adding rows later would need another pack.
      pack();
   }

   /**
    * Casts entity to Action and gives each editor the list that the matching Action getter
    * returns: upstream for initial, downstream for resulting, then catalyst, side and result
    * lists.
    */
   public void setFromEntity() {
      Action action = (Action)entity;

      // get the name list
      List names = action.getNameList();
      nameListEditor.setAttributeList(names);

      // get the initial substances
      ActionAgentList initSubs = action.getUpstreamList();
      initSubstanceLinker.setAttributeList(initSubs);
      
      // get the result substances
      ActionAgentList resultSubs = action.getDownstreamList();
      resultSubstanceLinker.setAttributeList(resultSubs);
      
      // get the catalysts
      ActionAgentList catalysts = action.getCatalystList();
      catalystSubstanceLinker.setAttributeList(catalysts);
      
      // get the side substances
      ActionAgentList sideSubs = action.getSideList();
      sideSubstanceLinker.setAttributeList(sideSubs);
      
      // get the results
      ResultList results = action.getResultList();
      resultListEditor.setAttributeList(results);

   }

   /*
    * Warns if no result, no initial object, no resulting object or no
    * name is given. Returns false if the user does not confirm closing
    * in one of the warning pop-ups.
    */
   public boolean canBeClosed() {
      // Each check runs only while ok is still true, so the first refusal ends the sequence. For
      // example, if there are no results and no upstream agents and the user declines the first
      // warning, the initial-object warning is never shown and false is returned.
      boolean ok = true;
      Action action = (Action)entity;

      // The checks read the entity directly, not the editors, so they see whatever the editors
      // have already written to the Action.
      if (ok && action.getResultList().size() <= 0) {
	 noResultWarningDialog.setVisible(true);
	 ok = noResultWarningDialog.getAnswer().equals(AskJDialog.OK);
      }

      if (ok && action.getUpstreamList().size() <= 0) {
	 noInitialObjectWarningDialog.setVisible(true);
	 ok = noInitialObjectWarningDialog.getAnswer().equals(AskJDialog.OK);
      }

      if (ok && action.getDownstreamList().size() <= 0) {
	 noResultingObjectWarningDialog.setVisible(true);
	 ok = noResultingObjectWarningDialog.getAnswer().equals(AskJDialog.OK);
      }

      // Where ActionNameManager reports it can build a name, the user gets Yes/No/Cancel instead
      // of a plain warning. Yes names the action and closes, No closes with the action left
      // unnamed, and Cancel keeps the dialog open.
      if (ok && action.getNumberOfNames() <= 0) {
	 ActionNameManager namer = new ActionNameManager(action);
	 if (namer.canName()) {
	    createNameConfirmDialog.setVisible(true);
	    String answer = createNameConfirmDialog.getAnswer();
	    
	    // Only Cancel blocks closing; this is decided before the naming step, so ok does not
	    // depend on namer.name().
	    ok = ! answer.equals(ANSWER_CANCEL);
            if (answer.equals(ANSWER_YES)) {
	       namer.name();
	    }
	 } else {
	    // No automatic name is possible, so this falls back to the same OK-or-not warning used for
	    // the other missing parts.
	    noNameWarningDialog.setVisible(true);
	    ok = noNameWarningDialog.getAnswer().equals(AskJDialog.OK);
	 }
      }
      return ok;
   }
}
