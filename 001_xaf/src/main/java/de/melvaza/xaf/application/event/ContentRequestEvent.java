package de.melvaza.xaf.application.event;

import java.util.EventObject;

/**
 * Similar to ~View and ~WindowEvents, but more flexible than those. With Events
 * of this class afferents can notify the client of a requested Content of any
 * kind by defining a simple keyword and (optionally) some parameters as
 * additional information about the request to the content-parent.
 */
public class ContentRequestEvent extends EventObject{
	/**
	* This is an identifier for the content to be closed.
	*/
	public static final int CLOSE = -1;
	
	/**
	 * This is an identifier for all content views to be closed.
	 */
	public static final int CLOSEALL = -2;
	
	/**
	 * contentID is not checked, so null is accepted. Listeners must cope with a missing ID.
	 */
	private String contentID;
	private Object contentParent;
	
	/**
	 * creates a ContentRequestEvent with the specified values
	 * 
	 * @param source -
	 *            the source if the action request
	 * @param contentID -
	 *            the ID of the contentID
	 * @param contentParent -
	 *            the parameters to describe the request
	 */
	public ContentRequestEvent(Object source, String contentID, Object contentParent){
		// EventObject throws IllegalArgumentException for a null source, so every request needs a
		// non-null originator.
		super(source);
		// Both values are stored as given and can be replaced later through the setters. A
		// listener may therefore see values changed by a listener notified before it.
		this.contentParent = contentParent;
		this.contentID = contentID;
	}

 	/** 
	 * returns the contentID of the ContentRequest
	 * @return String contentID
	 */
	public String getContentID(){
		return this.contentID;
	}
  
	/**
	 * returns the contentParent of the ContentRequest
	 * 
	 * @return Object contentParent
	 */
	public Object getContentParent(){
		return this.contentParent;
	}

	/**
	 * sets the contentID of the ContentRequestEvent
	 * 
	 * @param contentID
	 *            the new contentID
	 */
	public void setContentID(String contentID){
		this.contentID = contentID;
	}

	/**
	 * sets the contentParent of the ContentRequest
	 * 
	 * @param viewContent
	 *            the parent-object
	 */
	public void setContentParent(Object viewContent){
		this.contentParent = viewContent;
	}

}
