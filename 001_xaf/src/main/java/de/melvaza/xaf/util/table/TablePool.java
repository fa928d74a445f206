package de.melvaza.xaf.util.table;

import de.melvaza.xaf.util.ObjectHolder;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** A Collection of discrete "table" values.
*
* @see		de.melvaza.xaf.util.table.TableLookup
*/
public abstract class TablePool {
	public class Item extends ObjectHolder {
	protected Item(Object aValue) { super(); setObject(aValue); }
	public void setObject(Object aValue) throws IllegalArgumentException {
		// null is always accepted. A non-null value must be among elements(), otherwise
		// IllegalArgumentException is thrown; each check scans elements() once.
		if (aValue != null && !TablePool.this.includes(aValue))
			throw new IllegalArgumentException("TablePool.Value>>setObject(..): bad value: " + aValue);
		super.setObject(aValue);
	}
	public String toString() { return getObject() == null ? null : getObject().toString(); }
	}
	public class BadItem extends Item {
	Object bad;
	/**
	 * super(null) passes the check, and the rejected value is kept apart in bad.
	 */
	protected BadItem(Object aValue) { super(null); bad = aValue; }
	public Object getBadObject() { return bad; }
	public String toString() { return "Bad value " + getBadObject().toString(); }
	}
	/** Holds {@code SetProvider} (values) for "sub"-tables (keys are tablePoolClass).
	*
	* @see	      #setTableProvider(Class,SetProvider)
	*/
	protected static final Dictionary tableProviders = new Hashtable();

protected TablePool() {
	super();
}
/**@return an {@code Enumeration} over the elements in this table. The elements are those returned by the TableProvider associated with the receiver's class.
* Normally this messages should be redefined by subclasses.
*/
public Enumeration elements() {
	return getTableProvider(getClass()).getElements(getClass());
}
/** Finds (searches up the superclass chaine) a {@code SetProvider} suitable for the specified class, as installed by {@code setTableProvider(Class,SetProvider)}.
* @param aTablePoolClass is a {@code TablePool} subclass or {@code TableLookup} subclass.
* @return a {@code SetProvider}. If no suitable provider is found, {@code null} is returned.
* @see		#setTableProvider(Class,SetProvider)
*/
protected static final SetProvider getTableProvider(Class aTablePoolClass) {
	Class ref = aTablePoolClass;
	Object result = null;
	// Walks up the superclasses and stops at TablePool itself, so the nearest registered class
	// wins and an entry for TablePool.class is never consulted. Without a match the result is
	// null.
	while (ref != TablePool.class && (result = tableProviders.get(ref)) == null)
		ref = ref.getSuperclass();
	return (SetProvider)result;
}
public static Enumeration getTableProviders() {
	return tableProviders.elements();
}
/** true, if the pool includes aValue */
public boolean includes(Object aValue) {
	// A linear scan using equals on each element, so every check costs time in proportion to the
	// table size.
	for (Enumeration enumeration = elements() ; enumeration.hasMoreElements() ; )
		if (enumeration.nextElement().equals(aValue)) return true;
	return false;
}
public Item itemFor(Object aValue) {
	try {
		// A rejected value becomes a BadItem rather than making the whole array fail.
		return new Item(aValue);
	}
	catch (IllegalArgumentException e) {
		return new BadItem(aValue);
	}
}
/** Puts aTableProvider into tableProviders at key aTablePoolClass.
* @see #tableProviders
* @see #getTableProvider(Class)
*/
protected static final void setTableProvider(Class aTablePoolClass, SetProvider aTableProvider) {
	tableProviders.put(aTablePoolClass, aTableProvider);
}
/**
 * Items are sorted in place by comparing their toString text.
 */
private static void sort(Item[] anArray, int startingAt) {
	// very simple and slow exchange sort
	for (int i=startingAt ; i < anArray.length ; ++i)
		for (int j=i+1 ; j < anArray.length ; ++j)
			if (anArray[i].toString().compareTo(anArray[j].toString()) > 0) {
				Item tmp = anArray[i]; anArray[i] = anArray[j]; anArray[j] = tmp;
			}
}
public final Item[] toItemArray() {
	return toItemArray(null);
}
public final Item[] toItemArray(Item nullItem) {
	return toItemArray(nullItem, false);
}
/** Iterates over {@code elements()}. To simplify element-table element interaction, the Item class holds a pair: an element and its owner.
* @param nullItem is copied to return[0]. This allows to define a null-item to a table. If null, return[0] is a pair: the first element and the TablePool.
* @param aSortingFlag true: all array elements are sorted by the pairs Item.toString().
* @return array with all elements of {@code elements()}, inclusive an optional nullItem.
*/
public final Item[] toItemArray(Item nullItem, boolean aSortingFlag) {
	Vector vector = new Vector();
	if (nullItem != null) vector.addElement(nullItem);
	for (Enumeration enumeration = elements() ; enumeration.hasMoreElements() ; )
		vector.addElement(itemFor(enumeration.nextElement()));
	Item[] result = new Item[vector.size()];
	vector.copyInto(result);
	// Starting at 1 keeps the null item first. For example, a null item plus three elements gives
	// four entries, and only indexes 1 to 3 are sorted.
	if (aSortingFlag) sort(result, nullItem == null ? 0 : 1);
	return result;
}
public final Item[] toItemArray(boolean aSortingFlag) {
	return toItemArray(null, aSortingFlag);
}
}
