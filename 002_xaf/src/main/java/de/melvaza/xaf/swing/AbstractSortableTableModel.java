package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SResourceBundle;

import java.util.Vector;

/**
 * A sortable list model for simple lists or vectors.
 *
 */
public abstract class AbstractSortableTableModel
	extends AbstractTableModel
	implements SSortableDataModel
	{
	
	/**
	 * Constructor with a start array.
	 * An auto size vector will be created.
	 * 
	 * @param data The initial array data
	 */
	public AbstractSortableTableModel(Object[] data) 
		{
		// Delegates to the array constructor, which adds each non-null element as a row and sets
		// no resource bundle.
		super(data);
		}
  
	/**
	 * Constructor with a start array.
	 * 
	 * @param data Array of elements
	 * @param bundle Ressource bundle
	 */
	public AbstractSortableTableModel(Object[] data, SResourceBundle bundle) 
		{
		super(data, bundle);
		}
  
	/**
	 * Constructor with a start data vector.
	 * 
	 * @param data Vector of elements
	 */
	public AbstractSortableTableModel(Vector data) 
		{
		// The vector itself becomes the row store, so changes made to it by the caller show in the
		// model; null gives an empty model.
		super(data);
		}

	/**
	 * Constructor with a start data vector.
	 * 
	 * @param data Vector of elements
	 * @param bundle Ressource bundle
	 */
	public AbstractSortableTableModel(Vector data, SResourceBundle bundle) 
		{
		super(data, bundle);
		}
	
	/**
	 * Compares two rows in the given column.
	 */
	public abstract int compareRows(int row1, int row2, int column);

	}
