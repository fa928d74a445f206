/*
 * Callback that ValueChangeSupport invokes once for each real change of a field's value.
 */
package de.melvaza.xaf.ui.components.event;

public interface ValueChangeListener {

	public void valueChanged(ValueChangeEvent e);

}
