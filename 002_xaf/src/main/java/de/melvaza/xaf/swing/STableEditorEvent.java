/*
 * An event naming a table row and an action command, such as one of the string constants here, for
 * STableEditorListener to act on.
 */
package de.melvaza.xaf.swing;

import java.util.EventObject;

public class STableEditorEvent extends EventObject {

	public final static String OPEN = "OPEN";
	public final static String SAVEAS = "SAVEAS";
	public final static String EDIT = "EDIT";
	public final static String DELETE = "DELETE";
	public final static String INSERT = "INSERT";
	public final static String ADDRESS = "ADDRESS";
	public final static String BRIEF = "BRIEF";

	private int row = 0;

	private int column = 0;

	private String actionCommand;

	/**
	 * The column is not taken here and stays 0 until setColumn is called.
	 */
	public STableEditorEvent(Object pSource, int pRow, String pActionCommand) {
		super(pSource);
		row = pRow;
		actionCommand = pActionCommand;
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public void setColumn(int newColumn) {
		column = newColumn;
	}

	public void setRow(int newRow) {
		row = newRow;
	}

}
