/*
 * Converts between BigDecimal values and their toString text as a java.text.Format. format appends
 * the value's text, and parsing builds a BigDecimal from the whole input.
 */
package de.melvaza.xaf.util.text;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

public class ZahlConverter extends Format {

  public ZahlConverter() {
    init();
  }

  /* (non-Javadoc)
   * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
   */
  public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
    // A null value appends nothing. Any type other than BigDecimal is rejected.
    if( obj == null)
      return toAppendTo;
    if( !(obj instanceof BigDecimal))
      throw new IllegalArgumentException("only BigDecimal supported");
    toAppendTo.append(obj);
    return toAppendTo;
  }

  private void init() {
  }

  public BigDecimal parse(String source) {
    if( source == null)
      return null;
    try {
      // Format.parseObject(String) delegates to the two-argument parseObject below. Both the
      // NumberFormatException from the BigDecimal constructor and a ParseException become
      // IllegalArgumentException, with the input in the message.
      return (BigDecimal) parseObject(source);
    }
    catch( NumberFormatException nfEx) {
      throw new IllegalArgumentException("ParseException: '" + source + "'");
    }
    catch( ParseException ex) {
      throw new IllegalArgumentException("ParseException: '" + source + "'");
    }
  }

  /* (non-Javadoc)
   * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
   */
  public Object parseObject(String source, ParsePosition status) {
    String text = source != null ? source.toString() : null;
    if( (text != null) && (text.length() > 0)) {
      // The entire string must be a BigDecimal literal. Setting the index to its length marks all
      // of it as consumed.
      BigDecimal value = new BigDecimal(source);
      status.setIndex(text.length());
      return value;
    }
    status.setIndex(-1);
    return null;
  }

}
