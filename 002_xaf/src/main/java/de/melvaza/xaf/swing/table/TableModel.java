package de.melvaza.xaf.swing.table;

/**
 * Grundgeruest eines GUI-Tabellenmodells:
 * <UL>
 * <LI>Alle (Spalten-)Indizes starten bei 0.</LI>
 * </UL>
 */
public interface TableModel {

    public abstract void addTableModelListener(TableModelListener tmL);

    /**
     * Liefert einen Wert, waehrend Tabelle sortiert wird.
     *
     * @param colIdx   Spalte, die gerade sortiert wird
     * @param row      erste Zeile dieses Vergleiches
     * @param otherRow zweite Zeile dieses Vergleiches
     *
     * @return Wert, der bestimmt welche Zeile hoeher ist
     */
    public abstract int compareRows(int colIdx, int row, int otherRow);

	public abstract int getColumnCount();

    public abstract String getColumnName(int colIdx);

    public abstract int getRowCount();

    /**
     * Row index comes first, then column, both starting at 0.
     */
    public abstract Object getValueAt(int rowIdx, int colIdx);

    public abstract boolean isCellEditable(int rowIdx, int colIdx);

    public abstract boolean lock();

    public abstract void removeTableModelListener(TableModelListener tmL);

    /**
     * The value comes first, then row and column in the same order as getValueAt.
     */
    public abstract void setValueAt(Object value, int rowIdx, int colIdx);

    public abstract void unlock();
}
