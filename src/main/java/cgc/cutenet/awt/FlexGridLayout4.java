package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Grid layout that fills cells row by row. Rows and columns may be FLEX or FIXED, and cells may
 * FIT the cell or keep their preferred size with an alignment. Per-cell Attr values win over
 * per-row or per-column settings, which win over defaultAttr. FLEX, FIT and EQUAL are all true,
 * and FIXED and PREFERRED are both false, so the boolean constants can be swapped for one another.
 */
public class FlexGridLayout4
implements LayoutManager2
{
  /**
   * Specifies flex width or height.
   */
  public static final boolean FLEX = true;
  
  /**
   * Specifies fix width or height.
   */
  public static final boolean FIXED = false;
  
  /**
   * Specifies fit width or height.
   */
  public static final boolean FIT = true;
  
  /**
   * Specifies preferred width or height.
   */
  public static final boolean PREFERRED = false;
  
  /**
   * Specifies align left.
   */
  public static final float LEFT    = 0.0f;
  
  /**
   * Specifies align right.
   */
  public static final float RIGHT   = 1.0f;
  
  /**
   * Specifies align top.
   */
  public static final float TOP     = 0.0f;

  /**
   * Specifies align bottom.
   */
  public static final float BOTTOM  = 1.0f;
  
  /**
   * Specifies align center.
   */
  public static final float CENTER  = 0.5f;
  
  /**
   * Specifies rows or columns size policy.
   */
  public static final boolean EQUAL = true;

  /**
   * Encapsulates constraints (attributes) of grid.
   */
  public class Attr {
    /**
     * By default rows and columns flex, components keep their preferred size, and they sit at the
     * top-left of their cell.
     */
    protected boolean flexWidth = true;
    protected boolean flexHeight = true;
    
    protected boolean fitWidth = PREFERRED;
    protected boolean fitHeight = PREFERRED;
    
    protected float alignX = LEFT;
    protected float alignY = TOP;
    
    /**
     * Attr is an inner class, so every instance belongs to a layout instance. Outside the package
     * and subclasses, a new one comes from createDefaultAttr().
     */
    protected Attr() {
    }
    
    protected Attr(boolean newFlexWidth, boolean newFlexHeight) {
      this();
      
      flexWidth = newFlexWidth;
      flexHeight = newFlexHeight;
    }
    
    protected Attr(float newAlignX, float newAlignY) {
      this();
      
      alignX = newAlignX;
      alignY = newAlignY;
    }
    
    protected Attr(
    boolean newFitWidth, boolean newFitHeight,
    float newAlignX, float newAlignY)
    {
      this();
      
      fitWidth = newFitWidth;
      fitHeight = newFitHeight;

      alignX = newAlignX;
      alignY = newAlignY;
    }
    
    protected Attr(
    boolean newFlexWidth, boolean newFlexHeight,
    boolean newFitWidth, boolean newFitHeight,
    float newAlignX, float newAlignY)
    {
      this();

      flexWidth = newFlexWidth;
      flexHeight = newFlexHeight;

      fitWidth = newFitWidth;
      fitHeight = newFitHeight;

      alignX = newAlignX;
      alignY = newAlignY;
    }
 
    /**
     * Returns an independent Attr, so a Grid never shares the caller's instance.
     */
    public Object clone() {
      return new Attr(
        flexWidth, flexHeight,
        fitWidth, fitHeight,
        alignX, alignY);
    }

    public boolean equals(Attr a) {
      return
        a.flexWidth == flexWidth &&
        a.flexHeight == flexHeight &&
        a.fitWidth == fitWidth &&
        a.fitHeight == fitHeight &&
        a.alignX == alignX &&
        a.alignY == alignY;
    }

    /**
     * Overwrites every field in place. Anyone holding this instance sees the new values.
     */
    public void copyFrom(Attr a) {
      flexWidth = a.flexWidth;
      flexHeight = a.flexHeight;
      
      fitWidth = a.fitWidth;
      fitHeight = a.fitHeight;
      
      alignX = a.alignX;
      alignY = a.alignY;
    }
    
    public boolean isFlexWidth() {
      return flexWidth;
    }

    public Attr setFlexWidth(boolean newFlexWidth) {
      flexWidth = newFlexWidth;
      return this;
    }

    public boolean isFlexHeight() {
      return flexHeight;
    }

    public Attr setFlexHeight(boolean newFlexHeight) {
      flexHeight = newFlexHeight;
      return this;
    }

    public boolean isFitWidth() {
      return fitWidth;
    }

    public Attr setFitWidth(boolean newFitWidth) {
      fitWidth = newFitWidth;
      return this;
    }

    public boolean isFitHeight() {
      return fitHeight;
    }

    public Attr setFitHeight(boolean newFitHeight) {
      fitHeight = newFitHeight;
      return this;
    }

    public float getAlignX() {
      return alignX;
    }

    public Attr setAlignX(float newAlignX) {
      alignX = newAlignX;
      return this;
    }

    public float getAlignY() {
      return alignY;
    }
    
    public Attr setAlignY(float newAlignY) {
      alignY = newAlignY;
      return this;
    }
  }; /* class Attr */
  
  /**
   * Encapsulates one grid of layout (cell).
   */
  protected class Grid {
    /**
     * A null attr means the cell follows the row, column and default settings. A non-null attr
     * overrides all of them for every property.
     */
    protected Attr attr = null;
    
    /**
     * Stays -1 until GridCache.validate assigns the cell position.
     */
    protected int row = -1;
    protected int col = -1;
    
    protected Component component = null;

    public Grid(Component component) {
      setComponent(component);
    }
    
    public Grid(Component component, Attr attr) {
      setComponent(component);
      setAttr(attr);
    }
    
    /**
     * A null argument is ignored. The first Attr is cloned and later ones are copied into that
     * same clone, so the stored instance never changes once set.
     */
    public void setAttr(Attr a) {
      if (a != null) {
        if (attr == null)
          // don't share Attr references to avoid weird data inconsistencies
          attr = (Attr)a.clone();
        else
          attr.copyFrom(a);
      }
    }

    public Attr getAttr() {
      return attr;
    }

    public void setPosition(int r, int c) {
      row = r;
      col = c;
    }

    public int getRow() {
      return row;
    }
    
    public int getCol() {
      return col;
    }
    
    protected void setComponent(Component comp) {
      this.component = comp;
    }
    
    public Component getComponent() {
      return component;
    }
  }; /* class Grid */

  /**
   * Encapsulates information of the representation of layout:
   * row and column counts, preferred, maximum and minimum sizes
   * and flexibility of each row and column.
   */
  protected class GridCache {
    /**
     * Maps each Component to its Grid. Entries are added by add() and also lazily by validate()
     * for components that were never registered.
     */
    protected final Hashtable
      map = new Hashtable();

    protected final Dimension
      totalPreferredSize = new Dimension();
    
    protected int nrows = -1;
    protected int ncols = -1;
    
    protected int[]
      prefWidths = null;

    protected int[]
      prefHeights = null;

    protected int maxPrefWidth = -1;
    protected int maxPrefHeight = -1;

    protected int totalPrefWidth = -1;
    protected int totalPrefHeight = -1;

    protected int[]
      maxWidths = null;

    protected int[]
      maxHeights = null;
    
    protected int maxMaxWidth = -1;
    protected int maxMaxHeight = -1;

    protected int totalMaxWidth = -1;
    protected int totalMaxHeight = -1;

    protected int[]
      minWidths = null;

    protected int[]
      minHeights = null;
    
    protected int maxMinWidth = -1;
    protected int maxMinHeight = -1;

    protected int totalMinWidth = -1;
    protected int totalMinHeight = -1;

    protected boolean[]
      flexWidths = null;

    protected boolean[]
      flexHeights = null;
    
    protected boolean valid = false;
    
    public void validate(Container parent) {
      // Holds the AWT tree lock while reading the component list and sizes, so the count and the
      // indices stay consistent.
      synchronized (parent.getTreeLock()) {
        int
          ncomponents = parent.getComponentCount();
        
        // One of rows or cols is nonzero, as the constructor and setters enforce. A positive rows
        // value derives the column count; otherwise rows are derived from cols. With 7 components
        // and rows = 3, ncols = (7 + 2) / 3 = 3.
        nrows = FlexGridLayout4.this.rows;
        ncols = FlexGridLayout4.this.cols;
        
        if (nrows > 0) {
          ncols = (ncomponents + nrows - 1) / nrows;
        }
        else {
          nrows = (ncomponents + ncols - 1) / ncols;
        }

        // Arrays are reallocated only when the row or column count changes; otherwise the existing
        // arrays are reused.
        if (prefHeights == null || prefHeights.length != nrows)
          prefHeights = new int[nrows];
        else
          Arrays.fill(prefHeights, 0);
        
        if (prefWidths == null || prefWidths.length != ncols)
          prefWidths = new int[ncols];
        else
          Arrays.fill(prefWidths, 0);
        
        if (maxHeights == null || maxHeights.length != nrows)
          maxHeights = new int[nrows];
        else
          Arrays.fill(maxHeights, 0);
        
        if (maxWidths == null || maxWidths.length != ncols)
          maxWidths = new int[ncols];
        else
          Arrays.fill(maxWidths, 0);
        
        if (minHeights == null || minHeights.length != nrows)
          minHeights = new int[nrows];
        else
          Arrays.fill(minHeights, 0);
        
        if (minWidths == null || minWidths.length != ncols)
          minWidths = new int[ncols];
        else
          Arrays.fill(minWidths, 0);
      
        Component
          comp;
        Dimension
          d;
        Grid
          g;
        int
          i = 0,
          r,
          c;

        // Fills cells row-major. i stops at ncomponents, so trailing cells of the last row stay
        // empty.
        for (r = 0; r < nrows; r++)
          for (c = 0; c < ncols && i < ncomponents; i++, c++) {
            comp = parent.getComponent(i);

            // preferred buffers
            
            // component may has changed size, so get preferred 
            d = comp.getPreferredSize();

            // grid settings
            g = (Grid)map.get(comp);
            // A component with no entry gets a Grid without an Attr, so only row, column and
            // default settings apply to it.
            if (g == null) {
              g = createGrid(comp, null); // grid attributes are updated later
              map.put(comp, g);
            }
            
            // grid position
            g.setPosition(r, c);
            
            // preferred heights and widths buffers
            if (prefHeights[r] < d.height)
              prefHeights[r] = d.height;
            
            // Each column keeps the largest preferred width of any of its components, and each row
            // the largest preferred height.
            if (prefWidths[c] < d.width)
              prefWidths[c] = d.width;
          
            // maximum heights and widths buffers
            d = comp.getMaximumSize();
            if (maxHeights[r] < d.height)
              maxHeights[r] = d.height;
            
            if (maxWidths[c] < d.width)
              maxWidths[c] = d.width;
          
            // minimum heights and widths buffers
            d = comp.getMinimumSize();
            if (minHeights[r] < d.height)
              minHeights[r] = d.height;
            
            if (minWidths[c] < d.width)
              minWidths[c] = d.width;
          } /* for (r, c) */

        /* preferred buffers */

        totalPrefHeight = 0;
        // Sums give the non-equal size, and the maxima give the equal-size case as max times
        // count.
        maxPrefHeight = 0;
        for (r = 0; r < nrows; r++) {
          totalPrefHeight += prefHeights[r];
          if (maxPrefHeight < prefHeights[r])
            maxPrefHeight = prefHeights[r];
        }
        
        totalPrefWidth = 0;
        maxPrefWidth = 0;
        for (c = 0; c < ncols; c++) {
          totalPrefWidth += prefWidths[c];
          if (maxPrefWidth < prefWidths[c])
            maxPrefWidth = prefWidths[c];
        }
        
        /* maximum buffers */
        
        totalMaxHeight = 0;
        maxMaxHeight = 0;
        for (r = 0; r < nrows; r++) {
          totalMaxHeight += maxHeights[r];
          if (maxMaxHeight < maxHeights[r])
            maxMaxHeight = maxHeights[r];
        }
        
        totalMaxWidth = 0;
        maxMaxWidth = 0;
        for (c = 0; c < ncols; c++) {
          totalMaxWidth += maxWidths[c];
          if (maxMaxWidth < maxWidths[c])
            maxMaxWidth = maxWidths[c];
        }
        
        /* minimum buffers */
        
        totalMinHeight = 0;
        maxMinHeight = 0;
        for (r = 0; r < nrows; r++) {
          totalMinHeight += minHeights[r];
          if (maxMinHeight < minHeights[r])
            maxMinHeight = minHeights[r];
        }
        
        totalMinWidth = 0;
        maxMinWidth = 0;
        for (c = 0; c < ncols; c++) {
          totalMinWidth += minWidths[c];
          if (maxMinWidth < minWidths[c])
            maxMinWidth = minWidths[c];
        }
      } /* synchronized */

      /* flex buffers: default, then row/col settings, then component attributes */

      if (flexHeights == null || flexHeights.length != nrows)
        flexHeights = new boolean[nrows];

      // Flex flags are resolved in order: default, then row entries, then cell attributes, with
      // the last write winning. This part runs outside the tree lock.
      for (int k = 0; k < nrows; k++)
        flexHeights[k] = defaultAttr.flexHeight;

      Enumeration e = flexRows.keys();
      while (e.hasMoreElements()) {
        Integer key = (Integer)e.nextElement();
        Boolean flex = (Boolean)flexRows.get(key);
        // Keys beyond the current row count are skipped.
        if (key.intValue() < nrows)
          flexHeights[key.intValue()] = flex.booleanValue();
      }

      e = map.elements();
      while (e.hasMoreElements()) {
        Grid g = (Grid)e.nextElement();
        Attr attr = g.getAttr();
        // When cells in one row disagree, the flag of whichever Grid the Hashtable enumerates last
        // wins.
        if (attr != null)
          flexHeights[g.getRow()] = attr.flexHeight;
      }

      if (flexWidths == null || flexWidths.length != ncols)
        flexWidths = new boolean[ncols];

      for (int k = 0; k < ncols; k++)
        flexWidths[k] = defaultAttr.flexWidth;

      e = flexCols.keys();
      while (e.hasMoreElements()) {
        Integer key = (Integer)e.nextElement();
        Boolean flex = (Boolean)flexCols.get(key);
        // Keys beyond the current column count are skipped.
        if (key.intValue() < ncols)
          flexWidths[key.intValue()] = flex.booleanValue();
      }

      e = map.elements();
      while (e.hasMoreElements()) {
        Grid g = (Grid)e.nextElement();
        Attr attr = g.getAttr();
        if (attr != null)
          flexWidths[g.getCol()] = attr.flexWidth;
      }

      valid = true;
  	} /* validate() */
    
    public void invalidate() {
      valid = false;
    }
    
    public boolean isValid() {
      return valid;
    }

    public Dimension getTotalPreferredSize() {
      return totalPreferredSize;
    }
    
    public void add(Component comp, Object constraints) {
      Grid g = createGrid(comp, constraints instanceof Attr ? (Attr)constraints : (Attr)null);
      map.put(comp, g);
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

    public boolean[] getFlexWidths() {
      return flexWidths;
    }
    
    public boolean[] getFlexHeights() {
      return flexHeights;
    }
  }; /* class GridCache */

  /**
   * Update sizes (width and height) of all grids
   * based on layout policy.
   */
  protected class GridsLayouter {
    protected int[]
      gridWidths,
      gridHeights,
      gridOriginX,
      gridOriginY;

    /**
     * Splits availLength across gridCount rows or columns and writes the result into gridLengths.
     * The last entry always absorbs rounding, so the lengths add up to availLength.
     */
    protected void gridLengths(int gridLengths[], int gridCount, int availLength,
    int gridPrefs[], int gridTotalPref, int[] gridMins, boolean[] gridFlexs, boolean equalSize) {

      /* nothing to size, e.g. an empty container */
      if (gridCount <= 0)
        return;

      // Equal split with the remainder going to the last one. availLength 100 over 3 gives 33, 33,
      // 34.
      if (equalSize) {
        /* equal size */
        int l = availLength/gridCount, remain = availLength;
        for (int i = 0; i < gridCount-1; i++) {
          gridLengths[i] = l;
          remain -= l;
        }
          gridLengths[gridCount-1] = remain;
      }
      else {
        /* preffered sized */
        boolean hasDiff = false, m;
        int k;

        /* if at least one grid is different FLEX or FIXED */
        for (k = 1, m = gridFlexs[0]; !hasDiff && k < gridFlexs.length; hasDiff = (m != gridFlexs[k++]));

        if (hasDiff) {
          int
            fixTotalPref = 0, flexTotalPref = 0,
            fixTotalMin = 0, flexTotalMin = 0,
            fixLast = 0, flexLast = 0,
            acc;

          for (k = 0; k < gridCount; k++)
            if (gridFlexs[k]) {
              flexTotalPref += gridPrefs[k];
              flexTotalMin += gridMins[k];
              flexLast = k;
            } /* FLEX case */
            else {
              fixTotalPref += gridPrefs[k];
              fixTotalMin += gridMins[k];
              fixLast = k;
            } /* FIXED case */

          acc = availLength;
          if (fixTotalPref > availLength - flexTotalMin) {
            /* sum of FIXED pref weights is bigger than
               available_length minus FLEX grid min weights,
               so we must shorten FIXED grids
            */
            acc -= (acc = flexTotalMin);
            int remain = acc, l=0;
            
            for (k = 0; k < gridCount; k++)
              if (gridFlexs[k])
                gridLengths[k] = gridMins[k]; /* FLEX case */
              else {
                // Scales by the total preferred length of the fixed grids. With acc 150 and fixed
                // prefs 100 and 60, the first fixed grid gets 93 and the last takes the remaining
                // 57. A fixed total of zero gives 0 before the last takes the rest.
                l = fixTotalPref == 0 ? 0 : acc * gridPrefs[k] / fixTotalPref;
                if (fixLast == k || l > remain)
                  // last fixed grid takes the rest
                  l = remain;

                gridLengths[k] = l;
                remain -= l;
              } /* FIXED case */
          } /* case sum of FIXED pref weights > avail_len - sum of FLEX grid min weights */
          else {
            /* sum of FIXED pref weights fits into
               available_length minus FLEX grid min weights,
               so FIXED grids keep their preferred size
               and FLEX grids share the rest
            */
            acc -= (acc = fixTotalPref);
            int remain = acc, l=0;

            for (k = 0; k < gridCount; k++)
              if (gridFlexs[k]) {
                // Divides by the total preferred length of the flex grids, and the last flex grid
                // takes what remains.
                l = flexTotalPref == 0 ? 0 : acc * gridPrefs[k] / flexTotalPref;
                if (flexLast == k || l > remain)
                  // last flex grid takes the rest
                  l = remain;

                gridLengths[k] = l;
                remain -= l;
              }
              else
                gridLengths[k] = gridPrefs[k];
          } /* case sum of FIXED pref weights <= avail_len - sum of FLEX grid min weights */
        } /* case there is FIXED and FLEX grid */
        else {
          /* all FLEX or FIXED grids */
          int c, acc = 0;
          for (k = 0; k < gridCount-1; k++) {
            // Proportional split in float. With 100 available and prefs 30 and 70, the result is
            // 30 and 70. With a zero total the ratio is NaN, which casts to 0, so the last grid
            // receives everything.
            acc += (c = (int)(availLength * ((float)gridPrefs[k] / (float)gridTotalPref)));
            gridLengths[k] = c;
          }
          // After the loop k is gridCount-1, so the last grid takes availLength minus the others.
          // A single grid gets all of availLength.
          gridLengths[k] = availLength - acc;
        } /* case all FIXED or FLEX grids */
      } /* not equal size, perhaps FIXED or FLEX grid or just preferred sized */  
    } /* gridLengths */

    /**
     * Reads the cache, so it must run after GridCache.validate. The widths, heights and origins it
     * computes are what ComponentsLayouter uses.
     */
    public void layoutGrids(Container parent) {
      Dimension size = parent.getSize();
      Insets borders = parent.getInsets();
      int nrows, ncols, lengths;

      nrows = gridCache.getRowCount();
      ncols = gridCache.getColumnCount();

      /* update column sizes (width of colum) */

      lengths = size.width - (borders.left+borders.right) - (hgap * (ncols-1));
      int[] gridPrefWidths = gridCache.getPrefWidths();
      int totalPrefWidth = gridCache.getTotalPrefWidth();
      int[] gridMinWidths = gridCache.getMinWidths();
      boolean[] gridFlexWidths = gridCache.getFlexWidths();

      if (gridWidths == null || gridWidths.length != ncols)
        gridWidths = new int[ncols];

      gridLengths(gridWidths, ncols, lengths, gridPrefWidths, totalPrefWidth, gridMinWidths, gridFlexWidths, equalWidth);

      /* update row sizes (height of row) */

      lengths = size.height - (borders.top+borders.bottom) - (vgap * (nrows-1));
      int[] gridPrefHeights = gridCache.getPrefHeights();
      int totalPrefHeight = gridCache.getTotalPrefHeight();
      int[] gridMinHeights = gridCache.getMinHeights();
      boolean[] gridFlexHeights = gridCache.getFlexHeights();

      if (gridHeights == null || gridHeights.length != nrows)
        gridHeights = new int[nrows];

      gridLengths(gridHeights, nrows, lengths, gridPrefHeights, totalPrefHeight, gridMinHeights, gridFlexHeights, equalHeight);

      int k;

      /* update X position (origin) of each column */

      if (gridOriginX == null || gridOriginX.length != ncols)
        gridOriginX = new int[ncols];

      // Origins accumulate from the left inset, adding each width plus hgap. With left 5, widths
      // 40 and 60, and hgap 4, the origins are 5 and 49.
      for (k = 0, lengths = borders.left; k < ncols; k++) {
        gridOriginX[k] = lengths;
        lengths += gridWidths[k] + hgap;
      }

      /* update Y position (origin) of each row */

      if (gridOriginY == null || gridOriginY.length != nrows)
        gridOriginY = new int[nrows];

      for (k = 0, lengths = borders.top; k < nrows; k++) {
        gridOriginY[k] = lengths;
        lengths += gridHeights[k] + vgap;
      }
    } /* layoutGrids */
    
    public int[] getGridWidths() {
      return gridWidths;
    }
    
    public int[] getGridHeights() {
      return gridHeights;
    }
    
    public int[] getGridOriginX() {
      return gridOriginX;
    }
    
    public int[] getGridOriginY() {
      return gridOriginY;
    }
  }; /* class GridsLayouter */

  /**
   * Layout the component in the (de)fined grid's bound.
   */
  protected class ComponentsLayouter {
    /**
     * Places each registered component inside its cell using the grid arrays from shaper. The row
     * and column of each Grid must fall within those arrays.
     */
    public void layoutComponents(GridsLayouter shaper) {
      int[]
        gridWidths = shaper.getGridWidths(),
        gridHeights = shaper.getGridHeights(),
        gridOriginX = shaper.getGridOriginX(),
        gridOriginY = shaper.getGridOriginY();

      int
        row,
        col,
        x, y,
        w, h;

      Component
        comp;
      Attr
        attr;
      Dimension prefSize;
      Boolean fit;
      Float align;

      Grid g;
      Enumeration e = gridCache.getGrids();
      while (e.hasMoreElements()) {
        g = (Grid)e.nextElement();
        row = g.getRow();
        col = g.getCol();
        
        comp = g.getComponent();
        // The preferred size is read fresh here, not taken from the cache.
        prefSize = comp.getPreferredSize(); // set shape to component's preferred size

        /* X and Width */
       
        // check for fit_width of this column
        boolean fitWidth = defaultAttr.fitWidth;
        attr = g.getAttr();
        if (attr != null)
            fitWidth = attr.fitWidth;
        else {
          // The column setting is consulted only when the cell has no Attr.
          if ((fit = (Boolean)fitCols.get(new Integer(col))) != null)
          /* set to be the same to the others in the column */
            fitWidth = fit.booleanValue();
        }
        
        if (fitWidth) {
          /* set to be equal to the column width */
          w = gridWidths[col];
          x = gridOriginX[col];
        } /* if */
        else {
           // check for align_x for this cell
          float alignX = defaultAttr.alignX;
          attr = g.getAttr();
          if (attr != null) {
            // 2. for each cell
            alignX = attr.alignX;
          }
          else if ((align = (Float)alignCols.get(new Integer(col))) != null) {
            /* 1. set to be the same to the others in the column */
            alignX = align.floatValue();
          }

          // A non-fitting component never exceeds the column width. The leftover space is split by
          // alignX, where 0 means the left edge and 1 the right. A column of 100 with pref 40 and
          // alignX 0.5 gives x = origin + 30, and the cast truncates.
          w = Math.min(gridWidths[col], prefSize.width);
          x = (int)(gridOriginX[col] + (gridWidths[col]-w)*alignX);
        } /* else */
        
        /* Y and Height */

        boolean fitHeight = defaultAttr.fitHeight;
        attr = g.getAttr();
        if (attr != null)
            fitHeight = attr.fitHeight;
        else {
          /* check for fit_height of this row */

          if ((fit = (Boolean)fitRows.get(new Integer(row))) != null)
            /* set to be the same to the other in the row */
            fitHeight = fit.booleanValue();
        }

        if (fitHeight) {
          /* set to be equal to the row height */
          h = gridHeights[row];
          y = gridOriginY[row];
        } /* if */
        else {
            /* check for align_y of this cell */

          float alignY = defaultAttr.alignY;
          attr = g.getAttr();
          if (attr != null)
            // 2. for each cell
            alignY = attr.alignY;
          else
            if ((align = (Float)alignRows.get(new Integer(row))) != null)
              // 1. for each row
              alignY = align.floatValue();

          // The same rule applies vertically, with alignY 0 at the top and 1 at the bottom.
          h = Math.min(gridHeights[row], prefSize.height);
          y = (int)(gridOriginY[row] + (gridHeights[row]-h)*alignY);
        } /* else */

        comp.setBounds(x, y, w, h);
      } /* while(comp:components) */
    } /* layout components */
  } /* class ComponentsLayouter */

  protected int hgap = 0;
  protected int vgap = 0;
  protected int rows = 0;
  protected int cols = 1;
  
  protected boolean equalWidth = false;
  protected boolean equalHeight = false;

  protected final Hashtable
    flexRows = new Hashtable(),
    flexCols = new Hashtable(),
    fitRows = new Hashtable(),
    fitCols = new Hashtable(),
    alignRows = new Hashtable(),
    alignCols = new Hashtable();

  /**
   * defaultAttr is still null while its own initializer runs, so this creates a fresh Attr. It
   * must be declared before gridCache and the layouters.
   */
  protected Attr defaultAttr = createDefaultAttr();
  
  protected GridCache
    gridCache = createGridCache();
  
  protected GridsLayouter
    gridsLayouter = createGridsLayouter();
  
  protected ComponentsLayouter
    componentsLayouter = createComponentsLayouter();
  
  /**
   * Once initialized, returns a copy of the defaults that callers can edit and pass to
   * setDefaultAttr or use as a constraint.
   */
  public Attr createDefaultAttr() {
    return defaultAttr != null ? (Attr)defaultAttr.clone() : new Attr();
  }
  
  protected Grid createGrid(Component comp, Attr attr) {
    return new Grid(comp, attr);
  }
  
  protected GridCache createGridCache() {
    return new GridCache();
  }
  
  protected GridsLayouter createGridsLayouter() {
    return new GridsLayouter();
  }

  protected ComponentsLayouter createComponentsLayouter() {
    return new ComponentsLayouter();
  }
  
  public void setDefaultAttr(Attr attr) {
    // Copies the values, so later edits to the argument do not affect the layout.
    defaultAttr.copyFrom(attr);
    invalidate();
  }

  /**
   * Sets flexibility for specified row.
   * Component attributes take priority over this setting.
   */
  public void addFlexRow(int row, boolean flex) {
    flexRows.put(new Integer(row), new Boolean(flex));
    invalidate();
  }

  public void removeFlexRow(int row) {
    flexRows.remove(new Integer(row));
    invalidate();
  }

  public void clearFlexRow() {
    flexRows.clear();
    invalidate();
  }
  
  /**
   * Sets flexibility for specified col.
   * Component attributes take priority over this setting.
   */
  public void addFlexCol(int col, boolean flex) {
    flexCols.put(new Integer(col), new Boolean(flex));
    invalidate();
  }

  public void removeFlexCol(int col) {
    flexCols.remove(new Integer(col));
    invalidate();
  }

  public void clearFlexCol() {
    flexCols.clear();
    invalidate();
  }
  
  /**
   * Sets components in specified row to fit the row height.
   * Component attributes take priority over this setting.
   */
  public void addFitRow(int row, boolean fit) {
    fitRows.put(new Integer(row), new Boolean(fit));
    invalidate();
  }
  
  public void removeFitRow(int row) {
    fitRows.remove(new Integer(row));
    invalidate();
  }
  
  public void clearFitRow() {
    fitRows.clear();
    invalidate();
  }
  
  /**
   * Sets components in specified col to fit the column width.
   * Component attributes take priority over this setting.
   */
  public void addFitCol(int col, boolean fit) {
    fitCols.put(new Integer(col), new Boolean(fit));
    invalidate();
  }

  public void removeFitCol(int col) {
    fitCols.remove(new Integer(col));
    invalidate();
  }

  public void clearFitCol() {
    fitCols.clear();
    invalidate();
  }
  
  /**
   * Sets specified row for vertical align (0..1).
   * Component attributes take priority over this setting.
   */
  public void addAlignRow(int row, float align) {
    alignRows.put(new Integer(row), new Float(align));
    invalidate();
  }

  public void removeAlignRow(int row) {
    alignRows.remove(new Integer(row));
    invalidate();
  }

  public void clearAlignRow() {
    alignRows.clear();
    invalidate();
  }
  
  /**
   * Sets specified col for horizontal align (0..1).
   * Component attributes take priority over this setting.
   */
  public void addAlignCol(int col, float align) {
    alignCols.put(new Integer(col), new Float(align));
    invalidate();
  }

  public void removeAlignCol(int col) {
    alignCols.remove(new Integer(col));
    invalidate();
  }

  public void clearAlignCol() {
    alignCols.clear();
    invalidate();
  }

  public void setEqualWidth(boolean equal) {
    equalWidth = equal;
    invalidate();
  }
  
  public void setEqualHeight(boolean equal) {
    equalHeight = equal;
    invalidate();
  }
  
  /**
   * Creates a FlexGridLayout with one column, no gaps
   */
  public FlexGridLayout4() {
    // rows = 0 means the row count is derived from the component count.
    this(0, 1);
  }

  /**
   * Creates a FlexGridLayout with given rows and cols, no gaps
   */
  public FlexGridLayout4(int rows, int cols) {
    this(rows, cols, 0, 0);
  }

  /**
   * Creates a FlexGridLayout with given rows and cols, and gaps
   */
  public FlexGridLayout4(int rows, int cols, int h_gap, int v_gap) {
    // At least one of rows or cols must be nonzero, since the other is computed from it.
    if (rows==0 && cols==0)
      throw new IllegalArgumentException("rows and cols cannot both be zero");

    this.rows = rows;
    this.cols = cols;
    
    this.hgap = h_gap;
    this.vgap = v_gap;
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
  
  public boolean getRowResizingPolicy() {
    return equalHeight;
  }
  
  public boolean getColResizingPolicy() {
    return equalWidth;
  }
  
  public void setRowResizingPolicy(boolean policy) {
    if (!equalHeight && equalHeight)
      throw new IllegalArgumentException("illegal policy value");
    
    equalHeight = policy;
    invalidate();
  }

  public void setColResizingPolicy(boolean policy) {
    if (!equalWidth && equalWidth)
      throw new IllegalArgumentException("illegal policy value");
    
    equalWidth = policy;
    invalidate();
  }
  
  public int getRows() {
    return rows;
  }

  public void setRows(int rows) {
    // The check uses the current cols, so the pair never becomes 0 and 0.
    if (rows == 0 && this.cols==0)
      throw new IllegalArgumentException("rows and cols cannot both be zero");
    
    this.rows = rows;
    
    invalidate();
  }
  
  public int getColumns() {
    return cols;
  }

  public void setColumns(int cols) {
    if (cols == 0 && this.rows == 0)
      throw new IllegalArgumentException("rows and cols cannot both be zero");
    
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
  
  public void addLayoutComponent(String name, Component comp) {
    // The name is passed as constraints. It is not an Attr, so the grid gets no cell attributes.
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
  
  public Dimension preferredLayoutSize(Container parent) {
    if (!isValid())
      validate(parent);
    
    int
      ncols = gridCache.getColumnCount(),
      nrows = gridCache.getRowCount();
    
    Insets insets = parent.getInsets();
    
    int
      w, h;

    // Gaps count only between columns. With equalWidth, every column takes the widest preferred
    // width: prefs 30, 50 and 20 give 150 instead of 100.
    w = insets.left + insets.right + (ncols-1)*hgap +
      (!equalWidth ? gridCache.getTotalPrefWidth() : (gridCache.getMaxPrefWidth()*ncols));
    
    h = insets.top + insets.bottom + (nrows-1)*vgap +
      (!equalHeight ? gridCache.getTotalPrefHeight() : (gridCache.getMaxPrefHeight()*nrows));

    return new Dimension(w, h);
  }

  public Dimension minimumLayoutSize(Container parent) {
    if (!isValid())
      validate(parent);
    
    int
      ncols = gridCache.getColumnCount(),
      nrows = gridCache.getRowCount();
    
    Insets insets = parent.getInsets();
    
    int
      w, h;

    w = insets.left + insets.right + (ncols-1)*hgap +
      (!equalWidth ? gridCache.getTotalMinWidth() : (gridCache.getMaxMinWidth() * ncols));
    
    h = insets.top + insets.bottom + (nrows-1)*vgap +
      (!equalHeight ? gridCache.getTotalMinHeight() : (gridCache.getMaxMinHeight() * nrows));

    return new Dimension(w, h);
  }

  public Dimension maximumLayoutSize(Container parent) {
    if (!isValid())
      validate(parent);
    
    int
      ncols = gridCache.getColumnCount(),
      nrows = gridCache.getRowCount();
    
    Insets insets = parent.getInsets();
    
    int
      w, h;

    w = insets.left + insets.right + (ncols-1)*hgap +
      (!equalWidth ? gridCache.getTotalMaxWidth() : (gridCache.getMaxMaxWidth() * ncols));
    
    h = insets.top + insets.bottom + (nrows-1)*vgap +
      (!equalHeight ? gridCache.getTotalMaxHeight() : (gridCache.getMaxMaxHeight() * nrows));

    return new Dimension(w, h);
  }

  public void layoutContainer(Container parent) {
    // The cache is rebuilt only after an invalidate, and every setter above triggers one.
    if (!isValid())
      validate(parent);

    gridsLayouter.layoutGrids(parent);
    componentsLayouter.layoutComponents(gridsLayouter);
  }

  protected String toStringParam() {
    StringBuffer buff = new StringBuffer();

    buff.append("hgap=").append(hgap).append(",vgap=").append(vgap).
    append(",rows=").append(rows).append(",cols=").append(cols).
    append(",rowResizingPolicy=").append(equalHeight == EQUAL ? "EQUAL" : "PREFERRED").
    append(",columnResizingPolicy=").append(equalWidth == EQUAL ? "EQUAL" : "PREFERRED");

    return buff.toString();
  }

  public String toString() {
    return getClass().getName() + "[" + toStringParam() + "]";
  }

  public float getLayoutAlignmentX(Container parent) {
    return defaultAttr.alignX;
  }
  
  public float getLayoutAlignmentY(Container parent) {
    return defaultAttr.alignY;
  }
} /* class FlexGridLayout4 */
