package de.melvaza.xaf.util.text;

import de.melvaza.xaf.util.Debug;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
* Wandelt Strings von GROSS in Kleinschreibung um. Dabei wird jedem Wort und gleich jedem Teil-Wort (siehe delimiter) nur der erste
* Buchstabe groß geschrieben, rest klein. Ausnahmen werden in einem Properties-File erfasst und müssen dort per Hand erfasst und gepflegt
* werden. Dabei wird im Property-File streng zwischen Gross- und Kleinschreibung unterschieden! Im Programm selbst kann aber
* eingestellt werden, dass nur noch Großbuchstaben verarbeitet werden. Das Property-File kann lokal oder auf einer URL liegen. Das
* Propertyfile wird wie folgt eingesetzt:
*      <DD>    Name: grklfile.properties</dd>
*     <DD>    das Fileformat ist "key = value"</dd>
*     <DD>    Erster Eintrag: "localfile = Name | URL"</dd>
*     <DD>    Zweiter Eintrag: "globalfile = Name | URL"</dd>
*     <DD>    Im Eintrag 'options' gibt es noch weitere Optionen, wie z.B. die Delimiter-Liste</dd>
*     <DD>    Sind globalfile und localfile vorhanden, kann mittels setFirstLocal(true) bestimmt werden, welches zuerst eingelesen wird. Default
* ist global.</dd>
*/
public class StrGrossKlein {
/**
 * Key in either property file that supplies the delimiter set.
 */
public final String		prOptionDelimiter	= "options.delimiter";
private boolean			  cvt2upper;              // Konvertierung in Großbuchstaben?
private boolean			  firstTakeLocal;         // zuerst local= lesen?
private String			  delimiter;
private String			  localPropFile;
private String			  remotePropFile;
Properties				  localProp;
Properties				  remoteProp;
/**
 * Becomes true once the "grklfile" bundle names at least one file; otherwise init reads the file
 * names from a local file.
 */
private boolean		load				  = false;

/**
* StringGrossKlein
*/
public StrGrossKlein() {
	init();
}

/**
* String konvertieren. Ausgabe ist auch ein String.
*
* @param eingabe String
* @return String
*/
public String convert(String eingabe) {
	// Null and empty input are returned unchanged.
	if ((eingabe == null) || "".equals(eingabe)) {
		return eingabe;
	}

	StrTokenizer	tok;
	String			result;
	String			skipped;
	String			txt;

	// Each word keeps the run of delimiters in front of it, so "ANNA-MARIA MEIER" becomes
	// "Anna-Maria Meier".
	tok = new StrTokenizer(eingabe, delimiter);
	result = "";

	while (tok.hasMoreTokens() == true) {
		// Must come after hasMoreTokens and before nextToken, because nextToken skips again and
		// leaves skipped empty.
		skipped	= tok.getSkipped();
		String	tokTxt	= tok.nextToken();
		txt		= tokTxt.trim();
		int		lead	= tokTxt.indexOf(txt);
		result	= result + skipped + tokTxt.substring(0, lead) + ((txt.length() == 0) ? "" : convertWord(txt))
				+ tokTxt.substring(lead + txt.length());
	}
	// The delimiters after the last word, as skipped by the last hasMoreTokens.
	result = result + tok.getSkipped();

	return result;
}

/**
* Gibt es einen Eintrag in den Property-Files, so wird dieser Eintrag zurueck geliefert. Sonst wird der Eingabestring
* umgewandelt
*
* @param eingabe String
* @return String
*/
private String convertWord(String eingabe) {
	String	str = eingabe, abw = null;

	// init turns this on, so keys in the property files must be in upper case.
	if (cvt2upper == true) {
		str = eingabe.toUpperCase();
	}

	// Only one file is consulted: the preferred one if it is loaded, otherwise the other. A word
	// missing from the preferred file is not looked up in the other.
	if (firstTakeLocal == true) {
		if (localProp != null) {
			abw = (String)localProp.get(str);
		}
		else if (remoteProp != null) {
			abw = (String)remoteProp.get(str);
		}
	}

	if (firstTakeLocal == false) {
		if (remoteProp != null) {
			abw = (String)remoteProp.get(str);
		}
		else if (localProp != null) {
			abw = (String)localProp.get(str);
		}
	}

	String	result;

	if (abw == null) {
		// Default case: first character upper, the rest lower, taken from the original word:
		// "MEIER" gives "Meier".
		String	ersteszeichen = eingabe.substring(0, 1).toUpperCase();
		
		result = ersteszeichen + eingabe.substring(1).toLowerCase();
	}
	else {
		result = abw;
	}

	return result;
}

/**
* Holt die Einträge des Property-Files ab.
*
* @param propFile String
* @return Properties
*/
private Properties getPropFile(String propFile) {
	URL			doc;
	DataInputStream	dat	= null;
	Properties		prop = new Properties();

	// Only an "http:" prefix is opened as a URL; everything else is opened as a local file path.
	if (propFile.startsWith("http:")) { // remote file
		doc = null;
		
		try {
			doc = new URL(propFile);
		}
		catch (MalformedURLException ex) {
			Debug.log(ex);
			doc = null;
		}

		if (doc != null) {
			try {
				dat = new DataInputStream(doc.openStream());
			}
			catch (IOException e) {
			}
		}
	}
	else { // local file
		try {
			FileInputStream in = new FileInputStream(propFile);
			dat = new DataInputStream(in);
		}
		catch (FileNotFoundException e) {
		}
	}

	// A file that cannot be opened or read gives an empty Properties, never null.
	if (dat != null) {
		try {
			prop.load(dat);
		}
		catch (IOException ex) {
			Debug.log(ex);
		}
		finally {
			try {
				dat.close();
			}
			catch (IOException ex) {
				Debug.log(ex);
			}
		}
	}

	return prop;
}

/**
* Initialisiert die Klasse und tröpfelt die Properties-Files ein.
*/
public void init() {
	// The bundle supplies the file names; the local file is read only when the bundle named
	// neither.
	loadResource();
	
	if (load == false) {
		Debug.log(2, this, "ResourceBundle einlesen ist fehlgeschlagen! Lese aus lokaler 'grklfile.properties'!");
		final String		pf = "c:\\winnt\\java\\s3\\crm\\grklfile.properties";
		FileInputStream	fin = null;

		try {
			fin = new FileInputStream(pf);

			Properties	filePlace = new Properties();

			filePlace.load(fin);
			localPropFile = filePlace.getProperty("localfile");
			remotePropFile = filePlace.getProperty("globalfile");
		}
		catch (Exception e2) {
			Debug.log(4, this, "Datei 'grklfile.properties' nicht vorhanden!");
		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				}
				catch (IOException e3) {
					Debug.log(e3);
				}
			}
		}
	}
	
	// These settings replace any earlier setUppercase or setFirstLocal calls each time init runs.
	setUppercase(true);
	setFirstLocal(false);

	// laden lokale Property
	if (localPropFile != null) {
		localProp = getPropFile(localPropFile);

		// A delimiter from the local file takes precedence over one from the remote file, whatever
		// the setFirstLocal setting.
		if (localProp != null)
		{delimiter = localProp.getProperty(prOptionDelimiter);}
	}
	// laden remote Property
	if (remotePropFile != null) {
		remoteProp = getPropFile(remotePropFile);
	}

	if (delimiter == null && remoteProp != null)
	{delimiter = remoteProp.getProperty(prOptionDelimiter);}

	// Default delimiters: semicolon, comma, hyphen, space, CR and LF.
	if (delimiter == null)
	{delimiter = ";,- \r\n";}
}

/**
* ResourceBundle lesen?
*/
private void loadResource() {
	
	ResourceBundle rb = null;
	
	try {
		rb = ResourceBundle.getBundle("grklfile", Locale.getDefault());
	} catch (Exception e){
		// A missing bundle leaves load false, which triggers the file lookup in init.
		return;
	}

	try {
		localPropFile = rb.getString("localfile");
		load = true;
	} catch (Exception e1) {localPropFile = null;}
	
	try {
		remotePropFile = rb.getString("globalfile");
		load = true;
	} catch (Exception e2) {remotePropFile = null;}
}

/**
* Trennzeichen setzen.
*
* @param deli String
*/
public void setDelimiter(String deli) {
	delimiter = deli;
}

/**
* local= bevorzugt?
*
* @param fi boolean
*/
public void setFirstLocal(boolean fi) {
	firstTakeLocal = fi;
}

/**
* Groß- bzw. kleinschreiben?
*
* @param gross boolean
*/
public void setUppercase(boolean gross) {
	cvt2upper = gross;
}
}
