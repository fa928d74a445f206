package de.melvaza.xaf.util.text;

import de.melvaza.xaf.util.SLocale;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Formats a date
 */
public class DatumFormat extends Format {
/* PRIVATE variables passed by locale */
private char separator = '/';
/**
 * Field order as letters Y, M and D. These values are only defaults; init replaces them on the
 * first format or parse call.
 */
private String format = "MDY";
private boolean padded = true;
/* PRIVATE variables used internally */
private SLocale locale = null;
/**
 * Compared by identity, so the symbols are read again only when SLocale returns a different Locale
 * object.
 */
private Locale lastLocale = null;

protected DatumFormat(Locale locale){
	super();
	this.locale = new SLocale(locale);
}

/**
 * Formats an object and appends the resulting text to a given string
 * buffer.
 * If the <code>pos</code> argument identifies a field used by the format,
 * then its indices are set to the beginning and end of the first such
 * field encountered.
 * @param	 obj	The object to format
 * @param	 toAppendTo Where the text is to be appended
 * @param	 pos	On input: an alignment field, if desired. On output: the
 * offsets of the alignment field
 **/
public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
	// Any object is formatted from its toString text, which must begin with YYYYMMDD.
	String	text = (obj != null ? obj.toString() : null);

	return this.format(text, toAppendTo, pos);
}

/**
 * Formats a string and returns the resulting text.
 * @param	text	The string to format
 * @return	the formatted text
 **/
public String format(String text) {
	return format(text, new StringBuffer(), new FieldPosition(0)).toString();
}

/**
 * Formats an object and appends the resulting text to a given string
 * buffer.
 * If the <code>pos</code> argument identifies a field used by the format,
 * then its indices are set to the beginning and end of the first such
 * field encountered.
 * @param	text	The string to format
 * @param	 toAppendTo	Where the text is to be appended
 * @param	 pos	On input: an alignment field, if desired. On output: the
 * offsets of the alignment field
 **/
public StringBuffer format(String text, StringBuffer toAppendTo, FieldPosition pos) {
	// Runs first so that a locale change takes effect before format and separator are read.
	init();

	// Null or text shorter than eight characters appends nothing. With "DMY" and '.', "12345678"
	// gives "78.56.1234"; characters after the eighth are ignored.
	if(text != null && text.length() >= 8) {
		for(int i = 0; i < format.length(); i++) {
			char	c = format.charAt(i);

			if(i > 0) {
				toAppendTo.append(separator);
			}

			switch(c) {
				case 'Y' :
					toAppendTo.append(text.charAt(0));
					toAppendTo.append(text.charAt(1));
					toAppendTo.append(text.charAt(2));
					toAppendTo.append(text.charAt(3));

					break;
				case 'M' :
					toAppendTo.append(text.charAt(4));
					toAppendTo.append(text.charAt(5));

					break;
				case 'D' :
					toAppendTo.append(text.charAt(6));
					toAppendTo.append(text.charAt(7));

					break;
				// Any other letter adds nothing but still gets a separator before it.
				default :
			} // end switch
		} // end for
	} // end if
	return toAppendTo;
}

public static DatumFormat getInstance() {
	return getInstance(null);
}

public static DatumFormat getInstance(Locale locale) {
	return new DatumFormat(locale);
}

public DatumFormatItem getItem(String datum) {
	return new DatumFormatItem(this, datum);
}

/**
 * Init formatter passed by locale.
 */
private void init() {
	Locale	l = locale.getLocale();

	// Reading the symbols builds a new FormatSymbols, so that is only done when the locale object
	// changes.
	if(l != lastLocale) {
		lastLocale = l;

		FormatSymbols	symbols = FormatSymbols.getInstance(l);

		separator	= symbols.getDatumSeparator();
		format		= symbols.getDatumFormat();
		padded		= true;
	}
}

/**
 * shortcut for objects of type String.
 * @param source String to parse
 * @return formated string
 */
