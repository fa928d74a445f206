/*
 * Groups tables so that one of them, the active table, shows its selection even without focus,
 * while every other member shows it only when focused. The group listens for focus on each table's
 * inner component and makes the table that gains focus active. Losing focus changes nothing, so
 * the last focused table stays active.
 */
package de.melvaza.xaf.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

public class STableGroup implements FocusListener {

	private Vector tables = new Vector();

	private STable activeTable = null;

	public STableGroup() {
		super();
	}

	public void addTable(STable table) {
		tables.addElement(table);
		table.getTable().setSelectionOnlyOnFocus(true);
		table.getTable().addFocusListener(this);
	}

	public void focusGained(FocusEvent event) {
		Object source = event.getSource();
		for (int i = 0; i < tables.size(); i++) {
			STable table = (STable) tables.elementAt(i);
			if (source == table.getTable()) {
				setActiveTable(table);
				return;
			}
		}
	}

	public void focusLost(FocusEvent e) {
	}

	public STable getActiveTable() {
		return activeTable;
	}

	/**
	 * Unlike getActiveTable, this checks live focus and returns null when no member table holds
	 * it.
	 */
	public STable getFocusedTable() {
		for (int i = 0; i < tables.size(); i++) {
			STable table = (STable) tables.elementAt(i);
			if (table.getTable().hasFocus()) {
				return table;
			}
		}
		return null;
	}

	public boolean hasFocus(STable table) {
		return table.getTable().hasFocus();
	}

	public boolean isTableActive(STable table) {
		if (activeTable == table) {
			return true;
		}
		return false;
	}

	public void removeTable(STable table) {
		if (table != null) {
			tables.removeElement(table);
			// Clearing the active table first restores selection-only-on-focus on the removed
			// table.
			if (table == activeTable) {
				setActiveTable(null);
			}
			table.getTable().removeFocusListener(this);
		}
	}

	public void setActiveTable(STable table) {
		if (table == activeTable) {
			return;
		}

		// The previous table goes back to showing its selection only when focused, and is
		// repainted so its highlight updates.
		if (activeTable != null) {
			activeTable.getTable().setSelectionOnlyOnFocus(true);
			activeTable.repaint();
		}

		activeTable = table;

		if (activeTable != null) {
			activeTable.getTable().setSelectionOnlyOnFocus(false);
			activeTable.repaint();
		}
	}

}
