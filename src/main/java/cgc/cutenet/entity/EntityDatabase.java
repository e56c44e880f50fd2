/*
 * Holds long-lived entities in one list per category class, creating each list on first use and
 * choosing a name-checked list when the category is NamedEntity or a subtype. Every generic method
 * takes the pool lock, so finding, creating and changing a list happen atomically with respect to
 * other database calls; the lock is re-entrant, so methods can call getList while already holding
 * it. Action and ActionAgent get shortcut methods that pass a fixed category.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.HashMap;

/*
 * Entity Database List.
 *
 * 現在、実体が生きているエンティティのデータベースを作ります。
 *
 * このクラスは、長期的に生きている Entity 群を確保するデータベース
 * クラスです。エンティティはクラス（カテゴリ）ごとのリストに
 * 保持されます。
 *
 * 原則的にはこのクラスは一つのインスタンス、つまりシングルトンとして
 * 利用されることを基本としますが、複数のインスタンスを作ることも
 * できます。
 *
 */

public class EntityDatabase {

  /**
   * Keyed by the Class object given as category; the same class must be passed to find a list
   * again, and a subclass gets a separate list.
   */
  protected final HashMap pool = new HashMap();

  protected BasicEntityList createList(Class category) {
    // ActionAgent implements NamedEntity, so its category gets a BasicNamedEntityList and a
    // duplicate agent name throws on add.
    return namedEntityClass.isAssignableFrom(category)
      ? new BasicNamedEntityList()
      : new BasicEntityList();
  }

  public BasicEntityList getList(Class category) {
    synchronized (pool) {
      BasicEntityList list = (BasicEntityList)pool.get(category);
      if (list == null) {
        list = createList(category);
        pool.put(category, list);
      }
      // Returns the pooled list itself, not a copy, so later changes made through it show up in
      // the database.
      return list;
    }
  }

  public Entity[] getArray(Class category) {
    synchronized (pool) {
      BasicEntityList list = getList(category);
      Entity[] entities = new Entity[list.size()];
      list.toArray(entities);
      return entities;
    }
  }

  public void add(Class category, Entity entity) {
    synchronized (pool) {
      BasicEntityList list = getList(category);
      list.add(entity);
    }
  }

  public void addAll(Class category, Collection entities) {
    synchronized (pool) {
      BasicEntityList list = getList(category);
      list.addAll(entities);
    }
  }

  public void remove(Class category, Entity entity) {
    synchronized (pool) {
      BasicEntityList list = getList(category);
      list.remove(entity);
    }
  }

  public void clear(Class category) {
    synchronized (pool) {
      // Drops the list instead of emptying it; the next access creates a new empty one, and
      // references held to the old list no longer affect the database.
      pool.remove(category);
    }
  }

  public int size(Class category) {
    synchronized (pool) {
      // Reading the size also creates an empty list for an unseen category.
      BasicEntityList list = getList(category);
      return list.size();
    }
  }

  /*
   * Specialized methods by category.
   */

  public BasicNamedEntityList getActionList() {
    // The cast holds only when Action is a NamedEntity type; otherwise createList returns a plain
    // list and this throws ClassCastException.
    return (BasicNamedEntityList) getList(actionClass);
  }

  public void addAction(Action action) {
    add(actionClass, action);
  }

  public void addActions(Collection actions) {
    addAll(actionClass, actions);
  }

  public void removeAction(Action action) {
    remove(actionClass, action);
  }

  public void clearActions() {
    clear(actionClass);
  }

  public Entity[] getActionArray() {
    return getArray(actionClass);
  }

  public BasicNamedEntityList getActionAgentList() {
    return (BasicNamedEntityList)getList(actionAgentClass);
  }

  public void addActionAgent(ActionAgent agent) {
    add(actionAgentClass, agent);
  }

  public void addActionAgents(Collection agents) {
    addAll(actionAgentClass, agents);
  }

  public void removeActionAgent(ActionAgent agent) {
    remove(actionAgentClass, agent);
  }

  public void clearActionAgents() {
    clear(actionAgentClass);
  }

  public Entity[] getActionAgentArray() {
    return getArray(actionAgentClass);
  }

  public boolean containsActionAgentName(String name) {
    boolean b;
    synchronized (pool) {
      BasicNamedEntityList list = (BasicNamedEntityList)getList(actionAgentClass);
      b = list.containsName(name);
    }
    return b;
  }

  public void clearAll() {
    synchronized (pool) {
      pool.clear();
    }
  }


  public void dump(DebugPrint printer) {
    synchronized (pool) {
      printer.println("Actions: ");
      // Actions print before agents, each with its shallow dump.
      Entity[] actions = getActionArray();
      for (int i = 0; i < actions.length; i++) {
        ((Action)actions[i]).dump(printer);
      }

      printer.println("ActionAgents: ");
      Entity[] substances = getActionAgentArray();
      for (int i = 0; i < substances.length; i++) {
        ((ActionAgent)substances[i]).dump(printer);
      }
    }
  }

  /*
   * category classes.
   */

  static Class namedEntityClass = NamedEntity.class;
  static Class actionClass = Action.class;
  static Class actionAgentClass = ActionAgent.class;

}
