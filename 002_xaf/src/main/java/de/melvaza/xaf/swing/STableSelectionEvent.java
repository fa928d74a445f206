/*
 * An event carrying the first and last rows of a table selection change and whether it came from a
 * double click.
 */
package de.melvaza.xaf.swing;

import java.util.EventObject;

public class STableSelectionEvent extends EventObject {

	private int first;
	private int last;
	private boolean doubleClicked;

	public STableSelectionEvent(Object source, int firstRow, int lastRow, boolean dclick) {
		super(source);
		first = firstRow;
		last = lastRow;
		doubleClicked = dclick;
	}

	public int getFirstRow() {
		return first;
	}

	public int getLastRow() {
		return last;
	}

	/**
	 * Returns the first row, the same as getFirstRow.
	 */
	public int getRow() {
		return first;
	}

	public boolean isDoubleClicked() {
		return doubleClicked;
	}
}
