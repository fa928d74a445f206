package de.melvaza.xaf.application.event;

/**
 * the ContentRequestSource interface are similary to ActionSource and for
 * examples it is useful for objects which must perform various commands
 * defined by enmanating the below methods
 */
public interface ContentRequestSource{

	/**
	 * registers a listener
	 * 
	 * @param listener -
	 *            the listener to be registered
	 */
	public void addContentRequestListener(ContentRequestListener listener);

	/**
	 * removes a listener
	 * 
	 * @param listener -
	 *            the listener to be removed
	 */
	public void removeContentRequestListener(ContentRequestListener listener);

}
