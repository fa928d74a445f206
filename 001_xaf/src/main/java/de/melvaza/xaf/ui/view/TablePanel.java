package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.event.ActionListener;

/**
 * Wrapper to structure tables.. displays a header on top of a given table
 */
public class TablePanel extends javax.swing.JComponent implements ActionListener {
	/**
	 * The default gap of 0 leaves no space between header and table until setGap is called.
	 */
	private static final int GAP = 0;
	
	private String actionCommand = null;
	private String text = null;
	private boolean isButton = false;
	private boolean isGapEnabled = true;
	private int gap = GAP;
	private java.awt.event.ActionListener actionListener = null;
	private java.awt.Component table = null;
	private SIcon icon = null;

/**
 * Constructor
 */
public TablePanel() {
	super();
	try {
		jbInit();
	} catch (java.lang.Exception ex) {
		ex.printStackTrace();
	}
}
/**
 * forwards the event to the given actionlistener with this panel as source
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (actionListener != null) {
		// Only the action command is carried over; the modifiers and timestamp of the original
		// event are not.
		actionListener.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
	}
}
/**
 * invoked from UI-delegate class when a configured button is pressed
 */
public void fireActionPerformed() {
	if (actionListener != null) {
		actionListener.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}
}
/**
 * getter
 * @return actionCommand
 */
public java.lang.String getActionCommand() {
	return actionCommand;
}
/**
 * getter
 * @return customized gap-value (else default)
 */
public int getGap() {
	return gap;
}
/**
 * getter
 * @return configured table
 */
public java.awt.Component getTable() {
	return table;
}
/**
 * getter
 * @return configured text
 */
public String getText() {
	return text;
}
/**
 * returns the current UI delegate
 * @return TablePanelUI - current UI
 */
public TablePanelUI getUI() {
	// Throws ClassCastException if the installed delegate is not a TablePanelUI.
	return (TablePanelUI)ui;
}
public String getUIClassID() {
	// S3LookAndFeel looks up this key to find the delegate class, so the look-and-feel
	// defaults must map it to a TablePanelUI subclass.
	return "TablePanelUI";
}
/**
 * getter
 * @return button-enabled
 * @see #setButton(boolean)
 */
public boolean isButton() {
	return isButton;
}
/**
 * getter
 * @return true if enabled custimized, else false
 * @see #setGapEnabled(boolean)
 */
public boolean isGapEnabled() {
	return isGapEnabled;
}
void jbInit() throws Exception {
	setRequestFocusEnabled(false);
	// Installs the delegate; all setters below call getUI(), so they rely on this having run.
	updateUI();
}
/**
 * setter
 * @param command - String - action command used if the button is pressed
 */
public void setActionCommand(String command) {
	actionCommand = command;
}
/**
 * setter for the given actionListener
 * @param listener - ActionListener
 */
public void setActionListener(java.awt.event.ActionListener listener) {
	actionListener = listener;
}
/**
 * setter
 * @param enabled - boolean - true: isButton, false: no Button, but label
 * passes the setting to the UI-delegate class
 * @see TablePanelUI#setButtonEnabled(boolean)
 */
public void setButton(boolean enabled) {
	isButton = enabled;
	// The field is kept in step because a newly installed delegate reads isButton() in installUI.
	getUI().setButtonEnabled(enabled);
	invalidate();
}
/**
 * setter
 * @param newGap - int - used value
 */
public void setGap(int newGap) {
	gap = newGap;
	getUI().setGap(isGapEnabled() ? newGap : -1);
	invalidate();
}
/**
 * setter
 * @param gapEnabled - if false the UI gets -1 as gap
 * @see TablePanelUI#setGap(int)
 */
public void setGapEnabled(boolean gapEnabled) {
	isGapEnabled = gapEnabled;
	// With -1, BorderLayout places header and table one pixel into each other.
	getUI().setGap(isGapEnabled() ? getGap() : -1);
	invalidate();
}
public void setIcon(de.melvaza.xaf.swing.SIcon icon) {
	// Only stored; nothing is passed to the delegate.
	this.icon = icon;


}
/**
 * setter
 * @param maintab - java.awt.Component the component (e.g. JTable) whichs structure is supposed to be displayed
 */
public void setTable(java.awt.Component maintab) {
	this.table = maintab;
	getUI().setTable(table);
	invalidate();
}
/**
 * setter
 * @param text - String the header text
 * invokes the UI-delegate class to show the text as label or button
 */
public void setText(String text) {
	this.text = text;
	getUI().setText(text);
	invalidate();
}
/**
 * updates the LookAndFeel
 */
public void updateUI() {
	// The new delegate rebuilds the header and table from this panel's fields in installUI.
	setUI(S3LookAndFeel.getUI(this));
}
}
