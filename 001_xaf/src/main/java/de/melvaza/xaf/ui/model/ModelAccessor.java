package de.melvaza.xaf.ui.model;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.HashMap;

/**
 * Provides write-access to the bean properties of some Object.
 * Property names are matched case-insensitively.
 */

public class ModelAccessor implements PropertyChangeListener {
	
	private Object model     = null;
	private BeanInfo beanInfo = null;
	private HashMap properties = null;

	
	public ModelAccessor(Object model){
		super();
		setModel(model);
		
	}
	
	/**
	 * The property map is replaced before introspection, so if that fails the map stays empty.
	 * Names are stored in lower case. Descriptors whose names differ only in case overwrite one
	 * another.
	 */
	public void setModel(Object model){

		this.model = model;
		properties = new HashMap();
		try {
			beanInfo = Introspector.getBeanInfo(model.getClass());
			PropertyDescriptor [] descriptors = beanInfo.getPropertyDescriptors();
			for(int i=0; i < descriptors.length; i++){
				PropertyDescriptor propertyDescriptor = descriptors[i]; 
				properties.put(propertyDescriptor.getName().toLowerCase(),propertyDescriptor);				
			}

		} catch (IntrospectionException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Sets a Value for a Field in the ModelObject
	 * @param name
	 * @param value
	 * @throws Exception
	 */
	public void setValue(String name, Object value) throws Exception{
		// An unknown name or a property without a setter throws NullPointerException here. A value
		// of the wrong type makes invoke throw.
		PropertyDescriptor property = (PropertyDescriptor)properties.get(name.toLowerCase());
		property.getWriteMethod().invoke(model,value);	
    }
	
    /**
     * Sets an int value, wrapped as Integer
     * @param name
     * @param value
     */
    public void setValue(String name, int value) throws Exception{
        // Reflection unboxes the Integer, so setters taking a primitive int also work.
        setValue(name, new Integer(value));
	}
	
    
    /**
     * Sets a long value, wrapped as Long
     * @param name
     * @param value
     */
    public void setValue(String name, long value) throws Exception{
    	setValue(name, new Long(value));
    }
    
    /**
     * Sets a boolean value, wrapped as Boolean
     * @param name
     * @param value
     */
    public void setValue(String name, boolean value) throws Exception{
    	setValue(name, new Boolean(value));
    }

	/**
	 * Writes the new value of the changed property into the model object.
	 * 
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Every failure is swallowed, so events for unknown or read-only properties are dropped
		// silently.
		try {
			setValue(evt.getPropertyName(), evt.getNewValue());
		} catch (Exception e) {
			// Fehler werden ignoriert
		}
	}
}
