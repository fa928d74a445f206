/*
 * Event carrying the source plus the values before and after a change. The values are set only in
 * the constructor through private setters, so an event does not change after it is built.
 */
package de.melvaza.xaf.ui.components.event;

public class ValueChangeEvent extends java.util.EventObject {

	private java.lang.Object newValue;

	private java.lang.Object oldValue;

	/**
	 * The old value defaults to null for callers that know only the new value.
	 */
	public ValueChangeEvent(java.lang.Object source, java.lang.Object newValue) {
		this(source, null, newValue);
	}

	public ValueChangeEvent(
		java.lang.Object source,
		java.lang.Object oldValue,
		java.lang.Object newValue) {
		super(source);
		setNewValue(newValue);
		setOldValue(oldValue);
	}

	public java.lang.Object getNewValue() {
		return newValue;
	}

	public java.lang.Object getOldValue() {
		return oldValue;
	}

	private void setNewValue(java.lang.Object newNewValue) {
		newValue = newNewValue;
	}

	private void setOldValue(java.lang.Object newOldValue) {
		oldValue = newOldValue;
	}
}
