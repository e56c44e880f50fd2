/*
 * Holds an action's placed agent instances in four role lists: upstream, downstream, catalyst and
 * side. Each role gets the same add, remove, replace and lookup operations through shared
 * protected helpers. Every helper locks the list it touches, so operations on one list are
 * serialized while different lists change independently. The entity from the constructor is read
 * back as an Action. Its declared agents are then compared with these lists, both to find declared
 * agents still lacking an instance and to check that each list has the expected count.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.BasicEntityList;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.util.debug.DebugPrint;

import java.util.Iterator;

public class ActionInstance extends Instance {

	/**
	 * Order matters in each list, because the getFirst methods return whatever sits at index 0.
	 */
	protected InstanceList upstreams = new InstanceList();
	protected InstanceList downstreams = new InstanceList();
	protected InstanceList catalysts = new InstanceList();
	protected InstanceList sides = new InstanceList();

	protected void add( InstanceList list, Instance i ) {
		synchronized( list ) {
			list.addInstance( i );
		}
	}

	protected void remove( InstanceList list, Instance i ) {
		synchronized( list ) {
			list.removeInstance( i );
		}
	}

	protected void remove( InstanceList list, int index ) {
		synchronized( list ) {
			list.removeInstance( index );
		}
	}

	/**
	 * Replaces only the first match found by indexOf and keeps its position; if oldOne is absent,
	 * nothing changes.
	 */
	protected void replace( InstanceList list, Instance oldOne, Instance newOne ) {
		synchronized( list ) {
			int index = list.indexOf( oldOne );
			if( index >= 0 ) {
				list.set( index, newOne );
			}
		}
	}

	/**
	 * Returns null on an empty list instead of failing, so callers such as
	 * ActionCoordinateAdjuster can test for a missing agent.
	 */
	protected Instance getFirst( InstanceList list ) {
		synchronized( list ) {
			if( list.size() > 0 ) {
				return list.getInstance( 0 );
			} else {
				return null;
			}
		}
	}

	/**
	 * Unlike getFirst, there is no empty-list guard: the index is passed straight to the list.
	 */
	protected Instance get( InstanceList list, int index ) {
		synchronized( list ) {
			return list.getInstance( index );
		}
	}

	protected Instance[] get( InstanceList list, Entity entity ) {
		synchronized( list ) {
			return list.getInstances( entity );
		}
	}

	protected Instance[] getAll( InstanceList list ) {
		synchronized( list ) {
			return list.getInstances();
		}
	}

	/**
	 * Starts from a copy of all declared entities and strikes out the entity of each instance in
	 * the list, leaving the declared agents not yet placed. For example, declared {A, B, C} with
	 * instances of A and C gives {B}. The copy is made before locking, so only the iteration holds
	 * the lock.
	 */
	protected EntityList entitiesWithoutInstances( InstanceList list, EntityList entities ) {
		EntityList es = new BasicEntityList();
		es.addAll( entities );
		synchronized( list ) {
			Iterator it = list.iterator();
			while( it.hasNext() ) {
				Instance i = (Instance)it.next();
				Entity e = i.getEntity();
				es.remove( e );
			}
		}
		return es;
	}

	public ActionInstance( Action action ) {
		super( action );
	}

	/**
	 * Each role method below forwards to the matching helper with its own list; the four roles
	 * follow one pattern.
	 */
	public void addUpstreamActionAgent( Instance instance ) {
		add( upstreams, instance );
	}

	public void removeUpstreamActionAgent( Instance instance ) {
		remove( upstreams, instance );
	}

	public void removeUpstreamActionAgent( int index ) {
		remove( upstreams, index );
	}

	public void replaceUpstreamActionAgent( Instance oldInstance,
																					Instance newInstance ) {
		replace( upstreams, oldInstance, newInstance );
	}

	public Instance getFirstUpstreamActionAgent() {
		return getFirst( upstreams );
	}

	public Instance getUpstreamActionAgent( int index ) {
		return get( upstreams, index );
	}

	public Instance[] getUpstreamActionAgents( Entity entity ) {
		return get( upstreams, entity );
	}

	public Instance[] getUpstreamActionAgents() {
		return getAll( upstreams );
	}

	public EntityList getUpstreamActionAgentsWithoutInstance() {
		// Relies on the entity being an Action, as passed to the constructor.
		Action action = (Action)entity;
		return entitiesWithoutInstances( upstreams, action.getUpstreamList() );
	}

	public void addDownstreamActionAgent( Instance instance ) {
		add( downstreams, instance );
	}

	public void removeDownstreamActionAgent( Instance instance ) {
		remove( downstreams, instance );
	}

	public void removeDownstreamActionAgent( int index ) {
		remove( downstreams, index );
	}

	public void replaceDownstreamActionAgent( Instance oldInstance,
																						Instance newInstance ) {
		replace( downstreams, oldInstance, newInstance );
	}

	public Instance getFirstDownstreamActionAgent() {
		return getFirst( downstreams );
	}

	public Instance getDownstreamActionAgent( int index ) {
		return get( downstreams, index );
	}

	public Instance[] getDownstreamActionAgents( Entity entity ) {
		return get( downstreams, entity );
	}

	public Instance[] getDownstreamActionAgents() {
		return getAll( downstreams );
	}

	public EntityList getDownstreamActionAgentsWithoutInstance() {
		Action action = (Action)entity;
		return entitiesWithoutInstances( downstreams, action.getDownstreamList() );
	}

	public void addCatalystActionAgent( Instance instance ) {
		add( catalysts, instance );
	}

	public void removeCatalystActionAgent( Instance instance ) {
		remove( catalysts, instance );
	}

	public void removeCatalystActionAgent( int index ) {
		remove( catalysts, index );
	}

	public void replaceCatalystActionAgent( Instance oldInstance,
																					Instance newInstance ) {
		replace( catalysts, oldInstance, newInstance );
	}

	public Instance getFirstCatalystActionAgent() {
		return getFirst( catalysts );
	}

	public Instance getCatalystActionAgent( int index ) {
		return get( catalysts, index );
	}

	public Instance[] getCatalystActionAgents( Entity entity ) {
		return get( catalysts, entity );
	}

	public Instance[] getCatalystActionAgents() {
		return getAll( catalysts );
	}

	public EntityList getCatalystActionAgentsWithoutInstance() {
		Action action = (Action)entity;
		return entitiesWithoutInstances( catalysts, action.getCatalystList() );
	}

	public void addSideActionAgent( Instance instance ) {
		add( sides, instance );
	}

	public void removeSideActionAgent( Instance instance ) {
		remove( sides, instance );
	}

	public void removeSideActionAgent( int index ) {
		remove( sides, index );
	}

	public void replaceSideActionAgent( Instance oldInstance,
																			Instance newInstance ) {
		replace( sides, oldInstance, newInstance );
	}

	public Instance getFirstSideActionAgent() {
		return getFirst( sides );
	}

	public Instance getSideActionAgent( int index ) {
		return get( sides, index );
	}

	public Instance[] getSideActionAgents( Entity entity ) {
		return get( sides, entity );
	}

	public Instance[] getSideActionAgents() {
		return getAll( sides );
	}

	public EntityList getSideActionAgentsWithoutInstance() {
		Action action = (Action)entity;
		return entitiesWithoutInstances( sides, action.getSideList() );
	}

	/**
	 * Compares only the number of instances in each role with the number the action declares, not
	 * which entities they are. A list holding a wrong entity but the right count still passes.
	 */
	public boolean checkActionAgents() {
		Action action = (Action)entity;
		boolean ok = ( ( upstreams.size() == action.getUpstreamList().size() ) &&
									 ( downstreams.size() == action.getDownstreamList().size() ) &&
									 ( catalysts.size() == action.getCatalystList().size() ) &&
									 ( sides.size() == action.getSideList().size() ) );
		return ok;
	}

	/**
	 * Prints the base fields first, then each role's instances under its label, in upstream,
	 * downstream, catalyst, side order.
	 */
	protected void dumpBody( DebugPrint printer ) {
		super.dumpBody( printer );
		dumpSubInstances( printer, "Upstreams : ", getUpstreamActionAgents() );
		dumpSubInstances( printer, "Downstreams : ", getDownstreamActionAgents() );
		dumpSubInstances( printer, "Catalysts : ", getCatalystActionAgents() );
		dumpSubInstances( printer, "Sides : ", getSideActionAgents() );
	}
}
