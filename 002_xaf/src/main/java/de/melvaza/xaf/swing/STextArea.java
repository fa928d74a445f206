/*
 * A scroll pane that wraps a JTextArea and forwards text, editability, enablement, line wrap,
 * colours, name and listeners to it, so callers treat the pair as one text component. The colour
 * and opacity setters check for a missing text area, so calls made before the text area exists
 * only affect the scroll pane or nothing.
 */
package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class STextArea extends JScrollPane implements SComponent {
	protected JTextArea tarea;

	public STextArea() {
		// A text area already created by addFocusListener or addMouseListener is kept rather than
		// replaced. tarea has no field initializer, so such an instance is not reset after super()
		// returns.
		super();
		if (tarea == null)
			tarea = createTextArea();
		setViewportView(tarea);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// This reaches the overridden setBackground, so only the text area gets the colour.
		setBackground(UIManager.getColor("text"));
	}

	public void addFocusListener(FocusListener fl) {
		if (tarea == null)
			tarea = createTextArea();
		tarea.addFocusListener(fl);
	}

	public void addMouseListener(MouseListener ml) {
		if (tarea == null)
			tarea = createTextArea();
		tarea.addMouseListener(ml);
	}

	public void clear() {
		tarea.setText("");
	}

	protected JTextArea createTextArea() {
		JTextArea tarea = new JTextArea();
		tarea.setMargin(new Insets(0, 2, 0, 2));
		return tarea;
	}

	public String getText() {
		return tarea.getText();
	}

	public JTextArea getTextArea() {
		return tarea;
	}

	public boolean isEditable() {
		return tarea.isEditable();
	}

	/**
	 * Reports the text area's state, not the scroll pane's own.
	 */
	public boolean isEnabled() {
		return tarea.isEnabled();
	}

	public boolean isLineWrap() {
		return tarea.getLineWrap();
	}

	public void setBackground(Color color) {
		if (tarea != null) {
			tarea.setBackground(color);
		}
	}

	public void setCaretPosition(int pos) {
		tarea.setCaretPosition(pos);
	}

	public void setEditable(boolean newEditable) {
		tarea.setEditable(newEditable);
	}

	public void setEnabled(boolean newEnabled) {
		tarea.setEnabled(newEnabled);
	}

	public void setForeground(Color color) {
		if (tarea != null) {
			tarea.setForeground(color);
		}
	}

	public void setLineWrap(boolean wrap) {
		tarea.setLineWrap(wrap);
	}

	public void setOpaque(boolean newValue) {
		super.setOpaque(newValue);
		if (tarea != null) {
			tarea.setOpaque(newValue);
		}

	}

	public void setText(String newText) {
		// The document's lineLimit property is removed before the new text is set.
		tarea.getDocument().putProperty("lineLimit", null);
		tarea.setText(newText);
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object o) {
		// String.valueOf turns null into the text "null".
		setText(String.valueOf(o));
	}

	public void setName(String name) {
		tarea.setName(name);
	}

	public String getName() {
		return tarea.getName();
	}
}
