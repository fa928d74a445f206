package de.melvaza.xaf.ui.misc;

import de.melvaza.xaf.swing.SIcon;

import java.awt.Image;
import java.util.HashMap;

/**
 * Verwaltet die Icons der Anwendung. Die Icons werden mit <code>getIcon(alias)</code> identifiziert.
 * Das erste Laden muss mit der Methode <code>getInstance(IconUrl[])</code> oder <code>addIconUrls(IconUrl[])</code>
 * erfolgen. Anschliessend können die Icons mit <code>getIcon(String)</code> abgerufen werden.
 */
public class IconKatalog {
	private static IconKatalog instance = new IconKatalog();
	private HashMap icons = new HashMap();
	private IconFactory factory = new IconFactory();

	/**
	 * "empty" and "error" are cached up front, so looking them up needs no URL and no loading.
	 */
	private IconKatalog() {
		// Icons für interne Fehler einbinden.
		icons.put("empty", factory.getEmptyIcon());
		icons.put("error", factory.getErrorIcon());
	}

	public static IconUrl createIconUrl(String name, String path, String file) {
		// Path and file are joined with no separator, so path must end with its own separator,
		// e.g. "icons/" + "a.gif".
		return new IconUrl(name, path + file);
	}
	public static IconUrl createIconUrl(String name, String file) {
		return new IconUrl(name, file);
	}

	/**
	 * Liefert ein Icon des IconKatalogs. Ist das Icon noch nicht geladen, so wird es nachgeladen.
	 *  
	 *  @param alias Name des Icons.
	 *  @return Icon
	 */
	public SIcon getIcon(String alias) {
		return _getIcon(alias);
	}
	/**
	 * Requires a registered URL for alias. Loads the sector variant of its file, falls back to the
	 * plain alias icon, and caches the result under type.
	 */
	protected SIcon getIcon(String alias, String sector, String type) {
		SIcon result = (SIcon)icons.get(type);
		if (result == null) {
			IconUrl pair = (IconUrl)icons.get("_URL" + alias);
			result = factory.loadIcon(pair.getFile(sector));
			if (result == null) {
				result = _getIcon(alias);
			}
			icons.put(type, result);
		}
		return result;
	}
	
	public Image getImage(String alias) {
		IconUrl pair = (IconUrl)icons.get("_URL" + alias);
		if (pair == null) {
			return null;
		}
		// Loads the image again on every call; null when no URL is registered for alias.
		return factory.loadImage(pair.getFile());
	}
	
	/**
	 * Legt ein Icon und seinen Download-Pfad fest. Befindet sich der Pfad schon im Katalog, wird er
	 * ersetzt. Das Icon wird nicht sofort geladen, sondern erst, wenn es abgerufen wird.
	 */
	public void addIconUrl(String alias, String url) {
		addIconUrl(new IconUrl(alias, url));
	}
	public void addIconUrl(IconUrl url) {
		// URLs share the icon map under a "_URL" prefix, so an alias starting with "_URL" would
		// clash with URL entries; a repeated alias replaces the earlier URL.
		icons.put("_URL" + url.getName(), url);
	}
	
	
	public void addIconUrls(IconUrl[] urls) {
		for(int i = 0; i < urls.length; i++) {
			IconUrl iconUrl = urls[i];
			addIconUrl(iconUrl);
		}
	}

	public void addIconUrls(String[][] urls) {
		for(int i = 0; i < urls.length; i++) {
			// Each row needs at least two entries: alias first, then file.
			String alias = urls[i][0];
			String url = urls[i][1];
			addIconUrl(alias, url);
		}
	}

	
	/**
	 * A missing URL or a failed load both end in the error icon, so this never returns null.
	 */
	private SIcon _getIcon(String alias) {
		SIcon result = (SIcon)icons.get(alias);
		if (result == null) {
			String cacheAlias = "filler";
			IconUrl pair = (IconUrl)icons.get("_URL" + alias);
			if (pair == null) {
				result = factory.getErrorIcon();
			}
			else {
				cacheAlias = pair.getFile();
				result = factory.loadIcon(pair.getFile());
			}
			if (result == null) {
				result = factory.getErrorIcon();
			}
			icons.put(cacheAlias, result);
		}
		return result;
	}

	/**
	 * Adds to the one shared catalog; later calls can replace earlier aliases.
	 */
	public static IconKatalog getInstance(IconUrl[] urls) {
		instance.addIconUrls(urls);
		return instance;
	}

	public static IconKatalog getInstance() {
		return instance;
	}
	
	public static class IconUrl {
		private String name;
		private String file;
		public IconUrl(String name, String file) {
			this.name = name;
			this.file = file;
		}
		public String getName() {
			return name;
		}
		public String getFile() {
			return file;
		}
		public String getFile(String sektor) {
			int split = file.indexOf('.');
			// Inserts the sector before the first dot, e.g. "a.gif" with sector "x" gives
			// "a_x.gif"; the file name must contain a dot.
			return file.substring(0, split) + "_" + sektor + file.substring(split);
		}
	}
}
