package cgc.cutenet.awt;

import java.awt.CheckboxMenuItem;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CheckboxMenuItemGroup is a substitute class for CheckboxGroup.
 * It manages a group of CheckboxMenuItem objects as a CheckboxGroup object
 * does.
 */
public class CheckboxMenuItemGroup
{
  protected Vector items = new Vector();
  protected CheckboxMenuItem current = null;
  /**
   * One listener instance is shared by all items, so remove can detach it by identity.
   */
  protected ItemListener selectedTrigger;

  public CheckboxMenuItemGroup()
  {
    super();
    selectedTrigger = createTrigger();
  }

  protected ItemListener createTrigger()
  {
    return new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e)
      {
        // Only selections are handled; an item being unchecked does not change current.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          itemSelected((CheckboxMenuItem)e.getSource());
        }
      }
    };
  }

  /**
   * The previous item is unchecked before the new one is recorded.
   */
  protected void itemSelected(CheckboxMenuItem item)
  {
    if (current != null && current != item) {
      current.setState(false);
    }
    current = item;
  }

  /**
   *  adds a CheckboxMenuItem object to the group.
   */
  public void add(CheckboxMenuItem item) {
    synchronized (items) {
      // The first item added is forced on, so a non-empty group starts with a selection. A later
      // item that is already checked takes over and unchecks the previous one.
      if (items.size() == 0) {
        item.setState(true);
        itemSelected(item);
      } else {
        if (item.getState()) {
          itemSelected(item);
        }
      }
      items.addElement(item);
    }
    // The listener is attached after the group state is set up.
    item.addItemListener(selectedTrigger);
  }

  /**
   *  removes a CheckboxMenuItem object from the group.
   */
  public void remove(CheckboxMenuItem item) {
    // Detached first so the removed item no longer drives the group; it keeps its own check state.
    item.removeItemListener(selectedTrigger);
    synchronized (items) {
      items.removeElement(item);
      // Removing the checked item moves the selection to the first remaining item, or leaves none
      // when the group is empty.
      if (item.getState()) {
        current = null;
        if (items.size() > 0) {
          ((CheckboxMenuItem)items.firstElement()).setState(true);
          // setState fires no item event, so track the new selection here
          current = (CheckboxMenuItem)items.firstElement();
        }
      }
    }
  }

  /**
   *  removes every CheckboxMenuItem objects from the group.
   */
  public void removeAll() {
    // Items keep their check state; only the listeners and membership are cleared.
    current = null;
    synchronized (items) {
      for (Enumeration e = items.elements(); e.hasMoreElements(); ) {
        ((CheckboxMenuItem)e.nextElement()).removeItemListener(selectedTrigger);
      }
      items.removeAllElements();
    }
  }

  /**
   * gets the current selected CheckboxMenuItem object.
   */
  public CheckboxMenuItem getSelectedCheckbox() {
    return current;
  }

  /**
   * changes the current item.
   */
  public void setSelectedCheckbox(CheckboxMenuItem item) {
    // setState fires no item event, so deselect the previous item here
    if (item != current) {
      // Skipped when item is already current, since no other item needs unchecking.
      itemSelected(item);
    }
    item.setState(true);
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(super.toString());
    buf.append("[");
    synchronized (items) {
      boolean first = true;
      for (Enumeration e = items.elements(); e.hasMoreElements(); ) {
        buf.append((first)?"":",");
        buf.append(e.nextElement().toString());
        first = false;
      }
    }
    buf.append("]");
    return buf.toString();
  }
}
