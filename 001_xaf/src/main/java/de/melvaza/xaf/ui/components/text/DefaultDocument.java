package de.melvaza.xaf.ui.components.text;

import java.awt.Toolkit;

/**
 * The DefaultDocument is a class to model text. It can be tailored to permit
 * alphabetic data, numeric data, or alphanumeric data in upper case, lower case or
 * mixed case. It can also restrict the length of the text permitted for the document,
 * and allow other characters.
 */
public class DefaultDocument extends AbstractDocument {
    public static final int NO_CASE = 0;
    public static final int UPPERCASE = 1;
    public static final int LOWERCASE = 2;
    /**
     * Bit flags for setValidCharacters, combined with OR; they share values with the case
     * constants but configure a different setting.
     */
    public static final int DIGIT = 1;
    public static final int LETTER = 2;
    public static final int OTHER = 4;
    /**
     * ALL is 7, so filterCharacters lets every character through.
     */
    public static final int ALL = DIGIT | LETTER | OTHER;
    private int maxLength = -1;
    private int characterCase = NO_CASE;
    private int charactersAllowed = ALL;
    private boolean doBeep;

/**
 * Filters characters in case switching mode.
 * The character cases won't filter digits.
 */
public String filterCase(String text) {
	switch(getCase()) {
		case UPPERCASE:
			// The no-argument toUpperCase uses the default locale and can change the length, for
			// example "ß" becomes "SS".
			text = text.toUpperCase();
			break;
		case LOWERCASE:
			text = text.toLowerCase();
			break;
		default:
	}
	return text;
}
/**
 * Filters characters which are allowed.
 * The result of the function returns the text whithout crusial characters. The characters,
 * which are filtered, depends on the characters allowed filter flags.
 */
public String filterCharacters(String text) {
	if(getValidCharacters() == ALL) {
		return text;
	}
	// A character that is neither a digit nor a letter, such as a space or punctuation, counts as
	// OTHER.
	boolean digits = (getValidCharacters() & DIGIT) != 0;
	boolean letter = (getValidCharacters() & LETTER) != 0;
	boolean other = (getValidCharacters() & OTHER) != 0;
	StringBuffer newText = new StringBuffer(text.length());
	for(int i = 0; i < text.length(); i++) {
		char character = text.charAt(i);
		if(digits & Character.isDigit(character)) {
			newText.append(character);
		} else if(letter & Character.isLetter(character)) {
			newText.append(character);
		} else if(other & !Character.isDigit(character) & !Character.isLetter(character)) {
			newText.append(character);
		} else {
			// Rejected characters are dropped and make the insert beep.
			setDoBeep(true);
		}
	}
	return newText.toString();
}
public String filterLength(String text) {
	// Same cut as in DecimalDocument: at length 3 with maxLength 5, inserting "1234" keeps "12".
	if(getMaxLength() > 0 && getLength()+text.length() > getMaxLength()) {
		text = text.substring(0, getMaxLength() - getLength());
		setDoBeep(true);
	}
	return text;
}
public int getCase() {
	return characterCase;
}
public int getMaxLength() {
	return maxLength;
}
public int getValidCharacters() {
	return charactersAllowed;
}
/**
 * Override function must call super.insertString at the end.
 */
public void insertString(int offset, String text) {
	if(text != null) {
		setDoBeep(false);
		// Case conversion runs first, so the character filter and the length cut work on the
		// converted text.
		text = filterCase(text);
		text = filterCharacters(text);
		text = filterLength(text);
		super.insertString(offset, text);
		if(isDoBeep()) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
	private boolean isDoBeep() {
		return doBeep;
	}
public void remove(int offs, int len) {
	super.remove(offs, len);
}
public void setCase(int newCase) {
	characterCase = newCase;
}
	private void setDoBeep(boolean newDoBeep) {
		doBeep = newDoBeep;
	}
public void setMaxLength(int newMaxLength) {
	maxLength = newMaxLength;
	// Text beyond a newly lowered limit is removed from the end.
	if(maxLength > 0 && maxLength < getLength()) {
		remove(maxLength, getLength()-maxLength);
	}
}
public void setValidCharacters(int newCharactersAllowed) {
	charactersAllowed = newCharactersAllowed;
}
}
