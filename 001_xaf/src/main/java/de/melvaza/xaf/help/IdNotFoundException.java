package de.melvaza.xaf.help;

/**
 * thrown when a helpID was not found
 */
public class IdNotFoundException extends Exception{

	/**
	 * init a new object
	 */
	public IdNotFoundException(){
		super();
	}

	/**
	 * init a new object
	 */
	public IdNotFoundException(String s){
		// Map passes the missing ID here, and showError quotes it as the message.
		super(s);
	} 
}
