package de.melvaza.xaf.application;

import java.awt.Component;

/**
 The ComponentBoxes are the central point for getting ContentSets
 for the different components.
*/
public interface ComponentBox
{
	/**
	  Creates a new ContentSet.
	  @param contentId id of the component
	  @param parameter theParameter for the component to be created.
	  */
	public abstract ContentSet createContentSet(String contentId, Object parameter);

	/**
	  Creates a new ContentSet, using an existing ScreenItem if possible.
	  @param contentId id of the component
	  @param parameter theParameter for the component to be created.
	  @param viewComp predefined ScreenItem
	  */
	public abstract ContentSet createContentSet(String contentId, Object parameter,
		Component viewComp);
}
