/*
 * A styled text pane that keeps a normalized value alongside its displayed text and notifies
 * value-change listeners when that value changes. The constructor enables the default focus
 * listener, so losing focus calls recalcValue, which cuts the text to maxLength and hands it to
 * setValue. setValue trims strings, maps blank text to null, rewrites the pane from the stored
 * value and fires through ValueChangeSupport, which skips events whose old and new values are
 * equal.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.STextPane;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

public class VTextPane extends STextPane implements ValueChangeField {

  private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
  private final DefaultFocusListener defaultFocusListener = new DefaultFocusListener();
  private boolean defaultFocusListenerEnabled = false;
  private Object value = null;

  private class DefaultFocusListener extends java.awt.event.FocusAdapter {

    public void focusLost(java.awt.event.FocusEvent e) {
      recalcValue();
    }
  }
  /**
   * This limit is applied only in recalcValue, not while typing, and a value of 0 or less means no
   * limit.
   */
  private int maxLength = 0;

  public VTextPane() {
    super();
    setDefaultFocusListenerEnabled(true);
  }

  public VTextPane(int maxLength) {
    this();
    setMaxLength(maxLength);
  }

  public synchronized void addValueChangeListener(ValueChangeListener changeListener) {
    valueChangeSupport.addValueChangeListener(changeListener);
  }

  public int getMaxLength() {
    return maxLength;
  }

  public Object getValue() {
    return value;
  }

  public boolean isDefaultFocusListenerEnabled() {
    return defaultFocusListenerEnabled;
  }

  public void recalcValue() {
    String str = getText();
    // Example: with maxLength 5, the text "abcdefg" keeps "abcde". Cutting happens before setValue
    // trims, so leading spaces count toward the limit.
    if ((str != null) && (getMaxLength() > 0) && (str.length() > getMaxLength())) {
      str = str.substring(0, getMaxLength());
    }
    setValue(str);
  }

  public synchronized void removeValueChangeListener(ValueChangeListener changeListener) {
    valueChangeSupport.removeValueChangeListener(changeListener);
  }

  public void setDefaultFocusListenerEnabled(boolean enabled) {
    if (defaultFocusListenerEnabled != enabled) {
      defaultFocusListenerEnabled = enabled;
      if (defaultFocusListenerEnabled) {
        addFocusListener(defaultFocusListener);
      } else {
        removeFocusListener(defaultFocusListener);
      }
    }
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  /**
   * Same normalization as the text area's setValue, except that the caret position is left
   * unchanged.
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
    valueChangeSupport.fireValueChanged(this, oValue, nValue);
  }
}
