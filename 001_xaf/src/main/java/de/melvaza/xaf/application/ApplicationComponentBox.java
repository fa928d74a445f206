package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.util.Debug;

import java.awt.Component;

public abstract class ApplicationComponentBox implements ComponentBox {

	private static final int S3BAR_WIDTH = 150;

	/**
	 * Creates the components of the application.
	 */

	public abstract ApplicationPanel createApplicationPanel();

	/**
	 * Creates a basic content.
	 */

	public ContentSet createContentSet(String contentID, Object parameters) {
		// Creates the content without a dialog owner.
		return createContentSet(contentID, parameters, null);
	}

	/**
	 * May be called for a new content on the shell.
	 * On failure an error content is returned.
	 */

	public ContentSet createContentSet(String contentID, Object parameters, java.awt.Component dialogOwner) {
		// Any exception from createSet is logged, passed to Client.doCancelledHandling, and
		// replaced by an error content, so callers still get a ContentSet.
		try {

			ContentSet contentSet = createSet(contentID, parameters, dialogOwner);

			return contentSet;

		} catch (Exception ex) {
			Debug.log(4, this, "Exception in createContentSet()");
			ex.printStackTrace();
			Debug.log(ex);
			Client.doCancelledHandling(ex, dialogOwner);

			// Return an error content...
			SPanel panel = new SPanel();
			panel.add(new SLabel(new StringBuilder("Exception in createContentSet(").append(contentID).append(")").toString()));

			// The error content carries only the panel; the other three parts are null.
			return new ContentSet(panel, null, null, null);
		}
	}

	protected abstract ContentSet createSet(String contentID, Object parameters, java.awt.Component dialogOwner) throws Exception;
}
