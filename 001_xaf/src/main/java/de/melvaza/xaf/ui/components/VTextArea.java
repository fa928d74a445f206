/*
 * A multi-line text component that keeps a normalized value alongside its displayed text and tells
 * value-change listeners when that value changes. The constructor installs a DefaultDocument on
 * the inner area and turns on a focus listener, so losing focus calls recalcValue, which passes
 * the current text to setValue. setValue trims strings, maps blank text to null, rewrites the
 * display from the stored value and fires through ValueChangeSupport, which drops events whose old
 * and new values are equal.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.STextArea;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;
import de.melvaza.xaf.ui.components.text.DefaultDocument;

public class VTextArea extends STextArea implements ValueChangeField {

  private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
  private final DefaultFocusListener defaultFocusListener = new DefaultFocusListener();
  private boolean defaultFocusListenerEnabled = false;
  private Object value = null;

  private class DefaultFocusListener extends java.awt.event.FocusAdapter {

    public void focusLost(java.awt.event.FocusEvent e) {
      recalcValue();
    }
  }

  public VTextArea() {
    super();
    // The document must be in place before setMaxLength runs, because getMaxLength and
    // setMaxLength cast the inner area's document to DefaultDocument; VTextArea(int) calls this()
    // first for that reason.
    tarea.setDocument(createDocument());
    setDefaultFocusListenerEnabled(true);
  }

  public VTextArea(int maxLength) {
    this();
    setMaxLength(maxLength);
  }

  public synchronized void addValueChangeListener(ValueChangeListener changeListener) {
    valueChangeSupport.addValueChangeListener(changeListener);
  }

  protected DefaultDocument createDocument() {
    return new DefaultDocument();
  }

  public int getMaxLength() {
    return ((DefaultDocument)tarea.getDocument()).getMaxLength();
  }

  public Object getValue() {
    return value;
  }

  public boolean isDefaultFocusListenerEnabled() {
    return defaultFocusListenerEnabled;
  }

  public void recalcValue() {
    setValue(getText());
  }

  public synchronized void removeValueChangeListener(ValueChangeListener changeListener) {
    valueChangeSupport.removeValueChangeListener(changeListener);
  }

  /**
   * The guard keeps repeated calls with the same flag from adding the listener twice or removing
   * one that was never added.
   */
  public void setDefaultFocusListenerEnabled(boolean enabled) {
    if (defaultFocusListenerEnabled != enabled) {
      defaultFocusListenerEnabled = enabled;
      if (defaultFocusListenerEnabled) {
        tarea.addFocusListener(defaultFocusListener);
      } else {
        tarea.removeFocusListener(defaultFocusListener);
      }
    }
  }

  public void setMaxLength(int maxLength) {
    ((DefaultDocument)tarea.getDocument()).setMaxLength(maxLength);
  }

  /**
   * Example: text "  abc  " is stored as "abc" and redisplayed without the spaces, while "   "
   * becomes null and clears the area. Values that are not strings are stored as given and shown
   * through toString.
   */
  public void setValue(Object newObj) {
    Object oValue = this.value;
    Object nValue = newObj;
    if (newObj instanceof String) {
      String str = ((String)newObj).trim();
      if (str.length() > 0) {
        nValue = str;
      } else {
        nValue = null;
      }
    }
    this.value = nValue;
    if (value == null) {
      super.setText("");
    } else {
      super.setText(this.value.toString());
    }
    // The caret is put back at offset 0 after every set, including the one triggered by focus
    // loss.
    tarea.setCaretPosition(0);
    valueChangeSupport.fireValueChanged(this, oValue, nValue);
  }
}
