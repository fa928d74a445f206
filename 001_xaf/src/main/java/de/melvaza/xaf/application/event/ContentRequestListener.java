package de.melvaza.xaf.application.event;

import java.util.EventListener;

/**
 * Similar to Window-, View- and PopupListener, this interface allows any
 * ContentRequestEvent producing object to let clients requesting specific views
 * or some other content (like hiding or activating content) by implementing
 * this interface. The client is notified of any ContentRequests of this kind by
 * defining a Keyword and (optionally) some parameters as additional information
 * about the request.
 */
public interface ContentRequestListener extends EventListener{
	/**
	 * this method will be called by any ContentRequestEvent producing object to
	 * notify the client about a content request.
	 * 
	 * @param ev -
	 *            the ContentRequestEvent with the required informations
	 */
	public void contentRequested(ContentRequestEvent ev);
}
