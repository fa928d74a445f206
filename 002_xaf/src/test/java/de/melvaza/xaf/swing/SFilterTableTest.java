/*
 * Builds small two-column models and checks two things. A wildcard filter must keep only the
 * matching rows, in model order. A column sorted in descending order must be sorted again after a
 * row is added and the table is updated.
 */
package de.melvaza.xaf.swing;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import de.melvaza.xaf.swing.table.Table;

/** The filter table shows matching rows, a table sorts again when the model grows. */
public class SFilterTableTest {

    /**
     * Each row is an Object array holding the value and the value with "b" appended, and formatRow
     * returns that array as the row's cells.
     */
    public static AbstractTableModel model(String... firstColumn) {
        Vector rows = new Vector();
        for (String value : firstColumn) {
            rows.add(new Object[] { value, value + "b" });
        }
        return new AbstractTableModel(rows) {
            public Object[] formatRow(Object row) {
                return (Object[]) row;
            }
            public String[] getHeaderNames() {
                return new String[] { "h1", "h2" };
            }
        };
    }

    @Test
    public void filterShowsOnlyMatchingRows() {
        SFilterTable table = new SFilterTable(model("v01", "v11", "v21", "v131", "v41"), null);
        // v11 and v131 are expected to pass "v1*", while v01, v21 and v41 are left out.
        table.setFilter(new String[] { "v1*" });
        assertEquals(2, table.getRowCount());
        assertEquals("v11", table.getValueAt(0, 0));
        assertEquals("v131", table.getValueAt(1, 0));
    }

    @Test
    public void sortedTableSortsAgainAfterModelGrows() {
        AbstractTableModel model = model("b", "c", "a");
        STable table = new STable(model, null);
        Table grid = table.getTable();
        grid.setSortedColumn(0, Table.SORT_DOWN);
        assertEquals("c", grid.getValueAt(0, 0));
        model.addRow(new Object[] { "d", "db" });
        // After the model grows, update must rebuild the order: d moves to the top and a stays
        // last among the four rows.
        table.update();
        assertEquals(4, grid.getRowCount());
        assertEquals("d", grid.getValueAt(0, 0));
        assertEquals("a", grid.getValueAt(3, 0));
    }
}
