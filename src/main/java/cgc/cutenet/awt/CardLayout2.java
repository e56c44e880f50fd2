package cgc.cutenet.awt;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * CardLayout that also keeps a name-to-card table and records the card it shows, so callers can
 * ask which card is current.
 */
public class CardLayout2 extends CardLayout
{
  protected Hashtable dict = new Hashtable();
  protected Component currentCard =  null;
  protected String currentName =  null;

  public CardLayout2()
  {
    super();
  }

  public CardLayout2(int hgap,int vgap)
  {
    super(hgap,vgap);
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    super.addLayoutComponent(comp, constraints);
  }

  public void addLayoutComponent(String name, Component comp)
  {
    super.addLayoutComponent(name, comp);
    dict.put(name, comp);
    // CardLayout keeps the first added card visible, so until show is called the current card is
    // the first one added.
    if (currentCard == null) {
      currentCard = comp;
      currentName = name;
    }
  }

  public void removeLayoutComponent(Component comp)
  {
    super.removeLayoutComponent(comp);
    if (comp == currentCard) {
      currentCard = null;
      currentName = null;
    }
    // Every name mapped to this component is dropped, not just the first one.
    for (Enumeration e = dict.keys(); e.hasMoreElements(); ) {
      String key =  (String)e.nextElement();
      if (dict.get(key) == comp) {
        dict.remove(key);
      } else if (currentCard == null && ((Component)dict.get(key)).isVisible()) {
        // CardLayout has shown the next card in place of the removed current one.
        currentCard = (Component)dict.get(key);
        currentName = key;
      }
    }
  }

  public boolean isValidName(String name)
  {
    // Hashtable rejects null keys, so a null name throws NullPointerException here.
    return (dict.get(name) != null);
  }

  public void show(Container parent, String name)
  {
    // Unknown names leave the recorded current card unchanged, and CardLayout ignores them too.
    if (isValidName(name)) {
      currentCard = (Component)dict.get(name);
      currentName =  name;
    }
    super.show(parent, name);
  }

  /**
   * return the current card.
   */
  public Component getCurrentCard()
  {
    return currentCard;
  }

  /**
   * return the name of the current card.
   */
  public String getCurrentName()
  {
    return currentName;
  }
}
