package de.melvaza.xaf.application.event;

import java.util.EventObject;

/**
 * This event can be used to browse log messages. It can hold the an integer
 * which is describing the type of the log event as well as a String holding the
 * message itself. The event can get additional inlay-parameters for the string
 * which are offered by the source where the event originates.
 */
public class LogMessageEvent extends EventObject{
	/**
	 * the ID used for an informational message.
	 */
	public static final int INFO = 0;

	/**
	 * the ID used for a warning message.
	 */
	public static final int WARNING = 1;

	/**
	 * the ID used for an error message.
	 */
	public static final int ERROR = 2;

	/**
	 * the ID used if a decision is requested (like in the SDialog).
	 */
	public static final int QUESTION = 3;

	/**
	 * The INFO default is always overwritten by the constructor. Values are not range-checked, so
	 * any int is stored, not only 0 to 3.
	 */
	private int typeID = INFO;

	private String message = null;

	/**
	 * Null when the message has no inlays. The array is kept by reference, so later changes to the
	 * caller's array show through getInlays.
	 */
	private String[] inlays = null;

	/**
	 * This constructor creates an Event with no additional inlay-information.
	 * 
	 * @param source -
	 *            The originator of the event
	 * @param typeID -
	 *            The log type (i.e. LogMessageEvent.INFO)
	 * @param message -
	 *            The message which is sent via the event
	 */
	public LogMessageEvent(Object source, int typeID, String message){
		// Passes null inlays so that both constructors run through the same setter path.
		this(source, typeID, message, null);
	}

	/**
	 * This constructor creates an Event with additional inlay-information.
	 * 
	 * @param source -
	 *            The originator of the event
	 * @param typeID -
	 *            The log type (i.e. LogMessageEvent.INFO)
	 * @param message -
	 *            The message which is sent via the event
	 * @param inlays -
	 *            Standard inlays used for the message
	 */
	public LogMessageEvent(Object source, int typeID, String message,
			String[] inlays){
		// A null source makes EventObject throw IllegalArgumentException before any field is set.
		super(source);
		// Construction goes through the public setters. A subclass overriding them changes what
		// the constructor stores, and the override runs before the subclass's own fields are
		// initialised.
		setTypeID(typeID);
		setMessage(message);
		setInlays(inlays);
	}

	/**
	 * Returns the standard inlays which are used for the message string. They are
	 * used for substitution-noting, i.e. in the resource:
	 * Name=Walter+Matthau+<BR>
	 * Age=Sixties+
	 * The inlays would be a string array with this content:
	 * {"Walter","Matthau","<BR>","Sixties"}
	 * 
	 * @return The inlays
	 */
	public String[] getInlays(){
		return this.inlays;
	}

	/**
	 * returns the log-message.
	 * 
	 * @return The message which is sent via the event
	 */
	public String getMessage(){
		return this.message;
	}

	/**
	 * returns the log-type.
	 * 
	 * @return The log type as an integer (i.e. LogMessageEvent.INFO)
	 */
	public int getTypeID(){
		return this.typeID;
	}

	/**
	 * sets the inlays with having default values
	 * 
	 * @param newInlays -
	 *            Standard inlays as an array of Strings, defining the inlays by
	 *            their sequence within the array
	 */
	public void setInlays(String[] newInlays){
		this.inlays = newInlays;
	}

	/**
	 * sets the current message
	 * 
	 * @param newMessage -
	 *            The message which is sent via the event
	 */
	public void setMessage(String newMessage){
		this.message = newMessage;
	}

	/**
	 * sets the current log type ID
	 * 
	 * @param newTypeID -
	 *            The log type as an integer (i.e. LogMessageEvent.INFO)
	 */
	public void setTypeID(int newTypeID){
		this.typeID = newTypeID;
	}
}
