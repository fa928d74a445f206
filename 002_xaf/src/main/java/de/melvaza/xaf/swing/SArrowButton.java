package de.melvaza.xaf.swing;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Pfeilbutton fuer spezielle Anzeigeart.
 */
public class SArrowButton extends BasicArrowButton implements SComponent
	{
	/**
	 * Richtung Norden.
	 */
	public static final int NORTH = 1;

	/**
	 * Richtung Sueden.
	 */
	public static final int SOUTH = 5;

	/**
	 * Richtung Osten.
	 */
	public static final int EAST = 3;

	/**
	 * Richtung Westen.
	 */
	public static final int WEST = 7;

	/**
	 * Erzeugt einen neuen Button.
	 * Nach Norden gerichtet.
	 */
	public SArrowButton()
		{
		// NORTH, EAST, SOUTH and WEST equal the SwingConstants values 1, 3, 5 and 7 that
		// BasicArrowButton expects.
		super(NORTH);
		}

	/**
	 * Erzeugt einen neuen Button fuer die spezielle Richtung.
	 *
	 * @param direction Richtung, in der der Pfeil nach vorne zeigt.
	 */
	public SArrowButton(int direction)
		{
		super(direction);
		}

	/**
	 * Dummy ersatz fuer den Button.
	 */
	public void clear()
		{
		}

	/**
	 * Ermittelt die Minimale Groesse des Objektes.
	 * Normalerweise haelt sich Swing an der MinimumSize fest um die kleinste
	 * moegliche Ausdehnung der Komponente zu ermitteln.
	 *
	 * Da die Preferred Size bei diesem Button sich anders verhaelt, haelt der
	 * Button diese Werte immer gleich.
	 *
	 * @return Kleinste Dimension des Buttons.
	 */
	public Dimension getMinimumSize()
		{
		// Minimum equals preferred, so layouts never shrink the button below its preferred size.
		return getPreferredSize();	
		}

	/**
	 * Test ob wir Events auswerten sollen.
	 * Als Pfeilbutton ist das nicht noetig.
	 *
	 * @return false
	 */
	public boolean isEditable()
		{
		// Always false. setEditable ignores its argument.
		return false;
		}

	/**
	 * Dummy Ersatz fuer SComponent
	 */
	public void setEditable(boolean editable)
		{
		}

	/**
	 * Ermittled den Wert.
	 * Als Pfeilbutton ist das nicht noetig.
	 */
	public Object getValue()
		{
		// Always null. setValue ignores its argument.
		return null;
		}

	/**
	 * Dummy ersatz fuer SComponent
	 */
	public void setValue(Object value)
		{
		}
	}
