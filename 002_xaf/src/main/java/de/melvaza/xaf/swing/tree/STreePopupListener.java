/*
 * Callback interface told where to show a tree's context popup.
 */
package de.melvaza.xaf.swing.tree;

import java.util.EventListener;

public interface STreePopupListener extends EventListener {
   public abstract void showTreePopup(STreePopupEvent tpEvent);
}
