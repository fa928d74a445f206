/*
 * Callback interface that receives an STable in initializeTable for setup.
 */
package de.melvaza.xaf.swing;

public interface STableInitializer {

	public void initializeTable(STable table);

}
