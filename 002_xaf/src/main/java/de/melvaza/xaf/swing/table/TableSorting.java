package de.melvaza.xaf.swing.table;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sortierte Sicht auf ein {@link TableModel}: uebersetzt Tabellenzeilen in Modellzeilen.
 * Die Reihenfolge wird bei jedem Sortieren aus der aktuellen Zeilenzahl neu gebildet.
 */
public class TableSorting
{
	private TableModel model;
	private Integer[] rows = new Integer[0];

	public TableSorting(TableModel model)
	{
		this.model = model;
	}

	public void sortColumn(final int column, int direction)
	{
		rows = new Integer[model.getRowCount()];
		for (int a = 0; a < rows.length; a++)
			rows[a] = Integer.valueOf(a);
		Comparator<Integer> order = new Comparator<Integer>()
		{
			public int compare(Integer row, Integer otherRow)
			{
				return model.compareRows(row.intValue(), otherRow.intValue(), column);
			}
		};
		Arrays.sort(rows, direction == Table.SORT_DOWN ? order.reversed() : order);
	}

	public int translateRow(int row)
	{
		return row >= 0 && row < rows.length ? rows[row].intValue() : row;
	}
}
