/*
 * Keeps two registries of Instance objects, one for action instances and one for action agent
 * instances, and gives each instance an ID that is unique within its Entity. An add either keeps
 * the instance's own ID after checking that it is not already taken, or draws a fresh one from a
 * per-Entity counter held by the IdMaster. Each public add, remove and clear method then fires an
 * InstanceDatabaseEvent to the registered listeners. Each list is also exposed through a wrapper
 * whose add and remove route back into these methods, and the synchronizer listeners forward list
 * changes from elsewhere into those wrappers. List work is synchronized on the list itself, and
 * counter work on the IdMaster.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityList;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.graphic.event.InstanceDatabaseEvent;
import cgc.cutenet.graphic.event.InstanceDatabaseEventSource;
import cgc.cutenet.graphic.event.InstanceDatabaseListener;
import cgc.cutenet.graphic.event.InstanceListEvent;
import cgc.cutenet.graphic.event.InstanceListListener;
import cgc.cutenet.util.ImmutableList;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;
import cgc.cutenet.util.event.Event;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class InstanceDatabase implements InstanceDatabaseEventSource, DebugPrintable {
	/**
	 * Presents actionInstanceList as an EntityList whose add and remove go through the database
	 * methods, so ID handling and events happen exactly as for direct calls; set is refused.
	 */
	class ThroughActionInstanceList extends ImmutableList implements EntityList {
		public ThroughActionInstanceList(InstanceList instanceList) {
			super(instanceList);
		}

		public boolean add(Object o) {
			try {
				Instance i = (Instance)o;
				// An ID of 0 marks an instance that has no ID yet, so a fresh one is issued; any
				// other ID is kept and checked for duplicates.
				if(i.getId() == 0) {
					addNewActionInstance(i);
				} else {
					addActionInstance(i);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		public boolean remove(Object o) {
			// The result is true whether or not the instance was actually present.
			removeActionInstance((Instance)o);
			return true;
		}
		public Object remove(int i) {
			return removeActionInstance(i);
		}

		public Object set(int index, Object element) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Same routing as the action wrapper, but into the action agent list, so events carry the
	 * SUBSTANCE type.
	 */
	class ThroughActionAgentInstanceList extends ImmutableList implements EntityList {
		public ThroughActionAgentInstanceList(InstanceList instanceList) {
			super(instanceList);
		}

		public boolean add(Object o) {
			try {
				Instance i = (Instance)o;
				if(i.getId() == 0) {
					addNewActionAgentInstance(i);
				} else {
					addActionAgentInstance((Instance)o);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		public boolean remove(Object o) {
			removeActionAgentInstance((Instance)o);
			return true;
		}
		public Object remove(int i) {
			return removeActionAgentInstance(i);
		}

		public Object set(int index, Object element) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Listener that mirrors ADDED and REMOVED events from another instance list into the action
	 * wrapper, so those instances get IDs and events here; any other event action is ignored.
	 */
	class ActionSynchronizer implements InstanceListListener {
		public void instanceListUpdated(InstanceListEvent e) {
			Instance i = e.getInstance();
			switch(e.getAction()) {
			case InstanceListEvent.ADDED:
				throughActionInstanceList.add(i);
				break;
			case InstanceListEvent.REMOVED:
				throughActionInstanceList.remove(i);
				break;
			}
		}
		public void eventFired(Event e) {
			instanceListUpdated((InstanceListEvent)e);
		}
	}

	/**
	 * Counterpart of ActionSynchronizer that feeds the action agent wrapper.
	 */
	class ActionAgentSynchronizer implements InstanceListListener {
		public void instanceListUpdated(InstanceListEvent e) {
			Instance i = e.getInstance();
			switch(e.getAction()) {
			case InstanceListEvent.ADDED:
				throughActionAgentInstanceList.add(i);
				break;
			case InstanceListEvent.REMOVED:
				throughActionAgentInstanceList.remove(i);
				break;
			}
		}
		public void eventFired(Event e) {
			instanceListUpdated((InstanceListEvent)e);
		}
	}

	// IDを与えるクラス
	class IdMaster implements DebugPrintable {
		/**
		 * Used only by dump to order the entities: by preferred name for a NamedEntity, otherwise
		 * by entity name, with hashCode breaking ties between distinct entities that share a name.
		 */
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				Entity e1 = (Entity)o1;
				Entity e2 = (Entity)o2;

				// まず名前だけで比較
				String s1 = ((e1 instanceof NamedEntity) ? ((NamedEntity)e1).getPreferredName() : e1.getEntityName());
				String s2 = ((e2 instanceof NamedEntity) ? ((NamedEntity)e2).getPreferredName() : e2.getEntityName());
				int result = s1.compareTo(s2);
				if(result == 0) {
					// 名前まで同じ場合（別のEntityインスタンスだけれど）
					// 適当にhashcodeの値で比較
					result = Integer.compare(e1.hashCode(), e2.hashCode());
				}

				return result;
			}

			public boolean equals(Object obj) {
				return this == obj;
			}
		};

		/**
		 * Maps each Entity to the next ID to hand out; a missing entry means 1. One table serves
		 * both lists, so an Entity's counter is shared between them.
		 */
		protected final HashMap idTable = new HashMap();

		/**
		 * 指定のインスタンスを使うとき、このidMasterはそのインスタンスのIDを見て、自己のテーブルの必要な部分を修正します。
		 * @param instance
		 */
		public synchronized void updateNextId(Instance instance) {
			// Example: with 3 stored for this entity, an instance with ID 5 raises the entry to 6,
			// while one with ID 2 leaves it at 3.
			Entity entity = instance.entity;
			int id = instance.getId();

			// まずIDテーブルから現在次に指定しようと思っているIDを得る。
			Integer next = (Integer)idTable.get(entity);

			// もしもIDテーブルから得た値がこのインスタンスのID以下だった場合、IDテーブルの方を変更する。
			// テーブルの方が大きいのはそれはそれでかまわないので、ここでは修正しない。
			if(next == null || next.intValue() <= id){
				//値が入っていない場合、または明らかに古い場合。
				// (このインスタンスのID)+1と更新する。(次に新しくIDを発行するときにこの(このインスタンスのIDプラス1)の値を使うのはわかっている。）
				idTable.put(entity, new Integer(id + 1));
			}
			// 実際のIDの割り出しと利用はこのメソッドでは行わないから、ここでは特に返すものはない。
		}

		// 指定のEntityで次に与えるIDの値を返す。
		public synchronized int getNextId(Entity entity) {
			// Counting starts at 1, which keeps 0 free as the wrappers' no-ID marker.
			Integer next = (Integer)idTable.get(entity);
			return (next != null) ? next.intValue() : 1;
		}

		/**
		 * Returns the current value and stores the next one, e.g. an empty entry yields 1 and
		 * leaves 2. Being synchronized, two callers can never receive the same ID.
		 */
		public synchronized int issueNextId(Entity entity) {
			int next = getNextId(entity);
			// Wrappingは無視
			Integer newNext = new Integer(next + 1);
			idTable.put(entity, newNext);
			return next;
		}

		/**
		 * The counter lock is held only while the ID is drawn; setId runs after that lock is
		 * released.
		 */
		public int issueNextId(Instance instance) {
			int id = issueNextId(instance.getEntity());
			instance.setId(id);
			return id;
		}

		/**
		 * Prints one line per entity in comparator order, as entity name, then preferred name or
		 * hash in brackets, then the next ID.
		 */
		public void dump(DebugPrint printer) {
			Set keySet = idTable.keySet();
			List keyList = new Vector(keySet);
			Collections.sort(keyList, comparator);

			Iterator i = keyList.iterator();
			while(i.hasNext()) {
				Entity e = (Entity)i.next();
				Integer id = (Integer)idTable.get(e);

					printer.print(e.getEntityName() + "(");
					if (e instanceof NamedEntity) {
						printer.print(((NamedEntity) e).getPreferredName());
					} else {
						printer.print("" + e.hashCode());
					}

					printer.println(") : " + id);
			}
		}
	}

	protected final IdMaster idMaster = new IdMaster();

	protected final InstanceList actionInstanceList = new InstanceList();
	protected final InstanceList actionAgentInstanceList = new InstanceList();

	/**
	 * These initializers depend on the two lists above having been created first, since field
	 * initializers run in order.
	 */
	protected final ThroughActionInstanceList throughActionInstanceList = new ThroughActionInstanceList(actionInstanceList);
	protected final ThroughActionAgentInstanceList throughActionAgentInstanceList = new ThroughActionAgentInstanceList(actionAgentInstanceList);

	protected final EventSourceImpl eventSource = new EventSourceImpl();

	/**
	 * 引数で与えられた instanceListに、指定のインスタンスが持つEntity内でのIDの値に基づいて登録 を行う。
	 */
	protected void addInstance(InstanceList instanceList, Instance instance) throws DuplicatedIdException {
		// An ID below the entity's next counter may already be in use, so this list is searched;
		// an ID at or above it cannot be, so the counter is raised past it. Example: with the
		// counter at 4, ID 2 is checked, while ID 7 moves the counter to 8. An ID of 0 is always
		// below the counter, so it is only checked. The duplicate search covers only this list.
		synchronized(instanceList) {
			int id = instance.getId();
			Entity entity = instance.getEntity();
			if(id < idMaster.getNextId(entity)) {
			// 既に発行済みの範囲のIDなので、重複していないかを確認する
				if(instanceList.getInstance(entity, id) != null) {
					throw(new DuplicatedIdException(
								 "duplicated ID [" + id + "] for entity [" + entity.getEntityName() + "]."));
				}
			} else {
				// 古い情報だった場合は必要があればIDテーブルを変更。
				// 実際にここではIDを割り出さないので、次に割り出したときに何か面倒なことが起こる、
				// とかいう心配はない。とりあえず今与えているID以上の値が発行されることが保証されれば。
				idMaster.updateNextId(instance);
			}

			instanceList.add(instance);
		}
	}

	/**
	 * 指定されたインスタンスにIDを割り当て、与えられたinstanceListに登録する。
	 *
	 * @param instanceList
	 * @param instance
	 */
	protected void addInstanceWithNewId(InstanceList instanceList, Instance instance) {
		// The list lock is held across both steps, so other calls on this list that take the lock
		// never see the instance without its new ID. Any ID it had before is overwritten. The lock
		// order is list first, then IdMaster.
		synchronized(instanceList) {
			// リストに追加してからIDを発行する。
			instanceList.add(instance);
			idMaster.issueNextId(instance);
		}
	}

	/**
	 * 指定されたインスタンスにIDを割り当てる。
	 *
	 */
	protected int issueIdForNewInstance(InstanceList instanceList, Instance instance) {
		// Only assigns the ID; the instance is not put into any list.
		return idMaster.issueNextId(instance);
	}

	/**
	 * Each delegating accessor locks the list, so it cannot interleave with an add or remove on
	 * that same list.
	 */
	protected void removeInstance(InstanceList instanceList, Instance instance) {
		synchronized(instanceList) {
			instanceList.removeInstance(instance);
		}
	}

	protected Instance removeInstance(InstanceList instanceList, int index) {
		synchronized(instanceList) {
			return instanceList.removeInstance(index);
		}
	}

	protected void removeAllInstances(InstanceList instanceList) {
		synchronized(instanceList) {
			instanceList.clear();
		}
	}

	protected Instance getFirstInstance(InstanceList instanceList, Entity entity) {
		synchronized(instanceList) {
			return instanceList.getFirstInstance(entity);
		}
	}

	protected Instance getInstance(InstanceList instanceList, Entity entity, int id) {
		synchronized(instanceList) {
			return instanceList.getInstance(entity, id);
		}
	}

	protected Instance getInstance(InstanceList instanceList, String entity, int id) {
		synchronized(instanceList) {
			return instanceList.getInstance(entity, id);
		}
	}

	protected Instance getInstance(InstanceList instanceList, String idName) {
		synchronized(instanceList) {
			return instanceList.getInstance(idName);
		}
	}

	protected InstanceList getInstanceList(InstanceList instanceList, Entity entity) {
		synchronized(instanceList) {
			return instanceList.getInstanceList(entity);
		}
	}

	protected Instance[] getInstances(InstanceList instanceList, Entity entity) {
		synchronized(instanceList) {
			return instanceList.getInstances(entity);
		}
	}

	protected Instance[] getInstances(InstanceList instanceList) {
		synchronized(instanceList) {
			return instanceList.getInstances();
		}
	}

	/**
	 * Changes made through the returned list get the same ID handling and events as the methods
	 * below.
	 */
	public EntityList getActionInstanceList() {
		return throughActionInstanceList;
	}

	// fireEvent の type: 1 = action, 2 = action agent / command: 1 = add, 2 = remove, 3 = remove all
	public void addActionInstance(Instance action) throws DuplicatedIdException {
		// If addInstance throws, no event is fired and nothing is added.
		addInstance(actionInstanceList, action);
		fireEvent(action, InstanceDatabaseEvent.ACTION, InstanceDatabaseEvent.ADDED);
	}

	public void addNewActionInstance(Instance action) {
		addInstanceWithNewId(actionInstanceList, action);
		// The event goes out after the ID is issued, so listeners see the final ID.
		fireEvent(action, InstanceDatabaseEvent.ACTION, InstanceDatabaseEvent.ADDED);
	}

	public int issueIdForNewActionInstance(Instance instance) {
		return issueIdForNewInstance(actionInstanceList, instance);
	}

	public void removeActionInstance(Instance action) {
		removeInstance(actionInstanceList, action);
		fireEvent(action, InstanceDatabaseEvent.ACTION, InstanceDatabaseEvent.REMOVED);
	}

	public Instance removeActionInstance(int index) {
		Instance i = removeInstance(actionInstanceList, index);
		// The event carries whatever instance removeInstance returned.
		fireEvent(i, InstanceDatabaseEvent.ACTION, InstanceDatabaseEvent.REMOVED);
		return i;
	}

	public void removeAllActionInstance() {
		removeAllInstances(actionInstanceList);
		// CLEARED events carry a null instance, so listeners must not assume one.
		fireEvent(null, InstanceDatabaseEvent.ACTION, InstanceDatabaseEvent.CLEARED);
	}

	public Instance getFirstActionInstance(Action entity) {
		return getFirstInstance(actionInstanceList, entity);
	}

	public Instance getActionInstance(Action entity, int id) {
		return getInstance(actionInstanceList, entity, id);
	}

	public Instance getActionInstance(String entityName, int id) {
		return getInstance(actionInstanceList, entityName, id);
	}

	public Instance getActionInstance(String instanceName) {
		return getInstance(actionInstanceList, instanceName);
	}

	public InstanceList getActionInstanceList(Action entity) {
		return getInstanceList(actionInstanceList, entity);
	}

	public Instance[] getActionInstances(Action entity) {
		return getInstances(actionInstanceList, entity);
	}

	public Instance[] getActionInstances() {
		return getInstances(actionInstanceList);
	}

	public EntityList getActionAgentInstanceList() {
		return throughActionAgentInstanceList;
	}

	public void addActionAgentInstance(Instance actionAgent) throws DuplicatedIdException {
		addInstance(actionAgentInstanceList, actionAgent);
		// Action agent changes are reported with the SUBSTANCE type.
		fireEvent(actionAgent, InstanceDatabaseEvent.SUBSTANCE, InstanceDatabaseEvent.ADDED);
	}

	public void addNewActionAgentInstance(Instance actionAgent) {
		addInstanceWithNewId(actionAgentInstanceList, actionAgent);
		fireEvent(actionAgent, InstanceDatabaseEvent.SUBSTANCE, InstanceDatabaseEvent.ADDED);
	}

	public int issueIdForNewActionAgentInstance(Instance instance) {
		return issueIdForNewInstance(actionAgentInstanceList, instance);
	}

	public void removeActionAgentInstance(Instance actionAgent) {
		removeInstance(actionAgentInstanceList, actionAgent);
		fireEvent(actionAgent, InstanceDatabaseEvent.SUBSTANCE, InstanceDatabaseEvent.REMOVED);
	}

	public Instance removeActionAgentInstance(int index) {
		Instance i = removeInstance(actionAgentInstanceList, index);
		fireEvent(i, InstanceDatabaseEvent.SUBSTANCE, InstanceDatabaseEvent.REMOVED);
		return i;
	}

	public void removeAllActionAgentInstance() {
		removeAllInstances(actionAgentInstanceList);
		fireEvent(null, InstanceDatabaseEvent.SUBSTANCE, InstanceDatabaseEvent.CLEARED);
	}

	public Instance getFirstActionAgentInstance(ActionAgent entity) {
		return getFirstInstance(actionAgentInstanceList, entity);
	}

	public Instance getActionAgentInstance(ActionAgent entity, int id) {
		return getInstance(actionAgentInstanceList, entity, id);
	}

	public Instance getActionAgentInstance(String entityName, int id) {
		return getInstance(actionAgentInstanceList, entityName, id);
	}

	public Instance getActionAgentInstance(String instanceName) {
		return getInstance(actionAgentInstanceList, instanceName);
	}

	public InstanceList getActionAgentInstanceList(ActionAgent entity) {
		return getInstanceList(actionAgentInstanceList, entity);
	}

	public Instance[] getActionAgentInstances(ActionAgent entity) {
		return getInstances(actionAgentInstanceList, entity);
	}

	public Instance[] getActionAgentInstances() {
		return getInstances(actionAgentInstanceList);
	}

	public void addInstanceDatabaseListener(InstanceDatabaseListener l) {
		eventSource.addEventListener(l);
	}

	public void removeInstanceDatabaseListener(InstanceDatabaseListener l) {
		eventSource.removeEventListener(l);
	}

	public void removeAllInstanceDatabaseListeners() {
		eventSource.removeAllEventListeners();
	}

	/**
	 * Callers fire only after the list lock has been released, so listeners run outside that lock.
	 */
	protected void fireEvent(Instance instance, int type, int command) {
		eventSource.fireEvent(new InstanceDatabaseEvent(this, instance, type, command));
	}

	/**
	 * Each call returns a new listener that feeds this database's action wrapper.
	 */
	public InstanceListListener createActionSynchronizer() {
		return new ActionSynchronizer();
	}

	public InstanceListListener createActionAgentSynchronizer() {
		return new ActionAgentSynchronizer();
	}

	/**
	 * Prints action agents, then actions, then the ID table, each section indented.
	 */
	public void dump(DebugPrint printer) {
		printer.println("ActionAgentInstances : ");
		printer.indent();
		Instance[] ss = getActionAgentInstances();
		for(int i = 0; i < ss.length; i++) {
			ss[i].dump(printer);
		}
		printer.unindent();

		printer.println("ActionInstances : ");
		printer.indent();
		Instance[] as = getActionInstances();
		for(int i = 0; i < as.length; i++) {
			as[i].dump(printer);
		}
		printer.unindent();

		printer.println("ID table : ");
		printer.indent();
		idMaster.dump(printer);
		printer.unindent();
	}
}
