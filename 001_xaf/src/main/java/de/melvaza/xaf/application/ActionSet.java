package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SAction;
import de.melvaza.xaf.swing.SComboBox;
import de.melvaza.xaf.swing.SIcon;

/**
 * This class encapsulates an action together with properties like label, icon, position and type.
 */

public class ActionSet extends SAction {

	public static final String GAP = "Gap";

	public static final String TYPE = "Type";

	public static final String COMBOBOX = "ComboBox";

	public static final String LABEL = "Label";

	public static final String MENUBAR = "MenuBar";

	public static final String TOOLBAR = "ToolBar";

	/**
	 * Matched as a single position value; the "|" is not parsed.
	 */
	public static final String BOTH = "MenuBar|ToolBar";

	public static final String PUSH = "PushButton";

	public static final String TOGGLE = "ToggleButton";

	public static final String RADIO = "RadioButton";

	public static final String MENU = "Menu";

	public static final String SUBM = "SubMenu";

	public static final String POPM = "PopMenu";

	public static final String SEPARATOR = "Separator";

	public static final String SPACE = "Space";

	public static final boolean ENABLED = true;

	public static final boolean DISABLED = false;

	public static final boolean SELECTED = true;

	public static final boolean UNSELECTED = false;

	/**
	 * Set only by defaultAction, so resetEnabled does nothing for other ActionSets.
	 */
	private boolean defaultEnabled = false;

	private boolean hasDefaultEnabled = false;

	/**
	 * Kept as a field rather than in the value table. ActionHandler uses it as the key of the
	 * default actions.
	 */
	private String actionCommand = null;

	/* ------------------- Konstruktoren ---------------------- */

	/** Creates an empty ActionSet. */

	public ActionSet() {
	}

	/**
	 * Creates an ActionSet with the most important parameters.
	 * The other parameters have default values.
	 */

	public ActionSet(
		String actionCommand,
		String text,
		String toolTipText,
		SIcon icon,
		String position,
		String type) {
		this(actionCommand, text, toolTipText, icon, position, type, ENABLED, UNSELECTED);
	}

	/**
	 * Creates an ActionSet with all parameters.
	 */

	public ActionSet(
		String actionCommand,
		String text,
		String toolTipText,
		SIcon icon,
		String position,
		String type,
		boolean enabled,
		boolean selected) {
		setActionCommand(actionCommand);
		setText(text);
		setToolTipText(toolTipText);
		setIcon(icon);
		setType(type);

		// Positions are compared by their text, so the constants and any string with the same
		// text match. The literal "MenuBar" is the same object as MENUBAR.
		if (TOOLBAR.equals(position)) {
			putValue(TOOLBAR, Boolean.TRUE);
		} else if ("MenuBar".equals(position)) {
			putValue("MenuBar", Boolean.TRUE);
		} else if (BOTH.equals(position)) {
			putValue(TOOLBAR, Boolean.TRUE);
			putValue("MenuBar", Boolean.TRUE);
		}

		setEnabled(enabled);
		setSelected(selected);
	}

	/**
	 * Creates an ActionSet with all parameters.
	 * Either the icon or the combo box is allowed to be used.
	 */

	public ActionSet(
		String actionCommand,
		String text,
		String toolTipText,
		Object toolbarComponent,
		String position,
		String type,
		boolean enabled,
		boolean selected) {
		setActionCommand(actionCommand);
		setText(text);
		setToolTipText(toolTipText);

		// Any other object, including null, leaves both the icon and the combo box unset.
		if (toolbarComponent instanceof SIcon) {
			setIcon((SIcon) toolbarComponent);
		} else if (toolbarComponent instanceof SComboBox) {
			setComboBox((SComboBox) toolbarComponent);
		}

		setType(type);

		if (TOOLBAR.equals(position)) {
			putValue(TOOLBAR, Boolean.TRUE);
		} else if ("MenuBar".equals(position)) {
			putValue("MenuBar", Boolean.TRUE);
		} else if (BOTH.equals(position)) {
			putValue(TOOLBAR, Boolean.TRUE);
			putValue("MenuBar", Boolean.TRUE);
		}

		setEnabled(enabled);
		setSelected(selected);
	}

	/** Creates an ActionSet with only most important parameters */

	public ActionSet(String actionCommand, boolean enabled) {
		// Sets no text, icon, type or position, so isMenuItem and isToolBarButton return false.
		setActionCommand(actionCommand);
		setEnabled(enabled);
	}

	/**
	 * Creates a default ActionSet.
	 * Default ActionSets follow the enabled state of the menu or toolbar button linked to them.
	 */

	public static ActionSet defaultAction(String actionCommand, String type, SIcon icon, boolean enabled) {
		return defaultAction(actionCommand, type, icon, enabled, UNSELECTED);
	}

