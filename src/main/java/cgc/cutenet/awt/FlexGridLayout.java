/*
 * Lays out a container's children in row-major order on a grid; the row and column counts come
 * from the configured rows and cols and the number of children, and column widths and row heights
 * can follow the children's preferred sizes. FlexGridLayout hands measurement to a GridCache,
 * which gives each child a Grid cell under the tree lock and records per-row and per-column maxima
 * of preferred, minimum and maximum sizes, plus their sums. The size queries and layoutContainer
 * redo that measurement only when the cache is marked invalid, and every setter, add and remove
 * marks it so. The flex bits choose, for each axis, proportional sizing from the sums or equal
 * sizing from the largest entry.
 */
package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * この <code>FlexGridLayout</code> は行数と列数を指定して
 * 各要素を一定のグリッド状に配置する。
 */
public class FlexGridLayout implements LayoutManager2, Serializable {

  /**
   * Bit flags: FLEX_ROWS sets bit 1 and FLEX_COLS bit 2, so FLEX_BOTH is their OR and each axis is
   * tested with a bitwise AND.
   */
  public static final int FIXED = 0x00;
  public static final int FLEX_ROWS = 0x01;
  public static final int FLEX_COLS = 0x02;
  public static final int FLEX_BOTH = 0x03;

  protected static final int FLEX_DEFAULT = FLEX_BOTH;

  /**
   * Pairs a component with the cell that GridCache.validate last gave it; row and col stay -1
   * until validate has run.
   */
  protected class Grid implements Serializable {

    int row = -1;
    int col = -1;
    Component component = null;

    public Grid(Component component) {
      setComponent(component);
    }

    public void setPosition(int r, int c) {
      row = r;
      col = c;
    }

    public void setComponent(Component comp) {
      component = comp;
    }

    public int getRow() {
      return row;
    }

    public int getColumn() {
      return col;
    }

    public Component getComponent() {
      return component;
    }
  }

  /**
   * Holds the measurements from the last validate, and the component-to-Grid map that
   * layoutContainer walks to place children.
   */
  protected class GridCache implements Serializable {

    /**
     * Keys are components and values are their Grid entries; add creates entries, remove drops
     * them, and validate creates any that are missing.
     */
    protected Hashtable map = new Hashtable();
    protected Dimension totalPreferredSize = new Dimension();

    protected int nrows = -1;
    protected int ncols = -1;

    /**
     * Each per-row array holds the largest value of that kind among the row's components, and each
     * per-column array does the same for columns; the max and total fields just below summarize
     * each array.
     */
    protected int[] prefHeights = null;
    protected int[] prefWidths = null;
    protected int maxPrefHeight = -1;
    protected int maxPrefWidth = -1;
    protected int totalPrefHeight = -1;
    protected int totalPrefWidth = -1;

    protected int[] maxHeights = null;
    protected int[] maxWidths = null;
    protected int maxMaxHeight = -1;
    protected int maxMaxWidth = -1;
    protected int totalMaxHeight = -1;
    protected int totalMaxWidth = -1;

    protected int[] minHeights = null;
    protected int[] minWidths = null;
    protected int maxMinHeight = -1;
    protected int maxMinWidth = -1;
    protected int totalMinHeight = -1;
    protected int totalMinWidth = -1;

    protected boolean valid = false;

