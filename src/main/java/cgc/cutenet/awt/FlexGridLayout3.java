package cgc.cutenet.awt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Hashtable;

/**
 * FlexGridLayout2 whose single rows and columns may be marked flexible or fixed. A fixed row or
 * column keeps its preferred length; the space left over goes to the flexible ones, in proportion
 * to their preferred lengths. Rows and columns not marked are flexible, unless another one is
 * marked flexible: then only the marked ones take the space. When none is flexible, all share it
 * as in FlexGridLayout2.
 */
public class FlexGridLayout3 extends FlexGridLayout2 {

  /**
   * Flags by row or column index (Integer to Boolean).
   */
  protected Hashtable flexRows = new Hashtable();
  protected Hashtable flexColumns = new Hashtable();

  protected class GridsLayouter3 extends GridsLayouter {

    /**
     * Flags of number rows or columns: the marked value, else true unless some one is marked
     * true.
     */
    protected boolean[] flexFlags(Hashtable marks, int number) {
      boolean[] flags = new boolean[number];
      boolean trueMarked = marks.containsValue(Boolean.TRUE);
      for (int i = 0; i < number; i++) {
        Boolean mark = (Boolean)marks.get(new Integer(i));
        flags[i] = (mark != null) ? mark.booleanValue() : !trueMarked;
      }
      return flags;
    }

    /**
     * Gives each of number cells its preferred length and the flexible ones the rest of lenSum
     * (which may be negative) in proportion to their preferred lengths; the last flexible one takes
     * the rounding. No length goes below zero. Without proportional sizing the cells are equal.
     */
    protected void flexLengths(int[] lengths, int number, int lenSum, int[] prefLengths,
                               boolean[] flexs, boolean proportional) {
      if (number <= 0) return;
      if (!proportional) {
        gridLengths(lengths, number, lenSum, prefLengths, 0, false);
        return;
      }
      boolean anyFlex = false;
      for (int i = 0; i < number; i++) anyFlex |= flexs[i];
      int prefSum = 0, flexPrefSum = 0, lastFlex = -1;
      for (int i = 0; i < number; i++) {
        prefSum += prefLengths[i];
        if (!anyFlex || flexs[i]) {
          flexPrefSum += prefLengths[i];
          lastFlex = i;
        }
      }
      int extra = lenSum - prefSum;
      int remain = extra;
      int flexCount = 0;
      for (int i = 0; i < number; i++) if (!anyFlex || flexs[i]) flexCount++;
      for (int i = 0; i < number; i++) {
        int length = prefLengths[i];
        if (!anyFlex || flexs[i]) {
          int share;
          if (i == lastFlex) share = remain;
          else if (flexPrefSum > 0) share = (extra * prefLengths[i]) / flexPrefSum;
          else share = extra / flexCount;
          remain -= share;
          length += share;
        }
        lengths[i] = Math.max(0, length);
      }
    }

    public void layoutGrids(Container cont) {
      Dimension size = cont.getSize();
      Insets insets = cont.getInsets();

      int nrows = gridCache.getRowCount();
      int ncols = gridCache.getColumnCount();

      // The gaps lie between cells, as FlexGridLayout counts them for the preferred size.
      int lenSum = size.width - (insets.left + insets.right) - hgap * Math.max(0, ncols - 1);
      if (gridWidths == null || gridWidths.length != ncols) gridWidths = new int[ncols];
      flexLengths(gridWidths, ncols, lenSum, gridCache.getPrefWidths(),
                  flexFlags(flexColumns, ncols), (flex & FLEX_COLS) != 0);

      lenSum = size.height - (insets.top + insets.bottom) - vgap * Math.max(0, nrows - 1);
      if (gridHeights == null || gridHeights.length != nrows) gridHeights = new int[nrows];
      flexLengths(gridHeights, nrows, lenSum, gridCache.getPrefHeights(),
                  flexFlags(flexRows, nrows), (flex & FLEX_ROWS) != 0);

      if (gridOriginX == null || gridOriginX.length != ncols) gridOriginX = new int[ncols];
      int xpos = insets.left;
      for (int i = 0; i < ncols; i++) {
        gridOriginX[i] = xpos;
        xpos += gridWidths[i] + hgap;
      }

      if (gridOriginY == null || gridOriginY.length != nrows) gridOriginY = new int[nrows];
      int ypos = insets.top;
      for (int i = 0; i < nrows; i++) {
        gridOriginY[i] = ypos;
        ypos += gridHeights[i] + vgap;
      }
    }
  }

  public FlexGridLayout3() {
    super();
  }

  public FlexGridLayout3(int rows, int cols) {
    super(rows, cols);
  }

  /**
   * Runs from the FlexGridLayout2 field initializers, before the flag tables exist; the layouter
   * reads them only when laying out.
   */
  protected GridsLayouter createGridsLayouter() {
    return new GridsLayouter3();
  }

  public void setFlexRow(int row, boolean flex) {
    flexRows.put(new Integer(row), Boolean.valueOf(flex));
    invalidate();
  }

  public void setFlexColumn(int col, boolean flex) {
    flexColumns.put(new Integer(col), Boolean.valueOf(flex));
    invalidate();
  }
}
