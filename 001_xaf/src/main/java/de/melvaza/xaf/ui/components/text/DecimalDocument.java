package de.melvaza.xaf.ui.components.text;

import de.melvaza.xaf.util.SLocale;
import de.melvaza.xaf.util.text.FormatSymbols;

import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 * The DecimalDocument represents a model of decimal numbers.
 */
public class DecimalDocument extends AbstractDocument {
    /**
     * -1 means no length limit; only a value above zero makes filterLength cut inserted text.
     */
    private int maxLength = -1;
    /**
     * -1 means any number of digits; appendDigit rejects digits once nrOfDigits reaches a positive
     * limit.
     */
    private int maxNrOfDigits = -1;
    /**
     * Count of digits in the document; appendDigit adds to it and remove subtracts from it.
     */
    private int nrOfDigits = 0;
    private boolean doBeep = false;
    private char decimalSeparator;
    private char groupingSeparator;
    private char negativSign = '-';
    private boolean separatorIsSet = false;
    /**
     * Document offset of the decimal separator; only meaningful while separatorIsSet is true.
     */
    private int separatorIndex = 0;
    private int decimalPlaces = 0;
    private int decimalPlacesUsed = 0;
    private SLocale sLocale = new SLocale();
    private boolean beepEnabled = true;
    private Logger logger = Logger.getLogger(getClass());


public DecimalDocument() {
	super();
	init();
}