    /**
     * Holds the tree lock so the child list cannot change while it is counted and read by index.
     */
    public void validate(Container parent) {

      synchronized (parent.getTreeLock()) {

        int ncomponents = parent.getComponentCount();
        nrows = rows;
        ncols = cols;

        // A positive row count wins and the column count is derived by rounding up, so cols is
        // ignored; for example, rows=2 with 5 children gives ncols=(5+1)/2=3.
        if (nrows > 0) {
          ncols = (ncomponents + nrows - 1) / nrows;
        } else {
          // Reached when rows is zero or negative; cols=1 with 4 children gives nrows=4. The
          // constructor and setters reject rows and cols both zero, but only when the value is
          // set.
          nrows = (ncomponents + ncols - 1) / ncols;
        }

        // Arrays are reused when their length still matches the grid and are then zero-filled
        // below, so maxima from an earlier pass cannot carry over.
        if (prefHeights == null || prefHeights.length != nrows)
          prefHeights = new int[nrows];

        if (prefWidths == null || prefWidths.length != ncols)
          prefWidths = new int[ncols];

        if (maxHeights == null || maxHeights.length != nrows)
          maxHeights = new int[nrows];

        if (maxWidths == null || maxWidths.length != ncols)
          maxWidths = new int[ncols];

        if (minHeights == null || minHeights.length != nrows)
          minHeights = new int[nrows];

        if (minWidths == null || minWidths.length != ncols)
          minWidths = new int[ncols];

        Arrays.fill(prefHeights, 0);
        Arrays.fill(prefWidths, 0);
        Arrays.fill(maxHeights, 0);
        Arrays.fill(maxWidths, 0);
        Arrays.fill(minHeights, 0);
        Arrays.fill(minWidths, 0);

        // Fills cells row by row; i runs through the children across both loops, and the inner
        // test on i stops the last row early when it is only partly filled.
        for (int i = 0, r = 0, w = 0, h = 0; r < nrows; r++) {

          for (int c = 0; c < ncols && i < ncomponents; i++, c++) {

            Component comp = parent.getComponent(i);
            Dimension pref = comp.getPreferredSize();

            // Components can reach the container without passing through addLayoutComponent, so a
            // missing entry is created here; every child then has a positioned Grid before layout.
            Grid grid = (Grid) map.get(comp);

            if (grid == null) {
              grid = createGrid(comp);
              map.put(comp, grid);
            }

            grid.setPosition(r, c);

            // Keeping the largest value makes a row as tall as its tallest child and a column as
            // wide as its widest child; the max and min sizes below are folded the same way.
            if (prefHeights[r] < pref.height)
              prefHeights[r] = pref.height;

            if (prefWidths[c] < pref.width)
              prefWidths[c] = pref.width;

            Dimension max = comp.getMaximumSize();

            if (maxHeights[r] < max.height)
              maxHeights[r] = max.height;

            if (maxWidths[c] < max.width)
              maxWidths[c] = max.width;

            Dimension min = comp.getMinimumSize();

            if (minHeights[r] < min.height)
              minHeights[r] = min.height;

            if (minWidths[c] < min.width)
              minWidths[c] = min.width;

          }
        }

        // These six passes reduce the per-row and per-column arrays to a sum, used by proportional
        // sizing, and a largest entry, used by fixed sizing.
        totalPrefHeight = 0;
        maxPrefHeight = 0;

        for (int r = 0; r < nrows; r++) {

          totalPrefHeight += prefHeights[r];

          if (maxPrefHeight < prefHeights[r])
            maxPrefHeight = prefHeights[r];
        }

        totalPrefWidth = 0;
        maxPrefWidth = 0;

        for (int c = 0; c < ncols; c++) {

          totalPrefWidth += prefWidths[c];

          if (maxPrefWidth < prefWidths[c])
            maxPrefWidth = prefWidths[c];
        }

        totalMaxHeight = 0;
        maxMaxHeight = 0;

        for (int r = 0; r < nrows; r++) {

          totalMaxHeight += maxHeights[r];

          if (maxMaxHeight < maxHeights[r])
            maxMaxHeight = maxHeights[r];
        }

        totalMaxWidth = 0;
        maxMaxWidth = 0;

        for (int c = 0; c < ncols; c++) {

          totalMaxWidth += maxWidths[c];

          if (maxMaxWidth < maxWidths[c])
            maxMaxWidth = maxWidths[c];
        }

        totalMinHeight = 0;
        maxMinHeight = 0;

        for (int r = 0; r < nrows; r++) {

          totalMinHeight += minHeights[r];

          if (maxMinHeight < minHeights[r])
            maxMinHeight = minHeights[r];
        }

        totalMinWidth = 0;
        maxMinWidth = 0;

        for (int c = 0; c < ncols; c++) {

          totalMinWidth += minWidths[c];

          if (maxMinWidth < minWidths[c])
            maxMinWidth = minWidths[c];
        }
      }

      // Marks the cache valid, so later size queries reuse these numbers until invalidate is
      // called.
      valid = true;
    }

