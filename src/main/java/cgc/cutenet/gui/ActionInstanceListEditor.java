package cgc.cutenet.gui;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Instance;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * This is a table for action instance lists. It provides edit methods
 * for the lists, especially an ActionInstanceDialog by means of which
 * an entity may be changed: This is a part of the AbstractEntity - framework.
 * @see AbstractEntityListDialog
*/
public class ActionInstanceListEditor extends AbstractEntityListEditor {
   protected AbstractEntityListDialog entitySelecter = null;
   protected DefaultInstanceFactory instanceFactory;

   public ActionInstanceListEditor(Frame owner) {
      super(owner);
      instanceFactory = new DefaultInstanceFactory();
   }
   
   public ActionInstanceListEditor(Dialog owner) {
      super(owner);
      instanceFactory = new DefaultInstanceFactory();
   }

   /** Registers the dialog used to select the entity of a new instance
    * and switches it to select mode.
    */
   public void setEntitySelecter(AbstractEntityListDialog d) {
      // d must not be null, because it is used right away. Select mode lets createEntity read the
      // entity the user picks.
      entitySelecter = d;
      entitySelecter.setMode("SELECT_MODE");
   }

   /**
    * set up the table model.
    */
   public AbstractEntityTableModel createTableModel() {
      return new AbstractEntityTableModel() {
	       //initialized in constructor
	       protected final String[] columnNames =
	       {"Type",  "Name", "ID", "Upstream", "Downstream"}; 

	       public String getColumnName(int col) {
		  return columnNames[col];
	       }
	       public int getColumnCount() {
		  return columnNames.length;
	       }

	       // Returns null for an empty cell: no entity list, a null row, a missing entity, or no
	       // linked agent. Name is filled only for NamedEntity entities.
	       public Object getValueAt(int aRow, int aColumn) {
		  Object value = null;

		  if (entities != null) {
		     ActionInstance instance = (ActionInstance)entities.get(aRow);
		     if (instance != null) {
			Entity entity = instance.getEntity();
			Instance linked = null;
			
			switch(aColumn) {

			 case 0: // type
			   if (entity != null) {
			      value = entity.getEntityName();
			   }
			   break;
			 case 1: // name
			   if (entity != null && entity instanceof NamedEntity) {
			      value = ((NamedEntity)entity).getPreferredName();
			   }
			   break;
			 case 2: // id
			   value = new Integer(instance.getId());
			   break;
			 // Columns 3 and 4 show only the first upstream or downstream agent, by its id name.
			 case 3:
			   linked =
			   instance.getFirstUpstreamActionAgent();
			   value = linked != null ? linked.getIdName() : null;
			   break;
			 case 4:
			   linked =
			   instance.getFirstDownstreamActionAgent();
			   value = linked != null ? linked.getIdName() : null;
			   break;
			 // Reached only for a column index outside columnNames. The switch must be kept in
			 // step with that array.
			 default:
			   throw new RuntimeException("unknown column for instance");
			}
		     }
		  }
		  return value;
	       }
	    };
   }

   /**
    * creates the dialog for editing an action instance.
    */
   public AbstractEntityDialog createEditorDialog(Frame owner) {
      // The editor dialog is modal, so showing it blocks until the user closes it.
      return new ActionInstanceDialog(owner, "Action instance", true);
   }
   
   public AbstractEntityDialog createEditorDialog(Dialog owner) {
      return new ActionInstanceDialog(owner, "Action instance", true);
   }

   /**
    * lets the user select an entity and creates an instance for it.
    */
   public Entity createEntity() {
      ActionInstance instance = null;
      // Returns null when no selecter is registered or the user leaves it without "Ok". Callers
      // must handle a null entity.
      if (entitySelecter != null) {
         entitySelecter.setVisible(true);
         String result = entitySelecter.getResult();
         // if button ok selected
         if (result == AbstractEntityListDialog.OK) {
	    Entity entity = entitySelecter.getSelected();
            // The factory result is cast to ActionInstance, so the selected entity must be one the
            // factory turns into an action instance.
            instance = (ActionInstance)instanceFactory.create(entity);
         }
      }
      return instance;
   }

}
