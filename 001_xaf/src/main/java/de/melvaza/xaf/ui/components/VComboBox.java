/*
 * Combo box that keeps its own value and reports changes to ValueChangeListeners. A shared static
 * listener reacts to the box's action events by calling recalcValue, which copies the selected
 * item into value through setValueRaw and fires the change; setValue only selects an item or swaps
 * the model and leaves that update to the listener. setMaxLength installs a VComboBoxEditor that
 * limits the typed text.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SComboBox;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;

public class  VComboBox extends SComboBox implements ValueChangeField {

  /**
   * Recalculates the value of the source field on every action event.
   */
  static private class DefaultItemListener implements ActionListener {
    public DefaultItemListener() { }
    public void actionPerformed(ActionEvent event) {
      if (event.getSource() instanceof ValueChangeField)
        ((ValueChangeField)event.getSource()).recalcValue();
    }
  }

  private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
  private static final DefaultItemListener defaultItemListener=new DefaultItemListener();
  /**
   * Tracks whether the shared listener is attached, so it is never added twice.
   */
  private boolean defaultItemListenerEnabled=false;

  /**
   * Written only by setValueRaw, so it changes when recalcValue runs.
   */
  public Object value = null;

  public VComboBox() {
    construct();
  }

  public VComboBox(final Object[] pObjects) {
    super(pObjects);
    construct();
  }

  public VComboBox(final Object[] pObjects, final int length) {
    // Both length constructors build the box first and then replace its editor.
    this(pObjects);
    setMaxLength(length);
  }

  public VComboBox(final int length) {
    this();
    setMaxLength(length);
  }

  public synchronized void addValueChangeListener(ValueChangeListener listener) {
    valueChangeSupport.addValueChangeListener(listener);
  }

  private void construct() {
    setDefaultItemListenerEnabled(true);
  }

  public Object getValue() {
    return value;
  }

  public boolean isDefaultItemListenerEnabled() {
    return defaultItemListenerEnabled;
  }

  public void recalcValue() {
    setValueRaw(getSelectedItem());
  }

  public synchronized void removeValueChangeListener(ValueChangeListener listener) {
    valueChangeSupport.removeValueChangeListener(listener);
  }

  public void setDefaultItemListenerEnabled(boolean enabled) {
    if (defaultItemListenerEnabled!=enabled) {
      defaultItemListenerEnabled=enabled;
      if (enabled)
        addActionListener(defaultItemListener);
      else
        removeActionListener(defaultItemListener);
    }
  }

  public void setMaxLength(int length) {
    setEditor(new VComboBoxEditor(length));
  }

  /**
   * A ComboBoxModel replaces the model; any other value is selected.
   */
  public void setValue(Object newValue) {
    if (newValue instanceof ComboBoxModel) {
      // The model is swapped without a selection change, so the value is recalculated here
      // directly.
      setModel((ComboBoxModel)newValue);
      if (defaultItemListenerEnabled)
        recalcValue();
      return;
    }
    // Compared by identity; selecting a different object makes the box fire an action event, and
    // the shared listener then updates value.
    if (getSelectedItem()!=newValue)
      setSelectedItem(newValue);
  }

  private void setValueRaw(Object newValue) {
    Object oldValue=value;
    value=newValue;
    valueChangeSupport.fireValueChanged(this, oldValue, newValue);
  }
}
