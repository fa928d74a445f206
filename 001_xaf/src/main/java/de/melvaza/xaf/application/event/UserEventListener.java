package de.melvaza.xaf.application.event;

import java.util.EventListener;

/**
 * This interface is a replacement of the various actionListeners inside the
 * AWT- and Swing-API. Just like ActionListeners, they are responsible for
 * reacting on actionEvents in a direct manner,such as opening various windows by
 * clicking on predefined buttons, or other user-initiated actions.
 */
public interface UserEventListener extends EventListener{
	/**
	 * this method can be called by ActionEvent-dispatching objects to an
	 * ActionSourceListener. Depending on the ID contained in the event, certain
	 * actions might be performed. The source of the UserEvent is responsible to
	 * deliver all necessary events through subclasses of the UserEvent-class.
	 * 
	 * @param ev -
	 *            the event to be dispatched.
	 */
	public void actionRequested(UserEvent ev);
}
