/*
 * A radio-button menu item that takes its mnemonic from a marker inside the label text and reports
 * its selection as a Boolean value. Clearing it and changing its editability do nothing.
 */
package de.melvaza.xaf.swing;

import javax.swing.JRadioButtonMenuItem;

public class SRadioButtonMenuItem extends JRadioButtonMenuItem implements SComponent, SAbstractButton {

	public SRadioButtonMenuItem() {
		this(null, null);
	}

	public SRadioButtonMenuItem(SIcon icon) {
		this(null, icon);
	}

	public SRadioButtonMenuItem(String text) {
		this(text, null);
	}

	/**
	 * The marker is stripped from the shown label. getMnemonicChar returns -1 when the text
	 * carries none, which leaves the mnemonic unset.
	 */
	public SRadioButtonMenuItem(String text, SIcon icon) {
		super(SMenuItem.clearStringFromMnemonicChar(text), icon);
		if (SMenuItem.getMnemonicChar(text) != -1) {
			setMnemonic(SMenuItem.getMnemonicChar(text));
		}

	}

	public void clear() {
	}

	public boolean isEditable() {
		return true;
	}

	public void setEditable(boolean e) {
	}

	public Object getValue() {
		return new Boolean(isSelected());
	}

	public void setValue(Object o) {
		if (o instanceof Boolean) {
			setSelected(((Boolean) o).booleanValue());
		}
	}

}