    public void invalidate() {
      valid = false;
    }

    public boolean isValid() {
      return valid;
    }

    public Dimension getTotalPreferredSize() {
      return totalPreferredSize;
    }

    /**
     * Constraints are ignored, and any earlier Grid for the same component is replaced by a fresh
     * one with no position until the next validate.
     */
    public void add(Component comp, Object constraints) {
      Grid grid = createGrid(comp);
      map.put(comp, grid);
    }

    public void remove(Component comp) {
      map.remove(comp);
    }

    public Enumeration getGrids() {
      return map.elements();
    }

    public int getGridCount() {
      return map.size();
    }

    public int getRowCount() {
      return nrows;
    }

    public int getColumnCount() {
      return ncols;
    }

    public int getMaxPrefHeight() {
      return maxPrefHeight;
    }

    public int getMaxPrefWidth() {
      return maxPrefWidth;
    }

    public int getTotalPrefHeight() {
      return totalPrefHeight;
    }

    public int getTotalPrefWidth() {
      return totalPrefWidth;
    }

    /**
     * These getters return the cache's own arrays, not copies, and a later validate may refill
     * them in place.
     */
    public int[] getPrefHeights() {
      return prefHeights;
    }

    public int[] getPrefWidths() {
      return prefWidths;
    }

    public int getMaxMaxHeight() {
      return maxMaxHeight;
    }

    public int getMaxMaxWidth() {
      return maxMaxWidth;
    }

    public int getTotalMaxHeight() {
      return totalMaxHeight;
    }

    public int getTotalMaxWidth() {
      return totalMaxWidth;
    }

    public int[] getMaxHeights() {
      return maxHeights;
    }

    public int[] getMaxWidths() {
      return maxWidths;
    }

    public int getMaxMinHeight() {
      return maxMinHeight;
    }

    public int getMaxMinWidth() {
      return maxMinWidth;
    }

    public int getTotalMinHeight() {
      return totalMinHeight;
    }

    public int getTotalMinWidth() {
      return totalMinWidth;
    }

    public int[] getMinHeights() {
      return minHeights;
    }

    public int[] getMinWidths() {
      return minWidths;
    }

  }

  protected int flex = FLEX_DEFAULT;
  protected int hgap = 0;
  protected int vgap = 0;
  protected int rows = 0;
  protected int cols = 1;

  /**
   * Initialized when the field is declared, so the cache exists before any constructor body runs.
   * Subclasses that override createGridCache are called at this point, before their own fields are
   * set.
   */
  protected GridCache gridCache = createGridCache();

  protected Grid createGrid(Component comp) {
    return new Grid(comp);
  }

  protected GridCache createGridCache() {
    return new GridCache();
  }

  public FlexGridLayout() {
    this(0, 1);
  }

  public FlexGridLayout(int rows, int cols) {
    this(rows, cols, FLEX_BOTH);
  }

  public FlexGridLayout(int rows, int cols, int flex) {
    this(rows, cols, 0, 0, flex);
  }

  public FlexGridLayout(int rows, int cols, int hgap, int vgap) {
    this(rows, cols, hgap, vgap, FLEX_BOTH);
  }

  /**
   * Rejects a grid with no fixed dimension, since validate divides the child count by whichever of
   * rows or cols it uses.
   */
  public FlexGridLayout(int rows, int cols, int hgap, int vgap, int flex) {

    if (rows == 0 && cols == 0) {
      throw new IllegalArgumentException("rows and cols cannot both be zero");
    }

    // setFlex checks the value and calls invalidate, which works here because gridCache was
    // already built by its field initializer.
    setFlex(flex);

    this.rows = rows;
    this.cols = cols;
    this.hgap = hgap;
    this.vgap = vgap;
  }

  protected void validate(Container parent) {
    gridCache.validate(parent);
  }

  protected void invalidate() {
    gridCache.invalidate();
  }

  protected boolean isValid() {
    return gridCache.isValid();
  }

  public void invalidateLayout(Container parent) {
    invalidate();
  }

  public int getFlex() {
    return flex;
  }

