/*
 * A data model that can compare two rows, by index, for sorting in a given direction.
 */
package de.melvaza.xaf.swing;

public interface SSortableDataModel extends SDataModel {
	public int compareRows(int row1, int row2, int direction);
}
