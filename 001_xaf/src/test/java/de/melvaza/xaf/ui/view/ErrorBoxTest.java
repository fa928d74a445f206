/*
 * Lays out an ErrorBox at a fixed size and checks its last two buttons, Details and OK: their row
 * uses SGridLayout, Details starts at the left inset, OK ends at the right inset, both are equally
 * wide and a gap lies between them.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.swing.SGridLayout;

/** The split button row of SGridLayout: [Details] ... [OK]. */
public class ErrorBoxTest {

    @Test
    public void buttonRowSplitsDetailsLeftAndOkRight() {
        ErrorBox box = new ErrorBox(null, "Fehler", new RuntimeException("x"));
        box.pack();
        // The size is set after pack so that the row is wider than it needs and the split gap
        // opens; validate then lays the row out again.
        box.setSize(500, 300);
        box.validate();
        List<JButton> buttons = SwingFind.all(box.getContentPane(), JButton.class);
        // Relies on Details and OK being the last two buttons in SwingFind's order.
        JButton details = buttons.get(buttons.size() - 2);
        JButton ok = buttons.get(buttons.size() - 1);
        Container row = ok.getParent();
        assertTrue(row.getLayout() instanceof SGridLayout);
        assertEquals(row.getInsets().left, details.getX());
        assertEquals(row.getWidth() - row.getInsets().right, ok.getX() + ok.getWidth());
        assertEquals(details.getWidth(), ok.getWidth());
        assertTrue(ok.getX() > details.getX() + details.getWidth());
        box.dispose();
    }
}
