package de.melvaza.xaf.swing;

import javax.swing.ComboBoxModel;

/**
 * SComboBoxModel ist ein Daten-Model für eine {@link SComboBox}.<br>
 * Diese Klasse ist anstelle des ComboBoxModels zu verwenden.<br>
 *
 */
public interface SComboBoxModel extends ComboBoxModel {

}
