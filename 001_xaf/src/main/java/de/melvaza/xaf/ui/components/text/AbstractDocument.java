/*
 * A plain-text document whose insert and remove log BadLocationException through Debug instead of
 * throwing it. It also discards attributes: the three-argument insertString is final and forwards
 * to the two-argument form, which is the one subclasses override.
 */
package de.melvaza.xaf.ui.components.text;

public abstract class AbstractDocument extends javax.swing.text.PlainDocument {

	public void insertString(int offs, String str) {
		try {
			super.insertString(offs, str, null);
		} catch (javax.swing.text.BadLocationException e) {
			de.melvaza.xaf.util.Debug.log(e);
		}
	}

	public final void insertString(int offs, String str, javax.swing.text.AttributeSet a) {
		insertString(offs, str);
	}

	public void remove(int offs, int len) {
		try {
			super.remove(offs, len);
		} catch (javax.swing.text.BadLocationException e) {
			de.melvaza.xaf.util.Debug.log(e);
		}
	}
}
