package de.melvaza.xaf.ui.view;

/** Elemente von View.
* @see de.melvaza.xaf.ui.model.ModelField
*/
public interface ViewField {
	/**
	 * Einholen des aktuellen Wertes der Komponente.
	 * @return aktueller Wert
	 */
	public Object getValue();
	/**
	 * Setzen eines Wertes für die Komponente.
	 * @param newValue neuer Wert
	 */
	public void setValue(Object newValue);
}
