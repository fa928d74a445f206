/*
 * A check box type that adds nothing to SCheckBox.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SCheckBox;

public class VCheckBox extends SCheckBox {

}
