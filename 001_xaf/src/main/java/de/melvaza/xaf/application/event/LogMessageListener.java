package de.melvaza.xaf.application.event;

import java.util.EventListener;

/**
 * This is the interface for the listener to be called when a message is
 * dispatched, particularely log-messages, request or dialog-messages.
 */
public interface LogMessageListener extends EventListener{
	/**
	 * This method is used to notify any listeners whenever a log-message event
	 * is created.
	 * 
	 * @param ev -
	 *            The log message event
	 */
	public void logMessage(LogMessageEvent ev);
}
