/*
 * A Menu that enrolls every CheckboxMenuItem it holds in its own CheckboxMenuItemGroup, so that
 * checking one item unchecks the others. Items join the group through add or insert and leave it
 * through either remove or removeAll.
 */
package cgc.cutenet.awt;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;

public class CheckboxMenu extends Menu
{
  protected CheckboxMenuItemGroup itemGroup = new CheckboxMenuItemGroup();

  /**
   * Set only while super.insert runs; add and remove(int) consult it to leave the group untouched
   * during that call.
   */
  private boolean inserting;

  public CheckboxMenu()
  {
    super();
  }

  public MenuItem add(MenuItem mi)
  {
    // Skipped during insert, which has already enrolled the item, so nothing is enrolled twice.
    if (!inserting && mi instanceof CheckboxMenuItem) {
      itemGroup.add((CheckboxMenuItem)mi);
    }
    return super.add(mi);
  }

  public void insert(MenuItem menuitem, int index)
  {
    if (menuitem instanceof CheckboxMenuItem) {
      itemGroup.add((CheckboxMenuItem)menuitem);
    }
    // Any add or remove(int) that super.insert makes back into this menu keeps existing group
    // membership and check states unchanged.
    inserting = true;
    try {
      super.insert(menuitem, index);
    } finally {
      inserting = false;
    }
  }

  public void remove(MenuComponent item)
  {
    if (item instanceof CheckboxMenuItem) {
      itemGroup.remove((CheckboxMenuItem)item);
    }
    super.remove(item);
  }

  public void remove(int index)
  {
    MenuItem item = getItem(index);
    if (!inserting && item instanceof CheckboxMenuItem) {
      itemGroup.remove((CheckboxMenuItem)item);
    }
    super.remove(index);
  }

  public void removeAll()
  {
    // Group is emptied first, so its listeners come off every item.
    itemGroup.removeAll();
    super.removeAll();
  }
}
