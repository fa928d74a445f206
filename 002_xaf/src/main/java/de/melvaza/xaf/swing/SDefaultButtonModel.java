/*
 * Swing DefaultButtonModel under its own type name, with no added behavior.
 */
package de.melvaza.xaf.swing;

import javax.swing.DefaultButtonModel;

public class SDefaultButtonModel
    extends DefaultButtonModel {
}
