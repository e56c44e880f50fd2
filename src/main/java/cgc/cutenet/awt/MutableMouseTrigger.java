/*
 * A trigger configured by two modifier masks, tested against the event's getModifiers().
 */
package cgc.cutenet.awt;

import java.awt.event.MouseEvent;

public class  MutableMouseTrigger implements MouseTrigger {
  protected int mustbe = 0;
  protected int mustnot = 0;
  
  public MutableMouseTrigger() {}
  public MutableMouseTrigger(int mustbe) { this.mustbe = mustbe; }
  public MutableMouseTrigger(int mustbe, int mustnot) {
    this.mustbe = mustbe;
    this.mustnot = mustnot;
  }
  
  public void setMustBe(int mustbe) { this.mustbe = mustbe; }
  public void setMustNot(int mustnot) { this.mustnot = mustnot; }
  
  /**
   * Every bit of mustbe must be set and no bit of mustnot may be set. With mustbe SHIFT_MASK and
   * mustnot CTRL_MASK, shift-click matches and ctrl-shift-click does not. With both masks 0, the
   * default, every event matches.
   */
  public boolean isTrigger(MouseEvent e) {
    int modifier = e.getModifiers();
    if( (modifier & this.mustbe) != this.mustbe ) return false;
    if( (modifier & this.mustnot) != 0 ) return false;
    return true;
  }
}
