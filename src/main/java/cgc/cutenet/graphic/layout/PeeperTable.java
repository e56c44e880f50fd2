/*
 * Makes a JTable draw every cell with the owning EnergyPeeperFrame's colorCellRenderer, read from
 * the frame on each call.
 */
package cgc.cutenet.graphic.layout;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class PeeperTable extends JTable
{
	private final EnergyPeeperFrame frame;


	PeeperTable(EnergyPeeperFrame frame)
	{
		this.frame = frame;
	}


    public TableCellRenderer getCellRenderer(int row, int column)
    {
        return	frame.colorCellRenderer;
    }

}
