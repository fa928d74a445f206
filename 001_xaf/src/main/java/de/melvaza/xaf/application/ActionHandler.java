package de.melvaza.xaf.application;

import de.melvaza.xaf.util.SResourceBundle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class manages the default ActionSets of an application.
 * It can be used to update the labels and to link actions from menu bar
 * and toolbar to their default actions.
 */
public class ActionHandler {

	/** Base resource name of the labels*/
	private static String resourceName = "S3MenuBarResource";

	/**
	 * Created on first use from the resourceName current at that moment. A later setResourceName
	 * does not replace an existing bundle.
	 */
	private static SResourceBundle resourceBundle = null;

	/** The default actions*/
	private static Hashtable defaultActionsHashtable = null;

	/** Singleton instance */
	private static ActionHandler instance = new ActionHandler();

	/** All actions which currently listen to their default action*/
	private Hashtable linkedActions = new Hashtable();

	/** Private constructor of the singleton */
	private ActionHandler() {
	}

	/** Returns the default ActionSet of a given Key */
	public ActionSet getAction(String key) {
		// Throws NullPointerException until setDefaultActions has been called.
		return (ActionSet) getDefaultActions().get(key);
	}

	/** Returns the default actions as Hashtable */
	public Hashtable getDefaultActions() {
		return defaultActionsHashtable;
	}

	/** Stores the default actions array as hashtable with action command as key*/
	public void setDefaultActions(ActionSet[] defaultActionsArray) {
		int index = 0;
		// Replaces the whole table. With duplicate action commands the later entry wins, and a
		// null command makes Hashtable.put throw.
		defaultActionsHashtable = new Hashtable(defaultActionsArray.length);

		while (index < defaultActionsArray.length) {
			defaultActionsHashtable.put(defaultActionsArray[index].getActionCommand(), defaultActionsArray[index]);
			index++;
		}
	}

	/** Returns the resource file name */
	public String getResourceName() {
		return resourceName;
	}

	/** Returns the string of a resource entry by a given key */
	public String getResourceString(String key) {
		if (resourceBundle == null) {
			resourceBundle = new SResourceBundle(getResourceName());
		}

		return resourceBundle.getResourceString(key);
	}

	/**
	 * Let an ActionSet listen to its default action.
	 * @return true, if linking was successful
	 */
	public boolean linkAction(ActionSet action) {
		if ((action == null) || (action.getActionCommand() == null)) {
			return false;
		}

		ActionSet defAction = getAction(action.getActionCommand()); // get default action

		if (defAction == null) {
			return false;
		} else {

			// Linked actions are keyed by the ActionSet itself, so linking the same action twice
			// is refused.
			if (linkedActions.containsKey(action)) {
				// action already linked!
				return false;
			}

			// Listener erstellen
			ActionPropertyListener listener = new ActionPropertyListener(defAction);

			// Listener zu Listener an Aktion hinzufuegen
			action.addPropertyChangeListener(listener);

			// And update default action to current state
			defAction.setEnabled(action.isEnabled());

			linkedActions.put(action, listener);

			return true;
		}
	}

	/**
	 * Let all actions stop listening to their default action.
	 */
	public void resetActions() {
		Enumeration keys = linkedActions.keys();
		ActionSet key;
		Object listener;

		while (keys.hasMoreElements()) {
			key = (ActionSet) keys.nextElement();
			listener = linkedActions.get(key);

			if (listener instanceof ActionPropertyListener) {
				key.removePropertyChangeListener((ActionPropertyListener) listener);

				// Now reset the "enabled" flag of the default action.
				getAction(key.getActionCommand()).resetEnabled();
			}
		}

		// Cleared once, after every listener has been removed.
		linkedActions.clear();
	}

	/** Sets the resource file name for the labels */
	public void setResourceName(String newResourceName) {
		resourceName = newResourceName;
	}

	/**
	 * Sets the labels of all default actions from a resource file.
	 */
	public void updateLabels() {
		// Requires setDefaultActions to have been called first.
		Enumeration enumeration = defaultActionsHashtable.elements();
		ActionSet action;
		String command;
		String tooltip;
		String text;

		while (enumeration.hasMoreElements()) {
			action = (ActionSet) enumeration.nextElement();

			// Set Name and Tooltip from normal resource.
			command = action.getActionCommand();
			text = getResourceString(command);
			action.setText(text);
			action.setToolTipText(text);

			// Overwrite the Tooltip wih tips resource ( TOOLTIP_<command> ) if exists.
			command = new StringBuilder("TOOLTIP_").append(command).toString();
			tooltip = getResourceString(command);
			// This is a reference comparison: the tooltip is overwritten only when an object other
			// than the key string itself is returned.
			if (tooltip != command) {
				action.setToolTipText(tooltip);
			}
		}
	}

	/** Returns the instance of the class, which is just one */
	public static ActionHandler getInstance() {
		return instance;
	}

	/**
	 * Implementation of a <code>PropertyChangeListener</code>
	 * which enables and disables its registered <code>ActionSet</code> as
	 * soon as the <code>PropertyChangeEvent</code> is thrown.
	 */
	private static class ActionPropertyListener implements PropertyChangeListener {

		private ActionSet action;

		/** Creates an ActionPropertyListener with the given ActionSet */
		public ActionPropertyListener(ActionSet action) {
			this.action = action;
		}

		/**
		 * enables and disables its registered <code>ActionSet</code> as
		 * soon as the <code>PropertyChangeEvent</code> is thrown.
		 */
		public void propertyChange(PropertyChangeEvent event) {
			if ("enabled".equals(event.getPropertyName())) {
				action.setEnabled(((Boolean) event.getNewValue()).booleanValue());
			}
		}
	}
}
