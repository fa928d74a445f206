package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * Interface for Swing buttons to eliminate refrence to the internal button
 * implementations of the user interface.
 *
 * @see SActionButton
 */
public interface SAbstractButton
	{

	/**
	 * Register a new event listener to the button.
	 *
	 * @param listener A object implementing the ActionListener interface
	 */
	public void addActionListener(ActionListener listener);

	/**
	 * Registers a listener for bound property changes. The signatures match those of Swing buttons
	 * and Component, so a Swing button subclass satisfies this interface through inherited
	 * methods. SActionChangeListener drives buttons only through this interface.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Remove a event listener from the button.
	 *
	 * @see #addActionListener
	 */
	public void removeActionListener(ActionListener listener);

	/**
	 * Counterpart of addPropertyChangeListener. Pass the same listener instance that was added.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Does the same as if the user has clicked on the button with a standard
	 * click delay.
	 */
	public void doClick();

	/**
	 * Does the same as if the user has clicked on the button with a specified
	 * click delay in milliseconds.
	 *
	 * @param msec Milliseconds to wait until the button is released
	 */
	public void doClick(int msec);

	/**
	 * Gets the command that is sent with the click event on the button.
	 */
	public String getActionCommand();

	/**
	 * Gets the background color of the button.
	 */
	public Color getBackground();

	/**
	 * Gets the border of the button that provides the visual outlines of the
	 * button.
	 */
	public Border getBorder();

	/**
	 * Gets the icon that is shown if the button is disabled.
	 *
	 * @return null, falls kein Icon zugewiesen wurde
	 */
	public Icon getDisabledIcon();

	/**
	 * Gets the foreground color of the button that is used to draw the button
	 * text.
	 */
	public Color getForeground();

	/**
	 * Gets the icon of the button.
	 * This icon is shown propably before and beside the button text.
	 */
	public Icon getIcon();

	/**
	 * Gets the mnemonic value of the button that provides the shortcut to click
	 * the button with a key stroke and the ALT key at the same time.
	 *
	 * @return The unicode of the ASCII letter
	 */
	public int getMnemonic();

	/**
	 * Gets the text of the button that is typically shown on the button.
	 */
	public String getText();

	/**
	 * Gets the tooltip text of the button.
	 */
	public String getToolTipText();

	/**
	 * Test the border painted flag.
	 *
	 * @return true, if the border painted flag of this button is set
	 */
	public boolean isBorderPainted();

	/**
	 * Test the enabled flag.
	 *
	 * @return The current status
	 */
	public boolean isEnabled();

	/**
	 * Test the focus painted flag.
	 *
	 * @return true, wenn die Focus painted Markierung gesetzt ist
	 */
	public boolean isFocusPainted();

	/**
	 * Test the selected flag.
	 *
	 * @return true, if the button is visually selected
	 */
	public boolean isSelected();

	/**
	 * Test the visible flag.
	 * @return true, if the button is visible
	 */
	public boolean isVisible();

	/**
	 * Defines the command that is sent with the click command. The
	 * ActionListener can identify the action with this action command.
	 *
	 * @param cmd A value that identifies the button action
	 */
	public void setActionCommand(String cmd);

	/**
	 * Sets the background color of the button.
	 */
	public void setBackground(Color bg);

	/**
	 * Sets the border of the button that provides the visual outlines of the
	 * button.
	 */
	public void setBorder(Border border);

	/**
	 * Deaktiviert die Darstellung der Border des Buttons und verhindert damit
	 * die 3D-Effekte bei Klicks auf den Button.
	 */
	public void setBorderPainted(boolean state);

	/**
	 * Defines the icon shown if the button is disabled.
	 */
	public void setDisabledIcon(Icon icon);

	/**
	 * Enables or disables the button.
	 * An disabled button is visually marked as unusable for the cleint.
	 */
	public void setEnabled(boolean state);

	/**
	 * Aktiviert bzw. deaktiviert die Focus painted Markierung des Buttons.
	 */
	public void setFocusPainted(boolean state);

	/**
	 * Defines the foreground color of the button used to draw the text.
	 */
	public void setForeground(Color fg);

	/**
	 * Defines the button icon. By default there is no icon set for the button,
	 * the icon image is then show beside and before the text.
	 */
	public void setIcon(Icon icon);

	/**
	 * Defines the mnemonic for the button as character. The method tries to
	 * find a unicode of the ASCII equivalent letter.
	 *
	 * @param mnemo Letter as mnemonic
	 */
	public void setMnemonic(char mnemo);

	/**
	 * Defines the mnemonic for the button as unicode value that provides
	 * a shortcut to click the button simply by pressing ALT + key.
	 *
	 * @param mnemo Unicode value of the mnemonic
	 */
	public void setMnemonic(int mnemo);

	/**
	 * Defines the selected state.
	 */
	public void setSelected(boolean state);

	/**
	 * Defines the button text.
	 */
	public void setText(String text);

	/**
	 * Defines the tool tip text of the button.
	 */
	public void setToolTipText(String text);

	/**
	 * Defines the visible flag of the button.
	 */
	public void setVisible(boolean state);
	}
