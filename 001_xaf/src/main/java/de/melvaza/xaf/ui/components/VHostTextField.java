package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.DefaultDocument;
import de.melvaza.xaf.ui.components.text.UmlautConverterDocument;

/**
 * This is VText for the Host Applications.
 */
public class VHostTextField extends AbstractVTextField {
	
	public static final int DEFAULT_COLUMNS = 10;
	public static final int DEFAUT_MAXLENGTH = 50;
	
	
	/**
	 * The document must be set before setMaxLength, since setMaxLength casts getDocument() to
	 * DefaultDocument. The default maximum is 50 characters.
	 */
	public VHostTextField() {
		DefaultDocument doc = new UmlautConverterDocument();
		setDocument(doc);
		doc.setCase(1);
		setMaxLength(DEFAUT_MAXLENGTH);
		setColumns(DEFAULT_COLUMNS);
		
		setDefaultFocusListenerEnabled(true);
	}
	
	/**
	 * The given length replaces the default maximum of 50.
	 */
	public VHostTextField(int length) {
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
}
