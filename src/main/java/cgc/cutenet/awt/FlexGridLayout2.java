/*
 * Extends FlexGridLayout so that each layout pass first splits the container's area into column
 * widths and row heights, and then places each component in its cell. GridsLayouter works out the
 * sizes and origins from the container size, insets and gaps and from the preferred sizes reported
 * by the inherited gridCache. It keeps the results in arrays that it reuses between passes.
 * ComponentsLayouter reads those same arrays and sets each component's bounds, either filling the
 * cell or keeping the preferred size and aligning it by alignmentX and alignmentY. layoutContainer
 * runs the two in that order, after the inherited validation when the layout is not valid.
 */
package cgc.cutenet.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Enumeration;

public class FlexGridLayout2 extends FlexGridLayout {
  /**
   * Expand flags are bits: EXPAND_WIDTH is 1 and EXPAND_HEIGHT is 2, and EXPAND_BOTH ORs them to
   * 3; setExpand accepts only these four values.
   */
  public final static int EXPAND_NONE = 0;
  public final static int EXPAND_WIDTH = 1;
  public final static int EXPAND_HEIGHT = 2;
  public final static int EXPAND_BOTH = EXPAND_WIDTH | EXPAND_HEIGHT;
  
  /**
   * Alignment codes 1, 2 and 4 serve both axes, and top and bottom reuse the left and right
   * values, so one adjustment switch handles rows and columns alike.
   */
  public final static int ALIGN_LEFT = 1;
  public final static int ALIGN_CENTER = 2;
  public final static int ALIGN_RIGHT = 4;
  public final static int ALIGN_TOP = ALIGN_LEFT;
  public final static int ALIGN_BOTTOM= ALIGN_RIGHT;

  protected final static int EXPAND_DEFAULT = EXPAND_BOTH;  
  protected final static int ADJUSTX_DEFAULT = ALIGN_LEFT;    
  protected final static int ADJUSTY_DEFAULT = ALIGN_TOP;  

  /**
   * Computes per-column widths, per-row heights and cell origins for one container; the arrays are
   * kept as fields and are handed to ComponentsLayouter through the getters.
   */
  protected class GridsLayouter implements java.io.Serializable {
    
    protected int[] gridWidths, gridHeights;
    protected int[] gridOriginX, gridOriginY;
    /**
     * Splits lenSum among number slots into lengths and does nothing when number is zero or
     * negative. With the flag set and a positive preferred total, each slot gets lenSum times its
     * preferred length over the total, truncated: lenSum 200 with prefs 10 and 30 gives 50 and
     * 150. With the flag set but a zero total, slots get equal shares and the last takes the
     * remainder, so 10 over 3 gives 3, 3, 4. Without the flag every slot gets the truncated equal
     * share, so 10 over 3 gives 3, 3, 3.
     */
    protected void gridLengths(int[] lengths, int number, int lenSum, int[] prefLengths, int prefLengthSum, boolean expand ) {
      if(number>0) {
        int length = 0;
        if(expand) {
          if(prefLengthSum>0) {
            for(int i=0; i<number; i++) {
              length = (lenSum * prefLengths[i]) / prefLengthSum;
              lengths[i] = length;
            }
          }
          else {
            length = lenSum / number;
            for(int i=0;i<(number-1);i++) lengths[i] = length;
            lengths[number-1] = lenSum - length * (number - 1);
          }
        }
        else {
          length = lenSum / number;
          for(int i=0;i<number;i++) lengths[i] = length;
        }        
      }
    }
    
    /**
     * Must run before ComponentsLayouter.layoutComponents, which indexes these arrays by each
     * grid's row and column.
     */
    public void layoutGrids(Container cont) {
      Dimension size = cont.getSize();
      Insets insets = cont.getInsets();
      
      // widths
      int nrows = gridCache.getRowCount();
      int ncols = gridCache.getColumnCount();
      // Gaps lie between columns only, so 3 columns with hgap 5 use 10 pixels for gaps.
      int lenSum = size.width - (insets.left + insets.right) - hgap * (ncols - 1);
      // Bit 2 of the inherited flex value chooses proportional column widths, and bit 1 below
      // chooses proportional row heights.
      int[] prefLengths = gridCache.getPrefWidths();
      int prefLengthSum = gridCache.getTotalPrefWidth();
      // Arrays are reallocated only when the count changes and are otherwise overwritten in place,
      // so anyone holding an earlier array sees the new values.
      if(gridWidths==null || gridWidths.length!=ncols) gridWidths = new int[ncols];
      gridLengths(gridWidths, ncols, lenSum, prefLengths, prefLengthSum, 
        (flex & 2)!=0);
      
      // heights
      lenSum = size.height - (insets.top + insets.bottom) - vgap * (nrows - 1); 
      prefLengths = gridCache.getPrefHeights();
      prefLengthSum = gridCache.getTotalPrefHeight();
      if(gridHeights==null || gridHeights.length!=nrows) gridHeights = new int[nrows];
      gridLengths(gridHeights, nrows, lenSum, prefLengths, prefLengthSum,
        (flex & 1)!=0);
      
      // grid origins
      if(gridOriginX==null || gridOriginX.length!=ncols) gridOriginX = new int[ncols]; 
      // Origins are running sums starting at the inset: a left inset of 2, widths 30 and 40 and
      // hgap 5 give origins 2 and 37.
      int xpos = insets.left;
      for(int i=0; i<ncols; i++) {
        gridOriginX[i] = xpos;
        xpos += gridWidths[i] + hgap;
      }
      
      if(gridOriginY==null || gridOriginY.length!=nrows) gridOriginY = new int[nrows];
      // Rows follow the same scheme, starting from the top inset and adding vgap between rows.
      int ypos = insets.top;
      for(int i=0; i<nrows; i++) {
        gridOriginY[i] = ypos;
        ypos += gridHeights[i] + vgap;
      } 
    }
    
