/*
 * JCheckBox meeting the SComponent contract: its value is the selection as a Boolean, and
 * read-only state is shown by a shadow background while clicks are undone.
 */
package de.melvaza.xaf.swing;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * SCheckBox ist eine JCheckBox, die den SComponent-Vertrag
 * erfüllt.
 *
 *
 */
  public class SCheckBox extends JCheckBox implements SAbstractButton, SComponent {


      private boolean editable = true;

	    /* nur zu Beschreibungszwecken */
      private String   textKey = null;



      public SCheckBox() {
	    setBackground(UIManager.getColor("controlBackground"));
	    JCheckBox box = null;
    }


      public void clear() {

	    setSelected(false);

    }


	/**
	 * The box stays enabled when read-only, so a click has already toggled it; flipping it back
	 * keeps the old state, and listeners are still notified.
	 */
	protected void fireActionPerformed(ActionEvent event) {
	    // Bei ReadOnly wird ein Druck auf CheckBox ignoriert
	    if (!isEditable()) {
		setSelected(!isSelected());
	    }
		super.fireActionPerformed(event);
	}


      public boolean isEditable() {

	   return editable;

    }


      public void setEditable(boolean e) {

	    // Only the background changes; the box itself is not disabled.
	    if (e) {
              setBackground(UIManager.getColor("controlBackground"));
	    } else {
	      setBackground(UIManager.getColor("controlShadow"));
	    }
	    editable = e;

    }


    public void setText(String newText) {
	if (textKey == null) {
	    textKey = newText; 
	}
	super.setText(newText);
    }


     public Object getValue() {
	    return new Boolean(isSelected());
    }


      /**
       * Values other than Boolean, null included, are ignored.
       */
      public void setValue(Object o) {
	    if (o instanceof Boolean)
		setSelected(((Boolean)o).booleanValue());
    }


  }
