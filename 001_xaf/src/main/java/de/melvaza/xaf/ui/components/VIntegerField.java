package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.BigDecimalFormat;
import de.melvaza.xaf.ui.components.text.DefaultDocument;

/**
 * Text field for integer input with a numeric DefaultDocument and a
 * BigDecimalFormat as parser and formatter.
 */
public class VIntegerField extends AbstractVTextField {
	/**
	 * Constructs a VIntegerField.
	 * The DefaultFocusListener is enabled.
	 */
	public VIntegerField() {
		// The document must be set before setMaxLength, because setMaxLength casts getDocument()
		// to DefaultDocument.
		DefaultDocument doc = new DefaultDocument();
		doc.setValidCharacters(1);
		setDocument(doc);
		// One format object parses the input and formats the display, so both follow the same
		// rules.
		BigDecimalFormat format = new BigDecimalFormat();
		setParser(format);
		setFormater(format);
		setDefaultFocusListenerEnabled(true);
	}
	
	/**
	 * Constructs a VIntegerField with the given length as maxLength.
	 * The DefaultFocusListener is enabled.
	 * @param length int
	 */
	public VIntegerField(int length) {
		this();
		setMaxLength(length);
	}
	
	public int getMaxLength() {
		return ((DefaultDocument) getDocument()).getMaxLength();
	}
	
	/**
	 * Sets the maximum characters a user can enter into this field.
	 * @param length int
	 */
	public void setMaxLength(int length) {
		((DefaultDocument) getDocument()).setMaxLength(length);
	}
		
	/**
	 * Only passes the call on to AbstractVTextField.
	 */
	public void setValue(Object value) {
		super.setValue(value);
	}
	
	public Object getValue() {
		return super.getValue();
	}
	
}