    public int[] getGridWidths() { return gridWidths; }
    public int[] getGridHeights() { return gridHeights; }
    
    public int[] getGridOriginX() { return gridOriginX; }
    public int[] getGridOriginY() { return gridOriginY; }

  }
  
  /**
   * Sets each component's bounds inside the cells computed by a GridsLayouter, using the enclosing
   * layout's expand and alignment settings.
   */
  protected class ComponentsLayouter implements java.io.Serializable {
    
    /**
     * Returns the offset of an item of length size inside a cell of length grid. It is 0 for
     * left/top, half the slack for center and all the slack for right/bottom, and 0 whenever the
     * item is not smaller than the cell. A cell of 100 with a centered item of 40 gives 30.
     * Unknown codes throw IllegalArgumentException.
     */
    protected int adjustment(int adjust, int grid, int size) {
      int adjustment = 0;
      int diff = grid - size;
      switch(adjust) {
        case ALIGN_LEFT: //ALIGN_TOP
          adjustment = 0;
          break;
        case ALIGN_CENTER:
          adjustment = (diff > 0) ? diff/2 : 0;
          break;
        case ALIGN_RIGHT: //ALIGN_BOTTOM
          adjustment = (diff > 0) ? diff : 0;
          break;
        default:
          throw new IllegalArgumentException("invalid adjustment flag.");
      }
      return adjustment;
    }
    
    public void layoutComponents(GridsLayouter gridsLayouter) { 
    
      int[] gridWidths = gridsLayouter.getGridWidths();
      int[] gridHeights = gridsLayouter.getGridHeights();
      int[] gridOriginX = gridsLayouter.getGridOriginX();
      int[] gridOriginY = gridsLayouter.getGridOriginY();

      // Each axis is decided separately, so EXPAND_WIDTH alone fills cell widths while heights
      // keep the preferred size and the alignment.
      boolean expandWidth = (expand & EXPAND_WIDTH) != 0;
      boolean expandHeight = (expand & EXPAND_HEIGHT) != 0; 
      for(Enumeration e=gridCache.getGrids(); e.hasMoreElements(); ) {
        FlexGridLayout.Grid grid = (FlexGridLayout.Grid)e.nextElement();
        int row = grid.getRow();
        int col = grid.getColumn();
    
        Component component = grid.getComponent();
        Dimension prefSize = component.getPreferredSize();
          
        int x,w;
        if(expandWidth) {
          x = gridOriginX[col];
          w = gridWidths[col];
        }
        else {
          // Without expansion the component keeps its preferred width, cut down to the cell width,
          // and is shifted by the alignment offset.
          x = gridOriginX[col] + adjustment(alignmentX, gridWidths[col], prefSize.width);
          w = Math.min(gridWidths[col],prefSize.width);
        }
          
        int y,h;
        if(expandHeight) {
          y = gridOriginY[row];
          h = gridHeights[row];
        }
        else {
          y = gridOriginY[row] + adjustment(alignmentY, gridHeights[row], prefSize.height);
          h = Math.min(gridHeights[row],prefSize.height);
        }

        component.setBounds(x, y, w, h);
      }
    }
  }
  
  /**
   * One of the four EXPAND_ values, EXPAND_BOTH by default.
   */
  protected int expand = EXPAND_DEFAULT;
  
  protected int alignmentX = ADJUSTX_DEFAULT;
  protected int alignmentY = ADJUSTY_DEFAULT;
  
  /**
   * Built through overridable factory methods so a subclass can supply its own layouters.
   */
  protected GridsLayouter gridsLayouter = createGridsLayouter();
  protected ComponentsLayouter componentsLayouter = createComponentsLayouter();
 
 
  /**
   * Passes 0 rows and 1 column to FlexGridLayout and expands both axes.
   */
  public FlexGridLayout2() { 
    this(0,1); 
  }
  
  public FlexGridLayout2(int rows, int cols) { 
    this(rows,cols,EXPAND_DEFAULT); 
  
  }
  
