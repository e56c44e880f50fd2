/*
 * Links a ComplexInstance's components to the component entities of its Complex through an
 * InstanceLinkManager. A slot list that pairs the entities with the existing component instances
 * is built lazily once and then reused. The link manager creates linked instances into those
 * slots, and the inner adapter writes each add, remove or replace back into the ComplexInstance.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.EntityList;

// ComplexInstanceLinkManager class - Handles links when a ComplexInstance have been created.
public class ComplexInstanceLinkManager {
	
	///members///
	
	protected InstanceLinkManager linkManager = new InstanceLinkManager();
	protected ComplexInstance instance;
	protected Complex complex;
	protected InstanceSlotList slots = null;
	
	
	///constructor///
	
	public ComplexInstanceLinkManager(ComplexInstance instance) {
		this.instance = instance;
		this.complex = (Complex) instance.getEntity();
		linkManager.setNewInstanceMode(1);
	}
	
	
	///misc.//
	
	public boolean createAllLinkedInstances() {
		boolean ok = true;
		// Builds the slot list on first use, because the link manager needs it filled in.
		getSlotList();
		ok &= linkManager.createAllLinkedInstances(slots, new Instance[]{});
	
		return ok;
	}
	
	
	///link adapter///
	
	class ComponentLinkAdapter implements InstanceLinkManager.LinkAdapter {
	
		public void replace(Instance oldOne, Instance newOne) {
			instance.replaceComponent(oldOne, newOne);
		}
		public void add(Instance newOne) {
			instance.addComponent(newOne);
		}
		public void remove(Instance oldOne) {
			instance.removeComponent(oldOne);
		}

				
	}
		
	
	///misc. support///
	
	public InstanceSlotList getSlotList() {
		if(slots == null) {
			EntityList entities = complex.getComponentList();
			Instance[] instances = instance.getComponents();
			slots = linkManager.createInstanceSlotList(entities, instances, new ComponentLinkAdapter());
		}
		
		return slots;
	}
	
	
}
