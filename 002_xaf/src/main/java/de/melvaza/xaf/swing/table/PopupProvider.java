/*
 * Callers ask an implementation to show a popup at x, y within c.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Component;

public interface PopupProvider
{
  public void providePopup(Component c, int x, int y);
}
