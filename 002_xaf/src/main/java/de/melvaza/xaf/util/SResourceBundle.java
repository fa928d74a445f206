/*
 * Lazily loads a language-specific bundle for a resource name and serves strings or objects from
 * it, answering with the key itself when a lookup fails. The locale comes from the instance or
 * from SLocale's default. getResourceBundle reloads whenever that locale object changes or when
 * setResourceName has cleared the cached bundle.
 */
package de.melvaza.xaf.util;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class SResourceBundle {

	private Locale oldLocale = null;
	private Locale locale = null;
	private String resourceName = null;
	private ResourceBundle bundle = null;

	public SResourceBundle() {
		super();
	}

	public SResourceBundle(String resourceName) {
		super();
		setResourceName(resourceName);
	}

	/**
	 * Returns null rather than an empty enumeration when no bundle could be loaded.
	 */
	public Enumeration getKeys() {
		if (getResourceBundle() != null) {
			return getResourceBundle().getKeys();
		}
		return null;
	}

	public Locale getLocale() {
		if (locale != null) {
			return locale;
		}
		return SLocale.getDefaultLocale();
	}

	public ResourceBundle getResourceBundle() {
		// Compares locale objects by identity, so an equal but distinct Locale also triggers a
		// reload; only the language is used, and country and variant are dropped.
		if (bundle == null || oldLocale != getLocale()) {
			Locale locale = new Locale(getLocale().getLanguage(), "");
			try {
				// For the name "msgs" and a German locale the file is "msgs_de.properties", looked
				// up from the class loader root.
				StringBuffer inputStreamName = new StringBuffer();
				inputStreamName.append(getResourceName());
				inputStreamName.append("_");
				inputStreamName.append(locale.getLanguage());
				inputStreamName.append(".properties");

				InputStream inputStream = getClass().getClassLoader()
						.getResourceAsStream(inputStreamName.toString());


				try {
					bundle = new PropertyResourceBundle(inputStream);
				}
				finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
			}
			catch (Exception ioe)
			{
				// Any exception above falls back to ResourceBundle.getBundle. If that also finds
				// nothing, bundle keeps its previous value, which may be null.
				try {
					bundle = ResourceBundle.getBundle(getResourceName(), locale);
				}
				catch (MissingResourceException mre) {
				}
			}
			// Recorded even after a failed load, so no retry happens until the locale or the
			// resource name changes.
			oldLocale = getLocale();
		}
		return bundle;
	}

	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Returns the key itself when it is missing. Other failures, such as having no bundle at all,
	 * also print the resource name and key to standard error.
	 */
	public Object getResourceObject(String key) {
		try {
			return getResourceBundle().getObject(key);
		}
		catch (MissingResourceException mre) {
		}
		catch (Exception e) {
			System.err.println(getResourceName() + ":ressource:" + key);
		}
		return key;
	}

	/**
	 * Falls back to the key exactly as getResourceObject does.
	 */
	public String getResourceString(String key) {
		try {
			return getResourceBundle().getString(key);
		}
		catch (MissingResourceException mre) {
		}
		catch (Exception e) {
			System.err.println(getResourceName() + ":ressource:" + key);
		}
		return key;
	}

	public void setLocale(Locale newLocale) {
		locale = newLocale;
	}

	/**
	 * An injected bundle is replaced on the next getResourceBundle call if the current locale is
	 * not the one recorded at the last load.
	 */
	public void setResourceBundle(ResourceBundle pResourceBundle) {
		bundle = pResourceBundle;
	}

	/**
	 * Clearing bundle forces the next getResourceBundle call to load under the new name.
	 */
	public void setResourceName(String newResourceName) {
		resourceName = newResourceName;
		bundle = null;
	}
}
