/*
 * Holds number, currency and date symbols for one locale, starting from German-style defaults in
 * the field initializers. The constructor stores the locale and calls initialize. initialize loads
 * the FormatSymbolsResource bundle for that locale through SResourceBundle. Only when a bundle is
 * found does it replace the defaults with values read from it, deriving sizes and flags from
 * sample patterns. getInstance rejects a null locale and builds a fresh instance on each call.
 */
package de.melvaza.xaf.util.text;

import de.melvaza.xaf.util.SResourceBundle;

import java.util.Hashtable;
import java.util.Locale;

/**
 * This class represents symbols for different formats such as for numbers,
 * currency symbols or dates.
 */
public class FormatSymbols {
private char negativeSign = '-';
private char decimalSeparator = ',';
private char groupingSeparator = '.';
private int groupingSize = 3;
private int decimalSize = 3;
private boolean groupingUsed = false;
private char currencyDecimalSeparator = ',';
private char currencyGroupingSeparator = '.';
private int currencyGroupingSize = 3;
private int currencyDecimalSize = 2;
private boolean currencyGroupingUsed = true;
private String datumInputPatterns[] = { "dd.MM.yy" };
private String datumOutputPattern = "dd.MM.yy";
private String datumShortInputPatterns[] = { "d.M.", "d/m/" };
private String datumShortOutputPattern = "d.M.";
private char datumSeparator = '.';
private String datumFormat = "DMY";
private Locale locale = Locale.GERMANY;
private SResourceBundle bundle = null;

private static final Hashtable cache = new Hashtable(2);

/**
 * Creates a new object for the specific locale.
 * @see FormatSymbols#getInstance
 */
public FormatSymbols(Locale locale) {
	this.locale = locale;
	initialize();
}

public char getCurrencyDecimalSeparator() {
	return currencyDecimalSeparator;
}

public int getCurrencyDecimalSize() {
	return currencyDecimalSize;
}

public char getCurrencyGroupingSeparator() {
	return currencyGroupingSeparator;
}

public int getCurrencyGroupingSize() {
	return currencyGroupingSize;
}

public String getDatumFormat() {
	return datumFormat;
}

public String getDatumInputPattern() {
	// Returns the first entry, which is the preferred input pattern; the array has at least one
	// entry only if the bundle's array does.
	return datumInputPatterns[0];
}

public String[] getDatumInputPatterns() {
	return datumInputPatterns;
}

public String getDatumOutputPattern() {
	return datumOutputPattern;
}

public char getDatumSeparator() {
	return datumSeparator;
}

public String getDatumShortInputPattern() {
	return datumShortInputPatterns[0];
}

public String[] getDatumShortInputPatterns() {
	return datumShortInputPatterns;
}

public String getDatumShortOutputPattern() {
	return datumShortOutputPattern;
}

public char getDecimalSeparator() {
	return decimalSeparator;
}

public int getDecimalSize() {
	return decimalSize;
}

public char getGroupingSeparator() {
	return groupingSeparator;
}

public int getGroupingSize() {
	return groupingSize;
}

/**
 * Create a format symbol object for the given locale
 */
public static FormatSymbols getInstance(Locale locale) {
	if(locale == null) {
		throw new IllegalArgumentException("locale is null");
	}

	return new FormatSymbols(locale);
}

public Locale getLocale() {
	return locale;
}

public char getNegativeSign() {
	return negativeSign;
}

private void initialize() {
	bundle = new SResourceBundle();
	bundle.setLocale(locale);
	bundle.setResourceName("de.melvaza.xaf.util.text.FormatSymbolsResource");

	if(bundle.getResourceBundle() != null) {
		datumInputPatterns = (String[])bundle.getResourceObject("DATUM_IN_PATTERNS");
		datumShortInputPatterns = (String[])bundle.getResourceObject("DATUM_SHORT_IN_PATTERNS");
		datumOutputPattern = bundle.getResourceString("DATUM_OUT_PATTERN");
		datumShortOutputPattern = bundle.getResourceString("DATUM_SHORT_OUT_PATTERN");
		datumFormat = bundle.getResourceString("DATUM_FORMAT");
		// The first character of DATUM_FORMAT is the separator and the rest is the field order, so
		// ".DMY" gives '.' and "DMY". An empty value makes charAt throw.
		datumSeparator = datumFormat.charAt(0);
		datumFormat = datumFormat.substring(1);

		String s = bundle.getResourceString("SYMBOLS");

		// SYMBOLS is read by position and needs at least five characters, so "-.,.," gives
		// negative '-', grouping '.', decimal ',', currency grouping '.' and currency decimal ','.
		negativeSign = s.charAt(0);
		groupingSeparator = s.charAt(1);
		decimalSeparator = s.charAt(2);
		currencyGroupingSeparator = s.charAt(3);
		currencyDecimalSeparator = s.charAt(4);
		s = bundle.getResourceString("NUMBER_FORMAT");
		// This counts the characters after the '.', so "#,###.###" (length 9, '.' at 5) gives
		// 9-5-1 = 3. Without a '.', indexOf is -1 and the whole length counts.
		decimalSize = s.length() - s.indexOf('.') - 1;
		groupingUsed = s.indexOf(',') >= 0;
		// This counts the characters between ',' and '.', so "#,###.###" gives 5-1-1 = 3. Without
		// a ',', grouping is off and the size is 0.
		groupingSize = groupingUsed ? s.indexOf('.') - s.indexOf(',') - 1 : 0;
		s = bundle.getResourceString("CURRENCY_FORMAT");
		// "#,###.##" has length 8 with '.' at index 5, which gives 2 currency decimals.
		currencyDecimalSize = s.length() - s.indexOf('.') - 1;
		currencyGroupingUsed = s.indexOf(',') >= 0;
		currencyGroupingSize = currencyGroupingUsed ? s.indexOf('.') - s.indexOf(',') - 1 : 0;
	}
}

public boolean isCurrencyGroupingUsed() {
	return currencyGroupingUsed;
}

public boolean isGroupingUsed() {
	return groupingUsed;
}
}
