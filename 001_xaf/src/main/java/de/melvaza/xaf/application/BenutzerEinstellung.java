package de.melvaza.xaf.application;

import de.melvaza.xaf.util.PropertyChangeSupportingObject;

import java.util.Hashtable;

/**
 Verwaltet die aktuellen Benutzereinstellungen einer Anwendung.
 <p/>
 Beinhaltet auch das Set der z.Z. akzeptierten Properties.
 */
public class BenutzerEinstellung extends PropertyChangeSupportingObject
{
	/** Property: Kursanzeige                 */
	public static final String USER_WKZ_KURS = "user.wkz_kurs";
	/** Property: Kurs-/Betragsanzeige            */
	public static final String USER_WKZ_ART  = "user.wkz_art";

	/**
	 * Created on the first getInstance call and then kept for the process.
	 */
	private static BenutzerEinstellung instance = null;

	/** Contains the Properties.              */
	private Hashtable properties;

	/**
	  Creates a new BenutzerEinstellung object.
	  */
	private BenutzerEinstellung()
	{
		properties = new Hashtable(5);

		// Initialisieren
		setProperty( USER_WKZ_ART , "BW") ;
	}

	/**
	  Erzeugt/Erfragt Instanz.
	  @return Einzige Instanz dieser Klasse (Singleton)
	  */
	public static BenutzerEinstellung getInstance()
	{
		if (instance == null)
		{
			instance = new BenutzerEinstellung();
		}

		return instance;
	}

	/**
	  Returns the property.
	  @param name String
	  @return Object
	  */
	public Object getProperty(String name)
	{
		// Returns null for names never set. A null name makes Hashtable throw
		// NullPointerException.
		return properties.get(name);
	}

	/**
	  Sets a property.
	  @param name String
	  @param value Object
	  */
	private void setProperty(String name, Object value)
	{
		// The old value is read before put so that listeners receive both values. Hashtable.put
		// throws on a null value.
		Object oldValue = getProperty(name);
		properties.put(name, value);

		firePropertyChange(name, oldValue, value);
	}
}
