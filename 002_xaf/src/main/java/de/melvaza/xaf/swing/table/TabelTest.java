/*
 * Opens a frame holding a Table fed by a synthetic model of 8 columns and 10000 rows, configured
 * with fixed columns, sorting, a popup menu, editing and a checkbox renderer. The model computes
 * every cell on demand rather than storing data, ignores edits and listeners, and orders rows by
 * index. main sets two UIManager colors before building the frame, so they are in place when the
 * table is created.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

public class TabelTest extends JFrame 
{
	public Table table;

	public TabelTest() 
	{
		TableModel model = new TableModel() 
		{
			public Class getColumnClass(int column) 
			{
				return (new Object()).getClass();
			}
			public int getColumnCount() 
			{
				return 8;
			}

			public int getRowCount() 
			{
				return 10000;
			}

			public String getColumnName(int column) 
			{
				return "Column " + column;
			}

			public boolean isCellEditable(int row, int column) 
			{
				return true;
			}

			public Object getValueAt(int row, int column) 
			{
				// Column 2 returns false Booleans; other cells are 0.01 plus row times column, so
				// row 3, column 4 gives 12.01.
				if (column == 2) 
				{
					return new Boolean(false);
				} 
				else 
				{
					return new Double(0.01D + (row * column));
				}
			}

			public void setValueAt(Object object, int r, int c) 
			{
			}

			public void addTableModelListener(TableModelListener listener) 
			{
			}

			public void removeTableModelListener(TableModelListener listener) 
			{
			}

    public int compareRows(int a, int b, int sortColumn) 
    {
      return a - b;
    }
      
    public boolean lock() 
    {
      return true;
    }
      
    public void unlock() 
    {
    }

		};

		table = new Table(model);

		table.setFixedColumns(2);
		table.setBackground(Color.white);

		table.setColumnMargin(5);

		table.addTableListener(new TableListener() 
		{
			public void actionPerformed(int row) 
			{
				Table.debug("ActionPerformed");
			}

			public void selectionChanged(ListSelectionEvent e) 
			{
				Table.debug("selectinChanged");
			}
			public void layoutChanged() {}

		});

		table.setSortable(true);
		table.setPopupProvider(new ExamplePopupProvider());
		// Column 2 gets the checkbox renderer because the model returns Boolean values there.
		table.setCellRenderer(2, new DefaultCheckCellRenderer());
		table.setSelectionMode(2);
		table.setEditable(true);

		getContentPane().add(table);
	}

	public static void main(String[] args) 
	{
		try 
		{
			UIManager.put("ScrollBar.track", new Color(224, 224, 224));
			UIManager.put("controlHighlight", new Color(255, 255, 255));
		} 
		catch (Exception e) 
		{
			System.out.println(e);
		}

		TabelTest tabelTest1 = new TabelTest();

		tabelTest1.setSize(400, 250);
		tabelTest1.setLocation(400, 200);
		tabelTest1.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				System.exit(0);
			}
		});

		tabelTest1.show();
		// Focus is requested after show, so the table is already displayed.
		tabelTest1.table.requestFocus();
	}
}
