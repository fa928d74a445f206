/*
 * Paints a table into the part of a component that the Graphics clip exposes. render first stores
 * the clip rectangle, the table's metrics, the visible columns and the visible row range in
 * fields. It then calls the private painters in a fixed order: background stripes, selection,
 * grid, cell contents, focus frame, search frame, and the header last. The painters read only
 * those fields, so they depend on render having filled them first. Columns before the fixed-column
 * count ignore the horizontal scroll offset, and all later columns are shifted left by it.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Zeichnet eine Tabelle: Hintergrund, Auswahl, Gitter, Zellen,
 * Fokus und Kopfzeile.
 */
public class TableRenderer {

	/**
	 * Because this flag is true, renderSearchTag returns at once and no search glyph is drawn in
	 * the header.
	 */
	private static boolean searchAllCols = true;

	private Table     table;
	private Rectangle clipRect;
	private int       clipX;
	private int       clipY;
	private int       clipH;
	private int       clipW;

	private int numCols;
	private int numRows;

	private int numFixedCols;
	private int fixedWidth;
	private int colMargin;
	private int rowMargin;
	private int rowHeight;
	private int fullRowHeight;
	private int fullHeaderHeight;

	private int xOffset;
	private int yOffset;

	/**
	 * colStart and colEnd hold each painted column's pixel span, margin included, and tableCol
	 * holds its table column index. Only the first numColsToPaint entries are valid.
	 */
	private int[] colStart;
	private int[] colEnd;

	private int[] tableCol;
	private int   numColsToPaint;

	private int firstRow;
	private int lastRow;

	private FontMetrics fontMetrics;
	private Dimension   dimension;

	private JComponent tableComponent;

	public TableRenderer(Table table) {
		this.table = table;
	}

	public void render(JComponent tableComponent, Graphics g) {

		// When the clip misses the component, this returns before any field is updated, so the
		// fields keep the previous call's values.
		if (!tableComponent.getBounds().intersects(g.getClipBounds())) {
			return;
		}

		clipRect = tableComponent.getBounds().intersection(g.getClipBounds());
		clipX = clipRect.x;
		clipY = clipRect.y;
		clipW = clipRect.width;
		clipH = clipRect.height;

		numCols = table.getColumnCount();
		numRows = table.getRowCount();

		numFixedCols = table.getFixedColumns();
		fixedWidth = table.getFixedWidth();
		xOffset = table.getXOffset();
		yOffset = table.getYOffset();
		colMargin = table.getColumnMargin();
		rowMargin = table.getRowMargin();
		rowHeight = table.getRowHeight();
		fullRowHeight = rowHeight + rowMargin;
		fullHeaderHeight = table.getFullHeaderHeight();

		fontMetrics = table.getFontMetrics(table.getFont());

		colStart = new int[numCols];
		colEnd   = new int[numCols];
		tableCol = new int[numCols];

		this.tableComponent = tableComponent;

		numColsToPaint = 0;
		int x = 0;
		int xmax = 0;

		// nur die Spalten merken, die im Clip-Bereich sichtbar sind
		for (int col = 0; col < numCols; col++) {
			int w = table.getColumnWidth(col) + colMargin;

			// At the first scrollable column, x moves left by xOffset, so fixed columns stay in
			// place.
			if (col == numFixedCols) {
				x -= xOffset;
			}
			// Requiring the right edge to pass xmax skips columns that are hidden under the fixed
			// ones. For example, with one fixed column 100 wide and xOffset 150, a column 80 wide
			// starts at -50 and ends at 30, which is not past 100, so it is skipped.
			if ((x+w) > xmax && x < (clipRect.getLocation().x + clipRect.getSize().width) && (x + w) > clipRect.getLocation().x) {
				xmax = x + w;
				colStart[numColsToPaint] = x;
				colEnd[numColsToPaint]   = (x + w);
				tableCol[numColsToPaint] = col;
				numColsToPaint++;
			}
			x += w;
		}

		// Integer division turns pixel positions into row indexes. With yOffset 45, header 20, row
		// pitch 20 and clipY 0, firstRow is 25/20 = 1.
		firstRow = (clipY + yOffset - fullHeaderHeight) / fullRowHeight;
		// The -1 leaves out a row that starts exactly at the clip's bottom edge. With clipH 35,
		// the result is 59/20 = 2, and row 3, which begins at y 35, is excluded.
		lastRow  = (clipY + clipH + yOffset - fullHeaderHeight - 1) / fullRowHeight;

		if (firstRow < 0) {
			firstRow = 0;
		}
		if (lastRow >= numRows) {
			// With no rows, lastRow becomes 0, so a clip in the first row band does not return
			// early. The numRows > 0 checks below then skip the row layers.
			lastRow = numRows-1 < 0 ? 0 : numRows-1;
		}
		if (firstRow > lastRow) {
			return;
		}
		// The layers are painted in this order so that each one covers the previous one. The
		// header comes last because it stays at y 0 and must cover rows scrolled up beneath it.
		g.setFont(table.getFont());
		if (numRows > 0 && table.isDoubleColorEnabled()) {
			renderBackground(g);
		}
		if (numRows > 0) {
			renderSelection(g);
		}
		if (table.isGridEnabled() && numRows > 0) {
			renderGrid(g);
		}
		if (numColsToPaint > 0 && numRows > 0) {
			renderContext(g);
			renderFocus(g);
			renderFoundText(g);
		}
		if (fullHeaderHeight > 0) {
			renderHeader(g);
		}
	}

