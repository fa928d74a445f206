/*
 * Covers small cases from several Swing classes: clearing the ticker, the width and rounding of
 * the float cell renderer, and removing a table from a group. It also covers the search dialog
 * answered by a background watcher, a column renderer surviving a change of model, and how the
 * filter table maps model rows to view rows.
 */
package de.melvaza.xaf.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JTextField;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.util.SLocale;

/** Ticker, float renderer, table group, search dialog and filter selection. */
public class SwingSlipsTest {

    @Test
    public void tickerClearEmptiesTheShownMessage() {
        STicker ticker = new STicker();
        ticker.addMessage(STicker.INFO, "Gespeichert");
        ticker.addMessage(STicker.ERROR, "Fehler");
        // After two messages, the first one is the selected item.
        assertEquals(ticker.getModel().getElementAt(0), ticker.getModel().getSelectedItem());
        ticker.clear();
        assertEquals(0, ticker.getModel().getSize());
        assertNull(ticker.getModel().getSelectedItem());
    }

    @Test
    public void floatRendererRoundsHalfUpWithoutExponent() {
        // A monospaced font and a Canvas give font metrics with fixed widths and without a visible
        // window.
        FontMetrics fm = new Canvas().getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        SFloatCellRenderer renderer = new SFloatCellRenderer(SFloatCellRenderer.RIGHT, 2);
        // Two decimals and no exponent: 12345678 is shown as 12345678.00, and the renderer adds 4
        // pixels to that text's width.
        assertEquals(fm.stringWidth("12345678.00") + 4, renderer.getPreferredWidth(Double.valueOf(12345678), fm));
        // The test compares drawn pixels instead of strings: -1.236 rounds to -1.24, so it draws
        // the same as -1.24 and differently from -1.23.
        assertArrayEquals(drawn(renderer, -1.24), drawn(renderer, -1.236));
        assertFalse(Arrays.equals(drawn(renderer, -1.23), drawn(renderer, -1.236)));
    }

    /** The pixels of the value as the renderer draws it. */
    private static int[] drawn(SFloatCellRenderer renderer, double value) {
        // The comparison only needs identical text to give identical pixels, so the image
        // background is left as it is.
        BufferedImage image = new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        renderer.render(g, new Dimension(80, 20), Double.valueOf(value), g.getFontMetrics());
        return image.getRGB(0, 0, 80, 20, null, 0, 80);
    }

    @Test
    public void removedTableLeavesTheGroup() {
        STableGroup group = new STableGroup();
        STable table = new STable();
        group.addTable(table);
        group.removeTable(table);
        // Removing a table must also remove the group from the focus listeners of the inner table.
        assertFalse(Arrays.asList(table.getTable().getFocusListeners()).contains(group));
    }

    @Test
    public void searchDialogIsTitledAndSearchesTheChosenColumn() {
        SLocale.setDefaultLocale(Locale.GERMAN);
        STable table = new STable(SFilterTableTest.model("a", "b", "c"), null);
        // The watcher has to start before searchPatternDialog blocks on the dialog.
        List<String> texts = search("bb");
        table.searchPatternDialog(1);
        assertEquals("Suchen nach...", texts.get(0));
        // Column 1 was passed, so "bb", the second cell of row b, selects row 1.
        assertEquals(1, table.getSearchColumn());
        assertEquals(1, table.getSelectedRow());
        // unsorted, so the first column is searched
        search("c");
        // Called without a column and with no sorted column, column 0 is searched, so "c" selects
        // row 2.
        table.searchPatternDialog();
        assertEquals(0, table.getSearchColumn());
        assertEquals(2, table.getSelectedRow());
    }

    @Test
    public void columnRendererOutlivesTheAllColumnsRendererOnANewModel() {
        STable table = new STable(SFilterTableTest.model("a"), null);
        SFloatCellRenderer second = new SFloatCellRenderer();
        // The renderer for all columns is set first and the one for column 1 afterwards; after a
        // new model the column renderer must still be in place.
        table.setCellRenderer(STable.ALL_COLUMNS, new SFloatCellRenderer());
        table.setCellRenderer(1, second);
        table.setDataModel(SFilterTableTest.model("b"));
        assertSame(second, table.getTable().getCellRenderer(1));
    }

    private static List<String> search(String text) {
        return SwingFind.whenShown(window -> {
            // Types the search text into the first text field and presses Ok.
            SwingFind.all(window, JTextField.class).get(0).setText(text);
            SwingFind.button(window, "Ok").doClick();
        });
    }

    @Test
    public void filterTableConvertsModelRowsToView() {
        SFilterTable table = new SFilterTable(SFilterTableTest.model("v01", "v11", "v21", "v131", "v12"), null);
        table.setFilter(new String[] { "v1*" });
        // Filtered view rows are v11, v131 and v12, so model row 1 maps to 0, model row 4 maps to
        // 2, and the hidden v21 gives -1.
        assertEquals(0, table.convertRowIndexToView(1));
        assertEquals(2, table.convertRowIndexToView(4));
        assertEquals(-1, table.convertRowIndexToView(2));
    }
}
