/*
 * Formats BigDecimal values by appending their toString, and parses text directly into a
 * BigDecimal.
 */
package de.melvaza.xaf.ui.components.text;

public class BigDecimalFormat extends java.text.Format {

  public BigDecimalFormat() {
  }

  public StringBuffer format(Object obj, StringBuffer result, java.text.FieldPosition fieldPos) {
    if (obj == null)
      return result;
    if (!(obj instanceof java.math.BigDecimal))
      throw new IllegalArgumentException("Can't format " + obj.getClass().getName() + " as BigDecimal");

    result.append((java.math.BigDecimal)obj);
    return result;
  }

  public Object parseObject(String text, java.text.ParsePosition result) {
    try {
      // The whole text is marked as consumed before parsing. On NumberFormatException the index
      // goes back to 0 and null is returned, which Format.parseObject(String) turns into a
      // ParseException.
      result.setIndex(text.length());
      return new java.math.BigDecimal(text);
    } catch (NumberFormatException e) {
      result.setIndex(0);
      return null;
    }
  }
}
