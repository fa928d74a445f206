package de.melvaza.xaf.util.text;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;

/**
 * Konverter String (YYYYMMDD) <=> Calendar.
 */
public class DatumConverter extends Format {
	public DatumConverter() {
		super();
		init();
	}

	/**
	 * Formats an object and appends the resulting text to a given string
	 * buffer.
	 * If the <code>pos</code> argument identifies a field used by the format,
	 * then its indices are set to the beginning and end of the first such
	 * field encountered.
	 * @param obj   The object to format
	 * @param toAppendTo	Where the text is to be appended
	 * @param pos   On input: an alignment field, if desired. On output: the
	 * offsets of the alignment field
	 * @see Format#format
	 **/
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// A null value appends nothing.
		if(obj == null)
			return toAppendTo;

		if(!(obj instanceof Calendar))
			throw new IllegalArgumentException("only Calendar supported");

		Calendar cal = (Calendar)obj;

		int	year	= cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March (2) is written as "03".
		int	month	= cal.get(Calendar.MONTH) + 1;
		int	day	= cal.get(Calendar.DAY_OF_MONTH);

		// YEAR (4)

		if(year < 1000) {
			// The year is padded to four digits: 987 gives "0987" and 5 gives "0005". A year above
			// 9999 writes more digits and shifts month and day.
			toAppendTo.append(year < 100 ? (year < 10 ? "000" : "00") : "0");
		}

		toAppendTo.append(year);

		// MONTH (2)

		if(month < 10) {
			toAppendTo.append('0');
		}

		toAppendTo.append(month);

		// DAY (2)

		if(day < 10) {
			toAppendTo.append('0');
		}

		toAppendTo.append(day);

		return toAppendTo;
	}

	private void init() {
	}

	/**
	 * shortcut for objects of type String.
	 * @param source String to parse
	 * @return the parsed Calendar object
	 */
	public Calendar parse(String source) {
		// A null source gives null. A date that fails the calendar check leaves the index at 0, so
		// parseObject throws ParseException, which is rethrown here with the source text.
		if(source != null) {
			try {
				return (Calendar)parseObject(source);
			}
			catch(ParseException ex) {
				throw new IllegalArgumentException(new StringBuilder("ParseException: '").append(source).append("'").toString());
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
	 * If the text is shorter than 8 characters, the index of <code>pos</code>
	 * is set to -1 and null is returned. If the date is invalid, the index
	 * of <code>pos</code> is not changed and null is returned.
	 * <p>Overrides Format#parse
	 * @see Format#parseObject
	 * @param source A <code>String</code>, part of which should be parsed.
	 * @param	status	A <code>ParsePosition</code> object with index
	 * information as described above.
	 * @return	An <code>Object</code> parsed from the string. In case of
	 * error, returns null.
	 **/
	public Object parseObject(String source, ParsePosition status) {
		// Only the first eight characters are read and the start index of status is ignored, so
		// parsing always begins at position 0.
		String text = (source != null ? source.toString() : null);

		if(text != null && text.length() >= 8) {
			int	day;
			int	month;
			int	year;
			try {
				day		= Integer.parseInt(text.substring(6, 8));
				month	= Integer.parseInt(text.substring(4, 6));
				year	= Integer.parseInt(text.substring(0, 4));
			}
			catch(NumberFormatException ex) {
				return null;
			}
			// The returned Calendar keeps the current clock time; only year, month and day are
			// set.
			Calendar	cal = Calendar.getInstance();

			// Turns the 1-based month from the text back into Calendar's 0-based month.
			cal.set(year, month - 1, day);

			try {
				// Non-lenient mode makes getTime throw for out-of-range fields such as month 13 or
				// day 31 in April, instead of rolling them into the next month.
				cal.setLenient(false);
				cal.getTime();  // trigger exception
			}
			catch(IllegalArgumentException ex) {
				return null;
			}

			// An absolute index of 8 marks success, even when the text is longer.
			status.setIndex(8);

			return cal;
		}
		else {
			status.setIndex(-1);
		}

		return null;
	}
}
