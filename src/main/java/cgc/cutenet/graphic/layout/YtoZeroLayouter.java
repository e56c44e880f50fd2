package cgc.cutenet.graphic.layout;

/**
 * Just set Y coordinates of all Substances to the same fixed value.
 */
public class YtoZeroLayouter
extends AbstractLayouter {

  public YtoZeroLayouter() {
  }


  /**
   * Overwrites y of every substance with the same constant; x is left untouched.
   */
  public void doLayout() {
    for (int i = layout.substances.size() - 1; i >= 0; i--) {
      layout.substances.getSubstance(i).point.y = 0;
    }
  }


  public String getPrintable() {
    return "All Y to 0";
  }
}
