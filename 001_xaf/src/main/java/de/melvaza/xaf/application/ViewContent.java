/*
 * Declares what a view needs from its content: a title, boolean-returning hooks around loading and
 * unloading, saving or cancelling changed data, offering and handling actions, a history icon and
 * title, refresh, disposal and property-change listener registration.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SIcon;

import java.beans.PropertyChangeListener;

public interface ViewContent {
	
	public String getTitle();
	
	public boolean preUnload();

	public boolean postUnload();

	public boolean preLoad();
	  
	public boolean postLoad();
	 
	public boolean saveData();

	public boolean cancelData();

	public boolean isDataChanged();

	public Object[] getActions();
	
	public void handleAction(String value);

	public SIcon getHistoryIcon();


	public String getHistoryTitle();

	public void refresh();

	public void dispose();

	public void addPropertyChangeListener(PropertyChangeListener pChangeListner);

	public void removePropertyChangeListener(PropertyChangeListener pChangeListner);
	
}
