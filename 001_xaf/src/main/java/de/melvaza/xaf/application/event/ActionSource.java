package de.melvaza.xaf.application.event;

import java.awt.event.ActionListener;

/**
 * ActionSource-Interface approach similary to ActionListener know from the JDK
 */
public interface ActionSource{
	
	//adds another ActionListener to this action source.
	public void addActionListener(ActionListener l);
	
	//removes ActionListener
	public void removeActionListener(ActionListener l);
}
