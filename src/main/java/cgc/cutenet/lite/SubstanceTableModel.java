/*
 * Serves as a three-column table model of substance names for one tab and also acts as a
 * TableModelListener. On a change event, tableChanged looks up the SubstancePair for the row's
 * name in SubstanceActionsMap. A Text edit opens the pair's HTML page, and a Junk edit stores a
 * SubstanceAnnotation. Any found pair is then passed to displayActions, and the previously handled
 * row is dimmed on the canvas.
 */
package cgc.cutenet.lite;

import com.xlreader.shared.io.S_ToBrowserDefault;

import java.awt.Cursor;
import java.io.File;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class SubstanceTableModel extends AbstractTableModel implements TableModelListener
{

    public static final int NAME = 0;
    public static final int LIT = 1;
    public static final int JUNK = 2;

    final String[] columnNames = {
            "Name", "Text", "Junk"
    };
    /**
     * Only Text and Junk can be edited, so the name used for each pair lookup stays as loaded.
     */
    final boolean[] editable = {
            false, true, true
    };
    Object[][] data;
    String tabName;
    LiteFrame lf;
    CutenetLite cl;
    /**
     * -1 until the first change event; after that it holds the row of the last event, whose pair
     * is dimmed on the next one.
     */
    int prevRow = -1;

    public String getTableName() {
        return tabName;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /**
     * Takes the class from row 0, so the table needs at least one row before this is asked.
     */
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) {
        return editable[col];
    }

    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    public void tableChanged(TableModelEvent e)
    {
        int row = e.getFirstRow();

        if (prevRow < 0) {
            prevRow = row;
        } else {
            // re-dim previously highlighted row
            // (but only if there's a corresponding pair)
            String prevName = (String) getValueAt(prevRow, NAME);
            SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair(prevName, tabName);
            if (sp != null) { cl.dimSubstanceOnCanvas(sp, prevName); }
            prevRow = row;
        }

        String name = (String) getValueAt(row, NAME);
        SubstancePair sp = SubstanceActionsMap.INSTANCE.getSubstancePair(name, tabName);

        if (sp != null) {
            int column = e.getColumn();
            // Columns other than Text and Junk, including TableModelEvent.ALL_COLUMNS, match no
            // case and only refresh the action display.
            switch (column) {
                case LIT:
                    String htmlDirName = LiteProperties.INSTANCE.getProps().getProperty("htmlDir");
                    // E.g. htmlDir "html", tab "t" and pair names a and b give html/t/a_b.htm,
                    // joined with the platform separator.
                    String url = new StringBuffer().append(htmlDirName).append(File.separator).append(
                            tabName).append(File.separator).append(sp.getA1_A2Names()).append(".htm").toString();
                    S_ToBrowserDefault.s_displayURL(url);
                    // Writes the cell directly rather than through setValueAt, so no further
                    // change event fires and the Text box resets to false after each click.
                    data[row][1] = new Boolean(false);
                    cl.highlightSubstanceOnCanvas(sp, name);
                    break;

                case JUNK:
                    Boolean junk = (Boolean) getValueAt(row, column);
                    SubstanceAnnotation note = new SubstanceAnnotation(name, junk);
                    SubstanceActionsMap.INSTANCE.annotateSubstance(name, tabName, note);
                    lf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    cl.updateSubstanceOnCanvas(sp, note);
                    lf.setCursor(Cursor.getDefaultCursor());
                    break;
            }// switch

            lf.displayActions(sp);

        }
    }//tableChanged

}
