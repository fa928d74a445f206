/*
 * Formats Calendar values as date text and parses date text back into a Calendar, using patterns
 * from FormatSymbols for a locale. The constructor runs init, which builds a strict
 * SimpleDateFormat for input and one for output. format uses the output format and parseObject the
 * input format, and the two setters replace either format at any time.
 */
package de.melvaza.xaf.ui.components.text;

import de.melvaza.xaf.util.SLocale;
import de.melvaza.xaf.util.text.FormatSymbols;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatumFormat extends java.text.Format {

	/**
	 * init takes these patterns from the locale's FormatSymbols and builds the two DateFormat
	 * fields below from them.
	 */
	private java.lang.String[] inputPatterns = {"d.M.yy"};

	private java.lang.String outputPattern = "dd.MM.yyyy";

	/**
	 * Built by init from the patterns above.
	 */
	DateFormat inputSimpleDateFormat;
	DateFormat outputSimpleDateFormat;

	protected SLocale sLocale = new SLocale(Locale.getDefault());

	public DatumFormat() {
		this(null);
	}

	public DatumFormat(Locale newLocale) {
		sLocale = new SLocale(newLocale);
		init();
	}

	public StringBuffer format(Object obj, StringBuffer result,
			java.text.FieldPosition fieldPos) {

		if (obj == null) {
			return result;
		}
		// Only Calendar is accepted; its getTime is what gets printed, so a Date must be placed in
		// a Calendar first.
		if (!(obj instanceof Calendar)) {
			throw new IllegalArgumentException("Can't format " 
					+ obj.getClass().getName() + ". Needed is Calendar");
		}

		final Calendar cal = (Calendar) obj;

		result.append(outputSimpleDateFormat.format(cal.getTime()));

		return result;
	}

  public String getInputPattern() {
    // Parsing uses only this first pattern; the rest of the array is returned by getInputPatterns
    // but is not tried here.
    return inputPatterns[0];
  }

	public java.lang.String[] getInputPatterns() {
		return inputPatterns;
	}

	public java.lang.String getOutputPattern() {
		return outputPattern;
	}

	private void init() {
		java.util.Locale l = sLocale.getLocale();
		FormatSymbols symbols = FormatSymbols.getInstance(l);
		inputPatterns = symbols.getDatumInputPatterns();
		outputPattern = symbols.getDatumOutputPattern();
		inputSimpleDateFormat = new SimpleDateFormat(inputPatterns[0], l);
		outputSimpleDateFormat = new SimpleDateFormat(outputPattern, l);
		inputSimpleDateFormat.setLenient(false);
	}

	public Object parseObject(String text, java.text.ParsePosition result) {
		try {
			// Because init turns leniency off, parse throws ParseException when the start of the
			// text does not fit the pattern or names an impossible date such as 31.2. The result
			// is read from the format's own calendar and cloned, so later parses do not change the
			// returned object.
			inputSimpleDateFormat.parse(text);
			Calendar cal = inputSimpleDateFormat.getCalendar();

			result.setIndex(text.length());
			return cal.clone();
		} catch (java.text.ParseException e) {
		}
		return null;
	}

	/**
	 * Both setters build their format with the default locale and leave leniency at
	 * SimpleDateFormat's default of lenient, unlike the formats built by init.
	 */
	public void setInputPatterns(java.lang.String[] newInputPatterns) {
		this.inputPatterns = newInputPatterns;
		this.inputSimpleDateFormat = new SimpleDateFormat(newInputPatterns[0]);
	}

	public void setOutputPattern(String newOutputPattern) {
		this.outputPattern = newOutputPattern;
		this.outputSimpleDateFormat = new SimpleDateFormat(newOutputPattern);
	}
}
