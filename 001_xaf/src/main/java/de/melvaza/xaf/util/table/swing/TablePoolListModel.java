/*
 * Shows a TablePool's items as a Swing list model, with an optional null item at index 0. setPool
 * rebuilds the array from the pool through toItemArray and fires one change over the whole list.
 * setNullItem then grows, shrinks or overwrites index 0 and fires a matching one-row event. The
 * constructor runs setPool before setNullItem.
 */
package de.melvaza.xaf.util.table.swing;

import de.melvaza.xaf.util.table.TablePool;

import javax.swing.AbstractListModel;

/**
 * Korkovariables Model für JList.
 */

public class TablePoolListModel extends AbstractListModel {
private TablePool pool;
private TablePool.Item[] items;
private TablePool.Item nullItem;

public TablePoolListModel() {
	this(null);
}

public TablePoolListModel(TablePool pool) {
	this(pool, null);
}

public TablePoolListModel(TablePool pool, TablePool.Item nullItem) {
	super();
	setPool(pool);
	setNullItem(nullItem);
}

public Object getElementAt(int index) {
	return items[index];
}

public TablePool.Item getNullItem() {
	return nullItem;
}

public TablePool getPool() {
	return pool;
}

public int getSize() {
	return items == null ? 0 : items.length;
}

private void setItems(TablePool.Item[] items) {
	if(this.items != null) {
		int size = this.items.length;
		this.items = null;
		// The array is cleared before the removal event, so listeners that call getSize during it
		// see 0.
		fireIntervalRemoved(this, 0, size-1);
	}

	this.items = items;

	if(this.items != null) {
		fireIntervalAdded(this, 0, this.items.length - 1);
	}
}

/**
 * When set, the null item always sits at index 0. Only a change between null and non-null resizes
 * the array; replacing one non-null item with another overwrites index 0.
 */
public void setNullItem(TablePool.Item value) {
	// items is never null here once setPool has run, since a null pool yields an empty array; the
	// constructor relies on calling setPool first.
	if(getNullItem() == null && value != null) {
		TablePool.Item[] newItems = new TablePool.Item[items.length+1];
		newItems[0] = value;
		System.arraycopy(items, 0, newItems, 1, items.length);
		items = newItems;
		fireIntervalAdded(this, 0, 0);
	}
	else if(getNullItem() != null && value == null) {
		TablePool.Item[] newItems = new TablePool.Item[items.length-1];
		System.arraycopy(items, 1, newItems, 0, items.length-1);
		items = newItems;
		fireIntervalRemoved(this, 0, 0);
	}
	else if(getNullItem() != null && value != getNullItem()) {
		items[0] = value;
		fireContentsChanged(this, 0, 0);
	}

	nullItem = value;
}

public void setPool(TablePool pool) {
	this.pool = pool;
	setItems(pool == null ? new TablePool.Item[] {} : pool.toItemArray(getNullItem()));
	// An index pair of -1 marks the change as not tied to particular rows.
	fireContentsChanged(this, -1, -1);
}
}
