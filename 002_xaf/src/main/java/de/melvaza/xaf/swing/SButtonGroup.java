/*
 * ButtonGroup subclass that adds nothing to Swing's ButtonGroup.
 */
package de.melvaza.xaf.swing;

import javax.swing.ButtonGroup;

public class SButtonGroup extends ButtonGroup{

}
