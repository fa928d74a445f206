package de.melvaza.xaf.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

/**
 * Class to listen to action changes and propagate them to the accociated 
 * button.
 */
public class SActionChangeListener
	implements PropertyChangeListener
	{
	
	/**
	 * The appearance and affected button.
	 */
	private SAbstractButton button = null;

	/**
	 * Constructor for the ActionButton associated with this listener.
	 * 
	 * @param button The button to sync
	 */
	public SActionChangeListener(SAbstractButton button)
		{
		setButton(button);
		}
	
	/**
	 * Get the button to synchron with the SActionChangeListener.
	 * 
	 * @return The current accociated button.
	 */
	public SAbstractButton getButton()
		{
		return button;
		}
	
	/**
	 * This method gets called when a bound property is changed.
	 * Converted properties are: display name (Name), icon (SmallIcon),
	 * tool tip (ShortDescription), action comand (actionCommand),
	 * enabled, selected and visible.
	 *
	 * @param evt A PropertyChangeEvent object describing the event source
	 *          and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
		{
		try
			{
			// Names are the Swing Action keys. "Name", "SmallIcon" and "ShortDescription" equal
			// the SAction constants.
			String name = evt.getPropertyName();
			Object value = evt.getNewValue();

			// Each case casts the new value. A value of another type throws ClassCastException.
			if(SAction.NAME.equals(name))
				button.setText((String)value);		
			else if(SAction.SMALL_ICON.equals(name))
				button.setIcon((Icon)value);
			else if(SAction.SHORT_DESCRIPTION.equals(name))
				button.setToolTipText((String)value);
			else if("actionCommand".equals(name))
				button.setActionCommand((String)value);
			else if("enabled".equals(name))//Action.ENABLED
				button.setEnabled(((Boolean)value).booleanValue());
			else if("selected".equals(name))
				button.setSelected(((Boolean)value).booleanValue());
			else if("visible".equals(name))
				button.setVisible(((Boolean)value).booleanValue());
			}
		catch(RuntimeException ex)
			{
			// Exceptions from a null button or a wrong value type are only printed and do not
			// reach the event source.
			ex.printStackTrace();
			}			
		}

	/**
	 * Sets the button accociated with the action.
	 * 
	 * By setting a null reference it is possible to make the listener inactive.
	 * 
	 * @param newButton The button to accociate with an action
	 */
	public void setButton(SAbstractButton newButton)
		{
		// With null, matching events throw NullPointerException, which is printed. Other events do
		// nothing.
		button = newButton;
		}
	}
