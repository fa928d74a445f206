/*
 * A text field with three field types (display-only, optional and mandatory) that set its
 * editability and mandatory flag. Every change to these or to its enabled state recolours it from
 * look-and-feel keys. A field that is not editable refuses focus requests, focus traversal and
 * cut.
 */
package de.melvaza.xaf.swing;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class STextField extends JTextField implements SComponent {
	static public final int ANZEIGEFELD = 0;

	static public final int KANNFELD = 1;

	static public final int PFLICHTFELD = 2;

	/**
	 * Starts at ANZEIGEFELD without applying it. Editability stays as JTextField sets it until
	 * setFieldTyp is called.
	 */
	private int fieldTyp = ANZEIGEFELD;

	private String textKey;

	private boolean doLocalize = false;

	private boolean mandatory = false;

	public STextField() {
		this(null);
	}

	public STextField(int columns) {
		this(null);
		setColumns(columns);
	}

	public STextField(String text) {
		super(text);
		textKey = text;

		this.setMargin(new Insets(0, 2, 0, 2));
	}

	public void clear() {
		setText("");
	}

	public void cut() {
		if (!isEditable()) {
			return;
		}

		super.cut();
	}

	public int getFieldTyp() {
		return fieldTyp;
	}

	public boolean isFocusTraversable() {
		if (super.isFocusTraversable() && isEditable()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void removeEnterBinding() {
		this.getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}

	public void requestFocus() {
		if (!isEditable()) {
			return;
		}

		super.requestFocus();
	}

	/**
	 * Making the field editable also enables it. Making it read-only leaves the enabled state as
	 * it is.
	 */
	public void setEditable(boolean newEditable) {
		super.setEditable(newEditable);

		if (newEditable) {
			setEnabled(true);
		}

		setLookAndFeel();
	}

	public void setEnabled(boolean newEnabled) {
		super.setEnabled(newEnabled);

		setLookAndFeel();
	}

	public void setFeldTyp(String newFeldTyp) {
		// Unknown strings change nothing, and a null argument throws NullPointerException.
		if (newFeldTyp.equals("Anzeigefeld")) {
			setFieldTyp(ANZEIGEFELD);
		}

		if (newFeldTyp.equals("Kannfeld")) {
			setFieldTyp(KANNFELD);
		}

		if (newFeldTyp.equals("Pflichtfeld")) {
			setFieldTyp(PFLICHTFELD);
		}
	}

	public void setFieldTyp(int type) {
		fieldTyp = type;

		// Cases 0, 1 and 2 match the three constants. Any other value is stored but leaves
		// editability and the mandatory flag unchanged.
		switch (type) {
		case 0 :
			setEditable(false);
			setMandatory(false);
			break;

		case 1 :
			setEditable(true);
			setMandatory(false);
			break;

		case 2 :
			setEditable(true);
			setMandatory(true);
			break;
		}

		setLookAndFeel();
	}

	public void setLocalizable(boolean b) {
		doLocalize = b;
	}

	/**
	 * Only an editable, enabled field gets a normal background: the Mandatory.color key when
	 * mandatory, and text otherwise. Read-only or disabled fields get the textInactiveText colour
	 * as their background.
	 */
	private void setLookAndFeel() {
		if (isEditable()) {
			if (isEnabled()) {
				if (isMandatory()) {
					setBackground(UIManager.getColor("Mandatory.color"));
					setForeground(UIManager.getColor("textText"));
				} else {
					setBackground(UIManager.getColor("text"));
					setForeground(UIManager.getColor("textText"));
				}
			} else {
				setForeground(UIManager.getColor("textText"));
				setBackground(UIManager.getColor("textInactiveText"));
			}
		} else {
			setForeground(UIManager.getColor("textText"));
			setBackground(UIManager.getColor("textInactiveText"));
		}
	}

	public void setMandatory(boolean newMandatory) {
		setLookAndFeel();

		// The final setLookAndFeel applies the colours for the new flag.
		mandatory = newMandatory;

		setLookAndFeel();
	}

	public void setText(String newText) {
		super.setText(newText);
		textKey = newText;
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object o) {
		setText(String.valueOf(o));
	}

}
