/*
 * Converts dates between the stored eight-digit text, Calendar objects and display text for each
 * locale. It also checks that branch codes are formatted and parsed, that the tokenizer reports
 * the delimiters it skips, and how the comparator orders nulls, text, numbers, decimals and dates.
 */
package de.melvaza.xaf.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import de.melvaza.xaf.ui.components.text.BranchenCodeFormat;

/** Dates, branch codes, tokens and string order. */
public class DatesAndTextTest {

    @Test
    public void datesRoundTrip() throws Exception {
        DatumFormat german = DatumFormat.getInstance(Locale.GERMAN);
        // German parsing turns day.month.year display text into the year-month-day digits; English
        // formatting keeps the day-first order but uses slashes.
        assertEquals("20261224", german.parse("24.12.2026"));
        assertEquals("24.12.2026", german.format("20261224"));
        assertEquals("24/12/2026", DatumFormat.getInstance(Locale.ENGLISH).format("20261224"));

        DatumConverter converter = new DatumConverter();
        // Calendar months start at zero, so the check compares with Calendar.DECEMBER rather than
        // 12.
        Calendar christmas = converter.parse("20261224");
        assertEquals(Calendar.DECEMBER, christmas.get(Calendar.MONTH));
        assertEquals("20261224", converter.format(christmas));

        // The DatumFormat from the ui package is written with its full name because it shares its
        // simple name with the one in this package; it formats Calendar objects.
        de.melvaza.xaf.ui.components.text.DatumFormat shown = new de.melvaza.xaf.ui.components.text.DatumFormat(Locale.GERMANY);
        // The month argument starts at zero; 5 March gives 05.03.2026, with leading zeros on day
        // and month.
        Calendar march = new GregorianCalendar(2026, Calendar.MARCH, 5);
        assertEquals("05.03.2026", shown.format(march));
        assertEquals("05/03/2026", new de.melvaza.xaf.ui.components.text.DatumFormat(Locale.ENGLISH).format(march));
        Calendar back = (Calendar) shown.parseObject("24.12.2026");
        assertEquals(24, back.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, back.get(Calendar.MONTH));
        assertEquals(2026, back.get(Calendar.YEAR));
    }

    @Test
    public void branchenCodeFormatsAndParses() throws Exception {
        BranchenCodeFormat format = new BranchenCodeFormat();
        // Five digits are grouped as two, two and one with dots, so 12345 becomes 12.34.5; parsing
        // removes the dots again.
        assertEquals("12.34.5", format.format("12345"));
        assertEquals("12345", format.parseObject("12.34.5"));
    }

    @Test
    public void tokenizerReturnsTokensAndSkippedDelimiters() {
        StrTokenizer tokens = new StrTokenizer("Anna-Maria  Meier", " -");
        List<String> seen = new ArrayList<String>();
        while (tokens.hasMoreTokens()) {
            // getSkipped is read before nextToken, so it gives the delimiters in front of the next
            // token: none before Anna, "-" before Maria and two spaces before Meier. A run of
            // delimiters gives no empty token.
            seen.add("[" + tokens.getSkipped() + "]" + tokens.nextToken());
        }
        assertEquals("[[]Anna, [-]Maria, [  ]Meier]", seen.toString());
        // With true as the third argument the delimiters count as tokens too, so a , b , c gives
        // five.
        assertEquals(5, new StrTokenizer("a,b,c", ",", true).countTokens());
    }

    @Test
    public void comparatorOrdersNullsTextNumbersAndDates() {
        StringComparator compare = new StringComparator();
        // null sorts before text, yet an empty string and null compare as equal.
        assertTrue(compare.compareText(null, "a") < 0);
        assertEquals(0, compare.compareText("", null));
        // By default case is ignored, so meier comes before Schulze; with case-sensitivity on,
        // lowercase m (109) sorts after uppercase S (83).
        assertTrue(compare.compareText("meier", "Schulze") < 0);
        // Numbers are compared by value: as text "100" would come before "99", and -10 comes
        // before -9.
        assertTrue(compare.compareNumber("99", "100") < 0);
        assertTrue(compare.compareNumber("-10", "-9") < 0);
        assertTrue(compare.compareDecimal("9.75", "12.5") < 0);
        assertTrue(compare.compareDatum("20261224", "20270101") < 0);
        compare.setCaseSensitive(true);
        assertTrue(compare.compareText("meier", "Schulze") > 0);
    }
}
