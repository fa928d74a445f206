package de.melvaza.xaf.util.table.swing;

import de.melvaza.xaf.util.table.TablePool;

import javax.swing.ComboBoxModel;

/**
 * Korkovariables Model für JComboBox.
 */

public class TablePoolComboBoxModel extends TablePoolListModel implements ComboBoxModel {
/**
 * Holds the item itself, never the raw value, so getSelectedItem hands back a list entry.
 */
private TablePool.Item selection;

public TablePoolComboBoxModel() {
	this(null);
}

public TablePoolComboBoxModel(TablePool pool) {
	super(pool);
}

public TablePoolComboBoxModel(TablePool pool, TablePool.Item nullItem) {
	super(pool, nullItem);
}

public Object getSelectedItem() {
	return selection;
}

/**
 * A selection equal to the old null item is cleared first, so it never points at an entry that
 * leaves index 0.
 */
public void setNullItem(TablePool.Item value) {
	if(selection != null && selection.equals(getNullItem())) {
		selection = null;
	}

	super.setNullItem(value);
}

public void setPool(TablePool pool) {
	// A new pool makes the old selection meaningless, so it is cleared before the list is rebuilt.
	selection = null;

	super.setPool(pool);
}

public void setSelectedItem(Object anItem) {
	TablePool.Item oldSelection = selection;

	// Items and null are taken as they are; any other object is mapped through the pool, and an
	// object the pool does not include, or any object without a pool, leaves the selection unchanged.
	if(anItem == null || anItem instanceof TablePool.Item) {
		selection = (TablePool.Item)anItem;
	}
	else {
		if(getPool() != null && getPool().includes(anItem)) {
			selection = getPool().itemFor(anItem);
		}
	}

	// Compared by identity; the -1, -1 range is the JComboBox signal for a changed selection.
	if(oldSelection != selection) {
		fireContentsChanged(this, -1, -1);
	}
}
}
