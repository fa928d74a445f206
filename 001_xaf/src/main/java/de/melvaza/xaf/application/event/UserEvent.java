package de.melvaza.xaf.application.event;

import java.util.EventObject;

/**
 * This Event is based on the EventObject class and is used to dispatch any
 * action requests. ActionListeners typically inherit this event.
 */
public class UserEvent extends EventObject{

	/**
	 * Stays null when the short constructor is used. Listeners must check before using it.
	 */
	private Object parameters;

	/**
	 * The value is not checked; zero and negative IDs are stored as given.
	 */
	private int action;

	public UserEvent(Object source, int action){
		this(source, action, null);
	}

	/**
	 * This constructor sets the source, the action ID and the parameter of the
	 * Event. If the source itself implements defined interfaces, these might be
	 * used to get the parameter-informations.
	 * 
	 * @param source -
	 *            The source of the event. The source might implement one of the
	 *            defined Strategy-Interfaces like FileStrategy,
	 *            PrintStrategy... There also might be a selector-strategy for
	 *            getting the correct parameter for the location of the event.
	 * @param action -
	 *            the ID of the action
	 * @param parameters -
	 *            the parameter of the action
	 */
	public UserEvent(Object source, int action, Object parameters){
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		// Runs through the overridable setters, so a subclass override takes effect during
		// construction.
		setAction(action);
		setParameters(parameters);
	}

	/**
	 * Returns the ID of the action. This ID should be handled by the listener.
	 * 
	 * @return The ID of the action
	 */
	public int getAction(){
		return this.action;
	}

	/**
	 * returns the parameter of the event which can be afterwards used to find
	 * the place of the source the possible values.
	 * 
	 * @return The parameter of the action which describes the source or its
	 *         position/content.
	 */
	public Object getParameters(){
		return this.parameters;
	}

	/**
	 * Sets the ID of the action. This ID should be handled by the listener.
	 * This method is usually called by the constructor and should be not equal
	 * to zero.
	 * 
	 * @param newAction -
	 *            the ID of the action
	 */
	public void setAction(int newAction){
		this.action = newAction;
	}

	/**
	 * sets the parameter of the event in order to allow the listener to find
	 * the source of the event or its position/content.
	 * 
	 * @param newParameters -
	 *            the parameter of the action
	 */
	public void setParameters(Object newParameters){
		this.parameters = newParameters;
	}

}
