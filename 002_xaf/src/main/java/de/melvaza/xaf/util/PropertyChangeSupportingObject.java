/*
 * Base class that gives subclasses bound properties. Listeners register here, and
 * firePropertyChange hands events to one PropertyChangeSupport whose event source is this object.
 */
package de.melvaza.xaf.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Basisklasse fuer Objekte, die Aenderungen ihrer Eigenschaften an Listener melden.
 */
public class PropertyChangeSupportingObject {

    /**
     * Marked transient, so Java serialization writes neither this helper nor its listeners.
     */
    private transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

    public PropertyChangeSupportingObject() {
        super();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.removePropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport sends no event when the old and new values are equal and not null.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChange.firePropertyChange(propertyName, oldValue, newValue);
    }
}
