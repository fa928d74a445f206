package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * This class is a wrapper for the java FileDialog. While the dialog is shown,
 * the window of the owner is disabled and brought to front afterwards.
 */
public class SFileDialog extends FileDialog {
	private Component owner = null;
	private Component realOwner = null;

	/**
	 * Create a modal SFileDialog with the specified owner.
	 * 
	 * @param owner the component whose frame owns the dialog
	 */
	public SFileDialog(Component owner) {
		this(owner, null, java.awt.FileDialog.LOAD);
	}

	/**
	 * Create a modal SFileDialog with the specified owner and title. 
	 * 
	 * @param owner the component whose frame owns the dialog
	 * @param title the dialog's title, or null if none.
	 */
	public SFileDialog(Component owner, String title) {
		this(owner, title, java.awt.FileDialog.LOAD);
	}


	/**
	 * Create a SFileDialog with the specified owner, title and mode. 
	 * 
	 * @param owner the component whose frame owns the dialog
	 * @param title the dialog's title, or null if none.
	 * @param mode the mode of the dialog; either FileDialog.LOAD or FileDialog.SAVE
	 */
	public SFileDialog(Component owner, String title, int mode) {
		// The superclass gets the nearest enclosing Frame, which is null when owner is null or has
		// no Frame among its ancestors.
		super(getRootFrame(owner), title, mode);
		this.realOwner = owner;
		this.owner = getRootFrame(owner);
		// If no enclosing Frame is found, the given component itself is kept as the owner.
		if (this.owner == null) {
			this.owner = owner;
		}
	}

	/**
	 * Create a modal SFileDialog with the specified title. 
	 * 
	 * @param title the dialog's title, or null if none.
	 */
	public SFileDialog(String title) {
		this(null, title, java.awt.FileDialog.LOAD);
	}


	public Component getOwner_() {
		return this.realOwner;
	}

	/**
	 * Returns c itself if it is a Frame, otherwise the nearest Frame among its ancestors, or null
	 * if there is none.
	 */
	private static Frame getRootFrame(Component c) {
		if (c == null) {
			return null;
		}

		if (c instanceof Frame) {
			return (Frame) c;
		}
		Container parent = c.getParent();
		while (null != parent) {
			if (parent instanceof Frame) {
				return (Frame) parent;
			}
			parent = parent.getParent();
		} 
		return null;
	}

	public void setOwner(Component owner) {
		this.realOwner = owner;
	}

	/**
	 * Disables the owner's window while the dialog is shown. The finally block restores its
	 * previous enabled state even if showing throws, and the window is brought to front only after
	 * it is enabled again.
	 */
	public void show() {
		pack();
		Window window = SDialog.getWindowOf(getOwner_());
		boolean oldEnabled = true;
		try {
			if (window != null) {
				oldEnabled = window.isEnabled();
				window.setEnabled(false);
			}
			super.show();
		} finally {
			if (window != null) {
				window.setEnabled(oldEnabled);
			}
		}
		if (window != null) {
			window.toFront();
		}
	}

}
