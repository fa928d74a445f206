package de.melvaza.xaf.util.table;

import java.util.Dictionary;

/** An object capable of providing data for a set of tables.
*
* @see		de.melvaza.xaf.util.table.TableLookup
*/
public interface DictionaryProvider extends SetProvider {
/** @param aTableLookupValueClass a subclass of {@code TableLookup}
*/
public Dictionary getDictionary(Class aTableLookupValueClass);
}
