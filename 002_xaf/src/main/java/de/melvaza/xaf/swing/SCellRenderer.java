package de.melvaza.xaf.swing;

import de.melvaza.xaf.swing.table.CellRenderer;

/**
 * SCellRenderer ist ein <em>Cell Renderer</em> für eine Tabellenspalte.
 * Der CellRenderer bekommt ein Objekt übergeben und zeichnet es an seiner
 * Position in der Zeile der Tabelle.
 *
 */
public interface SCellRenderer extends CellRenderer {

}
