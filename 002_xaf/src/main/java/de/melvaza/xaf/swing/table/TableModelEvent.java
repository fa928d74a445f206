package de.melvaza.xaf.swing.table;

import java.util.EventObject;

/**
 * EREIGNIS-Klasse beim Verändern des Inhaltes eines Tabellenmodells
 *
 * @see TableModel
 */
public class TableModelEvent extends EventObject {
    /**
     * Carries only the source model, so listeners must query it again.
     */
    public TableModelEvent(TableModel source) {
        super(source);
    }
}
