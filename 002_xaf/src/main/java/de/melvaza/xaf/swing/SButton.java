/*
 * JButton that meets the SComponent contract: its value is its text, editability is mapped onto
 * enabling, and icons can be loaded from a URL with a stock question icon as fallback. The first
 * text set is kept in textKey.
 */
package de.melvaza.xaf.swing;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.UIManager;

public class SButton extends JButton implements SAbstractButton, SComponent {

    /* nur zu Beschreibungszwecken */
    private String   textKey    = null;
    
    private boolean  editable = true;


    public SButton() {
    }


    public SButton(String newText) {
	super(newText);
	textKey = newText;
    }


    public void clear(){

    }


    public boolean isEditable() {

	return editable;

    }


    /**
     * Needs the button to be inside a JRootPane; before that getRootPane returns null and this
     * call throws NullPointerException.
     */
    public void setDefaultButton(){

	JRootPane rootPane = getRootPane();

	rootPane.setDefaultButton(this);

    }


    public void setEditable(boolean e) {

	editable = e;

	setEnabled(e);

    }


    /**
     * If loading throws NullPointerException, the look and feel's option-pane question icon is
     * used instead; setRolloverIcon below does the same.
     */
    public void setIcon(URL url){
	try {
	    Image image = Toolkit.getDefaultToolkit().getImage(url);
	    ImageIcon icon = new ImageIcon(image);
	    super.setIcon(icon);
	} catch (NullPointerException e) {
	    super.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
	}
    }

    public void setRolloverIcon(URL url){
	try {
	    Image image = Toolkit.getDefaultToolkit().getImage(url);
	    ImageIcon icon = new ImageIcon(image);
	    super.setRolloverIcon(icon);
	} catch (NullPointerException e) {
	    super.setRolloverIcon(UIManager.getIcon("OptionPane.questionIcon"));
	}
    }


    public void setText(String newText) {

	// textKey keeps the first text set and is replaced only while it is still null.
	if (textKey == null) {
	   textKey = newText;
        }
	super.setText(newText);
    }


    public Object getValue() {
	return getText();
    }


    public void setValue(Object o) {
        setText(String.valueOf(o));
    }


}
