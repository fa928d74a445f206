package de.melvaza.xaf.swing.table;

import java.util.EventListener;

/**
 * EREIGNIS-Listener wenn sich der Inhalt des Tabellenmodells ändert
 *
 * @see TableModel
 */
public interface TableModelListener extends EventListener {

	/** Definiert die Geometrie (Anzahl der Spalten) oder die
	 Daten geliefert werden (sichtbar, Anzahl der Zeilen) haben sich
	 geändert */
    public abstract void tableChanged(TableModelEvent e);

}
