package de.melvaza.xaf.util.table;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/** TablePool based on a Dictionary.
*/
public abstract class TableLookup extends TablePool {
	private Dictionary dictionary = null;
	/** {@code DictionaryProvider} for the Table.
	* Shorthand for {@code getTableProvider(getClass())}.
	*/
	protected DictionaryProvider provider = null;
	public class Item extends TablePool.Item {
	public Item(Object aValue) { super(aValue); }
	public Object getValue() {
		// The held object is a key, and the item's value is the dictionary entry for that key.
		return getObject() == null ? null : TableLookup.this.get(getObject());
	}
	public String toString() {
		Object value = getValue();
		return value == null ? null : value.toString();
	}
	}

protected TableLookup() {
	super();
	// The provider is found once here by walking up the class chain. A provider registered for
	// this class must be a DictionaryProvider, or the cast throws ClassCastException.
	provider = (DictionaryProvider)getTableProvider(getClass());
}
TableLookup(Dictionary aDictionary) {
	super();
	dictionary = aDictionary;
}
/** Overrides {@link TablePool#elements()} */
public Enumeration elements() {
	Dictionary dict = getDictionary();
	if (dict != null) return dict.keys();
	// With no dictionary the pool is empty rather than null.
	return new Hashtable().keys();
}
public Object get(Object aKey) {
	if (aKey == null) return null;
	Dictionary dict = getDictionary();
	if (dict != null) return dict.get(aKey);
	return null;
}
/** Returns a Dictionary for this Table.
* @return a {@code Dictionary}. If an object was submitted to TableLookup constructor, it is returned. Otherwise, the object returned by {@code provider.getDictionary(getClass())} is returned.
* @see #TableLookup(Dictionary)
* @see #provider
*/
protected Dictionary getDictionary() {
	// A dictionary passed to the constructor always wins; otherwise the provider is asked on every
	// call.
	if (dictionary != null) return dictionary;
	if (provider != null) return provider.getDictionary(getClass());
	return null;
}
/** true, if the pool includes aKey */
public boolean includes(Object aKey) {
	// True only for a non-null key that has an entry; a null key gives false.
	return ((get(aKey) != null) ? true : false);
}
public TablePool.Item itemFor(Object aValue) {
	try {
		return new TableLookup.Item(aValue);
	}
	catch (IllegalArgumentException e) {
		// A key missing from the dictionary makes the Item constructor throw, so a BadItem is
		// returned instead.
		return new TablePool.BadItem(aValue);
	}
}
/** Puts aTableProvider into tableProviders at key aTableValueClass.
* @see #tableProviders
*/
protected static final void setTableProvider(Class aTableValueClass, DictionaryProvider aTableProvider) {
	tableProviders.put(aTableValueClass, aTableProvider);
}
}
