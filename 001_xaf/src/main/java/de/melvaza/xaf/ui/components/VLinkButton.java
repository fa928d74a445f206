package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class VLinkButton extends SButton implements ValueChangeField {
	
	/**
	 * Field initializers run before the constructor body, so the listener already exists when init
	 * registers it.
	 */
	private Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	private Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	protected Object value = null;
	private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
	private Listener listener = new Listener();
	
	/**
	 * Listener class for LinkButton
	 * @see VLinkButton
	 */
	private class Listener extends MouseAdapter {
		
		public Listener() {
			super();
		}
		
		/**
		 * Catch a mouse entered event and notify this in an {@link VLinkButton#mouseEntered()}
		 * call.
		 */
		public void mouseEntered(MouseEvent e) {
			VLinkButton.this.mouseEntered();
		}
		
		/**
		 * Catch a mouse exited event and notify this in an {@link VLinkButton#mouseExited()}
		 * call.
		 */
		public void mouseExited(MouseEvent e) {
			VLinkButton.this.mouseExited();
		}
	}
	
	/**
	 * Constructs an empty LinkButton
	 */
	public VLinkButton() {
		// With a null value the button starts disabled.
		this(null);
	}
	
	/**
	 * Constructs a VLinkButton for the given text.
	 */
	public VLinkButton(String text) {
		super();
		// The mouse listener is registered before setValue, which decides the enabled state.
		init();
		setValue(text);
	}
	
	public void addValueChangeListener(ValueChangeListener listener) {
		valueChangeSupport.addValueChangeListener(listener);
	}
	
	/**
	 * Returns the minimum size of the the LinkButton. This is the same return value 
	 * as getPreferredSize().
	 * @return Dimension of the minimum size of an LinkButton
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize() {
		// The size is fixed at 18 x 18, so a layout never shrinks the button below it.
		return getPreferredSize();
	}
	
	/**
	 * Returns the preferred size of the VLinkButton. The values {18, 18) are returned.
	 * @return Dimension - the {@link java.awt.Dimension} of the preferred size
	 */
	public Dimension getPreferredSize() {
		return new Dimension(18, 18);
	}
	
	public Object getValue() {
		return value;
	}
	
	/** 
	 * Initialize the linkButton. The borderPainted property is set to false and the margin is
	 * set to 0, 0, 0, 0.
	 */
	private void init() {
		addMouseListener(listener);
		setBorderPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
	}
	
	/** 
	 * Indicates that the VLinkButton can be traversed. This method returns the value of the 
	 * {@link VLinkButton#isEnabled()} method.
	 * @return boolean - <code>true</code> - if VLinkButton can be traversed, otherwise <code>false</code>
	 * @see java.awt.Component#isFocusTraversable()
	 */
	public boolean isFocusTraversable() {
		// A disabled button is skipped by focus traversal, and requestFocus also ignores it.
		return isEnabled();
	}
	
	public void mouseEntered() {
		// The hand cursor appears only while the button is enabled.
		if (isEnabled())
		setCursor(handCursor);
	}
	
	public void mouseExited() {
		setCursor(defaultCursor);
	}
	
	/**
	 * The value changes only through setValue, so there is nothing to recalculate.
	 */
	public void recalcValue() {
	}
	
	public void removeValueChangeListener(ValueChangeListener listener) {
		valueChangeSupport.removeValueChangeListener(listener);
	}
	
	public void requestFocus() {
		if (isEnabled())
			super.requestFocus();
	}
	
	
	/**
	 * Sets the button on enabled. If enabled, the button is traversable and can be clicked.
	 * Otherwise the button is disabled.
	 * @see java.awt.Component#setEnabled
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Resets the cursor, so a hand cursor shown on entry does not remain on a disabled button.
		if (!enabled)
			setCursor(defaultCursor);
	}
	
	/**
	 * Sets the value of this LinkButton. If the value is a String, it is trimmed;
	 * an empty String after trimming is stored as null.
	 * If the object value is an icon, the setIcon-method is called with the icon and nothing else happens.
	 * This method makes no tests for validation of the set value. Afterwards a 
	 * {@link ValueChangeEvent} is fired to all registered {@link ValueChangeListener}
	 * with the new value and the old value, and the button is enabled only for a non-null value.
	 * @param value - an {@link Object} with the new value of the field
	 * @see SIcon
	 */
	public void setValue(Object value) {
		// An icon only replaces the picture. Value, listeners and enabled state stay untouched.
		if (value instanceof SIcon) {
			setIcon((SIcon) value);
			return;
		}
							
		Object oldValue = this.value;
		if (value instanceof String) {
			String valueString = ((String) value).trim();
			// Example: "  " becomes null, which disables the button.
			value = valueString.length() > 0 ? valueString : null;
		}
		this.value = value;
		// Listeners are notified before the enabled state changes.
		valueChangeSupport.fireValueChanged(this, oldValue, value);
		setEnabled(value != null);
	}
	
}
