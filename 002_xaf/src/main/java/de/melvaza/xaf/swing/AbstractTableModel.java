package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SResourceBundle;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract class for tabelmodels.
 */
public abstract class AbstractTableModel
	implements SSortableDataModel
	{
	
	/**
	 * The table data vector
	 */
	protected Vector data = new Vector();

	/**
	 * Base string for resource access
	 */
	private String resourceBase = null;

	/**
	 * Stanndard resource bundle
	 */
	private SResourceBundle resourceBundle = null;

	/**
	 * Currend row data.
	 * This object buffers the object extracted when getValueAt() is called.
	 * If getValueAt is called repetitive to get the column entrys for
	 * only one row the object must be read only one time from the list.
	 */
	private Object[] currendRowData = null;

	/**
	 * Index of the current row.
	 *
	 * @see #getValueAt
	 */
	private int currendRow = -1;  //none

	/**
	 * We can edit the table? No by default.
	 */
	private boolean editTable = false;
	
	/**
	 * Default Konstruktor.
	 * This constructor generates a elastic vector without ressource bundle.
	 */
	public AbstractTableModel() 
		{
		}
	
	/**
	 * KNostruktor swith a start array.
	 * An automatic growing vector will be generated.
	 * 
	 * @param table Array of the elements to put in the table
	 */
	public AbstractTableModel(Object[] table) 
		{
		// With no bundle, getResourceString returns keys unchanged.
		this(table, null);
		}
	
	/**
	 * Konstruktor with a start array.
	 * 
	 * @param table Array of the elements to put in the table
	 * @param bundle Ressource bundle
	 */
	public AbstractTableModel(Object[] table, SResourceBundle bundle) 
		{
		int a;

		if(table != null)
			{
			// Capacity is twice the array length. addRow skips null elements, so the row count can
			// be smaller than the array.
			data = new Vector(table.length * 2);
			for(a = 0; a < table.length; a++)
				{
				addRow(table[a]);
				}
			}
		
		setResourceBundle(bundle);
		}
	
	/**
	 * Konnstruktor mit Array von Objekten.
	 * @param table Vector mit allen Eintraegen
	 */
	public AbstractTableModel(Vector table) 
		{
		this(table, null);
		}
	
	/**
	 * Konstruktor mit Array von Objekten.
	 * @param table Vector mit allen Eintraegen
	 * @param bundle Ressource, wenn Spracaklversionen noetig sind
	 */
	public AbstractTableModel(Vector table, SResourceBundle bundle) 
		{
		// The given vector is used as the row store itself and is not copied; null yields a new
		// empty vector.
		data = (table != null) ? table : new Vector();
		setResourceBundle(bundle);
		}
	
	/**
	 * Adds a new entry to the end of the list.
	 * 
	 * @param row Row object to add
	 */
	public void addRow(Object row) 
		{
		// Null rows are dropped, so row indices count only non-null objects.
		if(row != null)
			data.addElement(row);
		}
	
	/**
	 * Adds all objects of the array array to the model.
	 */
	public void addRows(Object[] rows) 
		{
		int i;
		
		if(rows != null)
			for(i = 0; i < rows.length; i++)
				addRow(rows[i]);
		}
	
	/**
	 * Clears the cached state.
	 */
	public void clearCache() 
		{
		if(rowCache != null)
			rowCache.clear();
		// Resetting the row index forces the next getValueAt to fetch and format its row again.
		currendRow = -1;
		}
	
	/**
	 * Checks whether the objects of two rows are different.
	 * 
	 * This implementation converts both objects to strings and compares
	 * these strings.
	 * 
	 * @param row1 Index of the first row to compare
	 * @param row2 Index of the second row to compare
	 * @param column Index of column to compare
	 * @return 0 if equal, a positive value if row1 higher than row2, a negative value if row1 lower than row2
	 */
	public int compareRows(int row1, int row2, int column)
		{
		Object val1;
		Object val2;
		
		/*
		 * Null values sort before all other values.
		 */
		val1 = getValueAt(row1, column);
		// Values compare as strings, so numbers sort by text: "10" sorts before "9".
		val1 = (val1 != null) ? val1.toString() : null;
		val2 = getValueAt(row2, column);
		val2 = (val2 != null) ? val2.toString() : null;
		// Null sorts before any non-null value, and two nulls compare as equal.
		if(val1 == null)
			return val2 == null? 0: -1;
		if(val2 == null)
			return 1;

		/*
		 * Compare the string representations.
		 */
		return val1.toString().compareTo(val2.toString());
		}

	/**
	 * Abstract method: zu jeden Objekt muss eine Zeile von Objekten erzeugt werden,
	 * die wiederum angezeigt werden sollen.
	 *
	 * @param row Objekt zum formatieren
	 */
	public abstract Object[] formatRow(Object row);
	
	/**
	 * Returns the number of columns in this data table.
	 * 
	 * @return The number of columns in the model
	 */
	public int getColumnCount() 
		{
		String[] names;
		
		names = getHeaderNames();
		// Without header names the model reports zero columns.
		return(names != null)
			? names.length
			: 0;
		}
	
	/**
	 * Gets the name of the column.
	 */
	public String getColumnName(int col) 
		{
		String[] names = getHeaderNames();
		// col must lie within the header array, or an ArrayIndexOutOfBoundsException is thrown.
		return(names != null)
			? names[col]
			: null;
		}

	/**
	 * Cache for the converted rows.
	 */
	private Hashtable rowCache = null;

	/**
	 * will the cache be used?
	 */
	private boolean cacheEnabled = true;
	
	/**
	 * Fetches the formated objects.
	 *
	 * @param row Row to format
	 */
	protected Object[] getFormatedRow(Object row) 
		{
		if(isCacheEnabled() && row != null)
			{
			Object[] temp;
			
			/*
			 * Generate the cache on demand
			 */
			if(rowCache == null)
				rowCache = new Hashtable();
			// The row object itself is the key, so lookups use its equals and hashCode; equal row
			// objects share one cached entry.
			temp = (Object[])rowCache.get(row);
			if(temp == null)
				{
				temp = formatRow(row);
				// A null result is not cached, so formatRow runs again on the next request.
				if(temp != null)
					{
					int a;
					Object[] result;
					
					// The cache keeps a copy. This first call returns formatRow's own array, and
					// later calls return the cached copy.
					result = new Object[temp.length];
					for(a = 0; a < temp.length; a++)
						result[a] = temp[a];
					rowCache.put(row, result);
					}
				}
			return temp;
			}
		// With caching off, every call formats the row again.
		return formatRow(row);
		}
	
	/**
	 * Gets the header strings.
	 *
	 * @return Array with column header names
	 */
	public abstract String[] getHeaderNames();
	
	/**
	 * Gets the base string for the resource access.
	 * 
	 * If the method returns null the full ressource string is used without
	 * an extension.
	 * 
	 * @return Base for the resource access
	 */
	public String getResourceBase() 
		{
		return resourceBase;
		}
	
	/**
	 * Get the resource bundle.
	 */
	public SResourceBundle getResourceBundle() 
		{
		return resourceBundle;
		}
	
	/**
	 * Gets an internationalized string from the resources.
	 * 
	 * If no resource bundle is set the parameter is returned.
	 * 
	 * @param name Name des SChluessels, der gesucht werden soll
	 * @return The resource string
	 */
	public String getResourceString(String name) 
		{
		if(getResourceBundle() != null)
			{
			// The base is prepended with no separator: base "tbl." and name "col1" look up
			// "tbl.col1".
			name = (getResourceBase() != null)
				? (getResourceBase() + name)
				: name;
			return getResourceBundle().getResourceString(name);
			}
		else
			return name;
		}
	
	/**
	 * Returns the entrys from a row.
	 */
	public Object getRow(int row) 
		{
		// An out-of-range index gives null instead of an exception.
		if(row >= 0 && row < data.size())
			return data.elementAt(row);
		else
			return null;
		}

	/**
	 * Returns the number of rows from the model.
	 */
	public int getRowCount() 
		{
		return data.size();
		}
	
	/**
	 * Gets a object at this position.
	 *
	 * @param row Index of the row
	 * @param col Index of the column
	 */
	public Object getValueAt(int row, int col) 
		{
		// Only the last requested row is buffered, so reading every column of one row formats it
		// once. Changes to data made without removeRow, removeAllRows or clearCache can leave a
		// stale buffered row.
		if(row != currendRow)
			{
			currendRow = row;
			currendRowData = getFormatedRow(getRow(row));
			}
		// A null formatted row gives null for every column. col must be within the formatted
		// array.
		return(currendRowData != null)
			? currendRowData[col]
			: null;
		}

	/**
	 * Test the state of the cache.
	 *
	 * @return true, if the cache is enabled
	 */
	public boolean isCacheEnabled()
		{
		return cacheEnabled;
		}
	
	/**
	 * Removes all entrys.
	 */
	public void removeAllRows() 
		{
		clearCache();
		data.removeAllElements();
		}
	
	/**
	 * Removes an entry.
	 * 
	 * @param row Row index
	 */
	public void removeRow(int row) 
		{
		// The cache entry is looked up before the element is removed. Reversing the order would
		// evict the following row's entry instead.
		if(rowCache != null)
			rowCache.remove(getRow(row));
		data.removeElementAt(row);
		// Later rows shift down by one, so the buffered row index no longer matches.
		currendRow = -1;
		}

	/**
	 * Enables or disables the object cache.
	 *
	 * @param cacheEnabled True, if the cache should be enabled
	 */
	public void setCacheEnabled(boolean cacheEnabled)
		{
		this.cacheEnabled = cacheEnabled;
		// Disabling drops the whole cache, and re-enabling rebuilds it on demand. The buffered
		// current row is kept.
		if(!this.cacheEnabled && rowCache != null)
			{
			rowCache.clear();
			rowCache = null;
			}
		}
	
	/**
	 * Sets the base string.
	 * 
	 * @param base String used to extend the key for the resource access
	 */
	public void setResourceBase(String base) 
		{
		resourceBase = base;
		}
	
	/**
	 * Sets the resource bundle.
	 * 
	 * @param bundle The resource bundle used for the access
	 */
	public void setResourceBundle(SResourceBundle bundle) 
		{
		resourceBundle = bundle;
		}

	/**
	 * Sets the edit flag.
	 *
	 * @param edit New editiable status
	 */
	public void setEditable(boolean edit)
		{
		editTable = edit;
		}

	/**
	 * Queries the edit flag.
	 *
	 * @return Current edit status
	 */
	public boolean isEditable()
		{
		return editTable;
		}
	}
