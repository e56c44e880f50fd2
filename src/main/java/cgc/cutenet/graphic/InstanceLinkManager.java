/*
 * Fills InstanceSlots, one per Entity, with instances taken from a supplied array by Entity
 * identity, or built by DefaultInstanceFactory when none matches. A freshly built instance is then
 * handled according to the mode: added to GlobalInstanceDatabase's action agent list with a new
 * ID, only given an ID there, or left alone. A LinkUpdater can be attached to a slot list to relay
 * each slot change to a LinkAdapter.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.graphic.event.InstanceSlotEvent;
import cgc.cutenet.graphic.event.InstanceSlotListener;
import cgc.cutenet.util.event.Event;

import java.util.Iterator;

/**
 * あるインスタンスのアンカーと他のインスタンスの所属Entityが一致する場合などに、それらのリンクを自動的に作成するためのクラスです。
 */
public class InstanceLinkManager {
	public interface LinkAdapter {
		/**
		 * 指定された配置情報に関連づけられたoldInstanceをnewInstanceに置き換える。
		 *
		 * @param oldInstance
		 * @param newInstance
		 */
		public void replace(Instance oldInstance, Instance newInstance);

		/**
		 * 指定されたインスタンスを追加する。
		 *
		 */
		public void add(Instance instance);

		/**
		 * 指定されたインスタンスを削除する。
		 *
		 */
		public void remove(Instance instance);
	}

	/**
	 * Maps each slot change onto the adapter: old and new present means replace, only old means
	 * remove, only new means add, neither means nothing.
	 */
	protected static class LinkUpdater implements InstanceSlotListener {
		LinkAdapter adapter;

		public LinkUpdater(LinkAdapter adapter) {
			this.adapter = adapter;
		}

		public void slotUpdated(InstanceSlotEvent ev) {
			InstanceSlot slot = ev.getInstanceSlot();
			Entity entity = slot.getEntity();
			Instance oldI = ev.getOldInstance();
			Instance newI = ev.getNewInstance();

			if(oldI != null) {
				if(newI != null) {
					// replace
					adapter.replace(oldI, newI);
				} else {
					// remove
					adapter.remove(oldI);
				}
			} else { // oldI == null;
				if(newI != null) {
					// add
					adapter.add(newI);
				}
			}
		}

		public void eventFired(Event ev) {
			slotUpdated((InstanceSlotEvent)ev);
		}
	}

	protected interface DatabaseAdapter {
		public void doIt(Instance instance);
	}

	protected static class Adder implements DatabaseAdapter {
		public void doIt(Instance instance) {
			// add to the global instance database.
			GlobalInstanceDatabase.instance.addNewActionAgentInstance(instance);
		}
	}

	protected static class IdGetter implements DatabaseAdapter {
		public void doIt(Instance instance) {
			// only assign id to the instance.
			// 逆に、IDがないままのものが入ったデータは扱えない。
			GlobalInstanceDatabase.instance.issueIdForNewActionAgentInstance(instance);
		}
	}

	protected static class NoneDoer implements DatabaseAdapter {
		public void doIt(Instance instance) {
			// neither adds the instance nor issues an ID.
		}
	}

	/**
	 * Stateless shared strategies, one per mode, that decide what happens to an instance built by
	 * the factory.
	 */
	protected static final DatabaseAdapter addToDb = new Adder();
	protected static final DatabaseAdapter getId = new IdGetter();
	protected static final DatabaseAdapter doNothing = new NoneDoer();

	protected static final DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();

	public static final int ADD_TO_DATABASE = 0;
	public static final int ISSUE_ID = 1;
	public static final int DO_NOTHING = 2;

	/**
	 * The default mode is ISSUE_ID.
	 */
	protected DatabaseAdapter newInstanceAction = getId;

