package de.melvaza.xaf.swing;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Objects of this class should be used by actions to notify each other about
 * the selection.
 * This may be useful if you want to build up a radio button group inside a
 * toolbar or a menu instead of a dialog box.
 *
 * The actions inside the group should be set to selected the specified action
 * and only the specified action. The correct behavior will be established
 * using events from the action as property.
 */
public class SActionGroup 
	{
	/**
	 * The actions that are member of the group.
	 * The group only could contain actions and no other objects.
	 */
	protected Vector actions = new Vector();

	/**
	 * Refrence to the current seleected action.
	 */
	protected SAction selection = null;

	/**
	 * Add a new action to the group.
	 * If the action is currently selected, the new one will be selected.
	 */
	public void add( SAction action)
		{
		// Null is ignored.
		if(action == null)
			return;

		/*
		 * Add the action
		 */
		actions.addElement(action);

		/*
		 * If the action is marked as currently selected we mak it also
		 * as current selected in the group.
		 */
		if(action.isSelected())
			{
			// The previous selection is cleared first. Its setSelected(false) does not call back
			// into the group.
			if(selection != null)
				selection.setSelected(false);
			selection = action;
			}

		/*
		 * Associate the action with the group, so that changes in the action
		 * will be distributed to the group.
		 */
		action.setGroup(this);
		}

	/**
	 * Return the contained actions.
	 *
	 * @return A enumeration over all actions of the group.
	 */
	public Enumeration getElements()
		{
		return actions.elements();
		}

	/**
	 * Gets the current selection.
	 *
	 * @return The current selected action or null if no action has been selected.
	 */
	public SAction getSelection()
		{
		return selection;
		}

	/**
	 * Test if the specified action is currently selected.
	 *
	 * @return true, if the assigned action is the selected one.
	 */
	public boolean isSelected(SAction action)
		{
		// Compares by identity. A null action matches when nothing is selected.
		if(action == selection)
			return true;
		return false;
		}

	/**
	 * Remove the action from the group.
	 */
	public void remove(SAction action)
		{
		if(action == null)
			return;

		// Vector.removeElement removes only the first occurrence, so an action added twice stays
		// in the list once.
		actions.removeElement(action);
		if(action == selection)
			selection= null;
		// Without the reference, the action no longer notifies this group.
		action.setGroup(null);
		}

	/**
	 * Changes the selection inside the group.
	 * If the new action is not the same as the current one the previously
	 * selected one will be unselected by this action and replaced by the
	 * assigned new one.
	 *
	 * If you change the selection inside one of the actions, the actions 
	 * will call the group to make the corresponding changes for the group.
	 *
	 * @param action The new action that should be defined as selected.
	 */
	public void setSelected(SAction action)
		{
		// Reselecting the current action does nothing. Passing null clears the selection and
		// deselects the old action.
		if(action != selection)
			{
			SAction oldSelection = selection;
			// Assigned before the old action is deselected, so its listeners already see the new
			// selection through getSelection.
			selection = action;
			if(oldSelection != null)
				{
				/*
				 * Disable the old setection.
				 */
				oldSelection.setSelected(false);
				}
			}
		}
	}
