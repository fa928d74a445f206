package de.melvaza.xaf.swing;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

/**
 * Linked GridBag layout for components.
 * This layout manager can automatically set column and row dimensions
 * according to another layout manager.
 *
 */
public class LinkedGridBagLayout extends GridBagLayout
	{

	/**
	 * No synchronisation at all
	 */
	public static final int NO_LINK = 0;
	/**
	 * Only synchronize the column widths
	 */
	public static final int COLUMN_LINK = 1;
	/**
	 * Only synchronize the row heights
	 */
	public static final int ROW_LINK = 2;
	/**
	 * Synchronize both, the column widths and the row heights
	 */
	public static final int FULL_LINK = COLUMN_LINK | ROW_LINK;

	/**
	 * The parent layout manager used for synchronization.
	 */
	private GridBagLayout parentLayout = null;

	/**
	 * The type of synchronisation.
	 *
	 * @see #COLUMN_LINK
	 * @see #ROW_LINK
	 */
	private int linkType = COLUMN_LINK;

	/**
	 * @see GridBagLayout#GridBagLayout
	 */
	public LinkedGridBagLayout()
		{
		super();
		}

	/**
	 * Constructs a synchronized grid bag layout manager.
	 *
	 * @param pParentLayout A GridBaglayout or null, if no synchronisation
	 * should be done
	 */
	public LinkedGridBagLayout(LayoutManager pParentLayout)
		{
		super();
		// A parent that is not a GridBagLayout is ignored, so no parent is set.
		setParentLayout(pParentLayout);
		}

	/**
	 * Get the current link type
	 *
 	 * @return The current link type
	 */
	public int getLinkType()
		{
		return linkType;
		}

	/**
	 * Gets the parent layout.
	 *
	 * @return The currently used parent layout manager
	 */
	public LayoutManager getParentLayout()
		{
		return parentLayout;
		}

	/**
	 * Overriden method for widths synchronisation.
	 */
	@Override
	public void layoutContainer(Container parent)
		{
		if(parentLayout != null)
			{
			// linkType is a bit mask. FULL_LINK sets both bits, and NO_LINK clears both sizes.
			if((getLinkType() & COLUMN_LINK) != 0)
				{
				int[] widths;

				// Index 0 holds the widths from the parent's last layout. The parent container
				// must be laid out first for the columns to match.
				widths = parentLayout.getLayoutDimensions()[0];
				// GridBagLayout treats columnWidths as minimum column widths for this container.
				columnWidths = widths;
				}
			else
				columnWidths = null;
			if((getLinkType() & ROW_LINK) != 0)
				{
				int[] heights;

				// Index 1 holds the row heights from the parent's last layout.
				heights = parentLayout.getLayoutDimensions()[1];
				rowHeights = heights;
				}
			else
				rowHeights = null;
			}
		// With no parent, sizes copied by an earlier layout stay in effect.
		super.layoutContainer(parent);
		}

	/**
	 * Sets the link type
	 *
	 * @param pLinkType New link type (@see #NO_LINK,
	 * @see #COLUMN_LINK, @see #ROW_LINK, @see #FULL_LINK)
	 * @see #getLinkType
	 */
	public void setLinkType(int pLinkType)
		{
		// Any int is accepted. Only bits 1 and 2 are read.
		linkType = pLinkType;
		}

	/**
	 * Set the layout for synchronisation.
	 * Null releases all dependencies, other layout managers than a
	 * GridBagLayout are ignored.
	 *
	 * @param pLayout New layout manager for the synchronisation
	 */
	public void setParentLayout(LayoutManager pLayout)
		{
		/*
		 * If we get a new layout manager, we want to synchronise the
		 * cell sizes.
		 */
		if(pLayout instanceof GridBagLayout)
			{
			/*
			 * Remember the manager
			 */
			parentLayout = (GridBagLayout)pLayout;
			}
		/*
		 * Null will stop the synchronisation
		 */
		else if(pLayout == null)
			parentLayout = null;
		}
	}
