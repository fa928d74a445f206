/*
 * Opens the TabelTest demo frame and sorts its grid by column 1, first descending and then
 * ascending. It checks the first value and the model index of a view row, then disposes of the
 * frame.
 */
package de.melvaza.xaf.swing.table;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The demo grid sorts through TableSorting by a header column. */
public class TabelTestTest {

    @Test
    public void sortedDescendingListsRowsReversed() {
        TabelTest frame = new TabelTest();
        Table table = frame.table;
        table.setSortedColumn(1, Table.SORT_DOWN);
        // Descending order puts the largest value first, and view row 1 maps to model row 9998, so
        // the values rise with the model row.
        assertEquals(Double.valueOf(0.01 + 9999), table.getValueAt(0, 1));
        assertEquals(9998, table.convertRowIndexToModel(1));
        table.setSortedColumn(1, Table.SORT_UP);
        assertEquals(Double.valueOf(0.01), table.getValueAt(0, 1));
        frame.dispose();
    }
}