	public void setNewInstanceMode(int mode) {
		// An unknown mode is rejected before any assignment, so the current mode stays in force.
		if(mode != ADD_TO_DATABASE && mode != ISSUE_ID && mode != DO_NOTHING) {
			throw(new IllegalArgumentException());
		}
		switch(mode) {
		case ADD_TO_DATABASE:
			newInstanceAction = addToDb;
			break;

		case ISSUE_ID:
			newInstanceAction = getId;
			break;
		case DO_NOTHING:
			newInstanceAction = doNothing;
			break;
		}
	}

	public boolean createAllLinkedInstances(InstanceSlotList instanceSlotList, Instance[] instances) {
		return createAllLinkedInstances(instanceSlotList, instances, false);
	}

	/**
	 * 指定されたInstanceSlotListにおいて、まだリンクされていないInstanceSlotについて、同じ Entityに所属するインスタンスを指定インスタンス郡から持ってきて、 リンクを行う。
	 * 同じEntityに所属するインスタンスが存在しない場合には、新規の インスタンスを現在のモードにしたがって、新しく作成するなりなんなりする。
	 * exclusiveがtrueの場合、指定したインスタンスを使用しつくす。trueに指定したほとんどの場合、引数のinstancesとしてはtransient Instanceが入った配列を渡すことになるだろう。
	 * 
	 * Instanceについては、自分で１つの配列に集めて渡すしかない。
	 */
	public boolean createAllLinkedInstances(InstanceSlotList list, Instance[] instances, boolean exclusive) {
		Iterator i = list.iterator();
		while(i.hasNext()) {
			InstanceSlot slot = (InstanceSlot)i.next();
			// Only empty slots are filled; a slot that already holds an instance is left
			// untouched.
			if(slot.getInstance() == null) {
				// create a new instance.
				Entity e = slot.getEntity();
				Instance newInstance = null;

				for(int p = 0; p < instances.length; p++) {
					if(instances[p] != null && instances[p].getEntity() == e) {
						// found at instances[p];
						newInstance = instances[p];
						// Clearing the entry lets it fill at most one slot. Without exclusive, one
						// instance can fill every empty slot of the same Entity.
						if(exclusive) {
							instances[p] = null;
						}
						break;
					}
				}

				if(newInstance == null) {
					// The mode action runs before the instance goes into the slot, so in ISSUE_ID
					// mode the slot receives an instance that already has its ID.
					newInstance = instanceFactory.create(e);
					newInstanceAction.doIt(newInstance);
				}

				slot.setInstance(newInstance);
			}
		} // end while
		// The result is always true.
		return true;
	}

	/**
	 * 指定されたEntityListの各Entityに対応するInstanceSlotのリストを作り、それを返す。
	 */
	public static InstanceSlotList createInstanceSlotList(EntityList entityList, Instance[] instances, LinkAdapter adapter) {
		InstanceSlotList result = new InstanceSlotList();

		Iterator i = entityList.iterator();
		while(i.hasNext()) {
			Entity e = (Entity)i.next();
			Instance instance = null;
			// そのEntityをつないでいるインスタンスを捜す。
			for(int p = 0; p < instances.length; p++) {
				if(instances[p] != null && instances[p].getEntity() == e) {
					// found at instances[p];
					instance = instances[p];
					// The caller's array is changed: a matched entry is cleared so it can fill
					// only one slot. Entities with no match get a slot holding null, to be filled
					// later, e.g. by createAllLinkedInstances.
					instances[p] = null; // 引数のワーク配列が指すものを解放。
					break;
				}
			}

			InstanceSlot slot = new InstanceSlot(e, instance);
			result.add(slot);
		}

		// With a null adapter, no LinkUpdater is attached.
		if(adapter != null) {
			// setup link updater
			result.addInstanceSlotListener(new LinkUpdater(adapter));
		}

		return result;
	}

	public static InstanceSlotList createInstanceSlotList(EntityList entityList, Instance[] instances) {
		return createInstanceSlotList(entityList, instances, null);
	}
}
