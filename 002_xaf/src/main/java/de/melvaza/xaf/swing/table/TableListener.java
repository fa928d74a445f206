package de.melvaza.xaf.swing.table;

import java.util.EventListener;

import javax.swing.event.ListSelectionEvent;

/**
 * Ereignisse, die eine Tabelle <em>innerhalb</em> der Komponente erzeugt.
 *
 * @see Table
 */
public interface TableListener extends EventListener {

    /**
     * Ausgeloest bei einer Aktion der Tabelle.
     */
    public abstract void actionPerformed(int keycode);

    /**
     * Ausgeloest, wenn das Layout geaendert wird
     */
    public abstract void layoutChanged();

    /**
     * Ausgeloest, wenn die Auswahl geaendert wird
     */
    public abstract void selectionChanged(ListSelectionEvent lse);

}
