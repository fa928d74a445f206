/*
 * Checks that a dialog's property listener stops once removed, that a view's option box shows the
 * requested message type and answers the clicked button, and that the dual list dialog hands back
 * the rows moved to the right. Modal boxes are answered by a SwingFind handler registered before
 * each call that shows one.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;


import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.swing.SDialog;
import de.melvaza.xaf.util.SLocale;
import de.melvaza.xaf.swing.SFilterTableTest;

/** Dialog listeners, option boxes from a view, data in and out of the dual list. */
public class DialogsTest {

    @Test
    public void dialogListenerStopsAfterRemoval() {
        Dialog dialog = new Dialog();
        final List<Object> values = new ArrayList<Object>();
        PropertyChangeListener listener = e -> values.add(e.getNewValue());
        dialog.addPropertyChangeListener(listener);
        // Only the event fired while the listener is registered arrives, so the list holds "A"
        // alone.
        dialog.firePropertyChange("title", null, "A");
        dialog.removePropertyChangeListener(listener);
        dialog.firePropertyChange("title", "A", "B");
        assertEquals(Arrays.asList("A"), values);
    }

    @Test
    public void viewOptionBoxesShowTheirTypeAndAnswerTheChosenButton() {
        SLocale.setDefaultLocale(Locale.GERMAN);
        View view = new View();
        // Clicks Nein when the box appears and returns the texts it saw; four are expected for the
        // three-button box.
        List<String> texts = SwingFind.clickWhenShown("Nein");
        int answer = view.showOptionBox(View.SHOW_QUESTION, SDialog.YES_NO_CANCEL, "Speichern?");
        // Nein is answered as 4 for a YES_NO_CANCEL box.
        assertEquals(4, answer);
        assertEquals(4, texts.size());

        // Thread-safe list, because the handler writes to it from outside the test thread while
        // showOptionBox waits.
        List<Integer> shown = new CopyOnWriteArrayList<Integer>();
        for (int type : new int[] { View.SHOW_INFO, View.SHOW_WARNING, View.SHOW_ERROR }) {
            // A new handler is registered before each box; it records the JOptionPane's message
            // type, which must be information, warning and error in turn.
            SwingFind.whenShown(window -> shown.add(SwingFind.all(window, JOptionPane.class).get(0).getMessageType()));
            view.showOptionBox(type, SDialog.OK, "Hinweis");
        }
        assertEquals(Arrays.asList(JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE,
            JOptionPane.ERROR_MESSAGE), shown);
    }

    @Test
    public void dualListDialogReturnsRowsMovedRight() {
        DualListDialog dialog = new DualListDialog();
        dialog.setDataModel(SFilterTableTest.model("Meier", "Schulze", "Weber"));
        // Rows 2 and 0 keep their given order when read back, and only row 1, Schulze, stays in
        // the left list.
        dialog.setSelectedRows(new Vector(Arrays.asList(2, 0)));
        assertEquals(Arrays.asList(2, 0), dialog.getSelectedRows());
        DualListBox box = SwingFind.all(dialog, DualListBox.class).get(0);
        assertEquals(1, box.getMLeft().getSize());
        assertEquals("Schulze", box.getMLeft().getElementAt(0));
        // After the right model is replaced by an empty one, the second JList shows zero entries,
        // so the list follows the new model.
        box.setMRight(new de.melvaza.xaf.swing.SDefaultComboBoxModel());
        assertEquals(0, SwingFind.all(box, javax.swing.JList.class).get(1).getModel().getSize());
    }
}
