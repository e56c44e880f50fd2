/*
 * Shows the coordinates held by GlobalCoordinateDatabase in a sortable, read-only table and lets
 * the user hide rows and open one editor dialog per coordinate. Button and mouse actions call the
 * sorter, which turns view row numbers into model row numbers through its indexes array and hands
 * the work to the table model, which owns its own CoordinateList. Open editors are cached in
 * coordEditors by Coordinate and leave it when their window closes. RowRefresher redraws a
 * coordinate's row after Ok or Apply, and StateMaster enables Edit and Hide only while a row is
 * selected.
 */
package cgc.cutenet.gui;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import packless.TableSorter;

public class CoordinateListDialog extends JDialog {
	/**
	 * Creates a non-modal dialog with no owner frame and an empty title.
	 */
	public CoordinateListDialog() {
		this((Frame) null, "", false);
	}

	public CoordinateListDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);

		parentFrame = parent;

		// jbInit must run before showWholeList because it creates tableModel; if it throws, the
		// trace is printed and construction carries on.
		try {
			jbInit();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fills the table from the database and then sets the Edit and Hide buttons from the
		// selection, which is empty at this point, so both start disabled.
		showWholeList();
		stateMaster.forceUpdate();
	}

	//components
	CoordinateListTableSorter tableModel = null;

	/**
	 * Maps each Coordinate to its open CoordinateDialog, so doEdit brings back the existing editor
	 * instead of opening a second one.
	 */
	Hashtable coordEditors = new Hashtable();

	/**
	 * Receives selection events from the table and decides whether Edit and Hide are enabled.
	 */
	StateMaster stateMaster = new StateMaster();

	Frame parentFrame;
	JPanel panelRoot = new JPanel();
	BorderLayout layoutRoot = new BorderLayout();
	JScrollPane scrollPane = new JScrollPane();
	JTable table = new JTable();
	JPanel panelCenter = new JPanel();
	BorderLayout layoutCenter = new BorderLayout();
	JPanel panelCenterSouth = new JPanel();
	JButton buttonEdit = new JButton();
	JPanel panelSouth = new JPanel();
	JButton buttonShowAll = new JButton();
	JButton buttonHide = new JButton();
	JButton buttonClose = new JButton();
	JButton buttonRefresh = new JButton();

	void jbInit() throws Exception {
		panelRoot.setLayout(layoutRoot);
		panelCenter.setLayout(layoutCenter);
		buttonEdit.setText("Edit");
		buttonEdit.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						buttonEdit_actionPerformed(e);
					}
				});
		buttonShowAll.setText("Show All");
		buttonShowAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonShowAll_actionPerformed(e);
			}
		});
		buttonHide.setText("Hide");
		buttonHide.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonHide_actionPerformed(e);
			}
		});
		buttonClose.setText("Close");
		buttonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClose_actionPerformed(e);
			}
		});
		buttonRefresh.setText("Refresh");
		buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonRefresh_actionPerformed(e);
			}
		});

		//table
		table.getSelectionModel().addListSelectionListener(stateMaster);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				// rowAtPoint gives -1 when the click lands below the last row. The first click of
				// a double-click has already selected the row, so doEdit edits that row.
				if (row >= 0 && e.getClickCount() == 2) {
					doEdit();
				}
			}
		});

		//Layout
		getContentPane().add(panelRoot);

		panelRoot.add(panelCenter, BorderLayout.CENTER);
		panelCenter.add(scrollPane, BorderLayout.CENTER);
		panelCenter.add(panelCenterSouth, BorderLayout.SOUTH);
		panelCenterSouth.add(buttonRefresh, null);
		panelCenterSouth.add(buttonEdit, null);
		panelCenterSouth.add(buttonShowAll, null);
		panelCenterSouth.add(buttonHide, null);
		panelRoot.add(panelSouth, BorderLayout.SOUTH);
		panelSouth.add(buttonClose, null);

		scrollPane.getViewport().add(table, null);

		// The model gets its own empty CoordinateList and the table sees it only through the
		// sorter, so every row number the table reports is a view row.
		CoordinateList coordList = new CoordinateList();
		CoordinateListTableModel trueModel = new CoordinateListTableModel(coordList);
		tableModel = new CoordinateListTableSorter(trueModel);
		table.setModel(tableModel);
		tableModel.addMouseListenerToHeaderInTable(table);
		// Column 3 declares Color.class, so its cells are drawn by this renderer as colour
		// swatches.
		table.setDefaultRenderer(Color.class, new ColorRenderer(true));
	}
	void buttonEdit_actionPerformed(ActionEvent e) {
		doEdit();
	}
	void buttonShowAll_actionPerformed(ActionEvent e) {
		showWholeList();
	}
	void buttonHide_actionPerformed(ActionEvent e) {
		hideSelected();
	}
	void buttonClose_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}

	/**
	 * Replace the list with the one in the database
	 */
	public void showWholeList() {
		// Refills the table's list from the database, which brings back any rows hidden earlier.
		tableModel.replaceAll(GlobalCoordinateDatabase.instance.getCoordinateList());
		table.clearSelection();
	}

	protected void hideSelected() {
		//fetch selected instances
		int[] selected = table.getSelectedRows();
		// Sorting lets the loop below remove rows from the highest row number down.
		Arrays.sort(selected);
		//remove them (backward order)
		for (int i = selected.length - 1; i >= 0; i--) {
			// Removing from the bottom up keeps the row numbers still waiting to be removed valid.
			// With rows {1, 3} selected, row 3 goes first and row 1 is unchanged; removing row 1
			// first would move the old row 3 to row 2.
			tableModel.removeRow(selected[i]);
		}
		table.clearSelection();
	}

	protected void doEdit() {
		//get selected row
		int selected = table.getSelectedRow();
		// The selected row is a view row; the sorter maps it to the model row that holds the
		// Coordinate.
		Coordinate coord = tableModel.getRowCoordinate(selected);
		CoordinateDialog editorDialog = (CoordinateDialog) coordEditors.get(coord);

		if (editorDialog == null) {
			String name = coord.getInstance().getEntity().getPreferredName();
			RowRefresher refresher = new RowRefresher(coord);
			editorDialog = new CoordinateDialog(parentFrame, name, false);
			editorDialog.setCoordinate(coord);

			//make sure it refreshes the row on Ok and Apply
			editorDialog.buttonOk.addActionListener(refresher);
			editorDialog.buttonApply.addActionListener(refresher);

			//make sure it removes from hashtable when closing
			editorDialog.addWindowListener(new EditorRemover(coord));

			coordEditors.put(coord, editorDialog);
		}
		// A cached editor that was only hidden is shown again with its current contents.
		editorDialog.setVisible(true);
	}

	void buttonRefresh_actionPerformed(ActionEvent e) {
		// Repainting makes the table call getValueAt again for every visible cell, which picks up
		// changes made to the coordinates elsewhere.
		table.repaint();
	}

	class CoordinateListTableModel extends AbstractTableModel {
		CoordinateList data;

		String[] columnName = {
			"Visible", "Instance", "Model", "Color", "Position", "Scale"};

		public CoordinateListTableModel(CoordinateList data) {
			this.data = data;
			fireTableDataChanged();
		}

		/**
		 * JTable chooses a renderer from these classes: Boolean draws a check box, Double a
		 * right-aligned number, and Color the ColorRenderer.
		 */
		public Class getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case 0 :
				return Boolean.class;
			case 1 :
				return String.class;
			case 2 :
				return String.class;
			case 3 :
				return Color.class;
			case 4 :
				return String.class;
			case 5 :
				return Double.class;
			default :
				return String.class;
			}
		}

		public String getColumnName(int column) {
			return columnName[column];
		}
		public int getColumnCount() {
			return columnName.length;
		}

		/**
		 * All editing goes through CoordinateDialog, so no cell can be edited in place.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		public int getRowCount() {
			// Reads lock the list, so they wait for any other code that holds the same lock on it.
			synchronized (data) {
				return data.size();
			}
		}
		public Object getValueAt(int row, int column) {
			Coordinate coordinate;
			synchronized (data) {
				coordinate = data.getCoordinate(row);
			}

			switch (column) {
			case 0 :
				return new Boolean(coordinate.isVisible());
			case 1 :
				return coordinate.getInstance().getEntity().getPreferredName();
			case 2 :
				return coordinate.getModelType().getName();
			case 3 :
				Double3 d3 = new Double3();
				coordinate.getColor(d3);
				// The colour is rebuilt from the Double3 components as floats, and Color's float
				// constructor needs each one in the range 0 to 1.
				return new Color((float) d3.x, (float) d3.y, (float) d3.z);
			case 4 :
				return coordinate.getPosition(new Double3()).toString();
			case 5 :
				return new Double(coordinate.getScale());

			default :
				return "";
			}
		}

		/**
		 * Copies the elements of newList into the model's own list instead of keeping newList, so
		 * hiding a row changes only this table's list.
		 */
		public void replaceAll(CoordinateList newList) {
			data.clear();
			data.addAll(newList);
			fireTableDataChanged();
		}

		public void removeRow(int row) {
			data.removeCoordinate(row);
			fireTableRowsDeleted(row, row);
		}

		public Coordinate getRowCoordinate(int row) {
			return data.getCoordinate(row);
		}

		/**
		 * Returns -1 when the coordinate is no longer in the list, for example after its row was
		 * hidden.
		 */
		public int getRow(Coordinate coord) {
			return data.indexOf(coord);
		}
	}
	/**
	 * Wraps the model in TableSorter and converts view rows to model rows through the inherited
	 * indexes array before calling the model.
	 */
	class CoordinateListTableSorter extends TableSorter {
		CoordinateListTableModel trueModel;

		public CoordinateListTableSorter(CoordinateListTableModel model) {
			super(model);
			trueModel = model;
		}

		public void replaceAll(CoordinateList newList) {
			trueModel.replaceAll(newList);
		}

		public void removeRow(int row) {
			// With indexes {2, 0, 1}, view row 0 removes model row 2.
			trueModel.removeRow(indexes[row]);
		}

		public Coordinate getRowCoordinate(int row) {
			return trueModel.getRowCoordinate(indexes[row]);
		}

		/**
		 * Searches indexes for the model row and returns its view position, or -1 if it is not
		 * found; with indexes {2, 0, 1}, model row 0 maps to view row 1.
		 */
		protected int reverseIndex(int trueRow) {
			int row = -1;
			for (int i = 0; i < indexes.length; i++) {
				if (indexes[i] == trueRow) {
					row = i;
					break;
				}
			}
			return row;
		}

		/**
		 * Model row to view row, then one updated-row event for that view row; nothing fires when
		 * the coordinate is hidden or has no view position.
		 */
		public void update(Coordinate coord) {
			int trueRow = trueModel.getRow(coord);
			if (trueRow >= 0) {
				int row = reverseIndex(trueRow);

				if (row >= 0) {
					fireTableRowsUpdated(row, row);
				}
			}
		}

	}
	/**
	 * Paints a cell as a solid block of the cell's Color.
	 */
	class ColorRenderer extends JLabel implements TableCellRenderer {
		Border unselectedBorder;
		Border selectedBorder;
		boolean isBordered;

		public ColorRenderer(boolean isBordered) {
			unselectedBorder = null;
			selectedBorder = null;
			this.isBordered = true;
			this.isBordered = isBordered;
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(
				JTable table,
				Object color,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			// The label must be opaque for this background to be painted; the constructor sets
			// that.
			this.setBackground((Color) color);

			if (isBordered) {
				if (isSelected) {
					if (selectedBorder == null) {
						// A matte border 2 pixels high at the top and bottom and 5 wide at the
						// sides, in the selection or table background colour, keeps the swatch
						// inset while still showing whether the row is selected. Each border is
						// built on first use and then reused.
						selectedBorder =
							BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
					}
					setBorder(selectedBorder);
				} else {
					if (unselectedBorder == null) {
						unselectedBorder =
							BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
					}
					setBorder(unselectedBorder);
				}
			}

			return this;
		}
	}
	class EditorRemover extends WindowAdapter {
		Coordinate coord;

		public EditorRemover(Coordinate coord) {
			this.coord = coord;
		}

		/**
		 * AWT sends windowClosed only when the editor is disposed, not when it is just hidden, so
		 * a hidden editor stays cached.
		 */
		public void windowClosed(WindowEvent e) {
			coordEditors.remove(coord);
		}
	}
	/**
	 * Listens to an editor's Ok and Apply buttons and redraws only the row of its coordinate.
	 */
	class RowRefresher implements ActionListener {
		Coordinate coord;

		public RowRefresher(Coordinate coord) {
			this.coord = coord;
		}

		public void actionPerformed(ActionEvent e) {
			tableModel.update(coord);
		}
	}
	class StateMaster implements ListSelectionListener {
		boolean tableRowSelected = false;

		public void valueChanged(ListSelectionEvent e) {
			tableRowSelected = table.getSelectedRowCount() > 0;
			update();
		}

		public void update() {
			buttonEdit.setEnabled(tableRowSelected);
			buttonHide.setEnabled(tableRowSelected);
		}

		/**
		 * Reads the selection directly, for use when no selection event has arrived yet, such as
		 * right after construction.
		 */
		public void forceUpdate() {
			tableRowSelected = table.getSelectedRowCount() > 0;
			update();
		}

	}
}
