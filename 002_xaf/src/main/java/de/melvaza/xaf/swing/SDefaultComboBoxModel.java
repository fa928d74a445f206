/*
 * Implements SComboBoxModel on Swing's DefaultComboBoxModel by passing each of its three methods
 * to the matching element method, so list listeners receive the usual add and remove events.
 */
package de.melvaza.xaf.swing;

import javax.swing.DefaultComboBoxModel;

/**
 * Standard-Implementierung des {@link SComboBoxModel}, auch als Listen-Model verwendbar.
 */
public class SDefaultComboBoxModel extends DefaultComboBoxModel implements SComboBoxModel {

    public void addObject(Object object) {
        addElement(object);
    }

    public void removeObjectAt(int index) {
        removeElementAt(index);
    }

    public void removeAllObjects() {
        removeAllElements();
    }
}
