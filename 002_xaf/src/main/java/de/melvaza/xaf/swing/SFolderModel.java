/*
 * Supplies a folder's buttons by index and keeps a selected index.
 */
package de.melvaza.xaf.swing;

public interface SFolderModel {
	public int getActionCount();
	public SActionButton getActionAt(int index);

	public void setSelectedIndex(int index);
	public int getSelectedIndex();
}
