/*
 * Pairs a number string with a ZahlFormat. toString renders the formatted text, or returns the raw
 * text when either is null.
 */
package de.melvaza.xaf.util.text;

public class ZahlFormatItem {

  private ZahlFormat format = null;
  private String text = null;

  public ZahlFormatItem(ZahlFormat format, String zahl) {
    this.format = format;
    this.text = zahl;
  }

  public String toString() {
    if( (format != null) && (text != null))
      return format.format(text);
    return text;
  }
}
