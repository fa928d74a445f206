/*
 * Holds application-wide settings as static fields: mutable bit-mask settings, each paired with
 * constant flag values, plus fixed Windows paths and file names. Helper methods build directory
 * paths with the platform separator. Callers test a flag against a mask through isEnabled.
 */
package de.melvaza.xaf.application;

import java.io.File;

import javax.swing.UIManager;

public class SystemEinstellung {

	/**
	 * Mutable mask, so other code can change it at run time; the matching constant beside it is
	 * the flag to test with isEnabled.
	 */
	public static long S3_S3BAR_TOOLTIPS = 1;
	public static final long S3_S3BAR_TOOLTIPS_TRUE = 1;
	
	public static long S3_FASTSEARCH = 1;
	public static final long S3_FASTSEARCH_TRUE = 1;
	
	/**
	 * Read once, when the class is loaded, from whatever look and feel the running platform
	 * reports.
	 */
	public static final String CLASS_LOOK_FEEL = UIManager.getSystemLookAndFeelClassName();
	
	public static final String PATH_JAVA4S3 = "c:\\winnt\\java\\s3\\";
	public static final String PATH_JAVA4CRM = "c:\\winnt\\java\\s3\\crm\\";
	public static final String PATH_NOTES_PROGDIR = "c:\\programme\\notes";
	public static final String PATH_DA_TEMP = "c:\\temp\\crm\\";

	public static final String FILE_NOTES_PROPS = PATH_JAVA4CRM + "notesini.properties";
	public static final String FILE_NOTES_EXE = "notes.exe";
	public static final String FILE_NOTES_INI = "notes.ini";
	public static final String FILE_IEXPLORER_D = "C:\\Programme\\Internet Explorer\\IEXPLORE.EXE";
	public static final String FILE_IEXPLORER_E = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";
	public static final String EXT_MAILINGLIST = ".mli";
	
	public static long S3_RDONLY = 0x01;
	public static final long S3_RDONLY_TRUE = 0x01;
	public static final long S3_RDONLY_FALSE = 0x02;
	
	public static long S3_FUNC = 11269;
	public static final long S3_FUNC_NEUE_KUNDE = 0x02;
	public static final long S3_FUNC_ADV_SEARCH = 0x1000;
	
	public static long S3_PRODUKT = 0x01;
	public static final long S3_PRODUKT_WEBGT = 0x01;
	public static final long S3_PRODUKT_CRM = 0x02;
	
	public static long TB_KND_01 = 0x147;
	public static final long TB_KND_01_EHEPARTNER = 0x100;
	
	/**
	 * Built with File.separator, so on a non-Windows platform the result mixes a drive prefix with
	 * '/' separators.
	 */
	public static String getNotesDataDir() {
		String sep = File.separator;
		return "k:" + sep + "notes" + sep;
	}

	public static String getNotesProgDir() {
		String sep = File.separator;
		return "C:" + sep + "programme" + sep + "notes" + sep;
	}

	public static String getWinJavaClassDir() {
		String sep = File.separator;
		// Appends to getWinJavaDir, so the result ends with a separator after "classes".
		return getWinJavaDir() + "classes" + sep;
	}

	public static String getWinJavaDir() {
		String sep = File.separator;
		return "c:" + sep + "winnt" + sep + "java" + sep;
	}

	/**
	 * True only when every bit of item is also set in value, e.g. item 0x02 with value 0x03 gives
	 * 0x02 == 0x02, so true; item 0x03 with value 0x01 gives 0x01, so false; an item of 0 is
	 * always true.
	 */
	public static boolean isEnabled(long item, long value) {
		if ((value & item) == item) {
			return true;
		}
		return false;
	}
}
