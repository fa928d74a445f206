/*
 * Listener interface notified through selectionChanged with an STableSelectionEvent.
 */
package de.melvaza.xaf.swing;

import java.util.EventListener;

public interface STableSelectionListener extends EventListener {

    public void selectionChanged(STableSelectionEvent p0);

}
