package de.melvaza.xaf.application.event;

/**
 * The interface for a log-message source is similar to MenuListeners and
 * EventListeners known from the JDK.
 */
public interface LogMessageSource{

	/**
	 * adds a listener for a log-message
	 * 
	 * @param l -
	 *            the listener to be registered
	 */
	public void addLogMessageListener(LogMessageListener l);

	/**
	 * removes a listener for a log-message
	 * 
	 * @param l -
	 *            the listener to be removed
	 */
	public void removeLogMessageListener(LogMessageListener l);

}
