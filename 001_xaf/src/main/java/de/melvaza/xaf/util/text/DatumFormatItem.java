package de.melvaza.xaf.util.text;

/**
 * Date independent of locale
 */
public class DatumFormatItem {
private DatumFormat format = null;
private String text = null;

/**
 * @param	format to format date to String
 * @param datum a date in string format YYYYMMDD
 */
public DatumFormatItem(DatumFormat format, String datum){
	this.format = format;
	this.text = datum;
}

/**
 * The string representation of this date
 * @return string in defined date format
 */
public String toString() {
	// Without a format, or without text, the raw text is returned, which may be null.
	if(format == null || text == null) {
		return text;
	}

	return format.format(text);
}
}
