/*
 * Combo box editor built on an STextField with two pixels of side padding. It reports the field
 * text as the item and fires an action event to its listeners whenever the field loses focus, so
 * typed text is committed when the user leaves the field.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;

public class SComboBoxEditor implements ComboBoxEditor, FocusListener {

	private STextField    editor  = new STextField();
	private Vector        actionListeners = new Vector(1);


	public SComboBoxEditor() {

	    editor.setBorder(SBorderFactory.createEmptyBorder(0,2,0,2));
	    editor.addFocusListener(this);

	}

	public synchronized void addActionListener(ActionListener listener) {

	    // Duplicates are not filtered, so a listener added twice is called twice.
	    actionListeners.addElement(listener);

	}

	protected void fireActionEvent() {

		ActionEvent      event = null;

		for (int a=0; a<actionListeners.size(); a++) {

			// Each listener gets its own event carrying the current text as its action command.
			event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, editor.getText());

		    ((ActionListener)actionListeners.elementAt(a)).actionPerformed(event);

		}

	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {

	    fireActionEvent();

	}

	public Component getEditorComponent() {

	    return editor;

	}

	public Object getItem() {

	    return editor.getText();

	}

	public synchronized void removeActionListener(ActionListener listener) {

	    actionListeners.removeElement(listener);

	}

	public void selectAll() {

	    editor.selectAll();

	}

	public void setItem(Object anObject) {

	    // A null item is passed to the field as null rather than as the string "null".
	    editor.setText((anObject != null) ? anObject.toString() : null);

	}


}
