/*
 * Binds fields to a model in both directions, first through a view that matches field names to
 * property names, then through a PropertyHandler with explicit access modes. Field edits reach the
 * model only when the field loses focus, which loseFocus simulates by calling the focus listeners
 * directly. The first test also checks the view's changed flag, save and cancel, the error box of
 * a failing save, and that a new model fully replaces the old one.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.ui.components.VTextField;
import de.melvaza.xaf.ui.model.Model;

/** Fields follow the model and back, by name or through an explicit PropertyHandler. */
public class ViewBindingTest {

    /**
     * Model with one property "ort" that fires a change on each set; it records save and cancel
     * calls, and failing makes a save set an error and answer false.
     */
    public static class OrtModel extends Model {
        private String ort;
        final List<String> calls = new ArrayList<String>();
        boolean failing;

        public String getOrt() {
            return ort;
        }

        public void setOrt(String ort) {
            String old = this.ort;
            this.ort = ort;
            firePropertyChange("ort", old, ort);
        }

        public boolean saveModel() {
            calls.add("save");
            if (failing) {
                setError(APPLICATION_ERROR, "Speichern fehlgeschlagen", null);
            }
            return !failing;
        }

        public boolean cancelModel() {
            calls.add("cancel");
            return true;
        }
    }

    /** Hands a focus loss to the field's focus listeners, as the focus manager does. */
    public static void loseFocus(java.awt.Component field) {
        // The event goes straight to the listeners rather than through real focus, so no visible
        // window is needed; ValueFieldsTest uses it as well.
        FocusEvent lost = new FocusEvent(field, FocusEvent.FOCUS_LOST);
        for (FocusListener listener : field.getFocusListeners()) {
            listener.focusLost(lost);
        }
    }

    @Test
    public void fieldsNamedLikePropertiesFollowTheModelAndBack() {
        OrtView view = new OrtView();
        VTextField field = new VTextField();
        field.setName("ort");
        view.add(field);
        OrtModel model = new OrtModel();
        view.setModel(model);
        // The title comes from the view's resource bundle.
        assertEquals("Orte", view.getTitle());

        model.setOrt("K\u00f6ln");
        assertEquals("K\u00f6ln", field.getText());
        // neither the model's own change nor a focus loss without an edit counts as a change
        loseFocus(field);
        assertFalse(view.isDataChanged());
        // The field trims its text, so the model receives "Bonn".
        field.setText(" Bonn ");
        loseFocus(field);
        assertEquals("Bonn", model.getOrt());
        assertTrue(view.isDataChanged());

        assertTrue(view.saveData());
        // A successful save clears the changed flag.
        assertFalse(view.isDataChanged());
        assertTrue(view.cancelData());
        assertEquals("[save, cancel]", model.calls.toString());

        model.failing = true;
        // The error box of the failing save is closed with OK; its first text is the title
        // "Fehler".
        List<String> errorBox = SwingFind.clickWhenShown("OK");
        assertFalse(view.saveData());
        assertEquals("Fehler", errorBox.get(0));

        // a new model takes the old one's place in both directions
        OrtModel second = new OrtModel();
        view.setModel(second);
        field.setText("Aachen");
        loseFocus(field);
        assertEquals("Aachen", second.getOrt());
        // The old model keeps "Bonn", and its later changes no longer reach the field.
        assertEquals("Bonn", model.getOrt());
        model.setOrt("Essen");
        assertEquals("Aachen", field.getText());
        second.setOrt(null);
        // A null property is shown as empty text.
        assertEquals("", field.getText());
    }

    @Test
    public void propertyHandlerBindsReadOnlyWriteOnlyAndReadWrite() {
        Model model = new Model();
        // The property names are declared on the model itself, before the handler binds fields to
        // them.
        model.setPropertyNames(new String[] { "name", "ort", "plz" });
        PropertyHandler handler = new PropertyHandler(model);
        VTextField name = new VTextField();
        JLabel ort = new JLabel();
        VTextField plz = new VTextField();
        handler.add("name", name, PropertyHandler.READ_WRITE);
        // Added without a mode, the label behaves read-only here: it follows the model, but
        // syncModel leaves the model's "ort" as it was.
        handler.add("ort", ort);
        handler.add("plz", plz, PropertyHandler.WRITE_ONLY);

        model.setProperty("name", "Meier");
        // setProperty marks the model as changed.
        assertTrue(model.isModelChanged());
        model.setProperty("ort", "K\u00f6ln");
        model.setProperty("plz", "50667");
        assertEquals("Meier", name.getText());
        assertEquals("K\u00f6ln", ort.getText());
        // The WRITE_ONLY field is not filled from the model, yet its edit reaches the model on
        // focus loss.
        assertEquals("", plz.getText());

        name.setText("Schulze");
        loseFocus(name);
        plz.setText("40210");
        loseFocus(plz);
        assertEquals("Schulze", model.getProperty("name"));
        assertEquals("40210", model.getProperty("plz"));
        ort.setText("Bonn");
        handler.syncModel();
        assertEquals("K\u00f6ln", model.getProperty("ort"));
    }
}
