package de.melvaza.xaf.util.text;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
* The StrTokenizer allows an delimiter as String
*
* @see		java.io.StreamTokenizer
* @see		java.util.Enumeration
*/
public class StrTokenizer implements Enumeration {
private int		currentPosition	= 0;
private int		maxPosition;
private String	str;
private String	delimiters;
private boolean	retTokens;
private String	skipped;

/**
* Constructs a tokenizer for the specified string. The delimiters are " \t\n\r" and
* the delimiters are not returned as tokens.
*
* @param str String
*/
public StrTokenizer(String str) {
	this(str, " \t\n\r", false);
}

/**
* Constructs a tokenizer for the specified string. The delimiters are the delimiter string
* will be added, calling hasMoreTokens, it returns a String with the skipped char
* retTokens is false.
*
* @param str String
* @param delim String
*/
public StrTokenizer(String str, String delim) {
	this(str, delim, false);
}

/**
* Constructs a tokenizer for the specified string. The delimiters are the delimiter string
* will be added, calling hasMoreTokens, it returns a String with the skipped char
*
* @param str String
* @param delim String
* @param returnTokens boolean
*/
public StrTokenizer(String str, String delim, boolean returnTokens) {
	this.str		= str;
	// str must not be null; its length is read once.
	this.maxPosition	= str.length();
	this.delimiters	= delim;
	this.retTokens	= returnTokens;
}

/**
* Calculates the number of times that this tokenizer's nextToken method can be called
* before it generates an exception. The current position is not advanced.
*
* @return  the number of tokens remaining in the string using the current delimiter set.
*/
public int countTokens() {
	int	count	= 0;
	int	currpos	= currentPosition;

	while (currpos < maxPosition) {
		// skip over delimiter
		while ((retTokens == false) && (currpos < maxPosition) && (delimiters.indexOf(str.charAt(currpos)) >= 0)) {
			currpos++;
		} // end while

		if (currpos >= maxPosition) {
			break;
		}

		int	start = currpos;

		// skip over token
		while ((currpos < maxPosition) && (delimiters.indexOf(str.charAt(currpos)) < 0)) {
			currpos++;
		} // end while

		// start equals currpos here and is below maxPosition, so charAt cannot run past the end.
		if ((retTokens == true) && (start == currpos) && (delimiters.indexOf(str.charAt(currpos)) >= 0)) {
			currpos++;
		}

		count++;
	} // end while

	return count;
}

/**
* Get skipped char(s) if delimiter-string in StrTokenizer
*
* @return String
*/
public String getSkipped() {
	return skipped;
}

/**
* This method searches for the next occurrence of a token. Thin method acts as support
* for another.
*
* @return Boolean
*/
public boolean hasMoreElements() {
	return hasMoreTokens();
}

/**
* Tests if there are more tokens available using the current set of delimiters.
* ATENTION! If there are differend delimiters, the StrTokenizer makes a one loop the delimiters.
*
* @return Boolean
*/
public boolean hasMoreTokens() {
	// the current position is advanced over the delimiters
	skipDelimiters();

	// Not free of side effects: it moves the position past the delimiters and replaces skipped.
	if (currentPosition < maxPosition) {
		return true;
	}

	return false;
}

/**
* Get an string token back. This method also acts as support for another.
*
* @return Object
*/
public Object nextElement() {
	return this.nextToken();
}

/**
* Skips the delimiters and returns the next token.
*
* @return String
*/
public String nextToken() {
	skipDelimiters();

	if (currentPosition >= maxPosition) {
		throw new NoSuchElementException();
	}

	int	start = currentPosition;

	// skip over token
	while ((currentPosition < maxPosition) && (delimiters.indexOf(str.charAt(currentPosition)) < 0)) {
		currentPosition++;
	} // end while

	// A token can only be empty when it starts on a delimiter; that single delimiter becomes the
	// token.
	if ((retTokens == true) && (start == currentPosition) && (delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
		currentPosition++;
	}

	return str.substring(start, currentPosition);
}

/**
* Sets the delimiters and returns the next token.
*
* @param delim String
* @return String(s)
*/
public String nextToken(String delim) {
	// The new delimiter set stays in force for later calls.
	delimiters = delim;

	return nextToken();
}

/**
* Skips over delimiters. Check, if the returnTokens false is, if one or more delimiter
* to the String "skipped" attached. The current position is advanced over the delimiters
*/
private void skipDelimiters() {
	// Reset on every call, so skipped holds only the run in front of the next token. hasMoreTokens
	// and nextToken both call this.
	skipped	= "";

	while ((retTokens == false) && (currentPosition < maxPosition) && (delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
		skipped += str.charAt(currentPosition);
		currentPosition++;
	} // end while
}
}
