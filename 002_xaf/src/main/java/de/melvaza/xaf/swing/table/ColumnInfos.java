package de.melvaza.xaf.swing.table;

/**
 * Per-column layout settings. The width is a pixel count, not a number of characters.
 */
public interface ColumnInfos
{

  /**
   * Must return column alignment (either CellRenderer.LEFT, CellRenderer.CENTER or CellRenderer.RIGHT)
   */
  public int getAlignment();


  /**
   * Must return column type
   */
  public int getColumnType();


  /**
   * Must return column width in pixels
   */
  public int getColumnWidth();

}
