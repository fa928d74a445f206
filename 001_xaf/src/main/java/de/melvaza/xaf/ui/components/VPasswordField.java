/*
 * Password field that keeps a separate value object in step with its text and reports each change
 * to ValueChangeListeners. Typing changes only the document. When the field loses focus, the
 * shared DefaultFocusListener calls recalcValue, which builds a String from the password
 * characters and passes it to setValue. setValue stores the value, rewrites the text and hands the
 * old and new values to ValueChangeSupport. The DefaultDocument installed in the constructor
 * enforces the maximum length, which is 8 unless another length is given.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SPasswordField;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;
import de.melvaza.xaf.ui.components.text.DefaultDocument;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Text-field for password input.
 */

public class VPasswordField extends SPasswordField implements ValueChangeField{
	
	private static final int PASSWORDLENGTH = 8;
	private Object value;
	private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
	
	/**
	 * Has no state and is shared by all instances; it acts on any focus loss whose source is a
	 * ValueChangeField.
	 */
	private static class DefaultFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {};
		public void focusLost(FocusEvent e) {
			if (e.getSource() instanceof ValueChangeField) 
				((ValueChangeField) e.getSource()).recalcValue();
		}
	}
	
	private static final DefaultFocusListener defaultFocusListener = new DefaultFocusListener();
	
	private boolean defaultFocusListenerEnabled = false;
		
	public VPasswordField() {
		super();
		DefaultDocument doc = new DefaultDocument();
		setDocument(doc);
		setDefaultFocusListenerEnabled(true);
		// Set after setDocument so that the limit applies to the newly installed document.
		setMaxLength(PASSWORDLENGTH);
	}
	
	public VPasswordField(int length) {
		this();
		setMaxLength(length);
	}
	
	public synchronized void addValueChangeListener(ValueChangeListener listener) {
		valueChangeSupport.addValueChangeListener(listener);
	}
	
	protected void fireValueChanged(Object oldValue, Object newValue) {
		valueChangeSupport.fireValueChanged(this, oldValue, newValue);
	}
	
	public int getMaxLength() {
		return ((DefaultDocument) getDocument()).getMaxLength();
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public boolean isDefaultFocusListenerEnabled() {
		return defaultFocusListenerEnabled;
	}
	
	/**
	 * Each recalc replaces the value with a String, even if a non-String value was set earlier.
	 */
	public void recalcValue() {
		setValue(new String(this.getPassword()));
	}
	
	public synchronized void removeValueChangeListener(ValueChangeListener listener) {
		valueChangeSupport.removeValueChangeListener(listener);
	}
	
	public void setDefaultFocusListenerEnabled(boolean value) {
		// The guard keeps the shared listener from being added twice, so recalcValue runs once per
		// focus loss.
		if (defaultFocusListenerEnabled != value) {
			defaultFocusListenerEnabled = value;
			if (value) {
				addFocusListener(defaultFocusListener);
			} else {
				removeFocusListener(defaultFocusListener);
			}
		}
	}
		
	/**
	 * Casts the document, so it relies on the DefaultDocument installed by the constructor.
	 */
	public void setMaxLength(int length) {
		((DefaultDocument) getDocument()).setMaxLength(length);
	}
	
	/**
	 * Sets the value of this field. The text is set to the value's string form,
	 * or to an empty string for null, and the value change listeners are informed.
	 * @param newValue - {@link java.lang.Object}
	 */
	public void setValue(Object newValue){
		Object oldValue = this.value;
		this.value = newValue;
		// A null value clears the text. The text is rewritten before the listeners are called, so
		// they see the field already showing the new value.
		if (value == null)
			super.setText("");
		else
			super.setText(this.value.toString());
		fireValueChanged(oldValue, newValue);
	}
}
