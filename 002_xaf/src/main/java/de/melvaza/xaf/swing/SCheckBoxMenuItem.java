/*
 * Checkable menu item in the SComponent family whose value is its selection as a Boolean; it is
 * always editable, and clear does nothing.
 */
package de.melvaza.xaf.swing;

import javax.swing.JCheckBoxMenuItem;

public class SCheckBoxMenuItem extends JCheckBoxMenuItem implements SComponent, SAbstractButton {


	public SCheckBoxMenuItem() {
	    this(null, null);
	}


	public SCheckBoxMenuItem(SIcon icon) {
	    this(null, icon);
	}


	public SCheckBoxMenuItem(String text) {
	    this(text, null);
	}


	public SCheckBoxMenuItem(String text, SIcon icon) {
	    // The displayed text passes through SMenuItem.clearStringFromMnemonicChar, and a mnemonic
	    // is set only when SMenuItem.getMnemonicChar gives a value other than -1.
	    super(SMenuItem.clearStringFromMnemonicChar(text), icon);
		if(SMenuItem.getMnemonicChar(text) != -1){
			this.setMnemonic(SMenuItem.getMnemonicChar(text));
		}
	}



	public void clear(){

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
								setSelected(((Boolean)o).booleanValue());
						}
	}

}
