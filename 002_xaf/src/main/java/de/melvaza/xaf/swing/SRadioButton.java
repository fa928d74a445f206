/*
 * A radio button styled with the look-and-feel text colours. It exposes its selection as a Boolean
 * value and ties its editability to its enabled state.
 */
package de.melvaza.xaf.swing;

import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class SRadioButton extends JRadioButton implements SAbstractButton, SComponent {

	private String textKey = null;

	private boolean edittable = true;

	public SRadioButton() {
		super();
		setBackground(UIManager.getColor("text"));
		setForeground(UIManager.getColor("textText"));
	}

	public void clear() {
		setSelected(false);
	}

	public boolean isEditable() {
		return edittable;
	}

	public void setEditable(boolean e) {
		setEnabled(e);
		edittable = e;
	}

	/**
	 * Only the first non-null text is kept as textKey. Later calls change the label but keep that
	 * key.
	 */
	public void setText(String newText) {
		if (textKey == null)
			textKey = newText;
		super.setText(newText);
	}

	public Object getValue() {
		return new Boolean(isSelected());
	}

	/**
	 * Any argument that is not a Boolean, including null, leaves the selection unchanged.
	 */
	public void setValue(Object o) {
		if (o instanceof Boolean)
			setSelected(((Boolean) o).booleanValue());
	}

}
