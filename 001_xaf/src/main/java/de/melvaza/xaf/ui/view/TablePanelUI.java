package de.melvaza.xaf.ui.view;

import java.awt.Component;

import javax.swing.plaf.ComponentUI;

/**
 * Delegate contract for TablePanel; the panel calls invalidate() after each setter.
 */
public abstract class TablePanelUI extends ComponentUI {
/**
 * method for setting the button within the header
 */
	public abstract void setButtonEnabled(boolean buttonEnabled);
/**
 * setter for customised gap definition in tablepanel
 */
	public abstract void setGap(int gap);
/**
 * setter for tableComponent at the center of the tablePanel
 */
	public abstract void setTable(Component comp);
/**
 * setter
 */
	public abstract void setText(String text);
}
