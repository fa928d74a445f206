/*
 * A single-line text field whose length limit, letter case and allowed character classes all live
 * on the DefaultDocument installed in the constructor. Each accessor casts getDocument() to
 * DefaultDocument and forwards to it, while value handling and the focus listener come from
 * AbstractVTextField.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.DefaultDocument;

public class VTextField extends AbstractVTextField {

  public final static int NO_CASE = 0;
  public final static int UPPERCASE = 1;
  public final static int LOWERCASE = 2;
  /**
   * ALL combines the three character flags (1|2|4 = 7) for setValidCharacters. UPPERCASE/LOWERCASE
   * and DIGIT/LETTER share the values 1 and 2, but they belong to different setters.
   */
  public final static int ALL = 7;
  public final static int DIGIT = 1;
  public final static int LETTER = 2;
  public final static int OTHER = 4;

  public VTextField() {
    super();
    DefaultDocument doc = new DefaultDocument();
    setDocument(doc);
    setDefaultFocusListenerEnabled(true);
  }

  public VTextField(int maxLength) {
    this();
    setMaxLength(maxLength);
  }

  public VTextField(int maxLength, int visibleLength) {
    this(maxLength);
    setColumns(visibleLength);
  }

  /**
   * Every accessor relies on the current document still being a DefaultDocument; after setDocument
   * with any other type, these casts throw ClassCastException.
   */
  public int getCase() {
    return ((DefaultDocument)getDocument()).getCase();
  }

  public int getMaxLength() {
    return ((DefaultDocument)getDocument()).getMaxLength();
  }

  public int getValidCharacters() {
    return ((DefaultDocument)getDocument()).getValidCharacters();
  }

  public void setCase(int newCase) {
    ((DefaultDocument)getDocument()).setCase(newCase);
  }

  public void setMaxLength(int newMaxLength) {
    ((DefaultDocument)getDocument()).setMaxLength(newMaxLength);
  }

  public void setValidCharacters(int characterMask) {
    ((DefaultDocument)getDocument()).setValidCharacters(characterMask);
  }
}
