/*
 * Base for controllers: keeps one content request listener and forwards content request events to
 * it, while user events do nothing unless a subclass overrides actionRequested. Adding a listener
 * replaces any earlier one, so only the most recently added listener gets events.
 */
package de.melvaza.xaf.ui.ctrl;

import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.ContentRequestListener;
import de.melvaza.xaf.application.event.ContentRequestSource;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.application.event.UserEventListener;

public abstract class Ctrl implements ContentRequestSource, UserEventListener {
	private ContentRequestListener contentRequestListener = null;


/**
 * Do nothing as default.
 */
public void actionRequested(UserEvent ev) {
}
public void addContentRequestListener(ContentRequestListener listener) {
	if(listener != null) {
		// A non-null listener overwrites the previous one; null is ignored.
		contentRequestListener = listener;
	}
}
	/**
	 * This function forwards a ContentRequestEvent to the registered listener.
	 */
	protected void fireContentRequestet(ContentRequestEvent event) {
		// With no listener registered, the event is dropped.
		if(contentRequestListener != null) {
			contentRequestListener.contentRequested(event);
		}
	}
public void removeContentRequestListener(ContentRequestListener listener) {
	// Compared by identity, so removing a listener that was already replaced leaves the current
	// one registered.
	if(listener == contentRequestListener) {
		contentRequestListener = null;
	}
}
}