  public FlexGridLayout2(int rows, int cols, int expand) { 
    super(rows, cols);
    setExpand(expand);
  }
  
  public FlexGridLayout2(int rows, int cols, int hgap, int vgap) {
    this(rows,cols,hgap,vgap,EXPAND_DEFAULT);
  }

  public FlexGridLayout2(int rows, int cols, int hgap, int vgap, int expand) {
    super(rows,cols,hgap,vgap);
    setExpand(expand);
  }  

  /**
   * Passes flex on to FlexGridLayout; its bits pick proportional column widths and row heights in
   * GridsLayouter.
   */
  public FlexGridLayout2(int rows, int cols, int hgap, int vgap, int flex, int expand) {
    super(rows,cols,hgap,vgap,flex);
    setExpand(expand);
  }  

  public int getExpand() { return expand; }
  /**
   * Rejects any value other than the four EXPAND_ constants before storing it, then calls the
   * inherited invalidate().
   */
  public void setExpand(int expand) { 
    if(expand!=EXPAND_NONE 
      && expand!=EXPAND_WIDTH 
      && expand!=EXPAND_HEIGHT
      && expand!=EXPAND_BOTH) throw new IllegalArgumentException("Invalid expand mode.");
    this.expand = expand;
    invalidate();    
  }
  
  protected GridsLayouter createGridsLayouter() { return new GridsLayouter(); }
  protected ComponentsLayouter createComponentsLayouter() { return new ComponentsLayouter(); }
  
  /**
   * Order matters, because component bounds are read from the arrays that layoutGrids fills.
   */
  public void layoutContainer(Container cont) {
    // trick. to force FlexGridLayout::validate()
    if(!isValid()) validate(cont);
    gridsLayouter.layoutGrids(cont);
    componentsLayouter.layoutComponents(gridsLayouter);
  }

  /**
   * Appends the expand and alignment settings by name; since the top and bottom codes equal left
   * and right, the same codes read as TOP and BOTTOM for the vertical axis.
   */
  protected String toStringParam() {
    String expandMode = null;
    switch(expand) {
      case EXPAND_NONE: expandMode = "FIXED"; break;
      case EXPAND_WIDTH: expandMode = "WIDTH"; break;
      case EXPAND_HEIGHT: expandMode = "HEIGHT"; break;
      case EXPAND_BOTH: expandMode = "BOTH"; break;
    }
    String alignXMode = null;
    switch(alignmentX) {
      case ALIGN_LEFT: alignXMode = "LEFT"; break;
      case ALIGN_CENTER: alignXMode = "CENTER"; break;
      case ALIGN_RIGHT: alignXMode = "RIGHT"; break;
    }
    String alignYMode = null;
    switch(alignmentY) {
      case ALIGN_TOP: alignYMode = "TOP"; break;
      case ALIGN_CENTER: alignYMode = "CENTER"; break;
      case ALIGN_BOTTOM: alignYMode = "BOTTOM"; break;
    }
    return super.toStringParam() 
      + ",expand=" + expandMode
      + ",alignmentX=" + alignXMode
      + ",alignmentY=" + alignYMode;
  }
  
  /**
   * Maps left, center and right to 0, 0.5 and 1; any other stored code gives 0.
   */
  public float getLayoutAlignmentX(Container target) {
    float alignmentX = 0.0F;
    switch(this.alignmentX) {
      case ALIGN_LEFT: alignmentX = 0.0F; break;
      case ALIGN_CENTER: alignmentX = 0.5F; break;
      case ALIGN_RIGHT: alignmentX = 1.0F; break;
    }
    return alignmentX;
  }
  
  public float getLayoutAlignmentY(Container target) {
    float alignmentY = 0.0F;
    switch(this.alignmentY) {
      case ALIGN_TOP: alignmentY = 0.0F; break;
      case ALIGN_CENTER: alignmentY = 0.5F; break;
      case ALIGN_BOTTOM: alignmentY = 1.0F; break;
    }
    return alignmentY;
  }
  
  /**
   * Accepts only ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT and throws IllegalArgumentException
   * otherwise; the value takes effect at the next layoutComponents.
   */
  public void setAlignmentX(int alignment) {
    if(alignment!=ALIGN_LEFT
      && alignment!=ALIGN_CENTER
      && alignment!=ALIGN_RIGHT) throw new IllegalArgumentException("invalid aligmnent.");
    this.alignmentX = alignment;
  }
  
  /**
   * Because ALIGN_TOP and ALIGN_BOTTOM equal ALIGN_LEFT and ALIGN_RIGHT, this accepts the same
   * three codes as setAlignmentX.
   */
  public void setAlignmentY(int alignment) {
    if(alignment!=ALIGN_TOP
      && alignment!=ALIGN_CENTER
      && alignment!=ALIGN_BOTTOM) throw new IllegalArgumentException("invalid aligmnent.");
    this.alignmentY = alignment;
  }
  
}
