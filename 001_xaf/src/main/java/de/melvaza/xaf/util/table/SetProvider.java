package de.melvaza.xaf.util.table;

import java.util.Enumeration;
import java.util.Locale;

/** An object capable of providing data for a set of tables.
*
* @see	      de.melvaza.xaf.util.table.TablePool
*/
public interface SetProvider {
	/** @param aTableValueClass a subclass of {@code TablePool}
	*/
	public Enumeration getElements(Class aTableValueClass);
	/**
	 * These match the locale accessors of AbstractTableProvider, so its subclasses can satisfy
	 * this interface.
	 */
	public Locale getLocale();
	public void setLocale(Locale newValue);
}
