/*
 * Checks that currency formatting takes its grouping and decimal separators from the locale and
 * always shows two decimals. It also checks that ZahlConverter turns text into a BigDecimal and
 * empty text into null, and that StrGrossKlein capitalises words.
 */
package de.melvaza.xaf.util.text;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

import de.melvaza.xaf.ui.components.text.CurrencyFormat;

/** Number formats follow the locale's symbols; converter and upper/lower case words. */
public class NumberTextTest {

    @Test
    public void formatsFollowLocaleSymbols() {
        // 1234.5 gains a second decimal and a grouping separator; German swaps the roles of the
        // dot and the comma.
        assertEquals("1.234,50", ZahlFormat.getCurrencyInstance(Locale.GERMAN).format("1234.5"));
        assertEquals("1,234.50", ZahlFormat.getCurrencyInstance(Locale.ENGLISH).format("1234.5"));
        assertEquals(',', FormatSymbols.getInstance(Locale.GERMAN).getDecimalSeparator());
        assertEquals('.', FormatSymbols.getInstance(Locale.ENGLISH).getDecimalSeparator());
        assertEquals("1,234.50", new CurrencyFormat(Locale.ENGLISH).format(new BigDecimal("1234.5")));
    }

    @Test
    public void zahlConverterParsesNumbers() {
        assertEquals(new BigDecimal("123"), new ZahlConverter().parse("123"));
        assertEquals(null, new ZahlConverter().parse(""));
    }

    @Test
    public void grossKleinKeepsTrailingDelimiters() {
        // Each word after a space or a hyphen keeps only its first capital letter, and the
        // trailing comma stays.
        assertEquals("Anna-Maria Meier,", new StrGrossKlein().convert("ANNA-MARIA MEIER,"));
    }
}
