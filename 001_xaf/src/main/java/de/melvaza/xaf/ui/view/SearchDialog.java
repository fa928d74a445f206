/*
 * Contract to clear, start and cancel a search; start and cancel return booleans.
 */
package de.melvaza.xaf.ui.view;

public interface SearchDialog
{

    public abstract void clearSearch();

    public abstract boolean startSearch();

    public abstract boolean cancelSearch();
}