	private void renderBackground(Graphics g) {

		int y = firstRow * fullRowHeight + fullHeaderHeight - yOffset;

		g.setColor(table.getOddBackground());
		for (int row = firstRow; row <= lastRow; row++) {
			// Only odd rows are filled. Their height stops 1 pixel short, which leaves the last
			// line of the band for the grid line.
			if (row/2*2 != row) {
				g.fillRect(clipX, y, clipW, fullRowHeight-1);
			}
			y += fullRowHeight;
		}
	}

	private void renderContext(Graphics g) {

        CellRenderer cellRenderer;

		Dimension dim = new Dimension();

		g.setColor(table.getForeground());

		for (int col = 0; col < numColsToPaint; col++) {

			int x = colStart[col] + colMargin/2;
			// A scrollable column partly under the fixed area starts its visible part at
			// fixedWidth instead. dim keeps the full cell width, and the translate below uses the
			// unclamped start, so the renderer lays out the whole cell and the clip hides the
			// covered part.
			if (tableCol[col] >= numFixedCols && x < fixedWidth) {
				x = fixedWidth;
			}
			int w = colEnd[col] - x - colMargin + colMargin/2;
			dim.setSize(colEnd[col] - colStart[col] - colMargin, rowHeight);

			cellRenderer = table.getCellRenderer(tableCol[col]);
			if (cellRenderer != null) {
				for (int row = firstRow; row <= lastRow; row++) {

					int y = row * fullRowHeight + fullHeaderHeight - yOffset + rowMargin/2;
					Rectangle r = new Rectangle(x, y, w, rowHeight);

					if (r.intersects(clipRect)) {
						// The cell's clip and translation are undone after each cell, so the next
						// cell starts again from clipRect and the original origin.
						g.setClip(r.intersection(clipRect));
						g.translate(colStart[col] + colMargin/2, y);
						cellRenderer.render(g, dim, table.getValueAt(row, tableCol[col]), fontMetrics);
						g.translate(-colStart[col] - colMargin/2, -y);
						g.setClip(clipRect);
					}
				}
			}
		}
	}

	private void renderFocus(Graphics g) {

		int row = table.getFocusedRow();
		int w = tableComponent.getSize().width;

		// Frames the focused row across the whole component width. No colour is set here; the
		// colour already on g is used.
		if (table.hasFocus() && (row >= firstRow) && (row <= lastRow)) {
			int y = row * fullRowHeight + fullHeaderHeight - yOffset;
			g.drawRect(0, y, w-1, rowHeight-1);
		}
	}

	private void renderFoundText(Graphics g) {
		int col = table.getSearchColumn();
		int row = table.getSearchRow();

		// Frames the search cell only while its row is the focused row. The position comes from
		// the table's own column start rather than from colStart.
		if (col > -1 && row > -1 && row == table.getFocusedRow()) {
			int y = row * fullRowHeight + fullHeaderHeight - yOffset;
			int x = table.getColumnStart(col);
			int w = table.getColumnWidth(col);
			Color oldColor = g.getColor();
			g.setColor(table.getSelectionForeground());
			g.drawRect(x-1, y, w+1, rowHeight-1);
			g.drawRect(x, y+1, w-1, rowHeight-3);
			g.setColor(oldColor);
		}
	}

	private void renderGrid(Graphics g) {

		g.setColor(table.getGridColor());
		// Each horizontal grid line lies on the last pixel of a row band, the line that the
		// background and selection fills leave empty.
		int y = (firstRow+1) * fullRowHeight + fullHeaderHeight - yOffset - 1;

		int x;
		int w = clipX + clipW;
		for (int row = firstRow; row <= lastRow; row++) {
			g.drawLine(clipX, y, w, y);
			y += fullRowHeight;
		}

		int h = (lastRow+1) * fullRowHeight + fullHeaderHeight - yOffset - 1;
		for (int col = 0; col < numColsToPaint; col++) {
			x = colEnd[col]-1;
			g.drawLine(x, clipY, x, h);
		}
	}

