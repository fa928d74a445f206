/*
 * Read-only table data: column count and names, row count, and cell values by index.
 */
package de.melvaza.xaf.swing;

public interface SDataModel {
  public int getColumnCount();

  public String getColumnName(int columnIndex);

  public int getRowCount();

  public Object getValueAt(int rowIndex, int columnIndex);

}
