/*
 * Formats and parses decimal numbers held as strings, using a configurable grouping separator,
 * decimal separator and negative sign. format goes through BigDecimal: it rounds half-up to
 * decimalSize, swaps '.' for the decimal separator, pads or cuts the fraction, and inserts
 * grouping separators. parse goes the other way, returning a plain BigDecimal string at the same
 * scale. The symbols come from FormatSymbols for the locale held in an SLocale. The factory
 * methods call init, which the protected constructor does not, so until then the field defaults
 * apply. update re-reads the separators and sign whenever the locale object changes, but it keeps
 * the sizes and the grouping flag that init set.
 */
package de.melvaza.xaf.util.text;

import de.melvaza.xaf.util.SLocale;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Locale;

public class ZahlFormat extends Format {

  private char groupingSeparator = '.';
  private char decimalSeparator = ',';
  private char negativeSign = '-';
  private boolean groupingUsed = false;
  private int groupingSize = 3;
  private int decimalSize = 3;
  private SLocale locale = null;
  private Locale lastLocale = null;
  private boolean isCurrency = false;

  protected ZahlFormat(Locale locale) {
    this.locale = new SLocale(locale);
  }

  /* (non-Javadoc)
   * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
   */
  public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
    String text = obj != null ? obj.toString() : null;
    return format(text, toAppendTo, pos);
  }

  public String format(String text) {
    return format(text, new StringBuffer(), new FieldPosition(0)).toString();
  }

  /**
   * arbeitet auf String, keine Long oder Double
   */
  public StringBuffer format(String text, StringBuffer toAppendTo, FieldPosition pos) {
    // Refresh the separators before they are read below.
    update();
    if( (text == null) || (text.length() == 0))
      return toAppendTo;
    // Non-numeric text makes the BigDecimal constructor throw NumberFormatException, which is not
    // caught here.
    BigDecimal big = new BigDecimal(text);
    // Examples: "2.345" with decimalSize 2 becomes "2.35", and "1234.5" becomes "1234.50".
    big = big.setScale(decimalSize, BigDecimal.ROUND_HALF_UP);
    String source = big.toString();
    StringBuffer buf = new StringBuffer(source);
    // -------------------------------------------------------
    // DecimalSeparator oder letzte Position ermitteln 
    int decimal = source.indexOf('.');
    // With no '.' present, decimal marks where the integer digits end. A separator is appended
    // only when fraction digits are wanted.
    if( decimal < 0) {
      if( decimalSize > 0) {
        buf.append(decimalSeparator);
        decimal = buf.length() - 1;
      }
      else {
        decimal = buf.length();
      }
    }
    else {
      buf.setCharAt(decimal, decimalSeparator);
    }
    // -------------------------------------------------------
    // anz. Stellen ab dem DecimalSeparator mit '0' auffüllen.
    if( decimalSize == 0) {
      buf.setLength(decimal);
    }
    else if( decimalSize > 0) {
      // len counts the integer digits, one separator and decimalSize fraction digits. Example:
      // "12,5" has decimal = 2, and with size 3 gives len = 6, padded to "12,500".
      int len = decimal + decimalSize + 1;
      if( buf.length() > len) {
        buf.setLength(len);
      }
      else if( buf.length() < len) {
        while( buf.length() < len)
          buf.append('0');
      }
    }
    // -------------------------------------------------------
    // GroupingSeparator alle 'x' Stellen setzen
    if( groupingUsed && (groupingSize > 0)) {
      // Walking leftwards from the separator means each insert leaves the smaller indices still to
      // visit unchanged. Example: "-123456,00" with size 3 inserts at 4, giving "-123.456,00".
      // Position 1 is then skipped because index 0 holds the sign.
      for( int i = decimal - groupingSize; i > 0; i = i - groupingSize) {
        if( (i == 1) && (buf.charAt(0) == negativeSign))
          continue;
        buf.insert(i, groupingSeparator);
      }
    }
    return toAppendTo.append(buf);
  }

  public static ZahlFormat getCurrencyInstance() {
    return getCurrencyInstance(null);
  }

  public static ZahlFormat getCurrencyInstance(Locale locale) {
    ZahlFormat format = new ZahlFormat(locale);
    format.isCurrency = true;
    format.init();
    return format;
  }

  public char getDecimalSeparator() {
    return decimalSeparator;
  }

  public int getDecimalSize() {
    return decimalSize;
  }

  public char getGroupingSeparator() {
    return groupingSeparator;
  }

  public int getGroupingSize() {
    return groupingSize;
  }

  public static ZahlFormat getInstance() {
    return getInstance(null);
  }

  public static ZahlFormat getInstance(Locale locale) {
    ZahlFormat format = new ZahlFormat(locale);
    format.init();
    return format;
  }

  public ZahlFormatItem getItem(String zahl) {
    return new ZahlFormatItem(this, zahl);
  }

  public char getNegativeSign() {
    return negativeSign;
  }

  /**
   * Loads the plain or the currency symbols depending on isCurrency. Grouping is switched on only
   * when the grouping size is positive.
   */
  private void init() {
    Locale l = locale.getLocale();
    lastLocale = l;
    FormatSymbols symbols = FormatSymbols.getInstance(l);
    if( !isCurrency) {
      setGroupingSeparator(symbols.getGroupingSeparator());
      setDecimalSeparator(symbols.getDecimalSeparator());
      setGroupingSize(symbols.getGroupingSize());
      setDecimalSize(symbols.getDecimalSize());
    }
    else {
      setGroupingSeparator(symbols.getCurrencyGroupingSeparator());
      setDecimalSeparator(symbols.getCurrencyDecimalSeparator());
      setGroupingSize(symbols.getCurrencyGroupingSize());
      setDecimalSize(symbols.getCurrencyDecimalSize());
    }
    setNegativeSign(symbols.getNegativeSign());
    setGroupingUsed(groupingSize > 0);
  }

  /**
   * The locale is compared by reference, so only a different Locale object triggers a reload.
   */
  private void update() {
    Locale l = locale.getLocale();
    if( l != lastLocale) {
      lastLocale = l;
      FormatSymbols symbols = FormatSymbols.getInstance(l);
      if( !isCurrency) {
        setGroupingSeparator(symbols.getGroupingSeparator());
        setDecimalSeparator(symbols.getDecimalSeparator());
      }
      else {
        setGroupingSeparator(symbols.getCurrencyGroupingSeparator());
        setDecimalSeparator(symbols.getCurrencyDecimalSeparator());
      }
      setNegativeSign(symbols.getNegativeSign());
    }
  }

  public boolean isGroupingUsed() {
    return groupingUsed;
  }

  public String parse(String source) {
    if( source != null) {
      ParsePosition pos = new ParsePosition(0);
      String result = parse(source, pos);
      // The two-argument parse sets the index to 0 on failure, which is turned into an exception
      // here.
      if( pos.getIndex() == 0)
        throw new IllegalArgumentException("ParseException: '" + source + "'");
      return result;
    }
    return null;
  }

  /**
   * Example, with '.' for grouping and ',' for decimals, and decimalSize 3: "-1.234,5x" collects
   * "-1234.5", which is returned as "-1234.500". A sign counts only as the first collected
   * character. Any other character is dropped.
   */
  public String parse(String source, ParsePosition status) {
    try {
      if( source == null)
        return null;
      StringBuffer buf = new StringBuffer(source.length());
      for( int i = 0; i < source.length(); i++) {
        char c = source.charAt(i);
        if( c == decimalSeparator) {
          buf.append('.');
        }
        else if( c == groupingSeparator) {
          // GroupingSeparator wird übersprungen
        }
        else if( (c == negativeSign) && (buf.length() == 0)) {
          buf.append(c);
        }
        else if( Character.isDigit(c)) {
          buf.append(c);
        }
        // alle anderen Zeichen werden verworfen
      }
      // Input without usable digits leaves a buffer that BigDecimal rejects. The catch below then
      // returns null with index 0.
      BigDecimal big = new BigDecimal(buf.toString());
      if( decimalSize >= 0) // negative sizes will not be checked
        big = big.setScale(decimalSize, BigDecimal.ROUND_HALF_UP);
      // Success marks the whole input as consumed.
      status.setIndex(source.length());
      return big.toString();
    }
    catch( NumberFormatException e) {
      status.setIndex(0);
      return null;
    }
  }

  /* (non-Javadoc)
   * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
   */
  public Object parseObject(String source, ParsePosition status) {
    return parse(source, status);
  }

  public void setDecimalSeparator(char newDecimalSeparator) {
    decimalSeparator = newDecimalSeparator;
  }

  public void setDecimalSize(int newDecimalSize) {
    decimalSize = newDecimalSize;
  }

  public void setGroupingSeparator(char newGroupingSeparator) {
    groupingSeparator = newGroupingSeparator;
  }

  public void setGroupingSize(int newGroupingSize) {
    groupingSize = newGroupingSize;
  }

  public void setGroupingUsed(boolean newGroupingUsed) {
    groupingUsed = newGroupingUsed;
  }

  public void setNegativeSign(char newNegativeSign) {
    negativeSign = newNegativeSign;
  }

}
