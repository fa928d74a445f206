package de.melvaza.xaf.application.event;

/**
 * The UserEventSource is a very simple interface similar to EventSources known
 * from the JDK ActionListeners. The UserEventSource is used to dispatch any
 * user events to any using objects.
 */
public interface UserEventSource{

	/**
	 * registers the source for UserEvents for this particular listener
	 * 
	 * @param L -
	 *            the listener to be added
	 */
	public void addUserEventListener(UserEventListener L);

	/**
	 * removes the registration of a ActionSource for this listener
	 * 
	 * @param L -
	 *            the listener to be removed
	 */
	public void removeUserEventListener(UserEventListener L);

}
