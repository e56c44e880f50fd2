/*
 * Links an ActionInstance to instances for each agent its Action declares. Four inner adapters map
 * InstanceLinkManager's generic replace, add and remove callbacks onto one role list of the
 * instance each. Each role's slot list is built lazily from the action's declared entities, the
 * instance's current agents and that role's adapter. createAllLinkedInstances builds all four slot
 * lists first. It then fills upstream and downstream slots from the database's action agent
 * instances, and catalyst and side slots from the instance's upstream agents.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Action;

public class ActionInstanceLinkManager {

	/**
	 * Inner, non-static class that reaches the enclosing manager's instance field, so edits made
	 * through the link manager land in that ActionInstance.
	 */
	class UpstreamAdapter implements InstanceLinkManager.LinkAdapter {
		public void replace( Instance oldOne, Instance newOne ) {
			instance.replaceUpstreamActionAgent( oldOne, newOne );
		}

		public void add( Instance newOne ) {
			instance.addUpstreamActionAgent( newOne );
		}

		public void remove( Instance oldOne ) {
			instance.removeUpstreamActionAgent( oldOne );
		}
	}

	class DownstreamAdapter implements InstanceLinkManager.LinkAdapter {
		public void replace( Instance oldOne, Instance newOne ) {
			instance.replaceDownstreamActionAgent( oldOne, newOne );
		}

		public void add( Instance newOne ) {
			instance.addDownstreamActionAgent( newOne );
		}

		public void remove( Instance oldOne ) {
			instance.removeDownstreamActionAgent( oldOne );
		}
	}

	class CatalystAdapter implements InstanceLinkManager.LinkAdapter {
		public void replace( Instance oldOne, Instance newOne ) {
			instance.replaceCatalystActionAgent( oldOne, newOne );
		}

		public void add( Instance newOne ) {
			instance.addCatalystActionAgent( newOne );
		}

		public void remove( Instance oldOne ) {
			instance.removeCatalystActionAgent( oldOne );
		}
	}

	class SideAdapter implements InstanceLinkManager.LinkAdapter {
		public void replace( Instance oldOne, Instance newOne ) {
			instance.replaceSideActionAgent( oldOne, newOne );
		}

		public void add( Instance newOne ) {
			instance.addSideActionAgent( newOne );
		}

		public void remove( Instance oldOne ) {
			instance.removeSideActionAgent( oldOne );
		}
	}

	protected InstanceLinkManager linkManager = new InstanceLinkManager();

	/**
	 * Both are set once in the constructor; action is the instance's entity cast to Action, so the
	 * instance must already hold an Action entity.
	 */
	protected ActionInstance instance;
	protected Action action;

	/**
	 * Null until first requested; each getter below creates its list once and then returns the
	 * same one.
	 */
	protected InstanceSlotList upstreamSlots = null;
	protected InstanceSlotList downstreamSlots = null;
	protected InstanceSlotList catalystSlots = null;
	protected InstanceSlotList sideSlots = null;

	public ActionInstanceLinkManager( ActionInstance instance ) {
		this.instance = instance;
		this.action = (Action)instance.getEntity();
		linkManager.setNewInstanceMode( 0 );
	}

	/**
	 * <OL>
	 * <LI>This method must be called after setted an entity to
	 *     the instance.</LI>
	 * <LI>This method might create new instances and link.</LI>
	 * </OL>
	 **/
	public boolean createAllLinkedInstances() {
		// Results are and-ed, so the method returns false if any role failed, yet every role is
		// still attempted.
		boolean ok = true;

		// Force to get each slot lists.
		getUpstreamSlotList();
		getDownstreamSlotList();
		getCatalystSlotList();
		getSideSlotList();

		InstanceDatabase instanceDb = GlobalInstanceDatabase.instance;
		// exclusively applies only to the upstream and downstream calls; the catalyst and side
		// calls use the overload without it.
		boolean exclusively = true;
		Instance[] actionAgentInstances = instanceDb.getActionAgentInstances();
		ok &= linkManager.createAllLinkedInstances( upstreamSlots, actionAgentInstances, exclusively );
		ok &= linkManager.createAllLinkedInstances( downstreamSlots, actionAgentInstances, exclusively );

		// Upstream agents are read after the calls above, so links they made can be among the
		// candidates; this order matters.
		ok &= linkManager.createAllLinkedInstances( catalystSlots,
																								instance.getUpstreamActionAgents() );
		ok &= linkManager.createAllLinkedInstances( sideSlots,
																								instance.getUpstreamActionAgents() );
		return ok;
	}

	public InstanceSlotList getUpstreamSlotList() {
		// Built on the first call only, from the upstream agents present at that moment.
		if( upstreamSlots == null ) {
			upstreamSlots = InstanceLinkManager.createInstanceSlotList( action.getUpstreamList(),
																													instance.getUpstreamActionAgents(),
																													new UpstreamAdapter() );
		}
		return upstreamSlots;
	}

	public InstanceSlotList getDownstreamSlotList() {
		if( downstreamSlots == null ) {
			downstreamSlots = InstanceLinkManager.createInstanceSlotList( action.getDownstreamList(),
																														instance.getDownstreamActionAgents(),
																														new DownstreamAdapter() );
		}
		return downstreamSlots;
	}

	public InstanceSlotList getCatalystSlotList() {
		if( catalystSlots == null ) {
			catalystSlots = InstanceLinkManager.createInstanceSlotList( action.getCatalystList(),
																													instance.getCatalystActionAgents(),
																													new CatalystAdapter() );
		}
		return catalystSlots;
	}

	public InstanceSlotList getSideSlotList() {
		if( sideSlots == null ) {
			sideSlots = InstanceLinkManager.createInstanceSlotList( action.getSideList(),
																											instance.getSideActionAgents(),
																											new SideAdapter() );
		}
		return sideSlots;
	}
}