	private void renderHeader(Graphics g) {

		Rectangle r;

        CellRenderer headerRenderer;

		int col;
		int x;
		int w;

		int sortedColumn = table.getSortedColumn();
		// The search column is converted with convertColumnIndexToView before it is compared with
		// tableCol, while sortedColumn is compared as returned.
		int searchColumn = table.convertColumnIndexToView(table.getSearchColumn());

		// The header band runs from y 0 to fullHeaderHeight regardless of yOffset, so it is
		// skipped only when the clip starts below it.
		if (clipRect.y >= fullHeaderHeight) {
			return;
		}
		g.setColor(Color.black);

		for (col = 0; col < numColsToPaint; col++) {

			if (tableCol[col] >= numFixedCols) {
				x = colStart[col] < fixedWidth ? fixedWidth : colStart[col];
			} else {
				x = colStart[col];
			}
			w = colEnd[col] - x;

			r = new Rectangle(x, 0, w, fullHeaderHeight);
			g.setClip(r.intersection(clipRect));
			g.translate(colStart[col], 0);

			dimension = new Dimension(colEnd[col] - colStart[col], fullHeaderHeight);
			headerRenderer = table.getHeaderRenderer(tableCol[col]);
			if (headerRenderer != null) {
				headerRenderer.render(g, dimension, table.getColumnName(tableCol[col]), fontMetrics);
				if (tableCol[col] == sortedColumn) {
					renderSortingTag(g, dimension);
				}
				if (tableCol[col] == searchColumn) {
					renderSearchTag(g, dimension);
				}
			}
			g.translate(-colStart[col], 0);
			g.setClip(clipRect);
		}

		// rechts neben der letzten Spalte einen leeren Kopf zeichnen
		x = 0;
		// Finds the right edge of the last column, using the same fixed-column shift by xOffset as
		// the first loop in render.
		for (col = 0; col < numCols; col++) {
			if (col == numFixedCols) {
				x -= xOffset;
			}
			x += table.getFullColumnWidth(col);
		}
		// When the columns end left of the clip's right edge, the remaining space gets an empty
		// header from a new DefaultHeaderRenderer, with a null value.
		if (x < clipX + clipW) {

			r = new Rectangle(x, 0, tableComponent.getSize().width, fullHeaderHeight);
			g.setClip(r.intersection(clipRect));
			g.translate(x, 0);

			dimension = new Dimension(clipX + clipW - x + 2, fullHeaderHeight);
			headerRenderer = new DefaultHeaderRenderer();
			headerRenderer.render(g, dimension, null, fontMetrics);
			g.translate(-x, 0);
			g.setClip(clipRect);
		}
	}

	private void renderSearchTag(Graphics g, Dimension dim) {

		if (searchAllCols) {
			return;
		}

		int d = (table.getSortDirection() == -2 ? -1 : 1);

		// Draws a small pixel glyph near the left edge of the header cell, then restores the
		// previous colour.
		int x = 3;
		int y = dim.getSize().height/2 - 5;

		Color oldC = g.getColor();
		g.setColor(new Color(255, 255, 255));
		g.fillRect(x+1, y, 6, 6);

		g.setColor(new Color(0, 0, 64));
		g.fillRect(x + 2, y, 4, 1);
		y++;
		g.fillRect(x + 1, y, 1, 1);
		g.fillRect(x + 5, y, 2, 1);
		y++;
		g.fillRect(x, y, 1, 1);
		g.fillRect(x + 6, y, 2, 1);
		y++;
		g.fillRect(x, y, 1, 1);
		g.fillRect(x + 6, y, 2, 1);
		y++;
		g.fillRect(x, y, 1, 1);
		g.fillRect(x + 6, y, 2, 1);
		y++;
		g.fillRect(x, y, 1, 1);
		g.fillRect(x + 6, y, 1, 1);
		y++;
		g.fillRect(x+1, y, 1, 1);
		g.fillRect(x + 5, y, 3, 1);

		y++;
		g.fillRect(x + 2, y, 3, 1);
		g.fillRect(x + 5, y, 4, 1);
		y++;
		g.fillRect(x + 6, y, 4, 1);
		y++;
		g.fillRect(x + 7, y, 4, 1);

		y++;
		g.fillRect(x + 8, y, 2, 1);

		y++;
		g.setColor(oldC);
	}

	private void renderSelection(Graphics g) {
        int row;
		int y = firstRow * fullRowHeight + fullHeaderHeight - yOffset;
		g.setColor(table.getSelectionBackground());
		// Selected rows are filled only while the table has focus, unless selection is set to show
		// without focus.
		if (table.hasFocus() || table.isSelectionOnlyOnFocus() == false) {
			for (row = firstRow; row <= lastRow; row++) {
				if (table.isRowSelected(row)) {
					g.fillRect(clipX, y, clipW, fullRowHeight-1);
				}
				y += fullRowHeight;
			}
		}
	}

	private void renderSortingTag(Graphics g, Dimension dim) {
		// d flips the triangle. For a header height h, d = 1 gives bars of 7, 5, 3 and 1 pixels
		// going down from h/2-4. d = -1 starts at h/2+2 and goes up, which covers the same rows
		// with the apex at the top.
		int d = (table.getSortDirection() == -2 ? -1 : 1);

		int x = dim.getSize().width - 10;
		int y = dim.getSize().height/2 - 1 - 3*d;

		g.fillRect(x, y, 7, 2);
		g.fillRect(x+1, y+2*d, 5, 2);
		g.fillRect(x+2, y+4*d, 3, 2);
		g.fillRect(x+3, y+6*d, 1, 2);
	}
}