public String parse(String source) {
	if(source != null) {
		ParsePosition status = new ParsePosition(0);
		String text = parse(source, status);

		// parse(source, status) leaves the index at 0 on every failure, so that is the failure
		// test.
		if(status.getIndex() == 0) {
			throw new IllegalArgumentException(new StringBuilder("ParseException: '").append(source).append("'").toString());
		}
		else {
			return text;
		}
	}

	return null;
}

/**
 * Parses text from a string to produce a <code>Object</code>.
 * The method attempts to parse text starting at the index given by
 * <code>pos</code>.
 * If parsing succeeds, then the index of <code>pos</code> is updated
 * to the index after the last character used (parsing does not necessarily
 * use all characters up to the end of the string), and the parsed
 * object is returned. The updated <code>pos</code> can be used to
 * indicate the starting point for the next call to this method.
 * If an error occurs, then the index of <code>pos</code> is not
 * changed and null is returned.
 * <p>Overrides Format#parse
 * @see Format#parseObject
 * @param source A <code>String</code>, part of which should be parsed.
 * @param	status	A <code>ParsePosition</code> object with index
 * information as described above.
 * @return	An <code>Object</code> parsed from the string. In case of
 * error, returns null.
 **/
public String parse(String source, ParsePosition status) {
	if(source == null) {
		return null;
	}

	init();

	StringBuffer	buf = new StringBuffer(8);
	// Field boundaries: -1 before the start, the first and the second separator, and the end of
	// the text. Each field lies between two neighbouring boundaries.
	int[]	index = new int[4];

	index[0]	= -1;
	index[1]	= source.indexOf(separator);
	index[2]	= source.indexOf(separator, index[1] + 1);
	index[3]	= source.length();

	int	year = 0, month = 0, day = 0;

	// Both separators must be present. An empty field, or a third separator inside the last field,
	// makes parseInt fail and returns null.
	if(index[0] < index[1] && index[1] < index[2] && index[2] < index[3]) {
		for(int i = 0; i < 3; i++) {
			String	sub = source.substring(index[i] + 1, index[i + 1]);
			int	number;

			try {
				number = Integer.parseInt(sub);

				// The field's position picks its meaning. With "DMY", "5.3.24" gives day 5, month
				// 3 and year 24.
				switch(format.charAt(i)) {
					case 'Y' :
						year = number;

						break;
					case 'M' :
						month = number;

						break;
					case 'D' :
						day = number;

						break;
					default :
				} // end switch
			}
			catch(NumberFormatException ex) {
				return null;
			}
		} // end for

		// YEAR (4)

		if(year < 1000) {
			// The year is taken literally, not widened to a century: "5.3.24" gives "00240305". No
			// calendar check is made here.
			buf.append(year < 100 ? (year < 10 ? "000" : "00") : "0");
		}

		buf.append(year);

		// MONTH (2)

		if(month < 10) {
			buf.append('0');
		}

		buf.append(month);

		// DAY (2)

		if(day < 10) {
			buf.append('0');
		}

		buf.append(day);
		// On success the whole source is consumed, so the index is its length.
		status.setIndex(index[3]);
		return buf.toString();
	} // end if

	return null;
}

/**
 * Parses text from a string to produce a <code>Object</code>.
 * The method attempts to parse text starting at the index given by
 * <code>pos</code>.
 * If parsing succeeds, then the index of <code>pos</code> is updated
 * to the index after the last character used (parsing does not necessarily
 * use all characters up to the end of the string), and the parsed
 * object is returned. The updated <code>pos</code> can be used to
 * indicate the starting point for the next call to this method.
 * If an error occurs, then the index of <code>pos</code> is not
 * changed and null is returned.
 * <p>Overrides Format#parse
 * @see Format#parseObject
 * @param source A <code>String</code>, part of which should be parsed.
 * @param	status	A <code>ParsePosition</code> object with index
 * information as described above.
 * @return	An <code>Object</code> parsed from the string. In case of
 * error, returns null.
 **/
public Object parseObject(String source, ParsePosition status) {
	// Returns the YYYYMMDD String, not a date object.
	return parse(source, status);
}
}
