/*
 * Builds the dialog viewer, the error boxes, the pop-up question box, the HTML editor and the
 * password field and checks that they show German texts from their resource bundles instead of the
 * keys. Buttons are looked up by their visible label, so a key shown in place of a text makes the
 * lookup fail. For modal dialogs SwingFind registers a handler before the call that shows the
 * dialog; the handler clicks or closes it and reports the texts it saw.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.ui.components.SHTMLEditPane;
import de.melvaza.xaf.ui.components.VPasswordField;

/** Dialogs and the HTML editor show texts from their bundles, not keys. */
public class DialogTextsTest {

    /**
     * A View that is also an EditDialog, which is what DialogViewer is given here.
     */
    static class EditView extends View implements EditDialog {
    }

    @Test
    public void dialogViewerButtonsAreLabelled() {
        DialogViewer viewer = new DialogViewer(new EditView(), null);
        assertNotNull(SwingFind.button(viewer.getContentPane(), "OK"));
        assertNotNull(SwingFind.button(viewer.getContentPane(), "Abbrechen"));
        viewer.dispose();
    }

    @Test
    public void errorAndPopUpButtonsAreLabelled() {
        ErrorBox box = new ErrorBox(null, "Fehler", new RuntimeException("x"));
        assertEquals("Fehler", box.getTitle());
        assertNotNull(SwingFind.button(box.getContentPane(), "Details"));
        box.dispose();
        PopUpDialog question = new PopUpDialog(null);
        // Index 0 of the reported texts is the title; entries 1 and 2 must be the button labels Ja
        // and Nein, in that order.
        List<String> texts = SwingFind.clickWhenShown("Nein");
        // Nein answers false; after Ja the same box answers true.
        assertFalse(question.showMessage("Weiter?", 3));
        assertEquals(Arrays.asList("Ja", "Nein"), texts.subList(1, 3));
        SwingFind.clickWhenShown("Ja");
        assertTrue(question.showMessage("Weiter?", 3));
        // closing the window answers no, whatever the last answer was
        SwingFind.whenShown(window -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        assertFalse(question.showMessage("Weiter?", 3));
    }

    @Test
    public void errorBoxOldReadsOraCodes() {
        // The ORA code in the message chooses the title: 00942 gives "Fehler", while 20301 behind
        // "Error:" and 00001 give "Warnung".
        ErrorBoxOld notFound = new ErrorBoxOld(null, "Lesen", new Exception("table missing (ORA-00942)"));
        assertEquals("Fehler", notFound.getTitle());
        notFound.dispose();
        ErrorBoxOld own = new ErrorBoxOld(null, "Speichern", new Exception("Error: Name fehlt (ORA-20301)"));
        assertEquals("Warnung", own.getTitle());
        own.dispose();
        ErrorBoxOld known = new ErrorBoxOld(null, "Speichern", new Exception("ORA-00001: unique constraint"));
        assertEquals("Warnung", known.getTitle());
        // extendMsg also finds the code in lower case and appends its text to the action:
        // "Speichern - Der Datensatz existiert bereits.".
        assertEquals("Speichern - Der Datensatz existiert bereits.", known.extendMsg(new Exception("ora-00001"), "Speichern"));
        known.dispose();
    }

    @Test
    public void htmlEditorMenusAreTextsAndPlaceholderIsSelected() {
        SHTMLEditPane pane = new SHTMLEditPane();
        JMenu first = pane.getMenuBar().getMenu(0);
        // A menu text beginning with the key prefix "SH_" would mean the bundle text was not
        // found.
        assertTrue(first.getText(), !first.getText().startsWith("SH_"));
        // The command is an HTML snippet; after it is inserted its placeholder "?" is selected, so
        // the user types over it.
        pane.actionPerformed(new ActionEvent(pane, 0, "<A HREF=\"?\">"));
        JTextComponent text = SwingFind.all(pane, JTextComponent.class).get(0);
        assertEquals("?", text.getSelectedText());
    }

    @Test
    public void passwordFieldValueIsItsText() {
        VPasswordField field = new VPasswordField();
        field.setText("geheim");
        // The value is read only after recalcValue has taken it from the text.
        field.recalcValue();
        assertEquals("geheim", field.getValue());
    }
}
