/*
 * Base for table providers that keeps a locale and a lazily built Hashtable cache; setting the
 * locale drops the cache and then fires a "locale" property change, so entries cached under the
 * old locale are not reused.
 */
package de.melvaza.xaf.util.table;

import de.melvaza.xaf.util.PropertyChangeSupportingObject;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;

/** Abstract base implementation for table providers. */
public abstract class AbstractTableProvider extends PropertyChangeSupportingObject {
	private Locale locale;
	private Dictionary cache;

protected AbstractTableProvider(Locale aLocale) {
	super();
	setLocale(aLocale);
}
public void clearCache() {
	cache = null;
}
protected Dictionary getCache() {
	if (cache == null) cache = new Hashtable();
	return cache;
}
public Locale getLocale() {
	return locale;
}
public void setLocale(Locale newValue) {
	// The cache is cleared before the event fires, so listeners that call getCache get a fresh
	// empty table.
	clearCache();
	Object old = locale;
	locale = newValue;
	firePropertyChange("locale",old,newValue);
}
}