  /**
   * Accepts only the four declared modes, so flex always names one of them and toStringParam can
   * find a label.
   */
  public void setFlex(int flex) {
    if (flex != FIXED && flex != FLEX_ROWS && flex != FLEX_COLS
        && flex != FLEX_BOTH) {
      throw new IllegalArgumentException("illegal flex value");
    }
    this.flex = flex;
    invalidate();
  }

  public int getRows() {
    return rows;
  }

  public void setRows(int rows) {
    // Checks against the current column count, so the pair stays valid only while one of the two
    // is nonzero.
    if (rows == 0 && cols == 0) {
      throw new IllegalArgumentException("rows and cols cannot both be zero");
    }
    this.rows = rows;
    invalidate();
  }

  public int getColumns() {
    return cols;
  }

  public void setColumns(int cols) {
    if (cols == 0 && rows == 0) {
      throw new IllegalArgumentException("rows and cols cannot both be zero");
    }
    this.cols = cols;
    invalidate();
  }

  public int getHgap() {
    return hgap;
  }

  public void setHgap(int hgap) {
    this.hgap = hgap;
    invalidate();
  }

  public int getVgap() {
    return vgap;
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
    invalidate();
  }

  /**
   * Passes the name on as the constraints object, which GridCache.add does not use.
   */
  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, name);
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    gridCache.add(comp, constraints);
    invalidate();
  }

  public void removeLayoutComponent(Component comp) {
    gridCache.remove(comp);
    invalidate();
  }

  /**
   * With flex set on an axis, the preferred size adds up each row or column's preferred size;
   * otherwise every cell takes the largest one. For example, column widths {40,60} with hgap 5 and
   * no insets give 5+100=105 when flexing, and 5+60*2=125 when fixed.
   */
  public Dimension preferredLayoutSize(Container parent) {

    if (!isValid()) {
      validate(parent);
    }

    int ncols = gridCache.getColumnCount();
    int nrows = gridCache.getRowCount();

    Insets insets = parent.getInsets();

    int width = insets.left + insets.right + (ncols - 1) * hgap
        + ((flex & FLEX_COLS) != 0 ? gridCache.getTotalPrefWidth() : gridCache
            .getMaxPrefWidth() * ncols);

    int height = insets.top + insets.bottom + (nrows - 1) * vgap
        + ((flex & FLEX_ROWS) != 0 ? gridCache.getTotalPrefHeight()
            : gridCache.getMaxPrefHeight() * nrows);

    return new Dimension(width, height);
  }

  /**
   * Follows the same formula as preferredLayoutSize, but uses the minimum-size sums and maxima.
   */
  public Dimension minimumLayoutSize(Container parent) {

    if (!isValid()) {
      validate(parent);
    }

    int ncols = gridCache.getColumnCount();
    int nrows = gridCache.getRowCount();

    Insets insets = parent.getInsets();

    int width = insets.left + insets.right + (ncols - 1) * hgap
        + ((flex & FLEX_COLS) != 0 ? gridCache.getTotalMinWidth() : gridCache
            .getMaxMinWidth() * ncols);

    int height = insets.top + insets.bottom + (nrows - 1) * vgap
        + ((flex & FLEX_ROWS) != 0 ? gridCache.getTotalMinHeight() : gridCache
            .getMaxMinHeight() * nrows);

    return new Dimension(width, height);
  }

  /**
   * Follows the same formula, using the maximum-size sums and maxima.
   */
  public Dimension maximumLayoutSize(Container parent) {

    if (!isValid()) {
      validate(parent);
    }

    int ncols = gridCache.getColumnCount();
    int nrows = gridCache.getRowCount();

    Insets insets = parent.getInsets();

    int width = insets.left + insets.right + (ncols - 1) * hgap
        + ((flex & FLEX_COLS) != 0 ? gridCache.getTotalMaxWidth() : gridCache
            .getMaxMaxWidth() * ncols);

    int height = insets.top + insets.bottom + (nrows - 1) * vgap
        + ((flex & FLEX_ROWS) != 0 ? gridCache.getTotalMaxHeight() : gridCache
            .getMaxMaxHeight() * nrows);

    return new Dimension(width, height);
  }

  /**
   * Splits the space left after insets and gaps into column widths and row heights, then sets each
   * child's bounds from its Grid's row and column.
   */
  public void layoutContainer(Container parent) {

    if (!isValid()) {
      validate(parent);
    }

    Insets insets = parent.getInsets();
    Dimension size = parent.getSize();

    int ngrids = gridCache.getGridCount();
    int nrows = gridCache.getRowCount();
    int ncols = gridCache.getColumnCount();

    // nothing to place in an empty grid
    if (nrows <= 0 || ncols <= 0) {
      return;
    }

    // w and h are the space left for cells once the insets and the gaps between cells are taken
    // out.
    int w = size.width - (insets.left + insets.right) - (hgap * (ncols - 1));
    int h = size.height - (insets.top + insets.bottom) - (vgap * (nrows - 1));

    int[] x = new int[ncols];
    int[] w2 = new int[ncols];

    x[0] = insets.left;

    // Proportional split is used only when the preferred widths add up to more than zero, so the
    // divide by total is never by zero.
    if ((flex & FLEX_COLS) != 0 && gridCache.getTotalPrefWidth() > 0) {
      int[] prefWidths = gridCache.getPrefWidths();
      int total = gridCache.getTotalPrefWidth();
      for (int i = 0; i < ncols - 1; i++) {
        // Each column gets its share of w in proportion to its preferred width; w=300 with widths
        // {50,100} gives 100 and 200. Integer division rounds down, so a few pixels may go unused
        // at the right edge.
        w2[i] = (w * prefWidths[i]) / total;
        x[i + 1] = x[i] + w2[i] + hgap;
      }
      w2[ncols - 1] = w * prefWidths[ncols - 1] / total;

    } else {
      // Equal split: every column gets w/ncols. For example, w=100 over 3 columns gives 33 each,
      // with 1 pixel unused.
      int _w = w / ncols;
      for (int i = 0; i < ncols - 1; i++) {
        w2[i] = _w;
        x[i + 1] = x[i] + w2[i] + hgap;
      }
      w2[ncols - 1] = _w;
    }

    int[] y = new int[nrows];
    int[] h2 = new int[nrows];

    y[0] = insets.top;

    // Rows are split the same way as columns, using the preferred heights and vgap.
    if ((flex & FLEX_ROWS) != 0 && gridCache.getTotalPrefHeight() > 0) {
      int[] rowHeights = gridCache.getPrefHeights();
      int total = gridCache.getTotalPrefHeight();
      for (int i = 0; i < nrows - 1; i++) {
        h2[i] = (h * rowHeights[i]) / total;
        y[i + 1] = y[i] + h2[i] + vgap;
      }
      h2[nrows - 1] = h * rowHeights[nrows - 1] / total;

    } else {
      int _h = h / nrows;
      for (int i = 0; i < nrows - 1; i++) {
        h2[i] = _h;
        y[i + 1] = y[i] + h2[i] + vgap;
      }
      h2[nrows - 1] = _h;
    }

    // Walks the cache's Grid entries rather than the container's children, so only components the
    // cache holds get placed.
    for (Enumeration e = gridCache.getGrids(); e.hasMoreElements();) {

      Grid grid = (Grid) e.nextElement();

      int row = grid.getRow();
      int col = grid.getColumn();

      Component comp = grid.getComponent();
      comp.setBounds(x[col], y[row], w2[col], h2[row]);
    }

  }

  protected String toStringParam() {

    String flexMode = null;

    // The switch turns the flex code back into its constant name for toString.
    switch (flex) {
    case FIXED:
      flexMode = "FIXED";
      break;
    case FLEX_ROWS:
      flexMode = "FLEX_ROWS";
      break;
    case FLEX_COLS:
      flexMode = "FLEX_COLS";
      break;
    case FLEX_BOTH:
      flexMode = "FLEX_BOTH";
      break;
    }

    return "hgap=" + hgap + ",vgap=" + vgap + ",rows=" + rows + ",cols=" + cols
        + ",flex=" + flexMode;
  }

  public String toString() {
    return getClass().getName() + "[" + toStringParam() + "]";
  }

  /**
   * Both alignments are 0, which places the layout at the container's origin on each axis.
   */
  public float getLayoutAlignmentX(Container parent) {
    return 0;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0;
  }

}
