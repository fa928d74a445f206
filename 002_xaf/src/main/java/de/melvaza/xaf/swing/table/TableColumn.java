/*
 * Holds one column's settings: its model index, its current, preferred, minimum and maximum
 * widths, its resizable flag, and the renderers and editor used for its cells and header. The
 * constructor gives width and preferred width the same value and sets the defaults. Afterwards,
 * setWidth keeps the two values equal, while setPreferredWidth changes only the preferred width.
 * No setter checks its value against the others.
 */
package de.melvaza.xaf.swing.table;

/**
 * Representiert eine (Tabellen-)Spalte:
 * modelIndex is die Spalte in der Tabelle (<em>nicht</em> der Sichtanzeige).
 *
 * @see CellRenderer
 */
public class TableColumn {

	protected int modelIndex;
	protected int width;
	protected int minWidth;
	/**
	 * Changes together with width, because both the constructor and setWidth assign it. Only
	 * setPreferredWidth can make it differ from width.
	 */
	private   int preferredWidth;
	protected int maxWidth;

	protected CellRenderer headerRenderer;
	protected CellRenderer cellRenderer;
	protected CellEditor   cellEditor;

	private boolean isResizable;

	public TableColumn(int modelIndex, int width, CellRenderer cellRenderer, CellEditor cellEditor, CellRenderer headerRenderer) {

		this.modelIndex     = modelIndex;
		this.width          = width;
		this.preferredWidth = width;
		this.cellRenderer   = cellRenderer;
		this.cellEditor     = cellEditor;
		this.headerRenderer = headerRenderer;

		// Fixed defaults for every new column: 10 to 2000 pixels, and resizable. The constructor's
		// width is not checked against this range.
		minWidth  = 10;
		maxWidth  = 2000;
		isResizable = true;
	}

	public CellEditor getCellEditor() {
		return cellEditor;
	}

	public CellRenderer getCellRenderer() {
		return cellRenderer;
	}

	/**
	 * Reads the same modelIndex field that the constructor and setColumnIndex write, despite the
	 * different method names.
	 */
	public int getColumnIndex() {
		return modelIndex;
	}

	public CellRenderer getHeaderRenderer() {
		return headerRenderer;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getPreferredWidth() {
		return preferredWidth;
	}

	public int getWidth() {
		return width;
	}

	public boolean isResizable() {
		return isResizable;
	}

	public void setCellEditor(CellEditor cellEditor) {
		this.cellEditor = cellEditor;
	}

	public void setCellRenderer(CellRenderer cellRenderer) {
		this.cellRenderer = cellRenderer;
	}

	public void setColumnIndex(int columnIndex) {
		modelIndex = columnIndex;
	}

	public void setHeaderRenderer(CellRenderer headerRenderer) {
		this.headerRenderer = headerRenderer;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public void setPreferredWidth(int preferredWidth) {
		this.preferredWidth = preferredWidth;
	}

	public void setResizable(boolean isResizable) {
		this.isResizable = isResizable;
	}

	/**
	 * Stores the value exactly as given, without clamping it to minWidth or maxWidth. It also
	 * overwrites any preferred width that was set earlier.
	 */
	public void setWidth(int width) {
		this.width = width;
		preferredWidth = width;
	}
}
