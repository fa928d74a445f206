/*
 * Holds an optional locale per instance that falls back to a process-wide default, which in turn
 * falls back to the JVM default. getLocale resolves this chain on each call, so changing the
 * default affects every instance without a locale of its own.
 */
package de.melvaza.xaf.util;

import java.util.Locale;

public class SLocale {
  private static Locale defaultLocale = null;
  private Locale locale = null;

  public SLocale() {
  }
  /**
   * Copies the raw field rather than the resolved locale, so copying an unset instance yields one
   * that still follows the default.
   */
  public SLocale(SLocale sLocale) {
    setLocale(sLocale.internalGetLocale());
  }
  /**
   * A null country or variant becomes an empty string, because Locale's constructor does not
   * accept null arguments.
   */
  public SLocale(String language, String country, String variant) {
    if (language == null) {
      throw new IllegalArgumentException("Language must not be null");
    }
    if (country == null) {
      country = "";
    }
    if (variant == null) {
      variant = "";
    }
    setLocale(new Locale(language, country, variant));
  }
  public SLocale(Locale newLocale) {
    setLocale(newLocale);
  }
  public static Locale getDefaultLocale() {
    return defaultLocale!=null?defaultLocale:Locale.getDefault();
  }
  public Locale getLocale() {
    return locale != null ? locale : getDefaultLocale();
  }
  private Locale internalGetLocale() {
    return locale;
  }
  /**
   * Because null is rejected, the fallback to the JVM default applies only until the first call.
   */
  public static void setDefaultLocale(Locale newDefaultLocale) {
    if (newDefaultLocale == null) {
      throw new IllegalArgumentException("DefaultLocale may not be null");
    }
    defaultLocale = newDefaultLocale;
  }
  /**
   * Null is accepted and returns the instance to the default chain.
   */
  public void setLocale(Locale newLocale) {
    locale = newLocale;
  }
}
