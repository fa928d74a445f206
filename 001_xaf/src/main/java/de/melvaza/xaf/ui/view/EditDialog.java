package de.melvaza.xaf.ui.view;

/**
 * View of an edit dialog.
 */
public interface EditDialog {
	
	/**
	 * Rollback modified data.
	 * 
	 * @return returns <code>true</code> if canceled successful, <code>false</code> otherwise
	 */
	public boolean cancelData();

	/**
	 * Save the data.
	 * 
	 * @return returns <code>true</code> if saved successful, <code>false</code> otherwise
	 */
	public boolean saveData();

}
