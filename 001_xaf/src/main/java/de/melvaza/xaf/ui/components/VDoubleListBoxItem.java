package de.melvaza.xaf.ui.components;

public class VDoubleListBoxItem {
	
	private String elementName = null;
	private Object elementValue = null;
	
	/**
	 * With a null name both fields stay null, and toString then returns "null".
	 */
	public VDoubleListBoxItem(String name, Object value) {
		super();		
		if (name != null)		{
			this.setElementName(name);
			this.setElementValue(value);
		}
	}

	/**
	 * Returns the elementName.
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Returns the elementValue.
	 * @return Object
	 */
	public Object getElementValue() {
		return elementValue;
	}

	/**
	 * Sets the elementName.
	 * @param elementName The elementName to set
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	

	/**
	 * Sets the elementValue.
	 * @param elementValue The elementValue to set
	 */
	public void setElementValue(Object elementValue) {
		this.elementValue = elementValue;
	}
	

	/**
	 * The list shows this text, and equals compares by it.
	 */
	public String toString(){
		return "" + this.getElementName();
	}
	
	/*
	 * Returns <code>true</code> if the given object is the same as this one, else <code>false</code>.
	 * The given object is compared by the <code>toString()</code> method.
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object object) {
		// Two items with equal names are equal whatever their values.
		return object != null && toString().equals(object.toString());
	}

	/**
	 * Returns a hash code consistent with <code>equals</code>, based on <code>toString()</code>.
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		return toString().hashCode();
	}
	
	
}
