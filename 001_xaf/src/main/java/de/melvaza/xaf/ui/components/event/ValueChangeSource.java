/*
 * Registration methods for objects that report value changes to ValueChangeListeners.
 */
package de.melvaza.xaf.ui.components.event;

public interface ValueChangeSource {

	public void addValueChangeListener(ValueChangeListener valueChangeListener);

	public void removeValueChangeListener(ValueChangeListener valueChangeListener);
}
