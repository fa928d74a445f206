/*
 * Supplies a folder's title, its action sets by index and count, and its selected index.
 */
package de.melvaza.xaf.application;

public interface FolderModel
{
    public abstract int getActionCount();

    public abstract ActionSet getActionSetAt(int i);

    public abstract int getSelectedIndex();

    public abstract String getTitle();

    public abstract void setSelectedIndex(int i);
}
