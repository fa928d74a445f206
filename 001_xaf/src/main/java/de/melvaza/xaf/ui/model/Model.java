/*
 * Keeps the state of a form-like object as a table of named properties, and reports each accepted
 * change as a property change event. A name must be registered with setPropertyNames before
 * setProperty or getProperty accept it. A listener added in the constructor turns each such event
 * into a set modelChanged flag, which callers read with isModelChanged and reset with
 * setModelChanged. Log messages are relayed to registered LogMessageListeners. Error data, a
 * return value, a model context, a business object and resource strings are kept for callers, with
 * the resource bundle name derived from the class name.
 */
package de.melvaza.xaf.ui.model;

import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.application.event.LogMessageSource;
import de.melvaza.xaf.util.Debug;
import de.melvaza.xaf.util.PropertyChangeSupportingObject;
import de.melvaza.xaf.util.SResourceBundle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Verwaltet Objekte mit denen die View arbeitet.
 * <p>
 * Objekte dieser Klasse dienen im Zusammenhang mit Objekten der Klasse <code>View</code>
 * als Bearbeitungsobjekt.
 * <p>
 * 
 * @see View
 */


public class Model extends PropertyChangeSupportingObject
            implements LogMessageListener, LogMessageSource, PropertyChangeListener {

    /**
     * Kinds of log message as plain int codes; nothing in this class checks a kind against them.
     */
    public static final int LOG_ERROR = 2;
    public static final int LOG_WARNING = 1;
    public static final int LOG_QUESTION = 3;
    public static final int LOG_INFO = 0;
    
    /**
     * Error codes for setError; error starts at NO_ERROR, and setError stores any int it gets
     * without checking it against these.
     */
    public static final int NO_ERROR = 0;
    public static final int APPLICATION_ERROR = 1;
    public static final int PROPERTY_ERROR = 2;
    public static final int DATABASE_ERROR = 4;

    private SResourceBundle resourceBundle;
    private String resourceName = null;
    /**
     * Registered LogMessageListeners in registration order, with no duplicates or nulls.
     */
    private Vector logMessageListeners = new Vector();
    /**
     * Maps each registered property name to its value, or to nullObject while the value is null,
     * because a Hashtable cannot hold null values; a missing key means the name was never
     * registered.
     */
    private Hashtable properties = new Hashtable(20);
    /**
     * Private sentinel compared only by identity, so no value a caller stores can be mistaken for
     * it.
     */
    private Object nullObject = new Object();
    private boolean modelChanged = false;
    private ModelContext modelContext = null;
    private int returnvalue = 0;
    private int error = NO_ERROR;
    private String errorMessage = null;
    private Object errorDetails = null;
    private Object businessObject = null;

/**
 * Registers an anonymous listener on itself so that each fired property change, including the one
 * from setModelContext, marks the model as changed.
 */
public Model() {

    super();
    
    // Jede Property-Änderung markiert das Model als geändert
    
    addPropertyChangeListener(
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent e) {
                            setModelChanged(true);
                        }
                    });
}

    public void addLogMessageListener(LogMessageListener listener) {
        // Null and already registered listeners are ignored, so each listener receives each
        // message once.
        if (listener != null && !logMessageListeners.contains(listener)) {
            logMessageListeners.addElement(listener);
        }
    }

    public void addMessage(int pKind, String pMessage){}
    
    public boolean cancelModel() {
        //doNothing
        return true;
    }

    public void dispose() {
        // Afterwards every name is unregistered again, so setProperty and getProperty log and do
        // nothing useful until setPropertyNames is called anew.
        properties.clear();
    }

    public ModelContext getModelContext() {
        return modelContext;
    }

    public int getError() {
        return error;
    }

    public Object getErrorDetails() {
        return errorDetails;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Hashtable getProperties() {
        // Works on a copy and drops the entries still holding nullObject, so the result holds only
        // names with a non-null value, and changing it does not affect the model.
        Hashtable ret = (Hashtable) properties.clone();
        Enumeration liste = ret.keys();
        while (liste.hasMoreElements()) {
            Object key = liste.nextElement();
            Object val = ret.get(key);
            if (val == nullObject) {
                ret.remove(key);
            }
        }
        return ret;
    }

    public Object getProperty(String name) {
        // A null name is treated like an unknown one; unknown names and registered names with a
        // null value both return null, but only the former are logged.
        Object value = name != null ? properties.get(name) : null;
        if (value == null) {
            // Error Log
            Debug.log(4, this, "Illegal PropertyName: getProperty(" + name + ")");
            return null;
        } else {
            return value != nullObject ? value : null;
        }
    }

    protected SResourceBundle getResourceBundle() {
        // Created on first use from getResourceName unless a subclass has supplied one through
        // setResourceBundle.
        if (resourceBundle == null) {
            resourceBundle = new SResourceBundle(getResourceName());
        }
        return resourceBundle;
    }


    public String getResourceName() {
        if (resourceName == null) {
            String newResourceName = null;
            String token = null;
            // Walks the dot-separated class name: a 'model' package becomes 'resource', a token
            // containing 'Model' after its first character becomes its prefix plus 'Resource',
            // 'bo' and 'bm' are dropped, and other tokens are kept. For
            // de.melvaza.xaf.ui.model.CustomerModel this gives
            // de.melvaza.xaf.ui.resource.CustomerResource; this class itself gives
            // de.melvaza.xaf.ui.resource.Model, since 'Model' starts at index 0. The result is
            // cached in resourceName.
            String klasseName = getClass().getName();
            StringTokenizer t = new StringTokenizer(klasseName, ".");
            while (t.hasMoreTokens()) {
                token = t.nextToken();
                if (token.equals("model")) {
                    newResourceName = newResourceName + ".resource";
                } else if (token.lastIndexOf("Model") > 0) {
                    newResourceName = newResourceName + "." + token.substring(0, token.lastIndexOf("Model")) + "Resource";
                } else if (token.equals("bo") || token.equals("bm")) {
                    /* nichts tun */
                } else if (newResourceName == null) {
                    newResourceName = token;
                } else {
                    newResourceName = newResourceName + "." + token;
                }
            }
            resourceName = newResourceName;
        }
        return resourceName;
    }

    public String getResourceString(String key) {
        if (getResourceBundle() != null) {
            return getResourceBundle().getResourceString(key);
        }
        return key;
    }
    
    
    public int getReturnvalue() {
        return returnvalue;
    }
    
    /**
     * @return String der Titel des Models. Das sollte der Titel der Maske des
     * Fensters usw. sein.
     */
    public String getTitle() {
      return this.toString();
    }

    /**
     * Gibt zurück, ob das Objekt verändert wurde.
     */
    public boolean isModelChanged() {
        return modelChanged;
    }

    public void logMessage(int typ, String message) {
        logMessage(new LogMessageEvent(this, typ, message));
    }

    public void logMessage(int typ, String message, String[] inlays) {
        logMessage(new LogMessageEvent(this, typ, message, inlays));
    }

    /**
     * Forwards the same event to every registered listener in registration order; since Model is
     * itself a LogMessageListener, one model can be registered on another to pass its messages on.
     */
    public void logMessage(LogMessageEvent ev) {
        for (int i = 0; i < logMessageListeners.size(); i++) {
            ((LogMessageListener) logMessageListeners.elementAt(i)).logMessage(ev);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    public void reload() {
    }

    public void removeLogMessageListener(LogMessageListener listener) {
        if (listener != null) {
            logMessageListeners.removeElement(listener);
        }
    }

    public boolean saveModel() {
        //doNothing
        return true;
    }

    public void setModelContext(ModelContext newModelContext) {
        // The new context goes out as a 'modelContext' event, so the listener from the constructor
        // also counts it as a model change.
        Object oldModelContext = modelContext;
        modelContext = newModelContext;
        firePropertyChange("modelContext", oldModelContext, newModelContext);
    }

    protected void setError(int errorcode) {
        error = errorcode;
    }
    
    /**
     * Sets all three error fields together; a null message or null details overwrites earlier
     * ones.
     */
    protected void setError(int errorcode, String errorMessage, Object errorDetails) {
        setError(errorcode);
        setErrorMessage(errorMessage);
        setErrorDetails(errorDetails);

    }

    protected void setErrorDetails(Object newErrorDetails) {
        errorDetails = newErrorDetails;
    }

    protected void setErrorMessage(String newErrorMessage) {
        errorMessage = newErrorMessage;
    }

    public void setModelChanged(boolean newValue) {
        modelChanged = newValue;
    }

    public void setProperty(String name, Object value) {
        if (name != null) {
            Object oldValue = properties.get(name);
            // Only names registered through setPropertyNames reach this branch; unknown or null
            // names fall through to the log call and the value is dropped.
            if (oldValue != null) {
                oldValue = oldValue != nullObject ? oldValue : null;
                // Compared by identity: an equal but distinct value, such as a new String with the
                // same text, still replaces the old one and fires an event, while storing the same
                // instance again fires nothing.
                if (oldValue != value) {
                    Object newValue = value != null ? value : nullObject;
                    properties.put(name, newValue);
                    
                    // The event carries real nulls, never the sentinel.
                    firePropertyChange(name, oldValue, value);
                }
                return;
            }
        }
        Debug.log(4, this, "Unknown PropertyName: setProperty(" + name + ", ...)");
    }

    public void setPropertyNames(String[] names) {
        if (names == null) {
            Debug.log(4, this, "setPropertyNames(null)");
            return;
        } else if (properties.size() > 0) {
            Debug.log(4, this, "Multiple calls of setPropertyNames()");
        }
        for (int i=0; i<names.length; i++){
             if (names[i] != null) {
                // New names start out registered with a null value.
                properties.put(names[i], nullObject);
            } else {
                Debug.log(4, this, "Property name " + i + " is null in setPropertyNames()"); 
            }           
        }
    }

    protected void setResourceBundle(SResourceBundle newResourceBundle) {
        resourceBundle = newResourceBundle;
    }
    
    protected void setReturnvalue(int value) {
        returnvalue = value;
    }
    /**
     * @return Returns the object.
     */
    public Object getBusinessObject() {
        return businessObject;
    }
    /**
     * @param businessObject The object to set.
     */
    public void setBusinessObject(Object businessObject) {
        this.businessObject = businessObject;
    }
}
