package cgc.cutenet.lite;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SubstanceTableCellRenderer extends DefaultTableCellRenderer {

  String tabName;
  CutenetLite cutenetLite;

  public void setTabName(String name){ tabName = name; }
  public void setCutenetLite(CutenetLite cl){ cutenetLite = cl; }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // if it's selected, not worth color-coding its background
    if (isSelected || hasFocus) {
      return cell;
    }

    // get pair this is supposed to represent
    String name = (String)value;
    SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair(name, tabName);

    // got the pair, now try color-coding
    if (SubstanceActionsMap.INSTANCE.isAnnotated(sp)) {
      // Junk pairs always get rank 0, whatever rank is stored.
      int rank = 0;
      if (!sp.isJunk()) {
        rank = SubstanceActionsMap.INSTANCE.getRank(sp);
      }
      cell.setBackground(Rating3.getRating(rank).getColor());
    }
    else {
      // not annotated, so background to white
      cell.setBackground(Color.white);
    }

    return cell;
  }

}//class
