/*
 * Holds the listener list for one source and delivers a ValueChangeEvent to it only when a value
 * really changed.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.event.ValueChangeEvent;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.util.Vector;

public class ValueChangeSupport {

  Vector valueListeners = new Vector(2);

  public ValueChangeSupport() {
  }

  public synchronized void addValueChangeListener(ValueChangeListener valueListener) {
    // Duplicates are ignored, so a listener added twice is notified once and a single remove
    // unregisters it.
    if (!valueListeners.contains(valueListener)) {
      valueListeners.addElement(valueListener);
    }
  }

  public void fireValueChanged(Object source, Object oldValue, Object newValue) {
    // Identity covers the case where both values are null; otherwise equals on the old value
    // decides. Example: old "a" and new "a" fire nothing, while old null and new "a" fire.
    if (oldValue == newValue) {
      return;
    }

    if (oldValue != null && oldValue.equals(newValue)) {
      return;
    }

    ValueChangeEvent evt = new ValueChangeEvent(source, oldValue, newValue);
    fireValueChangeEvent(evt);
  }

  private void fireValueChangeEvent(ValueChangeEvent evt) {
    if (evt == null)
      return;
    // Listeners run in the order they were added, on the calling thread, and this object's lock is
    // not held while they run.
    for (int i = 0; i < valueListeners.size(); i++) {
      ((ValueChangeListener) valueListeners.elementAt(i)).valueChanged(evt);
    }
  }

  public synchronized void removeValueChangeListener(ValueChangeListener valueListener) {
    valueListeners.removeElement(valueListener);
  }

}
