/*
 * Process-wide string property store with case-insensitive keys: load copies a classpath
 * properties file into it, put adds single entries, and the getters convert values on read. Every
 * key is lowercased both when stored and when looked up, so "Db.Port" and "db.port" are the same
 * entry. Later loads or puts overwrite earlier values for the same key.
 */
package de.melvaza.xaf.util;

import java.util.Enumeration;
import java.util.Hashtable;


public class PropertyFactory {

  private static Hashtable ht;

  public final static String ON = "ON";

  public final static String YES = "YES";

  public final static String TRUE = "TRUE";


  static {
    ht = new Hashtable();
  }

  /**
   * A null name throws NullPointerException from toLowerCase; a missing key returns null.
   */
  protected static String get(String name) {
    name = name.toLowerCase();

    return (String) ht.get(name);
  }

  /**
   * Parsed with Double's string constructor, so "1e3" gives 1000.0; a missing or unparsable value
   * returns defValue.
   */
  public static double getDoubleProperty(String propertyName, double defValue) {
    double ret = defValue;

    String value = get(propertyName);

    if (value != null) {
      try {
        Double d = new Double(value);
        ret = d.doubleValue();
      } catch (NumberFormatException e) {
      }
    }

    return (ret);
  }

  /**
   * Integer.decode accepts a sign and hex or octal prefixes, so "0x1F" gives 31 and "010" gives 8.
   * Both a missing key and a bad number return Integer.MIN_VALUE, so callers cannot tell them
   * apart.
   */
  public static int getIntProperty(String propertyName) {
    String value = get(propertyName);

    if (value != null) {
      try {
        return (Integer.decode(value).intValue());
      } catch (NumberFormatException e) {
        return (Integer.MIN_VALUE);
      }
    }

    return (Integer.MIN_VALUE);
  }

  public static String getProperty(String propertyName) {
    return (get(propertyName));
  }

  /**
   * ON, YES and TRUE in any letter case count as true; anything else, including a missing key, is
   * false.
   */
  public static boolean isBoolProperty(String propertyName) {
    String value = get(propertyName);

    if (value != null) {
      if (ON.equalsIgnoreCase(value) || YES.equalsIgnoreCase(value) || TRUE.equalsIgnoreCase(value)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Differs from isBoolProperty only for a missing key, which returns defaultValue instead of
   * false.
   */
  public static boolean isTrueProperty(String propertyName, boolean defaultValue) {
    String value = get(propertyName);

    if (value == null) {
      return (defaultValue);
    }

    if (ON.equalsIgnoreCase(value) || YES.equalsIgnoreCase(value) || TRUE.equalsIgnoreCase(value)) {
      return true;
    }

    return false;
  }

  /**
   * The file is found as SProperties finds it, so the name is a dotted path without extension; a
   * missing resource adds nothing but still logs the success line.
   */
  public static void load(String propertyFile) {
    SProperties properties = new SProperties(propertyFile);
    Enumeration enumeration = properties.keys();
    while (enumeration.hasMoreElements()) {
      String key = (String) enumeration.nextElement();
      String value = (String) properties.getProperty(key);
      ht.put(key.toLowerCase(), value);
    }

    Debug.log(Debug.DEBUG, null, "Properties successfully loaded from " + propertyFile);
  }

  public static void put(String key, String value) {
    ht.put(key.toLowerCase(), value);
  }

}
