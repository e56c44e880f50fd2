package cgc.cutenet.gui;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.ActionAgentList;
import cgc.cutenet.entity.ActionList;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.KineticConstant;
import cgc.cutenet.entity.KineticConstantList;
import cgc.cutenet.entity.Mechanism;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.PublicationList;
import cgc.cutenet.entity.ResultList;
import cgc.cutenet.entity.ResultType;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * This is a table for AbstractEntityLists.
 * A provides edit methods for the lists, especially an ActionDialog
 * provides, caused by an invokation, thus an entity may
 * be changed: This is a part of the framework.
 * @see ActionListDialog
 * @see AbstractEntityListEditor
*/
public class ActionListEditor extends AbstractEntityListEditor {
   /**
    * create an action list editor for a new action list.
    */
   public ActionListEditor(Frame owner) {
      super(owner);
   }

   /**
    * create an action list editor for initialating with an action list.
    */
   public ActionListEditor(Frame owner, ActionList actions) {
      super(owner);
      // Fills the table with the given list at once. The constructors without a list leave it
      // empty until setEntities is called.
      setEntities(actions);
   }

   /**
    * create an action list editor for a new action list.
    */
   public ActionListEditor(Dialog owner) {
      super(owner);
   }
   
   /**
    * create an action list editor for initialating with an action list.
    */
   public ActionListEditor(Dialog owner, ActionList actions) {
      super(owner);
      setEntities(actions);
   }

   /**
    * set up the table model.
    */
   public AbstractEntityTableModel createTableModel() {
      return new AbstractEntityTableModel() {

	       // The column order must match the case numbers in getValueAt. A new column needs a
	       // matching case, or getValueAt throws.
	       protected final String[] columnNames =
	       { "Name", "InitialSubstance", "ResultingSubstance",
	         "Catalyst", "SideSubstance", "KineticConstants",
		 "Publication", "Result", "Mechanism"}; //initialized in constructor

	       public String getColumnName(int col) {
		  return columnNames[col];
	       }
	       public int getColumnCount() {
		  return columnNames.length;
	       }

	       // Each list column shows only the first element, and an empty list gives null. For
	       // example, an action with upstream agents A and B shows only A under InitialSubstance.
	       public Object getValueAt(int aRow, int aColumn) {
		  Object value = null;
		  
		  if (entities != null) {
		     Action action = (Action)entities.get(aRow);
		     if (action != null) {
			switch(aColumn) {
			 case 0: // name
                           value = action.getPreferredName();
			   break;
			 case 1: /* initial substances */
			   {
			      ActionAgentList list = action.getUpstreamList();
			      if (list.size() > 0) {
				 value = ((ActionAgent)list.get(0)).getPreferredName();
			      }
			   }
			   break;
			 case 2: /* result substances */
			   {
			      ActionAgentList list = action.getDownstreamList();

			      if (list.size() > 0) {
				 value = ((ActionAgent)list.get(0)).getPreferredName();
			      }
			   }
			   break;
			 case 3: /* catalysts used */
			   {
			      ActionAgentList list = action.getCatalystList();
			      if (list.size() > 0) {
				 value = ((ActionAgent)list.get(0)).getPreferredName();
			      }
			   }
			   break;
			 case 4: /* side substances */
			   {
			      ActionAgentList list = action.getSideList();
			      
			      if (list.size() > 0) {
				 value = ((ActionAgent)list.get(0)).getPreferredName();
			      }
			   }
			   break;
			 case 5:
			   {
			      KineticConstantList list =(action).getKineticConstantList();
			      if (list.size() > 0) {
				 value = ((KineticConstant)list.get(0)).toString();
			      }
			   }
			   break;
			 case 6:
			   {
			     PublicationList list =  action.getPublicationList();
			     if (list.size() > 0) {
				// Publications are shown by id, not by title.
				value = ((Publication)list.get(0)).getId();
			     }
			   }
			   break;
			 case 7:
			   {
			      ResultList list = action.getResultList();
			      if (list.size() > 0) {
				 // Shows the name of the ResultType that matches the first result's class, not the
				 // result itself.
				 value = ResultType.ofResultClass(list.get(0).getClass()).getName();
			      }
			   }
			   break;
			 case 8:
			   {
			      Mechanism m = action.getMechanism();
			      if (m != null) {
				 value = m.toString();
			      }
			   }
			   break;
			 default:
                           // Reached only for a column index outside columnNames.
                           throw new RuntimeException("unknown column for action");
			}
		     }
		  }
		  return value;
	       }
	    };
   }

   /**
    * presents an action dialog to the user. The settings gained there
    * may be used to present an action to the user.
    */
   public AbstractEntityDialog createEditorDialog(Frame owner) {
      // Opens a modal editor titled "action".
      return new ActionDialog(owner, "action", true);
   }

   
   /**
    * presents an action dialog to the user. The settings gained there
    * may be used to present an action to the user.
    */
   public AbstractEntityDialog createEditorDialog(Dialog owner) {
      return new ActionDialog(owner, "action", true);
   }

   /**
    * the editor dialog needs an entity.
    */
   public Entity createEntity() {
      // Gives the editor dialog a fresh, empty Action to fill. It is not added to any list here.
      return new Action(); 
   }

}
