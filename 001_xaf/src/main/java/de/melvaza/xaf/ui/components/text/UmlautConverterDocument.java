package de.melvaza.xaf.ui.components.text;

/**
 * Converts umlauts to two character equivalents.
 * ä => ae, Ä => AE, ü => ue, Ü => UE, ß => ss, Ö => OE, ö => oe.
 * All other character are set up as default.
 */
public class UmlautConverterDocument extends DefaultDocument {

public UmlautConverterDocument() {
	super();
}
/**
 * For each UmlautChar (ÄäÖöÜüß) contains the string a representation of the sign.
 */
public String filterCharacters(String text) {
	// Each umlaut becomes two characters, so the result can be longer than the input.
	StringBuffer newText = new StringBuffer(text.length());
	for(int i = 0; i < text.length(); i++) {
		char character = text.charAt(i);
		switch(character) {
			case '\u00c4':
				newText.append("AE");
				break;
			case '\u00d6':
				newText.append("OE");
				break;
			case '\u00dc':
				newText.append("UE");
				break;
			case '\u00df':
				newText.append("ss");
				break;
			case '\u00e4':
				newText.append("ae");
				break;
			case '\u00f6':
				newText.append("oe");
				break;
			case '\u00fc':
				newText.append("ue");
				break;
			default:
				newText.append(character);
				break;
		}
	}
	// The converted text still goes through the allowed-character filter. In UPPERCASE mode
	// filterCase has already turned "ß" into "SS" before this runs.
	return super.filterCharacters(newText.toString());
}
}
