/*
 * Same shape as DoppelTabEvent, with the same constants, event kind, selected index and button
 * index, all mutable after construction. It adds a selected content id string for
 * MultiViewListener receivers, so they can identify the chosen content by id rather than only by
 * position.
 */
package de.melvaza.xaf.ui.event;

import java.util.EventObject;

public class MultiViewEvent extends EventObject {
	public final static int SELECTION_CHANGED = 8;
	public final static int ACTION_PERFORMED = 4;

	public final static int OK_BUTTON = 1;
	public final static int CANCEL_BUTTON = 2;
	public final static int NO_INDEX = -1;

	private int ID;
	private int selectedIndex;

	private int buttonIndex;;
	/**
	 * The constructor does not set this, so it stays null until setSelectedContentId is called;
	 * receivers reading it must expect null.
	 */
	private String selectedContentId;

	public MultiViewEvent(Object source, int ID, int selectedIndex, int buttonIndex) {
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

	/**
	 * @return the contentId of the selected content
	 */
	public String getSelectedContentId() {
		return selectedContentId;
	}

	public void setSelectedContentId(String selectedContentId) {
		this.selectedContentId = selectedContentId;
	}
}
