/*
 * A numeric field of at most eleven characters, one more than its ten display columns. It shares
 * the document setup, the BigDecimalFormat parser and formatter, and the focus-loss commit of the
 * nine-character fields.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.BigDecimalFormat;
import de.melvaza.xaf.ui.components.text.DefaultDocument;

public class KundennummerField extends AbstractVTextField{
  
  public static final int DEFAULT_COLUMNS= 10;
  
  private static final int KUNDENNUMMERLENGTH= 11;
  
  public KundennummerField() {
    DefaultDocument document= new DefaultDocument();
    document.setMaxLength(KUNDENNUMMERLENGTH);
    document.setValidCharacters(1);
    setDocument(document);
    BigDecimalFormat format= new BigDecimalFormat();
    setParser(format);
    setFormater(format);
    setColumns(DEFAULT_COLUMNS);
    setDefaultFocusListenerEnabled(true);
  }
}
