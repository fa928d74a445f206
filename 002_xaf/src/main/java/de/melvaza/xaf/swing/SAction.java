package de.melvaza.xaf.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action object that performs a special action.
 * This actions may be associated with an icon, a name and a description.
 * Th action objects will be used by menus and toolbars to notify components
 * about changes in an action or an state change.
 *
 * This action supports the groups as long it has access to an action group
 * field. If the action becomes selected, the group will be notified.
 *
 */
public class SAction
	extends AbstractAction
	{
	/**
	 * Key for the default property. All actions may be will come with a default
	 * property, a property that will be executed if the object gets double
	 * clicked by a user.
	 */
	public final static String DEFAULT = "Default";

	/**
	 * Key for the name property, the name will be used by buttons and menus as
	 * label text.
	 */
	public final static String NAME = "Name";

	/**
	 * The key for the small icon used by buttons and menus.
	 * This icon should have a size between 12 x 12 or 16 x 16 pixel. The icon will
	 * be located left of the name label by AWT/Swing components.
	 */
	public final static String SMALL_ICON = "SmallIcon";

	/**
	 * The key for the short description.
	 * This property will be evaluated by tooltip text services as text to
	 * describe the action.
	 */
	public final static String SHORT_DESCRIPTION = "ShortDescription";

	/**
	 * The key for the long description.
	 * The property will be evaluated to support long text messages in toolbars,
	 * status bars or cursor help.
	 */
	public final static String LONG_DESCRIPTION = "LongDescription";

	/**
	 * Flag will be set if the action is selected.
	 * This flag will be supported for toggle actions only that may or may not
	 * be selected by the user. (i.e. radio button group)
	 */
	protected boolean selected = false;

	/**
	 * Reference to the action group.
	 * Actions may be or may not be organized in groups.
	 */
	protected SActionGroup actionGroup = null;

	/**
	 * Creates a new action. In this implementation the name and icon property
	 * will became not initialized.
	 */
	public SAction()
		{
		// No name or icon is stored. A button synchronised through SActionChangeListener keeps its
		// own text until a Name change is fired.
		super();
		}

	/**
	 * Creates a new action object with an assigned label.
	 *
	 * @param name The label text shown to the clients.
	 */
	public SAction(String name)
		{
		// AbstractAction stores the name under "Name", the same string as NAME, so putValue and
		// getValue with NAME affect this label.
		super(name);
		}

	/**
	 * Creates a new action object with specified label and icon.
	 *
	 * @param name The label text shown to the clients.
	 * @param icon The small icon (16 x 16 pixel)
	 */
	public SAction(String name, SIcon icon)
		{
		// The icon is stored under "SmallIcon", the same string as SMALL_ICON.
		super(name, icon);
		}

	/**
	 * Called if an action must be performed.
	 * Usually the action will be called by menu items or buttons.
	 *
	 * @param e Parameter sent by the buttons or menu items. We need not
	 * this parameter for the actions.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
		{
		}

	/**
	 * Queries the action group for actions.
	 *
	 * @return The belonging action group to the action or null if the action is
	 * an independent one.
	 */
	public SActionGroup getGroup()
		{
		return actionGroup;
		}

	/**
	 * Test the selected flag for the action.
	 *
	 * @return true if the action state is selected.
	 */
	public boolean isSelected()
		{
		return selected;
		}

	/**
	 * Sets the action group of this action.
	 * If the action has been already assigned to another group, the
	 * reference will replaced by this.
	 *
	 * This call only changes the references. If you want to assign the action
	 * to the group, you must call the group.add() method instead.
	 *
	 * @param group The new ActionGroup
	 */
	public void setGroup(SActionGroup group)
		{
		// Only the reference changes. The group's list and selection stay as they are, so use
		// SActionGroup.add and remove to keep both sides consistent.
		actionGroup = group;
		}

	/**
	 * Defines the selection effect.
	 * The specified group will notified about the change of the selection state
	 * by the group.setSelected() call.
	 *
	 * @param newValue New selection state
	 * @see SActionGroup#setSelected
	 */
	public synchronized void setSelected(boolean newValue)
		{
		boolean oldValue = selected;
		// Deselecting does not tell the group. getSelection keeps returning this action until
		// another one is selected.
		selected = newValue;

		/*
		 * Propagate the selection to the group
		 */
		if(selected && getGroup() != null)
			getGroup().setSelected(this);
		// Fired after the group update, so the previous action's deselection event comes first. No
		// event fires when the value is unchanged. "selected" is the name SActionChangeListener
		// maps.
		firePropertyChange("selected", new Boolean(oldValue), new Boolean(newValue));
		}
	}
