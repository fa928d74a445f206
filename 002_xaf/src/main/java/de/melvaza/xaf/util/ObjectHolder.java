/*
 * Mutable box around one value that reports each change as the "object" property through the
 * inherited change support, and compares, hashes and prints by its content.
 */
package de.melvaza.xaf.util;

public class ObjectHolder extends PropertyChangeSupportingObject
{
	private Object object;

	public ObjectHolder() {
		super();
	}
	public ObjectHolder(Object object) {
		super();
		setObject(object);
	}
	/**
	 * Equal only to a holder of exactly the same class whose values are equal, with two null
	 * values counting as equal; hashCode returns 0 for null to stay consistent with this.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object != null
			&& object.getClass() == getClass())
		{
			ObjectHolder other = (ObjectHolder) object;
			if (getObject() == null)
				if (other.getObject() == null)
				{
					return true;
				}
				else
				{
					return false;
				}
				else
				{
					return getObject().equals(other.getObject());
				}
		}
		return false;
	}
	public Object getObject() {
		return object;
	}
	@Override
	public int hashCode()
	{
		return (getObject() == null ? 0 : getObject().hashCode());
	}
	public void setObject(Object object) {
		Object old = this.object;
		this.object = object;
		// Both the old and the new value go to firePropertyChange, so listeners can see the
		// previous content.
		firePropertyChange("object", old, object);
	}
	/**
	 * A null value prints as an empty string rather than "null".
	 */
	@Override
	public String toString()
	{
		return (getObject() == null ? "" : getObject().toString());
	}
}
