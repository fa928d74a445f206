/*
 * Carries an event kind, a selected index and a button index from a source object to
 * DoppelTabListener receivers. All three values can be changed after construction. The class
 * constants offer the kinds SELECTION_CHANGED and ACTION_PERFORMED, the buttons OK_BUTTON and
 * CANCEL_BUTTON, and NO_INDEX (-1).
 */
package de.melvaza.xaf.ui.event;

import java.util.EventObject;

public class DoppelTabEvent extends EventObject {
	public final static int SELECTION_CHANGED = 8;
	public final static int ACTION_PERFORMED = 4;

	public final static int OK_BUTTON = 1;
	public final static int CANCEL_BUTTON = 2;
	public final static int NO_INDEX = -1;

	private int ID;
	private int selectedIndex;
	private int buttonIndex;;
	
	/**
	 * Nothing is checked: any int is stored as given, so the sender must pass NO_INDEX itself
	 * where no index applies.
	 */
	public DoppelTabEvent(Object source, int ID, int selectedIndex, int buttonIndex) {
		super(source);
		this.ID = ID;
		this.selectedIndex = selectedIndex;
		this.buttonIndex = buttonIndex;
	}

	public int getButtonIndex() {
		return buttonIndex;
	}
	public int getID() {
		return ID;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void setButtonIndex(int newButtonIndex) {
		buttonIndex = newButtonIndex;
	}
	public void setID(int newID) {
		ID = newID;
	}
	public void setSelectedIndex(int newSelectedIndex) {
		selectedIndex = newSelectedIndex;
	}
}
