/*
 * Adds per-column type codes and change listeners to a sortable table model; getColumnType answers
 * with one of the UNDEFINED to CHOICE codes.
 */
package de.melvaza.xaf.swing;

public interface SDataModel2
    extends SDataModel, SSortableDataModel {

  public final static int UNDEFINED = -1,
      DEFAULT = 0,
      BOOLEAN = 1,
      SICON = 2,
      ICON = 3,
      NUMBER = 4,
      CURRENCY = 5,
      DATE = 6,
      DATE_TIME = 9,
      FLOAT = 7,
      CHOICE = 8;
  public int getColumnType(int columnIndex);

  public void addSDataModelListener(SDataModelListener l);

  public void removeSDataModelListener(SDataModelListener l);

}
