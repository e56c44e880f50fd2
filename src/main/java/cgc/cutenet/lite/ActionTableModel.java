/*
 * Table model that lists the actions of one substance pair in six columns, of which only
 * importance, confidence and junk can be edited. An edit stores the value and fires a cell update.
 * When tableChanged receives such an event, it writes the value into SubstanceActionsMap.INSTANCE
 * under sp for the row's entry in actionIds and redraws through cl.
 */
package cgc.cutenet.lite;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class ActionTableModel extends AbstractTableModel implements TableModelListener
{
	public static final int UPSTREAM = 0;
	public static final int ACTION = 1;
	public static final int DOWNSTREAM = 2;
	public static final int IMPORTANCE = 3;
	public static final int CONFIDENCE = 4;
	public static final int JUNK = 5;

	final String[] columnNames = {"Upstream", "Action", "Downstream",
								  "Importance", "Confidence", "Junk"};
	final boolean[] editable = {false, false, false, true, true, true};
	/**
	 * Rows are indexed by the column constants, and actionIds holds each row's action id at the
	 * same index.
	 */
	Object[][] data; // filled by upper code
	String[] actionIds;
	String substanceName;
	SubstancePair sp;
	CutenetLite cl;
	JTable genesListTable;

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	@Override
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}

	/**
	 * Takes the class from row 0, so data needs at least one row with no null cell.
	 */
	public Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col)
	{
		return editable[col];
	}

	public void setValueAt(Object value, int row, int col)
	{
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public void tableChanged(TableModelEvent e)
	{
		// Handles only the first changed row, which matches the single-cell events that setValueAt
		// fires.
		int row = e.getFirstRow();
		String upstream = (String) getValueAt(row, UPSTREAM);
		String actionName = (String) getValueAt(row, ACTION);
		String downstream = (String) getValueAt(row, DOWNSTREAM);
		Rating3 importance = (Rating3) getValueAt(row, IMPORTANCE);
		Rating3 confidence = (Rating3) getValueAt(row, CONFIDENCE);
		Boolean junk = (Boolean) getValueAt(row, JUNK);
		String actionId = actionIds[row];
		int column = e.getColumn();
		// Events on the three read-only columns have no effect, and a confidence change does not
		// redraw the canvas.
		switch(column)
		{
		case IMPORTANCE:
			SubstanceActionsMap.INSTANCE.setActionImportance(sp, actionId, importance);
			cl.updateActionOnCanvas(SubstanceActionsMap.INSTANCE.getActions(sp));
			break;
		case CONFIDENCE:
			SubstanceActionsMap.INSTANCE.setActionConfidence(sp, actionId, confidence);
			break;
		case JUNK:
			SubstanceActionsMap.INSTANCE.setActionJunk(sp, actionId, junk);
			// Mirrors setActionJunk, which also forces both ratings to NONE; the cells are written
			// directly, so no further event fires for them.
			if (junk)
			{
				data[row][IMPORTANCE] = Rating3.NONE;
				data[row][CONFIDENCE] = Rating3.NONE;
			}
			cl.updateActionOnCanvas(SubstanceActionsMap.INSTANCE.getActions(sp));
			break;
		}
	}
}
