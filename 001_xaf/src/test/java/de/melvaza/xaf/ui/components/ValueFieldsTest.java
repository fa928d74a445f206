/*
 * Checks that each value field turns typed text into its value when it loses focus, that combo,
 * choice and link fields send value change events, that the context menu fires index commands with
 * a prefix, and that the HTML pane rewrites colour tags. Typing is simulated by setting the text
 * of the field's first inner text component and handing a focus loss straight to its listeners
 * through ViewBindingTest.loseFocus, so no focus manager is needed. The values list collects what
 * the listeners of one test receive; JUnit builds a new instance for each test, so it starts empty
 * every time.
 */
package de.melvaza.xaf.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.ui.components.event.ValueChangeEvent;
import de.melvaza.xaf.ui.view.ViewBindingTest;
import de.melvaza.xaf.util.SLocale;

/** Value fields, the context menu and the HTML viewer. */
public class ValueFieldsTest {

    /**
     * Shared by every listener of one test in the order the events arrive;
     * choiceComboAndLinkSendValueChanges compares its whole content.
     */
    private final List<Object> values = new ArrayList<Object>();

    /** Types the text into the field, leaves it and answers the value it took. */
    private Object typed(ValueChangeField field, String text) {
        // The listener is added before the text changes so that the event from the focus loss is
        // recorded.
        field.addValueChangeListener(event -> values.add(event.getNewValue()));
        JTextComponent input = SwingFind.all((Component) field, JTextComponent.class).get(0);
        input.setText(text);
        ViewBindingTest.loseFocus(input);
        // The last event must carry exactly the field's value, so a field that changes its value
        // without firing, or fires something else, fails here.
        assertEquals(field.getValue(), values.get(values.size() - 1));
        return field.getValue();
    }

    @Test
    public void typedTextBecomesTheValueOnFocusLoss() {
        // The German locale makes the comma the decimal separator and sets the day.month.year
        // order of the date below.
        SLocale.setDefaultLocale(Locale.GERMAN);
        assertEquals("Meier", typed(new VTextField(), "  Meier "));
        // The letter is dropped rather than refused: "12a3" gives 123, as a BigDecimal.
        assertEquals(new BigDecimal("123"), typed(new VIntegerField(), "12a3"));
        assertEquals(new BigDecimal("4711"), typed(new KundennummerField(), "4711"));
        // The host field upper-cases the text and writes the umlaut as UE: "müller" becomes
        // "MUELLER".
        assertEquals("MUELLER", typed(new VHostTextField(), "m\u00fcller"));
        VDecimalField decimal = new VDecimalField();
        decimal.setDecimalPlaces(2);
        // With two decimal places the value stays the text "1234,5" rather than a number.
        assertEquals("1234,5", typed(decimal, "1234,5"));
        assertEquals("Zeile", typed(new VTextArea(), " Zeile "));
        assertEquals("Absatz", typed(new VTextPane(), "Absatz"));
        // Calendar months count from zero, hence the comparison with Calendar.DECEMBER and not 12.
        Calendar date = (Calendar) typed(new VDatumField(), "24.12.2026");
        assertEquals(2026, date.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, date.get(Calendar.MONTH));
    }

    @Test
    public void choiceComboAndLinkSendValueChanges() {
        VComboBox combo = new VComboBox(new Object[] { "Bau", "Handel" });
        combo.addValueChangeListener(event -> values.add(event.getNewValue()));
        combo.setSelectedIndex(1);
        assertEquals("Handel", combo.getValue());

        VChoiceField choice = new VChoiceField();
        choice.addValueChangeListener(event -> values.add(event.getNewValue()));
        // The value is trimmed before it is stored and sent, so the event also carries "Branche".
        choice.setValue("  Branche ");
        assertEquals("Branche", choice.getValue());
        // Switching to the area moves the current value into a JTextArea and leaves no JTextField
        // behind.
        choice.setUseArea(true);
        assertEquals("Branche", SwingFind.all(choice, JTextArea.class).get(0).getText());
        assertTrue(SwingFind.all(choice, JTextField.class).isEmpty());

        VLinkButton link = new VLinkButton();
        link.addValueChangeListener(event -> values.add(event.getNewValue()));
        link.setValue("http://localhost/");
        assertTrue(link.isEnabled());
        // A blank link disables the button and is reported as null, the last entry in the list.
        link.setValue(" ");
        assertFalse(link.isEnabled());
        assertEquals("[Handel, Branche, http://localhost/, null]", values.toString());
        // With only a new value given, the old value reads as null.
        ValueChangeEvent event = new ValueChangeEvent(link, "neu");
        assertEquals("neu", event.getNewValue());
        assertEquals(null, event.getOldValue());
    }

    @Test
    public void contextMenuSendsItemCommand() throws Exception {
        JLabel owner = new JLabel("Kunde");
        JFrame frame = new JFrame();
        frame.add(owner);
        frame.setSize(300, 200);
        final List<String> commands = new ArrayList<String>();
        // Showing the frame and handling the popup both run on the event thread inside
        // invokeAndWait, so the menu has opened before its item is clicked.
        SwingUtilities.invokeAndWait(() -> {
            frame.setVisible(true);
            ContextMenu menu = new ContextMenu(owner, new String[] { "Neu", "L\u00f6schen" }, e -> commands.add(e.getActionCommand()));
            menu.setActionPrefix("kontext ");
            // A right-button release flagged as a popup trigger at (5, 5) on the owner opens the
            // menu.
            owner.dispatchEvent(new MouseEvent(owner, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3_DOWN_MASK,
                5, 5, 1, true, MouseEvent.BUTTON3));
            SwingFind.button(frame, "L\u00f6schen").doClick();
        });
        frame.dispose();
        // Clicking the second item fires its index 1 behind the prefix, not its text.
        assertEquals("[kontext 1]", commands.toString());
    }

    @Test
    public void htmlPaneTurnsColourTagsIntoFontTags() {
        SHTMLPane pane = new SHTMLPane();
        pane.setHTMLText("<red>Achtung</red> bitte");
        // The pane's text is compared in lower case, so the check does not depend on how the tag
        // and attribute are cased.
        String shown = SwingFind.all(pane, JTextComponent.class).get(0).getText().toLowerCase();
        assertTrue(shown, shown.contains("<font color=\"red\">achtung</font>"));
        // An unclosed tag makes the pane show the message "Tags not closed!" instead of the text.
        pane.setHTMLText("<b>offen");
        assertTrue(SwingFind.all(pane, JTextComponent.class).get(0).getText().contains("Tags not closed!"));
    }
}
