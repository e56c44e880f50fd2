/*
 * Shows an array of doubles in a two-column table of index and value, inside a frame that hides
 * rather than disposes when closed. TheChartModel keeps boxed copies of the array values, and
 * TheTableModel builds its value column from that cache, so dataUpdated refreshes the chart model
 * first and the table model second. setData replaces the array reference and performs a full
 * refresh, after which dataUpdated(index) pushes a single changed entry.
 */
package cgc.cutenet.graphic.layout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class EnergyGraphFrame extends JFrame
{
    static class TheChartModel extends AbstractTableModel
    {
        /**
         * Boxed copies of frame.data built by updated(); null until the first full update, and
         * getValueAt returns null while it is.
         */
        Double[] cache;
        private final EnergyGraphFrame frame;


        TheChartModel(EnergyGraphFrame frame)
        {
            this.frame = frame;

            cache = null;
        }


        public int getRowCount()
        {
            return	frame.data != null ? frame.data.length : 0;
        }
        public int getColumnCount()
        {
            return	1;
        }
        public Object getValueAt(int row, int column)
        {
            return	cache != null ? cache[row] : null;
        }


        /**
         * Needs the cache from an earlier full updated() and an index inside it; otherwise the
         * call throws.
         */
        public void updated(int row)
        {
            cache[row] = new Double(frame.data[row]);
            fireTableRowsUpdated(row, row);
        }
        public void updated()
        {
            // Reallocates only when the array length changes, and re-boxes only entries whose
            // value differs, so unchanged rows keep their Double objects.
            if(cache == null || cache.length != frame.data.length)
            {
                cache = new Double[frame.data.length];
            }
            for(int i=0; i<frame.data.length; i++)
            {
                if(cache[i] == null || cache[i].doubleValue() != frame.data[i])
                {
                    cache[i] = new Double(frame.data[i]);
                }
            }
            fireTableDataChanged();
        }
    }
    static class TheTableModel extends AbstractTableModel
    {
        /**
         * Lazily created Integer labels for the index column, sized to the chart model's row
         * count.
         */
        Integer[] cache;
        private final EnergyGraphFrame frame;


        TheTableModel(EnergyGraphFrame frame)
        {
            this.frame = frame;

            cache = null;
        }


        /**
         * Also resizes the label cache whenever the row count changes, so that getValueAt can
         * index it.
         */
        public int getRowCount()
        {
            int rows = frame.chartModel.getRowCount();
            if(cache == null || cache.length != rows)
            {
                cache = new Integer[rows];
            }
            return	rows;
        }
        public int getColumnCount()
        {
            return	2;
        }
        public Object getValueAt(int row, int column)
        {
            switch (column)
            {
                case 0:
                    if(cache[row] == null)
                    {
                        cache[row] = new Integer(row);
                    }
                    return	cache[row];

                case 1:
                    // The value column comes from the chart model's cache, which is why that cache
                    // must be refreshed first.
                    return	frame.chartModel.getValueAt(row, 0);

                default:
                    return	null;
            }
        }


        public void updated(int row)
        {
            fireTableRowsUpdated(row, row);
        }
        public void updated()
        {
            fireTableDataChanged();
        }
    }

    /**
     * The array being displayed, held by reference, so callers can change it in place and then
     * call dataUpdated.
     */
    double[] data = null;
    TheChartModel chartModel = new TheChartModel(this);
    TheTableModel tableModel = new TheTableModel(this);

    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JButton buttonClose = new JButton();
    JScrollPane scrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable jTable1 = new JTable();
    JSplitPane jSplitPane1 = new JSplitPane();

    public EnergyGraphFrame()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        buttonClose.setText("Close");
        buttonClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonClose_actionPerformed(e);
            }
        });
        jTable1.setModel(tableModel);
        panel1.setLayout(borderLayout1);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
        });
        getContentPane().add(panel1, BorderLayout.CENTER);
        panel1.add(jSplitPane1, BorderLayout.CENTER);
        // Only the bottom side of the split pane is filled, and it holds the scrolled table.
        jSplitPane1.add(jScrollPane1, JSplitPane.BOTTOM);
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(panel2, BorderLayout.SOUTH);
        panel2.add(buttonClose, null);
    }

    public void setData(double[] data)
    {
        this.data = data;
        dataUpdated();
    }
    public void dataUpdated(int index)
    {
        chartModel.updated(index);
        tableModel.updated(index);
    }
    public void dataUpdated()
    {
        chartModel.updated();
        tableModel.updated();
    }

    void buttonClose_actionPerformed(ActionEvent e)
    {
        this.setVisible(false);
    }

    /**
     * Closing only hides the frame, so the same instance and its data can be shown again.
     */
    void this_windowClosing(WindowEvent e)
    {
        this.setVisible(false);
    }
}
