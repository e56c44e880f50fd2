/*
 * Reports a change to an InstanceList, giving the list, the affected Instance, and an action code
 * (ADDED, REMOVED, SET or MODIFIED) that listeners read through the getters.
 */
package cgc.cutenet.graphic.event;

import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceList;
import cgc.cutenet.util.event.Event;

public class InstanceListEvent extends Event {
  public static final int ADDED = 1;
  public static final int REMOVED = 2;
  public static final int SET = 3;
  public static final int MODIFIED = 4;

  protected int action;
  protected InstanceList instanceList;
  protected Instance instance;

  /**
   * Note the argument order: list, then action code, then the affected instance.
   */
  public InstanceListEvent(InstanceList list, int action, Instance instance) {
    this.instanceList = list;
    this.instance = instance;
    this.action = action;
  }

  public int getAction() {
    return action;
  }

  public InstanceList getInstanceList() {
    return instanceList;
  }

  public Instance getInstance() {
    return instance;
  }
}
