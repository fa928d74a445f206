package de.melvaza.xaf.ui.view;

/**
 * Description: interface for dialogs that need a reference to the viewer displaying them.
 */
public interface UniversalDialog {
	/**
	 * setter for the viewer displaying this dialog
	 * @param dialogViewer DialogViewer
	 */
	void setDialogViewer(DialogViewer dialogViewer);
}
