package de.melvaza.xaf.help;

import de.melvaza.xaf.util.SResourceBundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * the Map is a simple map of associated Keywords and URLs. it uses the
 * SResourceBundle-class and search for a resource named HelpMap.
 */
public class Map{

	/**
	 * Shared by all Map instances and never cleared. Only URLs built with new URL are stored;
	 * class resources are looked up again on every call.
	 */
	private static Hashtable urls = new Hashtable(5); // simple cache of loaded URLs

	/**
	 * Loaded once on the first lookup and shared by all instances.
	 */
	private static SResourceBundle resourceBundle = null;

	private static String urlPrefix = null;

	/**
	 * creates a new map and reads the URL prefix from the resource.
	 */
	public Map(){
		super();
		// Every construction rereads the prefix and overwrites the shared value. A missing key
		// becomes "" so concatenation never yields a "null" prefix.
		urlPrefix = getResourceString("URLPREFIX");
		if(urlPrefix == null){
			urlPrefix = "";
		}
	}

	private void debug(int debugLevel, String debugText){
		// Only levels 0 and 1 are printed; higher levels are dropped.
		if(debugLevel <= 1){
			System.out.println("Map: " + debugText);
		}
	}

	/**
	 * returns the home URL.
	 * 
	 * @exception MalformedURLException
	 *                is thrown when the given MapID has an incosistent URL
	 *                associated
	 * @exception IdNotFoundException
	 *                is thrown when there was no URL associated with the given
	 *                ID.
	 */
	public URL getHomeURL() throws MalformedURLException, IdNotFoundException{
		return getURL("HOME");
	}

	/**
	 * returns the name of the resource for this class.
	 */
	public String getResourceName(){
		return "HelpMap";
	}

	/**
	 * returns the String for the keyname
	 * 
	 * @param resourceName - the key to look up
	 * @return the resource String, or null if there is none
	 */
	public String getResourceString(String resourceName){
		if(resourceBundle == null){
			resourceBundle = new SResourceBundle(getResourceName());

		}
		String value = resourceBundle.getResourceString(resourceName);
		// SResourceBundle answers the key itself for a missing entry.
		return resourceName.equals(value) ? null : value;
	}

	/**
	 * returns the URL which is associated with the given ID. if the URL has not
	 * yet been loaded, it will be loaded and memorized within this class.
	 * 
	 * @exception MalformedURLException
	 *                is thrown when the given MapID has an incosistent URL
	 *                associated
	 * @exception IdNotFoundException
	 *                is thrown when there was no URL associated with the given
	 *                ID.
	 */
	public URL getURL(String mapID) throws MalformedURLException, IdNotFoundException{
		URL url = (URL) urls.get(mapID);
		if(url == null){
			url = loadURL(mapID);
		}
		return url;
	}

	private URL loadURL(String mapID) throws MalformedURLException, IdNotFoundException{
		URL url = null;
		String urlString = getResourceString(mapID);
		if(urlString == null){
			// The missing ID becomes the exception message.
			throw new IdNotFoundException(mapID);
		}
		else{
			// For example, prefix "help/" and entry "index.html" give "help/index.html".
			urlString = urlPrefix + urlString;
			// A resource path is tried first. It is resolved relative to this class's package
			// unless it starts with "/".
			url = this.getClass().getResource(urlString);
			if(url == null){
				// Throws MalformedURLException when the string is neither a resource nor a URL
				// with a known protocol.
				url = new URL(urlString);
				if(url == null){
					debug(1, "HelpIdString not found: " + mapID);
					throw new MalformedURLException(urlString);
				}
				else{
					urls.put(mapID, url);
				}
			}
		}
		return url;
	}
}
