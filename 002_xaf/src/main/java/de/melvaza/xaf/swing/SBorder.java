package de.melvaza.xaf.swing;

import java.awt.Insets;

import javax.swing.border.Border;

/**
 * This is a extent of the default Border interface to provide 
 * a fixed interface to the comp.border classe that have fixed nulls for
 * border margins.
 * 
 * This interaface should extent only the Border interface with the needed 
 * methods.
 *
 */
public interface SBorder extends Border
		{
		/**
		 * Query the margin for the border.
		 * 
		 * This value should not be null
		 * 
		 * @return The ist of the four inset parameters to insert by a layout
		 */
		public Insets getMargin();
		
		/**
		 * Write access to the margin.
		 * 
		 * @param newMargin New insets value to provide for a layout manager.
		 */
		public void setMargin(Insets newMargin);
		}
