/*
 * Checks the column chooser, the list panel's edit paths, the table panel header, the status
 * line's error style and the moving tiles of the fifteen puzzle. Each test builds its component
 * directly, takes sample data from SFilterTableTest.model and works through public methods,
 * visible buttons or dispatched events.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.application.Mosaik;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.swing.SDataModel;
import de.melvaza.xaf.swing.SFilterTableTest;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

/** Column choice, list panel, table panel, status line and the fifteen puzzle. */
public class ListsAndPanelsTest {

    @Test
    public void chosenColumnsMakeTheFilteredModel() {
        TabColSelectDialog dialog = new TabColSelectDialog();
        dialog.setDataModel(SFilterTableTest.model("a", "b"));
        JList left = SwingFind.all(dialog, JList.class).get(0);
        // Selects the entry at index 1 of the left list and moves it right; the chosen model then
        // has only that column, named "h2", with "bb" in row 1.
        left.setSelectedIndex(1);
        SwingFind.button(dialog, ">").doClick();
        SDataModel chosen = dialog.getSelectedDataModel();
        assertEquals(1, chosen.getColumnCount());
        assertEquals("h2", chosen.getColumnName(0));
        assertEquals("bb", chosen.getValueAt(1, 0));
    }

    @Test
    public void listPanelButtonAndDoubleClickEdit() {
        final List<ActionEvent> edits = new ArrayList<ActionEvent>();
        // Records every event buttonActionPerformed receives, whichever path it comes by.
        ListPanel panel = new ListPanel() {
            protected void buttonActionPerformed(ActionEvent e) {
                edits.add(e);
            }
        };
        panel.getSTable().setDataModel(SFilterTableTest.model("a", "b"));
        // The button click is expected to arrive as a non-null event.
        SwingFind.button(panel, panel.getButtonText()).doClick();
        JFrame frame = new JFrame();
        frame.add(panel);
        frame.pack();
        // The table component's first child receives the mouse events; the frame is packed first
        // so it has a size.
        Component grid = panel.getSTable().getTable().getComponent(0);
        // A press with click count 2 counts as a double click, which reaches buttonActionPerformed
        // with a null event.
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
            10, 25, 2, false, MouseEvent.BUTTON1));
        frame.dispose();
        assertEquals(2, edits.size());
        assertTrue(edits.get(0) != null && edits.get(1) == null);
    }

    @Test
    public void tablePanelStatusLineAndPuzzle() {
        TablePanel tablePanel = new TablePanel();
        tablePanel.setText("Kunden");
        // Without setting a UI the panel uses TablePanelOldUI, whose header label takes its
        // background from the look and feel key.
        assertTrue(tablePanel.getUI() instanceof TablePanelOldUI);
        JLabel header = SwingFind.all(tablePanel, JLabel.class).get(0);
        assertEquals("Kunden", header.getText());
        assertEquals(S3LookAndFeel.getColor("TablePanel.headerBackground"), header.getBackground());

        StatusZeile status = new StatusZeile();
        // An ERROR message is shown as the text in darker red.
        status.logMessage(new LogMessageEvent(this, LogMessageEvent.ERROR, "Nicht gefunden"));
        assertEquals("Nicht gefunden", status.getText());
        assertEquals(Color.red.darker(), status.getForeground());

        Mosaik mosaik = new Mosaik();
        // Position 15 holds the hidden gap; clicking tile 14 next to it moves the tile into
        // position 15 and leaves the hidden gap at 14.
        Component left = mosaik.getComponent(14);
        assertFalse(mosaik.getComponent(15).isVisible());
        mosaik.actionPerformed(new ActionEvent(left, ActionEvent.ACTION_PERFORMED, ""));
        assertSame(left, mosaik.getComponent(15));
        assertFalse(mosaik.getComponent(14).isVisible());
    }
}