	/**
	 * Creates a default ActionSet.
	 * Default ActionSets follow the enabled state of the menu or toolbar button linked to them.
	 */

	public static ActionSet defaultAction(
		String actionCommand,
		String type,
		SIcon icon,
		boolean enabled,
		boolean selected) {
		ActionSet action = new ActionSet(actionCommand, enabled);
		// Only the presence of "Default" is tested by isDefaultAction.
		action.putValue("Default", Boolean.TRUE);
		action.setType(type);
		action.setIcon(icon);
		action.setSelected(selected);
		// Remembers the creation state so that resetEnabled can restore it.
		action.defaultEnabled = enabled;
		action.hasDefaultEnabled = true;

		return action;
	}

	/**
	 * Creates a default ActionSet.
	 * Default ActionSets follow the enabled state of the menu or toolbar button linked to them.
	 */

	public static ActionSet defaultAction(String actionCommand, String type, boolean enabled) {
		return defaultAction(actionCommand, type, null, enabled, UNSELECTED);
	}

	/**
	 * Creates a default ActionSet.
	 * Default ActionSets follow the enabled state of the menu or toolbar button linked to them.
	 */

	public static ActionSet defaultAction(String actionCommand, String type, boolean enabled, boolean selected) {
		return defaultAction(actionCommand, type, null, enabled, selected);
	}

	/* --------------------- Getter & Setter ---------------------- */

	/** Returns the action command of this ActionSet */

	public String getActionCommand() {
		return actionCommand;
	}

	/** Returns the icon of this ActionSet */

	public SIcon getIcon() {
		// "SmallIcon", "Name" and "ShortDescription" are the string values of the
		// javax.swing.Action keys SMALL_ICON, NAME and SHORT_DESCRIPTION. A stored value of
		// another type reads as null.
		Object value = getValue("SmallIcon");
		return (value instanceof SIcon) ? (SIcon) value : null;
	}

	/** Returns the label of this ActionSet */

	public String getText() {
		Object value = getValue("Name");
		return (value instanceof String) ? (String) value : null;
	}

	/** Returns the tooltip text of this ActionSet */

	public String getToolTipText() {
		Object value = getValue("ShortDescription");
		return (value instanceof String) ? (String) value : null;
	}

	/** Returns the type of this ActionSet */

	public String getType() {
		Object value = getValue(TYPE);
		return (value instanceof String) ? (String) value : null;
	}

	/** Checks whether this ActionSet is the default */

	public boolean isDefaultAction() {
		if (getValue("Default") != null) {
			return true;
		}

		return false;
	}

	/** Determines whether or not this ActionSet will be shown in the menubar */

	public boolean isMenuItem() {
		// Position flags are stored as Boolean.TRUE, but only their presence is checked.
		if (getValue("MenuBar") != null) {
			return true;
		}

		return false;
	}

	/** Determines whether or not this ActionSet will be shown in the toolbar */

	public boolean isToolBarButton() {
		if (getValue(TOOLBAR) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Sets back the enabled flag to the defaultEnabled flag,
	 * which is the state when the ActionSet was created.
	 */

	public void resetEnabled() {
		if (hasDefaultEnabled) {
			setEnabled(defaultEnabled);
		}
	}

	/** Sets action command of this ActionSet */

	public void setActionCommand(String command) {
		actionCommand = command;
	}

	/** Zuordnung einer Combobox sobald die Icon Property nicht gesetzt wurde */

	public void setComboBox(SComboBox cb) {
		// Like the other setters it ignores null, so a value once set cannot be cleared through
		// it.
		if (cb != null) {
			putValue(COMBOBOX, cb);
		}
	}

	/** Sets the Icon of this ActionSet */

	public void setIcon(SIcon icon) {
		if (icon != null) {
			putValue("SmallIcon", icon);
		}
	}

	/** Sets the label of this ActionSet */

	public void setText(String text) {
		if (text != null) {
			putValue("Name", text);
		}
	}

	/** Sets the tooltip text of this ActionSet */

	public void setToolTipText(String toolTip) {
		if (toolTip != null) {
			putValue("ShortDescription", toolTip);
		}
	}

	/** Sets the type of this ActionSet */

	public void setType(String type) {
		if (type != null) {
			putValue(TYPE, type);
		}
	}

	/** Converts this class to a readable String */

	public String toString() {
		// Example: an enabled action with command FILE_EXIT gives
		// "de.melvaza.xaf.application.ActionSet[FILE_EXIT, enabled]".
		return new StringBuilder(this.getClass().getName()).append("[").append(getActionCommand()).append(
			(isEnabled()) ? ", enabled]" : ", disabled]").toString();
	}
}
