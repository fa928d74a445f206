/*
 * Composite input made of a text field with a square "..." button at its right edge, laid out by
 * the inner SButtonChoiseLayout. Button clicks are re-sent to this component's own action
 * listeners with this component as source, and focus loss in the text field is replayed as a focus
 * event of the composite. Text, value, editability and enablement are all handed to the two
 * children.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JComponent;

public class SButtonChoise extends JComponent implements ActionListener, FocusListener, SComponent {


	/**
	 * Field initializers run before this body even though they are declared below it, so
	 * textField, button and ui already exist here.
	 */
	public SButtonChoise() {
	    // Zero margin keeps the "..." label visible in a button that is only as wide as the field
	    // is high.
	    button.setMargin(new Insets(0, 0, 0, 0));
	    setLayout(ui);
            add(textField, null);
	    add(button   , null);              // Button immer mit "..."
	    button.addActionListener(this);	
	    textField.addFocusListener(this);	
	}
  	/**
  	 * Pixels between the text field and the button.
  	 */
  	public final static int GAP      =  4;

   	public STextField textField = new STextField();
	public SButton	   button   = new SButton("...");

	private SButtonChoiseLayout 	ui = new SButtonChoiseLayout();
	private boolean 				editable = true;
	private Vector		  			actionListeners = new Vector(1);



	public void actionPerformed(ActionEvent ev) {

		//
		// forward action events to all registered listeners
		//
		ActionEvent      event      = null;

		// New event with this component as source but the button's event id and command.
		event = new ActionEvent(this, ev.getID(), ev.getActionCommand());

		for (int a=0; a<actionListeners.size(); a++) {

		    ((ActionListener)actionListeners.elementAt(a)).actionPerformed(event);

		}

	}



	public void addActionListener(ActionListener listener) {

		// A listener already present is not added twice.
		if (!actionListeners.contains(listener)) actionListeners.addElement(listener);

	}




	/**
	 * Setzt den Inhalt der Komponente auf einen von null
	 * verschiedenen leeren Wert Der derzeit gültige Inhalt wird
	 * dabei überschrieben.
	 */
	public void clear(){

	    textField.setText("");

	}



	public void focusGained(FocusEvent e) {
	}


	public void focusLost(FocusEvent e) {
	    // Replays the text field's focus event with this component as source, so focus listeners
	    // on the composite learn when the field loses focus.
	    FocusEvent event = new FocusEvent(this, e.getID());
	    processFocusEvent(event);
	}



	public String getActionCommand() {

		return button.getActionCommand();

	}



	public String getText() {

		return textField.getText();

	}



	public boolean isEditable() {

		return editable;

	}



	public void removeActionListener(ActionListener listener) {

		actionListeners.removeElement(listener);

	}



	public void setActionCommand(String actionCommand) {

		button.setActionCommand(actionCommand);

	}



	/**
	 * The button receives this as SButton.setEditable, which turns it into setEnabled.
	 */
	public void setEditable(boolean editable) {

		this.editable = editable;
		textField.setEditable(editable);
		button.setEditable(editable);

	}



	public void setEnabled(boolean enabled) {

	    super.setEnabled(enabled);
	    textField.setEnabled(enabled);
	    button.setEnabled(enabled);

	}



	public void setText(String text) {

	    textField.setText(text);

	}


	public Object getValue() {
	    return getText();
	}

	public void setValue(Object o) {
	    setText(String.valueOf(o));
	}



    /**
     * Layoutmanager dieses SButtonChoise
     */
	private class SButtonChoiseLayout implements LayoutManager {


	    public SButtonChoiseLayout() {
	    }


	    public void addLayoutComponent(String name, Component comp) {
	    }


	    public void removeLayoutComponent(Component comp) {
	    }


		public Dimension preferredLayoutSize(Container parent) {
		    Dimension dim = textField.getPreferredSize();
		    // The button is square, so the width grows by the height plus GAP: a 120x20 field
		    // gives 144x20.
		    dim.width += dim.height + GAP;
		    return dim;
		}


		public Dimension minimumLayoutSize(Container parent) {
		    Dimension dim = textField.getMinimumSize();
		    dim.width += dim.height + GAP;
		    return dim;
		}


		/**
		 * Der Button ist quadratisch, das Textfeld nimmt die Restbreite ein
		 */
		public void layoutContainer(Container parent) {
		    // Werte holen	
		    SButtonChoise bc = (SButtonChoise)parent;
		    // Example: a 200x20 component gives the field x 0 to 175 (width 176) and the button a
		    // 20x20 square at x 180, leaving GAP 4 between them.
		    int h = bc.getSize().height;     // Höhe
		    int w = bc.getSize().width;      // Breite
		    textField.setBounds(0,0,w-h-GAP, h);	
		    button.setBounds(w-h,0,h, h);
		}
	}
}
