/*
 * Receiver contract for MultiViewEvent; actionPerformed hands a boolean back to the dispatcher.
 */
package de.melvaza.xaf.ui.event;

import java.util.EventListener;

public interface MultiViewListener extends EventListener {
	public abstract boolean actionPerformed(MultiViewEvent event);
	public abstract void selectionChanged(MultiViewEvent event);
}