	/**
	 * Filters all not needed characters and inserts all allowed characters at the offset.
	 * <p/>
	 * Following rules are used for filtering:
	 * <p/>
	 * <ol>
	 * <li>Decimalseparator would only be added once.</li>
	 * <li>Returns the filtered text.</li>
	 * <li>Only allowed number of digits are after the decimal separator
	 * are accepted.</li>
	 * <li>The DecimalDocument sync its character count after inserting
	 * new characters in the insert mode</li>
	 * <li>The separatorIndex shows the location of the decimal point in the text.</li>
	 * <li>Only the Character / described in the symbols field is accepted as number seperator.</li>
	 * <li>The negative sign is only accepted as first character at the beginning of the text (offset == 0)</li>
	 * </ol>
	 *
	 * @param text the text which wants to insert.
	 * @param offset the offset in the current direct buffer.
	 *
	 * @return String which contains only allowed characters
	 */
public String filterDecimal(int offset, String text) {
	// This method updates nrOfDigits, separatorIndex and decimalPlacesUsed while it filters, so
	// calling it changes the document state even before anything is inserted.
	StringBuffer newText = new StringBuffer(text.length());
	for(int i = 0; i < text.length(); i++) {
		char character = text.charAt(i);
		if(Character.isDigit(character)) {
			if(separatorIsSet) {
				// offset + newText.length() is where the character will sit, as dropped characters
				// take no place; for "12,3" (separatorIndex 2), a digit typed at offset 1 is left of
				// the separator and pushes it to 3.
				if(offset + newText.length() <= separatorIndex) {
					if(appendDigit(newText, character)) {
						// a digit in front of the separator moves the separator one position to the right
						separatorIndex++;
					}
				} else if(offset + newText.length() > separatorIndex && offset + newText.length() <= separatorIndex + decimalPlaces && decimalPlacesUsed != decimalPlaces) {
					// separator was indexed, the caret is behind and decimal places are not completing
					if(appendDigit(newText, character)) {
						decimalPlacesUsed++;
					}
				}
			} else {
				// no separator yet, so appending is a little bit easier
				appendDigit(newText, character);
			}

		} else if(character == decimalSeparator) {
			// With no decimal places allowed, a separator stops filtering: inserting "12,34" with
			// decimalPlaces 0 yields "12".
			if(!(decimalPlaces > 0)) {
				break;
			}
			// A second separator is dropped without a beep.
			if(!separatorIsSet) {
				separatorIndex = offset + newText.length();
				newText.append(character);
				separatorIsSet = true;
			}
		} else if(character == groupingSeparator) {
			// Grouping separators are accepted at any position and do not count as digits; one
			// left of the decimal separator moves it one position right.
			if(separatorIsSet && offset + newText.length() <= separatorIndex) {
				separatorIndex++;
			}
			newText.append(character);
		} else if(character == negativSign) {
			// The sign is kept only as the first character of an insert at offset 0; anywhere else
			// it is dropped without a beep.
			if(offset == 0 && i == 0) {
				// The sign lands in front of an existing separator, so the separator moves one
				// position right.
				if(separatorIsSet) {
					separatorIndex++;
				}
				newText.append(character);
			}
		} else {
			// Any other character is dropped and makes the insert beep.
			setDoBeep(true);
		}
	}
	return newText.toString();
}
	/**
	 * Returns false and requests a beep when the digit limit is reached; callers update their
	 * position counters only on true.
	 */
	private boolean appendDigit(StringBuffer buf, char character) {
		if(maxNrOfDigits == -1) {
			buf.append(character);
			nrOfDigits++;
			return true;
		} else if(nrOfDigits < maxNrOfDigits) {
			buf.append(character);
			nrOfDigits++;
			return true;
		} else {
			setDoBeep(true);
			return false;
		}
	}
public String filterLength(String text) {
	// Cuts the text so the document never exceeds maxLength: at length 3 with maxLength 5,
	// inserting "1234" keeps "12".
	if(getMaxLength() > 0 && getLength()+text.length() > getMaxLength()) {
		text = text.substring(0, getMaxLength() - getLength());
		setDoBeep(true);
	}
	return text;
}
public int getMaxLength() {
	return maxLength;
}
/**
 * Override function must call super.insertString at the end.
 */
public void insertString(int offset, String text) {
	if(text != null) {
		// Reset first so that only characters rejected by this insert cause a beep.
		setDoBeep(false);
		int digitsBefore = nrOfDigits;
		boolean separatorBefore = separatorIsSet;
		int separatorIndexBefore = separatorIndex;
		int placesUsedBefore = decimalPlacesUsed;
		String filtered = filterDecimal(offset, text);
		text = filterLength(filtered);
		if(text.length() < filtered.length()) {
			// The counters must only cover the characters that are inserted.
			nrOfDigits = digitsBefore;
			separatorIsSet = separatorBefore;
			separatorIndex = separatorIndexBefore;
			decimalPlacesUsed = placesUsedBefore;
			text = filterDecimal(offset, text);
		}
		// The text is first filtered as a number and then cut to length; the filtered text is what
		// gets inserted.
		super.insertString(offset, text);
		if(isDoBeep()) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
	private boolean isDoBeep() {
		return doBeep;
	}
/**
 * The function removes the text the parent class and rebuilds the runtime counters.
 * The counters are the number of the digits which appears in the insert mode (nrOfDigits)
 * and the index of the decimal separator.
*/
public void remove(int offs, int len) {
	if(len == 0) {
		// nothing to do
		return;
	}
	// The counters are adjusted before super.remove, while the text to be removed can still be
	// read.
	if(!separatorIsSet) {
		// no separator, so there are no counters to move
	} else if(offs > separatorIndex) {
		// removal behind the separator
		decimalPlacesUsed -= len;
	} else {
		if(offs + len > separatorIndex) {
			// the separator is removed
			separatorIsSet = false;
			decimalPlacesUsed = 0;
			separatorIndex = 0;
		} else {
			// offset before the separator
			separatorIndex -= len;
		}
	}
	// The removed text is read before removal so that its digits can be subtracted from
	// nrOfDigits.
	String tmp = null;
	try {
		tmp = getText(offs, len);
	} catch(BadLocationException ble) {
		// If the range cannot be read, the digit count is left unchanged and the removal still
		// goes ahead.
		logger.error(ble);
	}
	if(tmp != null) {
		for(int i = 0; i < tmp.length(); i++) {
			if(Character.isDigit(tmp.charAt(i))) {
				nrOfDigits--;
			}
		}
	}
	super.remove(offs, len);
}
	private void setDoBeep(boolean newDoBeep) {
		// While beeping is disabled, the flag keeps its last value.
		if(beepEnabled) {
			doBeep = newDoBeep;
		}
	}
public void setMaxLength(int newMaxLength) {
	maxLength = newMaxLength;
	// Shrinking the limit below the current length removes the tail through remove, so the
	// counters are updated too.
	if(maxLength > 0 && maxLength < getLength()) {
		remove(maxLength, getLength()-maxLength);
	}
}
/**
 * Reads the symbols and sets the chars for the groupingSeperator and decimalSeperator.
 */
private void init() {
	// Both separators are taken from the currency symbols of the SLocale locale, once, at
	// construction.
	Locale locale = sLocale.getLocale();
	FormatSymbols symbols = FormatSymbols.getInstance(locale);
	setDecimalSeparator(symbols.getCurrencyDecimalSeparator());
	setGroupingSeparator(symbols.getCurrencyGroupingSeparator());
}
/**
 * Sets the decimalSeparator.
 */
private void setDecimalSeparator(char newDecimalSeparator) {
	decimalSeparator = newDecimalSeparator;
}
/**
 * Sets the groupingSeparator.
 */
private void setGroupingSeparator(char newGroupingSeparator) {
	groupingSeparator = newGroupingSeparator;
}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}


	/**
	 * With the default of 0, filterDecimal stops at the decimal separator and drops the rest of
	 * the insert.
	 */
	public void setDecimalPlaces(int places) {
		decimalPlaces = places;
	}
	public int getDecimalPlaces() {
		return decimalPlaces;
	}


	public boolean isBeepEnabled() {
		return beepEnabled;
	}
	public void setBeepEnabled(boolean beepEnabled) {
		this.beepEnabled = beepEnabled;
	}


	public int getMaxNrOfDigits() {
		return maxNrOfDigits;
	}
	public void setMaxNrOfDigits(int maxNrOfDigits) {
		this.maxNrOfDigits = maxNrOfDigits;
	}
}
