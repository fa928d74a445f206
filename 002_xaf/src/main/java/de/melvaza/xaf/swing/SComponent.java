package de.melvaza.xaf.swing;

/**
 * SComponent ist eine Schnittstelle, die bei allen Java-
 * Klassen implementiert werden sollte, bei denen ein einheitliches Look'n'Feel
 * erkennbar ist und deren Bedienkonzept allgemeingültig ist.
 *
 */
public interface SComponent {


	/**
	 * Setzt den Inhalt der Komponente auf einen von null
	 * verschiedenen leeren Wert. Der derzeit gültige Inhalt wird
	 * dabei überschrieben.
	 */
	public void clear();


	/**
	 * Fragt ab, ob in der Komponente Eingaben vorgenommen
	 * werden können.
	 *
	 * @return true, wenn Eingaben in der Komponente möglich sind,
	 * sonst false
	 */
	public boolean isEditable();


	/**
	 * Fragt ab, ob das Containerobjekt aktiviert ist.
	 *
	 * @return
	 *        true, wenn das Objekt aktiviert ist, sonst false
	 */
	public boolean isEnabled();


	/**
	 * Steuert, ob in der Komponente Eingaben vorgenommen
	 * werden können.
	 *
	 * @param newValue true, wenn Eingaben möglich sein sollen, false
	 * wenn Änderungen verhindert werden sollen
	 */
	public void setEditable(boolean newValue);


	/**
	 * Steuert, ob der Fokus auf dem Containerobjekt liegen kann.<br />
	 * Ist enabled gesetzt, kann das Containerobjekt den Fokus erhalten.
	 * Ist enabled nicht gesetzt, erhält das Objekt keinen Fokus.<br />
	 * Diese Prüfung gilt auch auf die Unterelemente des Containerobjekts,
	 * die den Fokus halten.
	 *
	 * @param enabled
	 *        der Fokus kann auf das Objekt gesetzt werden
	 */
	public void setEnabled(boolean enabled);


    /**
     * Setzt den Wert dieser {@link SComponent} auf
     * einen neuen Wert.
     * @param o der neue Wert dieser {@link SComponent}
     */
    public void setValue(Object o);


    /**
     * Fragt den Wert dieser {@link SComponent} ab.
     * @return der Wert dieser {@link SComponent}
     */
    public Object getValue();


}
