// Stand-in for packless.TableSorter, a table-sorting helper outside this project that no
// registry serves: a TableModel that shows the rows of another TableModel ordered by one column.
// A click on a column header sorts by that column; a second click on the same header reverses
// the order.
package packless;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel implements TableModelListener {
    protected TableModel model;
    /** indexes[viewRow] is the row of the underlying model shown at viewRow. */
    protected int[] indexes = new int[0];
    protected int sortingColumn = -1;
    protected boolean ascending = true;

    public TableSorter(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
        reallocateIndexes();
    }

    protected void reallocateIndexes() {
        int n = model.getRowCount();
        indexes = new int[n];
        for (int i = 0; i < n; i++) indexes[i] = i;
        sort();
    }

    protected void sort() {
        if (sortingColumn < 0 || sortingColumn >= model.getColumnCount()) return;
        Integer[] rows = new Integer[indexes.length];
        for (int i = 0; i < rows.length; i++) rows[i] = indexes[i];
        final int column = sortingColumn;
        Comparator<Integer> byValue = new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                int c = compareValues(model.getValueAt(a, column), model.getValueAt(b, column));
                return ascending ? c : -c;
            }
        };
        // A stable sort: rows with equal values keep their previous order.
        Arrays.sort(rows, byValue);
        for (int i = 0; i < rows.length; i++) indexes[i] = rows[i];
    }

    /** null first; numbers by value; other Comparables of one class naturally; else by text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected int compareValues(Object a, Object b) {
        if (a == null || b == null) return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable)a).compareTo(b);
        }
        if (a instanceof java.awt.Color && b instanceof java.awt.Color) {
            return Integer.compare(((java.awt.Color)a).getRGB() & 0xffffff,
                                   ((java.awt.Color)b).getRGB() & 0xffffff);
        }
        return a.toString().compareTo(b.toString());
    }

    public void sortByColumn(int column, boolean ascending) {
        this.sortingColumn = column;
        this.ascending = ascending;
        sort();
        fireTableDataChanged();
    }

    /** Any change of the underlying model re-reads its rows and sorts them again. */
    public void tableChanged(TableModelEvent e) {
        reallocateIndexes();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.setColumnSelectionAllowed(false);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (viewColumn < 0) return;
                int column = table.convertColumnIndexToModel(viewColumn);
                boolean asc = (column == sortingColumn) ? !ascending : true;
                sortByColumn(column, asc);
            }
        });
    }

    public int getRowCount() {
        return indexes.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(indexes[row], column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(indexes[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, indexes[row], column);
    }
}
