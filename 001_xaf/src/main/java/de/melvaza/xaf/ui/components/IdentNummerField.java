/*
 * A numeric field of at most nine characters. Its DefaultDocument caps the length and gets the
 * valid-character setting 1, one BigDecimalFormat both parses and formats, and focus loss commits
 * the typed text as the value.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.BigDecimalFormat;
import de.melvaza.xaf.ui.components.text.DefaultDocument;

public class IdentNummerField extends AbstractVTextField{

  public static final int DEFAULT_COLUMNS= 10;

  private static final int IDENTNUMMERLENGTH= 9;

  public IdentNummerField(){
  	DefaultDocument document= new DefaultDocument();
  	document.setMaxLength(IDENTNUMMERLENGTH);
  	document.setValidCharacters(1);
  	setDocument(document);
  	BigDecimalFormat format= new BigDecimalFormat();
  	setParser(format);
  	setFormater(format);
  	setColumns(DEFAULT_COLUMNS);
        setDefaultFocusListenerEnabled(true);
  	}

  }
