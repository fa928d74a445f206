/*
 * A scroll pane holding a JTextPane and forwarding text, editability, enablement and value access
 * to it, so the pair acts as one SComponent.
 */
package de.melvaza.xaf.swing;

import java.awt.Insets;
import java.awt.event.FocusListener;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class STextPane extends JScrollPane implements SComponent {
	protected JTextPane tarea;

	public STextPane() {
		super(new JTextPane(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The text pane is read back from the viewport that the superclass constructor placed it
		// in.
		tarea = (JTextPane) getViewport().getView();
		tarea.setMargin(new Insets(0, 2, 0, 2));
	}

	public void addFocusListener(FocusListener fl) {
		// Before tarea is assigned, focus listeners go to the scroll pane itself. After that, they
		// go to the text pane.
		if (tarea != null) {
			tarea.addFocusListener(fl);
		} else {
			super.addFocusListener(fl);
		}
	}

	public void clear() {
		tarea.setText("");
	}

	public String getText() {
		return tarea.getText();
	}

	public boolean isEditable() {
		return tarea.isEditable();
	}

	public boolean isEnabled() {
		return tarea.isEnabled();
	}

	public void setEditable(boolean newEditable) {
		tarea.setEditable(newEditable);
	}

	public void setEnabled(boolean newEnabled) {
		tarea.setEnabled(newEnabled);
	}

	public void setText(String newText) {
		tarea.setText(newText);
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object o) {
		setText(String.valueOf(o));
	}
}
