/*
 * Receiver contract for DoppelTabEvent; actionPerformed hands a boolean back to the dispatcher.
 */
package de.melvaza.xaf.ui.event;

import java.util.EventListener;

public interface DoppelTabListener extends EventListener {
	public abstract boolean actionPerformed(DoppelTabEvent event);
	public abstract void selectionChanged(DoppelTabEvent event);
}
