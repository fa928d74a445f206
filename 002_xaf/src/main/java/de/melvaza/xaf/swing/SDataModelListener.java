/*
 * Callback with no arguments telling a listener that table data changed.
 */
package de.melvaza.xaf.swing;

import java.util.EventListener;

public interface SDataModelListener
    extends EventListener {
  public void tableChanged();
}
