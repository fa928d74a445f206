/*
 * Types characters one at a time into a DecimalDocument with German separators and two decimal
 * places, then removes or inserts in the middle and checks the text. The tests pin down that the
 * separator and the decimal places are worked out from the current text after each edit, not only
 * counted while keys are appended.
 */
package de.melvaza.xaf.ui.components.text;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.text.BadLocationException;

import org.junit.Test;

import de.melvaza.xaf.util.SLocale;

/** A decimal document takes typed input with German separators. */
public class DecimalDocumentTest {

    private static DecimalDocument typed(String keys) {
        SLocale.setDefaultLocale(Locale.GERMAN);
        DecimalDocument doc = new DecimalDocument();
        doc.setDecimalPlaces(2);
        // Beep switched off so that refused keys make no sound while the tests run.
        doc.setBeepEnabled(false);
        type(doc, keys);
        return doc;
    }

    private static void type(DecimalDocument doc, String keys) {
        for (char key : keys.toCharArray()) {
            // Each key is a separate insert at the end, as typing produces.
            doc.insertString(doc.getLength(), String.valueOf(key));
        }
    }

    private static String text(DecimalDocument doc) throws BadLocationException {
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void secondSeparatorIsRefusedAfterDeletingLeftDigit() throws Exception {
        DecimalDocument doc = typed("12,3");
        doc.remove(1, 1);
        type(doc, ",");
        // "12,3" minus the '2' is "1,3"; a second comma is refused because one is still there.
        assertEquals("1,3", text(doc));
    }

    @Test
    public void decimalPlacesCountAfterDeletingWithoutSeparator() throws Exception {
        DecimalDocument doc = typed("13");
        doc.remove(1, 1);
        type(doc, "2,64");
        // "13" minus '3' is "1", then "2,64" gives "12,64"; a '5' at offset 3, right after the
        // comma, is refused because both decimal places are taken.
        doc.insertString(3, "5");
        assertEquals("12,64", text(doc));
    }

    @Test
    public void groupingMarkLeftOfSeparatorKeepsDecimals() throws Exception {
        DecimalDocument doc = typed("1234,5");
        // A grouping dot left of the comma is accepted and does not count as a decimal, so '6'
        // still fills the second place and '7' is refused.
        doc.insertString(1, ".");
        type(doc, "6");
        assertEquals("1.234,56", text(doc));
        type(doc, "7");
        assertEquals("1.234,56", text(doc));
    }

    @Test
    public void droppedCharactersAndSignDoNotShiftTheSeparator() throws Exception {
        DecimalDocument doc = typed("");
        // The euro sign and the space are dropped, leaving "1.234,56"; offset 6 then lies right
        // after the comma, where both places are full, so '9' is refused.
        doc.insertString(0, "\u20ac 1.234,56");
        doc.insertString(6, "9");
        assertEquals("1.234,56", text(doc));

        doc = typed(",5");
        // A minus sign in front and a digit after it, both left of the comma, leave the one
        // decimal untouched, so '2' still fits: "-1,52".
        doc.insertString(0, "-");
        doc.insertString(1, "1");
        type(doc, "2");
        assertEquals("-1,52", text(doc));
    }
}
