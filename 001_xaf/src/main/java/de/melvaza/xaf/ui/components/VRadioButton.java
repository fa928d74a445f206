package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SRadioButton;

/**
 * Extends SRadioButton.
 */

public class  VRadioButton extends SRadioButton {
	
}
