/*
 * Popup provider that also hands out its popup menu and last popup location.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.swing.table.PopupProvider;

import java.awt.Point;

public interface SPopupProvider extends PopupProvider
{
    SPopupMenu getPopupMenu();
    
    Point getLastPopupLocation();
}
