/*
 * Formats numbers as currency text and parses such text back into BigDecimals, using separators,
 * decimal places and grouping size read from FormatSymbols for a locale. setLocale, which the
 * constructor calls, loads these settings through init, and the individual setters can override
 * them until the next setLocale. format works on the value's toString text: it replaces the
 * period, fixes the number of decimals and inserts grouping separators. parseObject reverses this
 * by keeping digits, a leading negative sign and the decimal separator.
 */
package de.melvaza.xaf.ui.components.text;

import de.melvaza.xaf.util.SLocale;

public class CurrencyFormat extends java.text.Format {

	private int decimalPlaces;

	private char decimalSeparator;

	private int groupingPlaces;

	private char groupingSeparator;

	private char negativeSign;

	private boolean useGrouping;

	/**
	 * Replaced by setLocale, and init reads the locale from here.
	 */
	private SLocale sLocale = new SLocale();

	public CurrencyFormat() {
		this(null);

		init();
	}

	public CurrencyFormat(java.util.Locale newLocale) {
		super();
		// These defaults are overwritten by init, which setLocale runs before the constructor
		// returns.
		decimalSeparator = ',';
		groupingSeparator = '.';
		negativeSign = '-';
		decimalPlaces = 4;
		groupingPlaces = 3;
		useGrouping = true;

		setLocale(newLocale);
	}

	public StringBuffer format(
		Object object,
		StringBuffer stringBuffer,
		java.text.FieldPosition fieldPosition) {

		if (object == null)
			return stringBuffer;

		int intStartIndex;

		// Only BigDecimals are rounded, half-up, to the set number of places; other numbers are
		// just cut further down. Example with 2 places: BigDecimal 1.005 becomes "1,01", while
		// Double 1.005 is cut to "1,00".
		if (object instanceof java.math.BigDecimal && decimalPlaces >= 0)
			object =
				((java.math.BigDecimal) object).setScale(decimalPlaces, java.math.BigDecimal.ROUND_HALF_UP);

		String s = object.toString();
		// Double and Float print very large or very small values in exponent form, such as 1.0E7.
		// These are rewritten as plain digits ("10000000") so the period search below works.
		if ((object instanceof Double || object instanceof Float) && s.indexOf('E') >= 0)
			s = new java.math.BigDecimal(s).toPlainString();
		StringBuffer sb = new StringBuffer(s);
		int periodIndex = s.indexOf('.');

		// When there is no period and decimals are wanted, a separator is appended so it can be
		// padded below. When no decimals are wanted, the integer part runs to the end of the text.
		if (periodIndex < 0) {
			if (decimalPlaces > 0) {
				sb.append(decimalSeparator);
				periodIndex = sb.length() - 1;
			} else {
				periodIndex = sb.length();
			}
		} else {
			sb.setCharAt(periodIndex, decimalSeparator);
		}

		// A negative decimalPlaces leaves the fraction exactly as printed, with no cutting or
		// padding.
		if (decimalPlaces == 0) {
			sb.setLength(periodIndex);
		} else if (decimalPlaces > 0) {
			// tempInt is the length up to and including the last wanted decimal. Example: "12,3"
			// with 2 places has periodIndex 2, so tempInt is 5 and the text is padded to "12,30".
			int tempInt = periodIndex + decimalPlaces + 1;

			if (sb.length() > tempInt) {
				sb.setLength(tempInt);
			} else {
				while (sb.length() < tempInt)
					sb.append('0');
			}
		}

		// Separators are inserted from right to left, so positions not yet visited stay valid
		// after each insert. Position 1 is skipped after a leading sign. Example: "-123456,00"
		// with 3 places has periodIndex 7, so a separator goes in at 4 and the one at 1 is
		// skipped, giving "-123.456,00".
		intStartIndex = periodIndex - groupingPlaces;

		if (useGrouping && groupingPlaces > 0) {
			for (int idx = intStartIndex;
				idx > 0;
				idx = idx - groupingPlaces) {
				if (idx != 1 || sb.charAt(0) != negativeSign)
					sb.insert(idx, groupingSeparator);
			}
		}

		return stringBuffer.append(sb.toString());
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}

	public int getGroupingPlaces() {
		return groupingPlaces;
	}

	public char getGroupingSeparator() {
		return groupingSeparator;
	}

	public char getNegativeSign() {
		return negativeSign;
	}

	private void init() {

		java.util.Locale l = sLocale.getLocale();
		de.melvaza.xaf.util.text.FormatSymbols fs = de.melvaza.xaf.util.text.FormatSymbols.getInstance(l);
		setDecimalSeparator(fs.getCurrencyDecimalSeparator());
		setDecimalPlaces(fs.getCurrencyDecimalSize());
		setGroupingSeparator(fs.getCurrencyGroupingSeparator());
		setGroupingPlaces(fs.getCurrencyGroupingSize());
		setNegativeSign(fs.getNegativeSign());
		setUseGrouping(fs.getCurrencyGroupingSize() > 0);
	}

	public boolean isUseGrouping() {
		return useGrouping;
	}

	/**
	 * Grouping separators and all other characters are dropped, and the negative sign counts only
	 * as the first kept character. Example with ',' as decimal and '.' as grouping separator:
	 * "-1.234,5" becomes "-1234.5", then "-1234.5000" at 4 places.
	 */
	public Object parseObject(String source, java.text.ParsePosition pos) {
		try {
			if (source == null)
				return null;

			StringBuffer sb = new StringBuffer(source.length());
			for (int i = 0; i < source.length(); i++) {
				char c = source.charAt(i);

				if (c == decimalSeparator) {
					sb.append('.');
				} else if (c == groupingSeparator) {
				} else if (c == negativeSign && sb.length() == 0) {
					sb.append(c);
				} else if (Character.isDigit(c)) {
					sb.append(c);
				}
			}

			// Text without digits leaves an empty or sign-only string, whose NumberFormatException
			// ends in null with index 0.
			java.math.BigDecimal bd = new java.math.BigDecimal(sb.toString());

			if (decimalPlaces >= 0)
				bd =
					bd.setScale(
						decimalPlaces,
						java.math.BigDecimal.ROUND_HALF_UP);

			pos.setIndex(source.length());
			return bd;
		} catch (NumberFormatException e) {
			pos.setIndex(0);
			return null;
		}
	}

	public void setDecimalPlaces(int newDecimalPlaces) {
		this.decimalPlaces = newDecimalPlaces;
	}

	public void setDecimalSeparator(char newDecimalSeparator) {
		this.decimalSeparator = newDecimalSeparator;
	}

	public void setGroupingPlaces(int newGroupingPlaces) {
		this.groupingPlaces = newGroupingPlaces;
	}

	public void setGroupingSeparator(char newGroupingSeparator) {
		this.groupingSeparator = newGroupingSeparator;
	}

	public void setLocale(java.util.Locale newLocale) {
		sLocale = new SLocale(newLocale);
		init();
	}

	public void setNegativeSign(char newNegativeSign) {
		this.negativeSign = newNegativeSign;
	}

	public void setUseGrouping(boolean newUseGrouping) {
		this.useGrouping = newUseGrouping;
	}
}
