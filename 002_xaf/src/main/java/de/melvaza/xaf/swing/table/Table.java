/*
 * Implements a lightweight Swing table panel that paints rows from a TableModel through a
 * TableRenderer. It has its own scroll bars, fixed leading columns, hideable and movable columns,
 * optional sorting, row selection, in-place cell editing and row dragging. A single inner listener
 * receives scroll, key, mouse, focus, selection, model, menu and editor events and routes them to
 * the handle methods, which update focus, selection, offsets or columns and then call doLayout or
 * repaint. View rows map to model rows through a TableSorting when one is set, and view columns
 * map to model columns through the TableColumn array. Registered TableListeners hear about
 * activated rows, layout changes and selection changes.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Table extends JPanel
{
	
	/**
	 * Negative sentinels keep these codes apart from real row and column indexes, which are zero
	 * or greater; NO_ROW, NO_COLUMN and SORT_NO share -1, and the sort directions reuse -2 and -3
	 * within their own group.
	 */
	public static final int NO_ROW					= -1;
	public static final int NO_COLUMN				= -1;
	public static final int MOUSE_LEFTCLICK			= -2;
	public static final int MOUSE_RIGHTCLICK 		= -3;
	public static final int MOUSE_SINGLECLICK		= -4;
	public static final int MOUSE_DOUBLECLICK		= -5;
	public static final int ALL_COLUMNS				= -6;
	public static final int HEADER_ROW				= -7;
	public static final int ALWAYS					= -8;
	public static final int AS_NEEDED				= -9;
	public static final int NEVER 					= -10;
	public static final int SORT_NO					= -1;
	public static final int SORT_UP					= -2;
	public static final int SORT_DOWN				= -3;
	/**
	 * The selection modes are the Swing ListSelectionModel values, so setSelectionMode can forward
	 * them unchanged.
	 */
	public static final int MULTIPLE_SELECTION		= ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	public static final int SINGLE_SELECTION		= ListSelectionModel.SINGLE_SELECTION;

	
	/**
	 * rowCount mirrors the model's row count. columnCount is how many columns are visible, always
	 * counted from the start of tableColumns. modelColumnCount is the size of that array, hidden
	 * columns included.
	 */
	protected int rowCount							= 0;
	protected int columnCount						= 0;
	protected int modelColumnCount					= 0;
	/**
	 * A negative height means unset; doLayout replaces it with 16 on its first pass.
	 */
	protected int rowHeight							= -1;
	protected int headerHeight						= -1;
	protected int rowMargin							= 1;
	protected int columnMargin						= 1;
	/**
	 * Row and column indexes held here are view positions, not model indexes.
	 */
	protected int focusedRow						= NO_ROW;
	protected int editingRow						= NO_ROW;
	protected int editingColumn						= NO_COLUMN;
	protected int sortDirection						= SORT_NO;
	protected int sortedColumn						= NO_COLUMN;
	protected int fixedColumns						= 0;
	/**
	 * The offsets mirror the scroll bar values in pixels; xOffset shifts only the columns from
	 * fixedColumns onward.
	 */
	protected int xOffset							= 0;
	protected int yOffset							= 0;
	/**
	 * Header column pressed by the mouse, kept from press through drag to release while isResizing
	 * or isMovingOrSorting is set.
	 */
	protected int workingColumn						= NO_COLUMN;
	protected int horizontalScrollBarPolicy			= AS_NEEDED;
	protected int verticalScrollBarPolicy			= AS_NEEDED;
	protected boolean isEditing						= false;
	protected boolean isEditable					= false;
	protected boolean isSorted						= false;
	protected boolean isSortable					= false;
	protected boolean isResizing					= false;
	protected boolean isDoubleColor					= false;
	protected boolean isGridEnabled					= true;
	protected boolean isMovingOrSorting				= false;
	protected boolean selectionOnlyOnFocus			= false;
	protected boolean dragEnabled					= false;
	protected Color gridColor						= Color.gray;
	protected Color selectionForeground				= Color.black;
	protected Color selectionBackground				= Color.gray;
	protected Color oddBackground					= new Color(240, 240, 240);
	
	protected static final Color defaultForeground = Color.black;				//PLAF
	protected static final Color defaultBackground = Color.white;				//PLAF
	/**
	 * The default renderers and editor are static, so every table and every column created by
	 * setTableModel shares the same instances.
	 */
	protected static CellRenderer defaultCellRenderer = new DefaultCellRenderer();	//PLAF
	protected static CellRenderer defaultHeaderRenderer = new DefaultHeaderRenderer();			//PLAF
	protected static CellEditor defaultCellEditor = new DefaultCellEditor();
	
	protected TableModel tableModel 				= null;
	protected JComponent tableComponent 			= null;
	protected JScrollBar horizontalScrollBar 		= null;
	protected JScrollBar verticalScrollBar 			= null;
	protected JPanel leftCorner						= null;
	protected JPanel rightCorner					= null;
	/**
	 * Columns in view order: the first columnCount entries are shown, the rest are hidden, and
	 * each entry records its model column index.
	 */
	protected TableColumn[] tableColumns			= new TableColumn[0];
	protected TableRenderer tableRenderer			= null;
	/**
	 * Listeners are notified in registration order; adding the same listener twice makes it hear
	 * each event twice.
	 */
	protected Vector tableListeners					= new Vector();
	protected JComponent editingComponent			= null;
	protected CellEditor editingEditor				= null;
	protected TableSorting tableSorting				= null;
	protected ListSelectionModel selectionModel		= null;
	protected PopupProvider popupProvider			= null;
	/**
	 * Built on the first header right click and dropped by setTableModel so it is rebuilt for the
	 * new columns.
	 */
	protected JPopupMenu headerPopup				= null;
	protected JCheckBoxMenuItem[] headerPopupItems		= new JCheckBoxMenuItem[0];
	/**
	 * One listener instance is registered on every source, so removing it from the model by
	 * reference removes the only registration.
	 */
	protected UniversalListener universalListener	= new UniversalListener();
	/**
	 * Last search hit, stored and read through the search accessors; setFocusOnFoundCol scrolls to
	 * the stored column.
	 */
	private int lastSearchColumn					= -1;
	private int lastSearchRow						= -1;
	/**
	 * Latest entered, exited, moved or dragged event; a row drag is started from this event rather
	 * than from the current one.
	 */
	private MouseEvent lastMouseEvent				= null;
	
	
	/**
	 * Set when a left press lands on an already selected row while dragging is enabled; the
	 * selection change is then replayed on release unless a drag clears it first.
	 */
	private boolean selectOnRelease = false;

	
	/**
	 * UniversalListener: This Class gets all the noise of the Components installed in
	 * the Table and forwards them to the concerning methods. Only one Instance of
	 * this class exists for the whole Table.
	 * 
	 * @see MouseListener
	 * @see MouseMotionListener
	 * @see FocusListener
	 * @see AdjustmentListener
	 * @see KeyListener
	 * @see ListSelectionListener
	 * @see TableModelListener
	 * @see ActionListener
	 */
	
	private class UniversalListener implements AdjustmentListener, KeyListener, MouseListener,
		MouseMotionListener, FocusListener, ListSelectionListener, TableModelListener, ActionListener,
		CellEditorListener, MouseWheelListener
	{
		
		
		/**
		 * Any open editor is committed first, since its bounds were computed for the old offset.
		 * Horizontal changes repaint only the part right of the fixed columns, which never scroll.
		 * Both directions skip the repaint while the scroll bar reports it is still adjusting.
		 */
		public void adjustmentValueChanged(AdjustmentEvent e)
		{
			stopEditing();
			if(e.getAdjustable() == horizontalScrollBar)
			{
				setXOffset(horizontalScrollBar.getValue());
				if(!horizontalScrollBar.getValueIsAdjusting())
				{
					int x = getFixedWidth();
					tableComponent.repaint(x, 0, tableComponent.getSize().width - x, tableComponent.getSize().height);
				}
			}
			else
			{
				setYOffset(verticalScrollBar.getValue());
				if(!verticalScrollBar.getValueIsAdjusting())
				{
					tableComponent.repaint();
				}
			}
		}
		
		public void keyTyped(KeyEvent e)
		{
		}

		
		public void keyPressed(KeyEvent e)
		{
			handleKeyPressed(e);
		}

		
		public void keyReleased(KeyEvent e) 
		{
		}

		
		public void mouseClicked(MouseEvent e)
		{
		}

		
		public void mousePressed(MouseEvent e)
		{
			handleMousePressed(e);
		}

		
		public void mouseReleased(MouseEvent e)
		{
			handleMouseReleased(e);
		}

		
		public void mouseEntered(MouseEvent e) 
		{
			lastMouseEvent = e;
		}

		
		public void mouseExited(MouseEvent e)
		{
			lastMouseEvent = e;
		}

		
		public void mouseDragged(MouseEvent e)
		{
			handleMouseDragged(e);
			// Stored after handling, so the drag handler still sees the previous event when
			// starting a drag.
			lastMouseEvent = e;
		}

		
		public void mouseMoved(MouseEvent e)
		{
			handleMouseMoved(e.getX(), e.getY());
			lastMouseEvent = e;
			
		}

		
		public void focusGained(FocusEvent e)
		{
			// Setting the same row again repaints it and scrolls it into view.
			setFocusedRow(getFocusedRow());
			if(selectionOnlyOnFocus)
				tableComponent.repaint();
		}

		
		public void focusLost(FocusEvent e)
		{
			// When selection is shown only while focused, every selected row changes look, so the
			// whole component is repainted; otherwise only the focus mark on one row changes.
			if(selectionOnlyOnFocus)
				tableComponent.repaint();
			else
				repaintRows(getFocusedRow(), getFocusedRow());
		}
		
		
		public void valueChanged(ListSelectionEvent e)
		{
			// The changed index range is repainted before listeners are told about it.
			repaintRows(e.getFirstIndex(), e.getLastIndex());
			fireSelectionChanged(e);
		}
		
		
		public void tableChanged(TableModelEvent e)
		{
			handleModelChanged(e);
		}

		
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			// Each header popup check box sits at its model column index, so the loop finds that
			// index and converts it to the column's current view position before hiding or showing
			// it. Events from other sources, such as the keyboard actions bound to Enter, Escape
			// and Tab, pass through without effect.
			if(source instanceof JCheckBoxMenuItem)
			{
				for(int a = 0; a < headerPopupItems.length; a++)
				{
					if(source == (Object)headerPopupItems[a])
					{
						if(headerPopupItems[a].isSelected())
							unhideColumn(convertColumnIndexToView(a));
						else
							hideColumn(convertColumnIndexToView(a));
					}
				}
				return;
			}
		}


		public void editingStopped(ChangeEvent e)
		{
			// Editor signals map to committing or discarding the current in-place edit.
			stopEditing();
		}


		public void editingCanceled(ChangeEvent e)
		{
			cancelEditing();
		}


		public void mouseWheelMoved(MouseWheelEvent event)
		{
			handleMouseWheel(event);
			
			
		}	
	}
	
	/**
	 * TableComponent : This JComponent displays the Table
	 * 
	 * @see JComponent
	 */
	
	public class TableComponent extends JComponent
	{
		
		
		/**
		 * Rows, header and grid are painted by the table's renderer after the normal background
		 * paint.
		 */
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			tableRenderer.render(this, g);
		}

		
		/**
		 * Serves as the bean property read by the "selectedRows" transfer handler. It lists the
		 * model index of each selected view row, each followed by a semicolon, so view rows 1 and
		 * 3 of an unsorted table give "1;3;", and an empty selection gives an empty string.
		 */
		public String getSelectedRows() {
			//der Trenner ist ein ";"
			String ret = "";
			int mas[] = Table.this.getSelectedRows();
			if (mas != null) {
				for (int i = 0; i < mas.length; i++) {
					ret = ret + Table.this.convertRowIndexToModel(mas[i]) + ";";
				}
				return ret;
			} else {
				return ret;
			}
		}
	}
	
	public Table()
	{
		this(null);
	}
	
	/**
	 * The child components are built before setTableModel, since that method lays out and repaints
	 * through them. A null model leaves the table with zero rows and columns.
	 */
	public Table(TableModel model)
	{
		setBackground(defaultBackground);
		setForeground(defaultForeground);
		
		horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
      	verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
		leftCorner = new JPanel();
      	rightCorner = new JPanel();
      	tableRenderer = new TableRenderer(this);
      	tableComponent = new TableComponent();
      	
      	// The five children are placed by doLayout, not by a layout manager.
      	add(tableComponent);
      	add(horizontalScrollBar);
      	add(verticalScrollBar);
      	add(leftCorner);
      	add(rightCorner);
      	
		selectionModel = new DefaultListSelectionModel();
      	setSelectionMode(SINGLE_SELECTION);

      	setTableModel(model);
      	
      	installListeners();
      	doLayoutAndRepaint();
	}

	public void addNotify()
	{
		// setTableModel already registers the listener, so it is removed before being added again;
		// this keeps a single registration, which would otherwise deliver each model event twice,
		// and restores the one removeNotify drops.
		if(tableModel != null)
		{
			tableModel.removeTableModelListener(universalListener);
			tableModel.addTableModelListener(universalListener);
		}
		super.addNotify();
	}

	public void addSelectionInterval(int index1, int index2)
	{
		// Both ends must be valid view rows; one end out of range ignores the whole call instead
		// of clamping it.
		if(index1 < 0 || index1 >= getRowCount())
			return;
		if(index2 < 0 || index2 >= getRowCount())
			return;
		selectionModel.addSelectionInterval(index1, index2);
	}
	
	public void addTableListener(TableListener listener)
	{
		tableListeners.addElement(listener);
	}

	public void cancelEditing()
	{
		// Discards the editor's value without writing to the model. The repaint uses the editing
		// row before it is reset to NO_ROW.
		if(!isEditing())
			return;
		tableComponent.remove(getEditingComponent());
		setEditingComponent(null);
		repaintRows(getEditingRow(), getEditingRow());
		setEditing(false);
		setEditingRow(NO_ROW);
		setEditingColumn(NO_COLUMN);
		requestFocus();
	}

	public void clearSelection()
	{
		selectionModel.clearSelection();
	}

	/**
	 * Valid positions cover all model columns, hidden ones included.
	 */
	public int convertColumnIndexToModel(int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return NO_COLUMN;
		return tableColumns[column].getColumnIndex();
	}
	
	public int convertColumnIndexToView(int col)
	{
		// Searches every position, hidden columns included, and returns the view position holding
		// the given model column, or NO_COLUMN.
		for(int a = 0;  a < tableColumns.length; a++)
		{
			if(convertColumnIndexToModel(a) == col)
				return a;
		}
		return NO_COLUMN;
	}
	
	public int convertRowIndexToModel(int row)
	{
		if(row < 0 || row >= getRowCount())
			return NO_ROW;
		// Without sorting, view and model rows are the same.
		if(tableSorting == null)
			return row;
		return tableSorting.translateRow(row);
	}
	
	public int convertRowIndexToView(int row)
	{
		if(row < 0 || row >= getRowCount())
			return NO_ROW;
		if(tableSorting == null)
			return row;
		// Linear search through the sorted order for the view row that maps to the given model
		// row.
		for(int a = 0; a < getRowCount(); a++)
		{
			if(convertRowIndexToModel(a) == row)
				return a;
		}
		return NO_ROW;
	}
	
	public static void debug(String string)
	{
		System.out.println(string);
	}
	
	/**
	 * Decides which scroll bars to show, sizes the children and positions any editor over its
	 * cell. The horizontal test runs first, and if it takes height away, the vertical test uses
	 * the reduced height; the other branch does the same for width. For a 300 by 200 panel with
	 * 15-pixel bars and data 400 wide and 150 tall plus a 17-pixel header, the horizontal bar
	 * appears, h becomes 185, 167 fits, so w stays 300 under AS_NEEDED.
	 */
	public void doLayout()
	{
		if(getRowHeight() < 0)
			setRowHeight(16);
		if(getHeaderHeight() < 0)
			setHeaderHeight(16);
		int width = getSize().width;
		int height = getSize().height;
		int sw = verticalScrollBar.getPreferredSize().width;
		int sh = horizontalScrollBar.getPreferredSize().height;
		int f = getFixedWidth();
		int w;
		int h;
		// The header height is added so the vertical test compares the whole painted height with
		// the panel.
		Dimension sod = getSizeOfData();
		sod.height += getFullHeaderHeight();
      	if(sod.width > width && getHorizontalScrollBarPolicy() != NEVER || getHorizontalScrollBarPolicy() == ALWAYS)
      	{
			h = height - sh;
	  		if(sod.height > h && getVerticalScrollBarPolicy() != NEVER || getVerticalScrollBarPolicy() == ALWAYS)
				w = width - sw;
	  		else
			w = width;
		}
      	else
     	{
			if(sod.height > height && getVerticalScrollBarPolicy() != NEVER || getVerticalScrollBarPolicy() == ALWAYS)
			{
	  			w = width - sw;
	  			if(sod.width > w && getHorizontalScrollBarPolicy() != NEVER || getHorizontalScrollBarPolicy() == ALWAYS)
		  			h = height - sh;
 		  		else
		  			h = height;
			}
	 		else
			{
		 		w = width;
		 		h = height;	
			}
		}
      	// Clamped because a panel smaller than a scroll bar would give negative sizes.
      	w = w < 0 ? 0 : w;
      	h = h < 0 ? 0 : h;
      	tableComponent.setBounds(0, 0, w, h);
      	// The horizontal bar starts after the fixed columns, which it never scrolls, and the left
      	// corner fills the space under them.
      	horizontalScrollBar.setBounds(f, h, w - f < 0 ? 0 : w - f, sh);
      	verticalScrollBar.setBounds(w, 0, sw, h);
      	leftCorner.setBounds(0, h, f, sh);
      	rightCorner.setBounds(w, h, sw, sh);
      	// A bar is visible exactly when the table component was shrunk to make room for it.
      	horizontalScrollBar.setVisible(h < height);
      	verticalScrollBar.setVisible(w < width);
      	leftCorner.setVisible(h < height);
      	rightCorner.setVisible(h < height && w < width);
		int x = 0;
      	int y = 0;
      	w = 0;
      	h = 0;
      	if(isEditing())
      	{
			// The editor is placed over its cell with the same rule as painting: columns before
			// fixedColumns ignore the horizontal offset, scrollable columns are shifted by it.
			x = getColumnStart(getEditingColumn());
      		// Rows start below the header and move up by the vertical offset. The editor is one
      		// pixel narrower than the full column and as high as the row without its margin.
      		y = (getEditingRow() * getFullRowHeight()) + getFullHeaderHeight() - getYOffset();
	  		w = getFullColumnWidth(getEditingColumn()) - 1;
      		h = getRowHeight();
		}
		// When not editing, the zero rectangle is applied only if a component is still attached.
		if(getEditingComponent() != null)
      		getEditingComponent().setBounds(x, y, w, h);
      	// Scroll bar ranges depend on the component size set above, so they are recomputed after
      	// the bounds.
      	prepareAdjustables();
      	fireLayoutChanged();
	}
	
	public void doLayoutAndRepaint()
	{
		doLayout();
		repaint();
	}
	
	protected void fireActionPerformed(int row)
	{
		// Rows outside the table are ignored, so Enter with no focused row notifies nobody.
		if(row < 0 || row >= getRowCount())
			return;
		Enumeration e = tableListeners.elements();
		while(e.hasMoreElements())
			((TableListener)e.nextElement()).actionPerformed(row);
	}
	
	protected void fireLayoutChanged()
	{
		Enumeration e = tableListeners.elements();
		while(e.hasMoreElements())
			((TableListener)e.nextElement()).layoutChanged();
	}
	
	public void fireProvidePopup(int x, int y)
	{
		// Without a provider, right clicks on rows show nothing.
		if(popupProvider != null)
			popupProvider.providePopup(tableComponent, x, y);
	}
	
	protected void fireSelectionChanged(ListSelectionEvent e)
	{
		Enumeration listeners = tableListeners.elements();
		while(listeners.hasMoreElements())
			((TableListener)listeners.nextElement()).selectionChanged(e);
	}
	
	public int getAnchorSelectionIndex()
	{
		return selectionModel.getAnchorSelectionIndex();
	}
	
	public CellEditor getCellEditor(int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return null;
		return tableColumns[column].getCellEditor();
	}

	public CellRenderer getCellRenderer(int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return null;
		return tableColumns[column].getCellRenderer();
	}
	
	public int getColumnCount()
	{
		return columnCount;
	}

	/**
	 * Walks the columns left to right, adding full widths. From the first non-fixed column on, the
	 * running start is shifted left by the horizontal offset. With two 101-pixel columns,
	 * fixedColumns 1 and xOffset 50, column 1 starts at 51, so xPos 120 hits column 1. Returns
	 * NO_COLUMN past the last visible column.
	 */
	public int getColumnForPos(int xPos)
	{
		int x = 0;
		for(int a = 0; a < getColumnCount(); a++)
		{
			if(a == getFixedColumns())
      			x -= getXOffset();
      		if(xPos >= x && xPos < x + getFullColumnWidth(a))
      			return a;
      		x += getFullColumnWidth(a);
      	}
      	return NO_COLUMN;
	}
	
	public int getColumnMargin()
	{
		return columnMargin;
	}
	
	public String getColumnName(int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return "";
		// The view position is converted to the model column before the model is asked.
		return tableModel.getColumnName(convertColumnIndexToModel(column));
	}
	
	/**
	 * Sum of the full widths of the earlier columns, shifted by the horizontal offset unless the
	 * column is fixed; out-of-range columns give 0.
	 */
	protected int getColumnStart(int column)
	{
		if(column < 0 || column >= getColumnCount())
			return 0;
		int x = 0;
      	for(int a = 0; a < column; a++)
      		x += getFullColumnWidth(a);
 		if(column >= getFixedColumns())
      		x -= getXOffset();
      	return x;
	}
	
	public int getColumnWidth(int column)
	{
		// An invalid column yields -1 rather than a width.
		if(column < 0 || column >= getModelColumnCount())
			return NO_COLUMN;
		return tableColumns[column].getWidth();
	}

   /**
    * getEditingColumn - get the current editing Column
    */
	public int getEditingColumn()
	{
		return editingColumn;
	}


	/**
    * getEditingComponent - get the component used for in-place
    * editing of the current cell.
    */
 	public JComponent getEditingComponent()
 	{
 		return editingComponent;
 	}

  
 	public int getEditingRow()
 	{
 		return editingRow;
 	}
	
	public int getFirstSelectedRow()
	{
		// The selection model reports -1 when nothing is selected, which is returned as NO_ROW.
		int row = selectionModel.getMinSelectionIndex();
		return row < 0 ? NO_ROW : row;
	}

	public int getFixedColumns()
	{
		return fixedColumns;
	}
	
	/**
	 * Total full width of the leading fixed columns, 0 when there are none.
	 */
	public int getFixedWidth()
	{
		int width = 0;
		for(int a = 0; a < getFixedColumns(); a++)
			width += getFullColumnWidth(a);
		return (width > 0 ? width : 0);
	}
	
	public int getFocusedRow()
	{
		return focusedRow;
	}

	public int getFullColumnWidth(int column)
	{
		// Width plus one column margin; with the default width 100 and margin 1 this is 101.
		if(column < 0 || column >= getModelColumnCount())
			return NO_COLUMN;
		return getColumnWidth(column) + getColumnMargin();
	}

	public int getFullHeaderHeight()
	{
		// A zero header height hides the header entirely, margin included.
		return (getHeaderHeight() > 0 ? getHeaderHeight() + getRowMargin() : 0);
	}
	
	public int getFullRowHeight()
	{
		return getRowHeight() + getRowMargin();
	}
	
	public Color getGridColor()
	{
		return gridColor;
	}

	public int getHeaderHeight()
	{
		return headerHeight;
	}

	public CellRenderer getHeaderRenderer(int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return null;
		return tableColumns[column].getHeaderRenderer();
	}

	public Adjustable getHorizontalAdjustable()
	{
		return horizontalScrollBar;
	}

	public int getHorizontalScrollBarPolicy()
	{
		return horizontalScrollBarPolicy;
	}

	
	public Dimension getIntercellSpacing()
	{
		return new Dimension(getColumnMargin(), getRowMargin());
	}
	
	public int getLastSelectedRow()
	{
		int row = selectionModel.getMaxSelectionIndex();
		return row < 0 ? NO_ROW : row;
	}
	
	public int getModelColumnCount()
	{
		return modelColumnCount;
	}
	

	public Color getOddBackground()
	{
		return oddBackground;
	}

	public PopupProvider getPopupProvider()
	{
		return popupProvider;
	}
	
	protected Rectangle getRectForCell(int row, int column)
	{
		// HEADER_ROW is the one negative row accepted; any other invalid cell gets an empty
		// rectangle at the origin.
		if((row < 0 && row != HEADER_ROW) || row >= getRowCount() || column < 0 || column >= getColumnCount())
			return new Rectangle(0, 0, 0, 0);
		int x = getColumnStart(column);
      	if(row == HEADER_ROW)
      		return new Rectangle(x, 0, getFullColumnWidth(column), getFullHeaderHeight());
      	// With 17-pixel rows and header and yOffset 0, row 2 starts at y 51.
      	int y = (row * getFullRowHeight()) + getFullHeaderHeight() - getYOffset();
		return new Rectangle(x, y, getFullColumnWidth(column), getFullRowHeight());
	}

	public int getRowCount()
	{
		return rowCount;
	}
	
	/**
	 * Inverse of the row placement. With a 16-pixel header, 16-pixel rows and margin 1, yPos 60 at
	 * yOffset 0 gives y 43 and row 43 / 17 = 2. Positions in the header give HEADER_ROW and
	 * positions below the last row give NO_ROW.
	 */
	public int getRowForPos(int yPos)
	{
		if(yPos < 0)
			return NO_ROW;
		if(yPos < getFullHeaderHeight())
			return HEADER_ROW;
		int y = yPos - getFullHeaderHeight() + yOffset;
		int row = y / getFullRowHeight();
		if(row >= getRowCount())
			return NO_ROW;
		return row;
	}
	
	public int getRowHeight()
	{
		return rowHeight;
	}
	
	public int getRowMargin()
	{
		return rowMargin;
	}

	/**
	 * Collapses the two policies into one: equal policies return that value, either ALWAYS returns
	 * ALWAYS, and any other mix, such as AS_NEEDED with NEVER, returns NEVER.
	 */
	public int getScrollBarPolicy()
	{
		if(getVerticalScrollBarPolicy() == getHorizontalScrollBarPolicy())
			return getVerticalScrollBarPolicy();
		if(getVerticalScrollBarPolicy() == ALWAYS || getHorizontalScrollBarPolicy() == ALWAYS)
			return ALWAYS;
		return NEVER;
	}
	
	public int getSearchColumn() {
		return lastSearchColumn;
	}

	public int getSearchRow() {
		return lastSearchRow;
	}

	
	/**
	 * Scans from the lowest to the highest selected index into a buffer sized for that span, then
	 * copies out only the hits. For selected rows 2, 4 and 5 the buffer has four slots and the
	 * result is [2, 4, 5]; an empty selection returns an empty array.
	 */
	public int[] getSelectedRows()
	{
		int first = selectionModel.getMinSelectionIndex();
		int last = selectionModel.getMaxSelectionIndex();
		if (first < 0) return new int[0];
		
        int[] minmax = new int[last-first+1];
        int anz = 0;
        for (int a = first; a <= last; a++) {
            if (selectionModel.isSelectedIndex(a)) {
                minmax[anz] = a; anz++;
            }
        }
        int[] selections = new int[anz];
        for (int a = 0; a < anz; a++) {
            selections[a] = minmax[a];
        }
        
   		return selections;
   	}

	
	public Color getSelectionBackground()
	{
		return selectionBackground;
	}
	
	public Color getSelectionForeground()
	{
		return selectionForeground;
	}
	
	public int getSelectionMode()
	{
		return selectionModel.getSelectionMode();
	}
	
	
	protected Dimension getSizeOfData()
	{
		int w = 0;
		// Height of all rows minus one; width of the visible columns only, so hidden columns add
		// no scroll range.
		int h = (getRowCount() * getFullRowHeight()) - 1;
		for(int a = 0; a < getColumnCount(); a++)
			w += getFullColumnWidth(a);
		return new Dimension(w, h);
	}

	public int getSortDirection()
	{
		return sortDirection;
	}

	public int getSortedColumn()
	{
		return sortedColumn;
	}

	public TableModel getTableModel()
	{
		return tableModel;
	}
	
	public Object getValueAt(int row, int column) 
	{
		if(column < 0 || column >= getModelColumnCount())
			return null;
		if(row < 0 || row >= getRowCount())
			return null;
		// The view row goes through the sorting when present; the column always goes through the
		// TableColumn mapping.
		if(tableSorting == null)
			return tableModel.getValueAt(row, convertColumnIndexToModel(column));
		return tableModel.getValueAt(tableSorting.translateRow(row), convertColumnIndexToModel(column));
	}
	
	public Adjustable getVerticalAdjustable()
	{
		return verticalScrollBar;
	}

	public int getVerticalScrollBarPolicy()
	{
		return verticalScrollBarPolicy;
	}
	
	public int getViewPortRowCount()
	{
		// Whole rows that fit below the header, never less than 1, so page moves always advance.
		int count = (tableComponent.getSize().height - getFullHeaderHeight()) / getFullRowHeight();
		return count > 0 ? count : 1;
	}

	public int getXOffset()
	{
		return xOffset;
	}
	
	public int getYOffset()
	{
		return yOffset;
	}
	
	/**
	 * Shows one check box per model column for hiding and unhiding columns. The menu is built once
	 * per model and reused. Items follow model column order, and a missing or empty name becomes
	 * "Column" followed by the index.
	 */
	protected void handleHeaderPopup(int xPos, int yPos)
	{
		if(getModelColumnCount() <= 0)
			return;
		if(headerPopup == null)
		{
			headerPopup = new JPopupMenu();
			add(headerPopup);
			headerPopupItems = new JCheckBoxMenuItem[getModelColumnCount()];
			for(int a = 0; a < getModelColumnCount(); a++)
			{
				String name = tableModel.getColumnName(a);
				if(name == null)
					name = "Column " + a;
				else
					if(name.equals(""))
						name = "Column " + a;
				headerPopupItems[a] = new JCheckBoxMenuItem(name);
				headerPopupItems[a].addActionListener(universalListener);
				headerPopupItems[a].setFont(getFont());
				headerPopup.add(headerPopupItems[a]);
			}
		}
		// Positions below columnCount are visible, so the item for the model column stored there
		// is checked and every other item is cleared.
		for(int a = 0; a < getModelColumnCount(); a++)
		{
			if(a < getColumnCount())
				headerPopupItems[tableColumns[a].getColumnIndex()].setSelected(true);
			else
				headerPopupItems[tableColumns[a].getColumnIndex()].setSelected(false);
		}
		headerPopup.show(this, xPos, yPos);
	}
	
	/**
	 * Arrow, page, Home and End keys move the focused row, which setFocusedRow clamps to the
	 * table, and then helpKeySelection applies the modifiers. Left and Right scroll sideways by
	 * one full row height, and the scroll bar clamps the value.
	 */
	protected void handleKeyPressed(KeyEvent e)
	{
		boolean shift = (e.getModifiers() & InputEvent.SHIFT_MASK) != 0;
      	boolean ctrl = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
      	boolean alt = (e.getModifiers() & InputEvent.ALT_MASK) != 0;
		switch(e.getKeyCode())
      	{
			case KeyEvent.VK_PAGE_UP:
	    		// Moves by the number of whole rows visible.
	    		setFocusedRow(getFocusedRow() - getViewPortRowCount());
	    		helpKeySelection(shift, ctrl);
	    		break;
	    
			case KeyEvent.VK_PAGE_DOWN:
	    		setFocusedRow(getFocusedRow() + getViewPortRowCount());
	    		helpKeySelection(shift, ctrl);
	    		break;
	    
			case KeyEvent.VK_HOME:
	    		setFocusedRow(0);
	    		helpKeySelection(shift, ctrl);
	    		break;
	    
			case KeyEvent.VK_END:
	    		setFocusedRow(getRowCount() - 1);
	    		helpKeySelection(shift, ctrl);
	    		break;
		
			case KeyEvent.VK_RIGHT:
	    		horizontalScrollBar.setValue(getXOffset() + getFullRowHeight());
	    		break;
		
			case KeyEvent.VK_LEFT:
	    		horizontalScrollBar.setValue(getXOffset() - getFullRowHeight());
	    		break;
	    
			case KeyEvent.VK_DOWN:
	    		setFocusedRow(getFocusedRow() + 1);
	    		helpKeySelection(shift, ctrl);
	    		break;
	    
			case KeyEvent.VK_UP:
	    		setFocusedRow(getFocusedRow() - 1);
	    		helpKeySelection(shift, ctrl);
	    		break;
			
			case KeyEvent.VK_ENTER:
		    	fireActionPerformed(getFocusedRow());
		    	scrollToRow(getFocusedRow());
			    break;
				
			case KeyEvent.VK_SPACE:
				// Ctrl+Shift selects only the focused row, Ctrl toggles it and makes it the
				// anchor, Shift adds the range from the anchor, and plain Space adds the focused
				// row.
				if(ctrl && shift)
				{
					setAnchorSelectionIndex(getFocusedRow());
					setSelectedRow(getFocusedRow());
				}
				else if(ctrl)
				{
					setAnchorSelectionIndex(getFocusedRow());
					if(isRowSelected(getFocusedRow()))
						removeSelectionInterval(getFocusedRow(), getFocusedRow());
					else
						addSelectionInterval(getFocusedRow(), getFocusedRow());
				}
				else if(shift)
					addSelectionInterval(getAnchorSelectionIndex(), getFocusedRow());
				else
					addSelectionInterval(getFocusedRow(), getFocusedRow());
				break;
				
			case KeyEvent.VK_A:
				// Ctrl+A adds every row to the selection; with no rows addSelectionInterval
				// ignores the call.
				if(ctrl)
					addSelectionInterval(0, getRowCount() - 1);
				break;
				
			default:
				break;
		}
	}

	/**
	 * Any model change resets the row count, selection and focus, and reapplies the current sort
	 * column and direction, so the new data is sorted the same way before the relayout.
	 */
	protected void handleModelChanged(TableModelEvent e)
	{
		setRowCount(getTableModel().getRowCount());
		clearSelection();
		setFocusedRow(0);
		setSortedColumn(getSortedColumn(), getSortDirection());
		doLayoutAndRepaint();
	}
	
	/**
	 * Only unit scrolling is handled: the bar moves by units times its unit increment, which
	 * prepareAdjustables sets to one full row height.
	 */
	protected void handleMouseWheel(MouseWheelEvent event)
	{
		if ( event.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL )
		{
			int value = verticalScrollBar.getValue();
			int unit = verticalScrollBar.getUnitIncrement();
			int units = event.getUnitsToScroll();
			verticalScrollBar.setValue(value + units*unit);
		}
	}
	
	/**
	 * Selects, starts a header resize or move, edits or activates, depending on button, click
	 * count and modifiers. Presses below the last row do nothing but take focus. A right click
	 * without modifiers on an unselected row selects only that row; on a selected row it only
	 * moves focus, so a popup acts on the existing selection.
	 */
	protected void handleMousePressed(MouseEvent e)
	{
		int modi = e.getModifiers();
		int xPos = e.getX();
      	int yPos = e.getY();
      	int row = getRowForPos(yPos);
      	int column = getColumnForPos(xPos);
      	// Any press with the third button counts as a right click; all others count as left.
      	int button = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 ? MOUSE_RIGHTCLICK : MOUSE_LEFTCLICK;
      	int count = e.getClickCount();
		if(row != NO_ROW)
		{
		switch(button)
		{
			case MOUSE_RIGHTCLICK:
	    		if(row != HEADER_ROW)
	    		{
		    		if((modi & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) == 0 && !isRowSelected(row))
		    		{
						setFocusedRow(row);
						setSelectedRow(row);
						setAnchorSelectionIndex(row);
			    	}   
			    	else if(isRowSelected(row))
				    	setFocusedRow(row);
		    	}
		   	break;
		   
		case MOUSE_LEFTCLICK:
	    
            // a press on an already selected row is handled on release, so a drag can start first
            if (dragEnabled && getSelectedRows()!=null &&  getSelectedRows().length > 0 && ! selectOnRelease) 
            {
                int tmp = getRowForPos(e.getY());
                // While selectOnRelease is set, handleMouseReleased passes the release event back
                // here and this check is skipped, so the deferred selection is applied.
                if (selectionModel.isSelectedIndex(tmp)) 
                {
                    selectOnRelease = true;
                    e.consume();
                    return;
                }
            }
		    
		    selectOnRelease = false;
			if(row == HEADER_ROW)
			{
			    if(column != NO_COLUMN)
			    {
					// A press near a column's right edge starts a resize; elsewhere it starts a
					// move or sort that handleMouseReleased completes.
					if(isInResizeArea(xPos))
					{
						isResizing = true;
						workingColumn = column;
					}
					else
					{
						isMovingOrSorting = true;
						workingColumn = column;
					}
			    }
			}
			else if(count == 1)
			{
			    setFocusedRow(row);
			    // No modifier selects just this row; Ctrl+Shift adds the anchor range and moves
			    // the anchor; Shift replaces the selection with the anchor range; Ctrl toggles the
			    // row and makes it the anchor.
			    if((modi & InputEvent.SHIFT_MASK) == 0 && (modi & InputEvent.CTRL_MASK) == 0)
				{
				 	setSelectedRow(row);
				 	setAnchorSelectionIndex(row);
				 }
			    else if((modi & InputEvent.SHIFT_MASK) != 0 && (modi & InputEvent.CTRL_MASK) != 0)
				{
			 		addSelectionInterval(getAnchorSelectionIndex(), row);
			 		setAnchorSelectionIndex(row);
			 	}
			    else if((modi & InputEvent.SHIFT_MASK) != 0)
				{
				 	setSelectionInterval(getAnchorSelectionIndex(), row);
				}	
			    else if((modi & InputEvent.CTRL_MASK) != 0)
				{	    		
				    setAnchorSelectionIndex(row);
				    if(isRowSelected(row))
			    		removeSelectionInterval(row, row);
			    	else
						addSelectionInterval(row, row);
			    } 
			}
			else if(isEditable())
			{
		    	startEditing(row, column);
		    }
		    else
		    	fireActionPerformed(row);
			break;
		}
		}

		// Focus is taken on every press so key handling follows the mouse.
		requestFocus();
	}

	
	/**
	 * Any drag cancels a deferred selection. During a resize the new width is the distance from
	 * the column's start to the pointer, so widths of zero or less are refused, and the header
	 * strip is repainted. Otherwise, with dragging enabled and the first button down, the
	 * component's transfer handler starts a copy drag from the previous mouse event.
	 */
	protected void handleMouseDragged(MouseEvent e)
	{
		int xPos = e.getX();
      	int yPos = e.getY();
      	int w;
      	selectOnRelease = false;
		if(isResizing)
		{
			w = xPos - getColumnStart(workingColumn);
	    	if(w > 0)
	    		setColumnWidth(workingColumn, w);
			repaint(0, 0, tableComponent.getSize().width, getHeaderHeight());
		}
		else if (dragEnabled && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ) {
            e.consume();
            int ctrlMask = 128;
            int action = DnDConstants.ACTION_COPY;
            JComponent c = (JComponent) e.getSource();
            TransferHandler handler = c.getTransferHandler();
            handler.exportAsDrag(c, lastMouseEvent, action);
        }
	}

	
	protected void handleMouseMoved(int xPos, int yPos)
	{
		int cursor = Cursor.DEFAULT_CURSOR;
      	// The resize cursor appears over the header near a column edge, by the same test the press
      	// uses.
      	if(getRowForPos(yPos) == HEADER_ROW && isInResizeArea(xPos))
			cursor = Cursor.W_RESIZE_CURSOR;
		tableComponent.setCursor(Cursor.getPredefinedCursor(cursor));		
	}
	
	
	protected void handleMouseReleased(MouseEvent e)
	{
		// A deferred press is replayed with the release event, and nothing else on release is
		// processed.
		if(selectOnRelease)
		{
			handleMousePressed(e);
			return;
		}
		
		int button = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 ? MOUSE_RIGHTCLICK : MOUSE_LEFTCLICK;
		
		if(isResizing)
		{
			// The layout is redone only once the resize ends, so the scroll ranges catch up with
			// the new width.
			doLayoutAndRepaint();
			isResizing = false;
		}
		if(isMovingOrSorting)
		{
			int row = getRowForPos(e.getY());
			int col = getColumnForPos(e.getX());
			// Clicking the same header cycles SORT_NO, SORT_UP, SORT_DOWN and back to SORT_NO; a
			// column that is not sorted starts at SORT_UP. Releasing on another header column
			// moves the pressed column there, and releasing outside the header drops the gesture.
			int dir = getSortedColumn() == col ? getSortDirection() : SORT_NO;
			isMovingOrSorting = false;
			if(row != HEADER_ROW)
				return;
			if(col == workingColumn)
				setSortedColumn(col, dir == SORT_NO ? SORT_UP : dir == SORT_UP ? SORT_DOWN : SORT_NO);
			else
				moveColumn(workingColumn, col);
		}
		// A right click release opens the column popup over the header and the provider's popup
		// elsewhere.
		if(button == MOUSE_RIGHTCLICK)
			if(getRowForPos(e.getY()) == HEADER_ROW)
				handleHeaderPopup(e.getX(), e.getY());
			else
				fireProvidePopup(e.getX(), e.getY());
	}
	
	
	/**
	 * The anchor is read before it moves so Shift extends from where the range began. Without Ctrl
	 * the anchor follows focus; with Shift the range from the old anchor to the focused row
	 * replaces the selection; Ctrl alone moves focus without touching the selection.
	 */
	private void helpKeySelection(boolean shift, boolean ctrl)
	{
		int oldAnchor = getAnchorSelectionIndex();
 		if(!ctrl)
    		setAnchorSelectionIndex(getFocusedRow());
    	if(shift)
    	{
    		setSelectionInterval(oldAnchor, getFocusedRow());
    	}
    	else if(!shift && !ctrl)
    		setSelectedRow(getFocusedRow());
	}
	
	/**
	 * Moving the column to the last visible position and shrinking columnCount puts it first among
	 * the hidden entries. With visible A B C D, hiding B leaves A C D visible and B at position 3,
	 * with columnCount 3.
	 */
	public void hideColumn(int column)
	{
		if(column < 0 || column >= getColumnCount())
			return;
		moveColumn(column, (getColumnCount() - 1));
		setColumnCount(getColumnCount() - 1);
		doLayoutAndRepaint();
	}
	

	protected void installListeners()
	{
		horizontalScrollBar.addAdjustmentListener(universalListener);
		verticalScrollBar.addAdjustmentListener(universalListener);
		addKeyListener(universalListener);
		// Enter, Escape and Tab are bound as actions while focus is inside the table.
		registerKeyboardAction(universalListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(universalListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(universalListener, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Mouse input comes from the painting component, so its coordinates match cell positions;
		// wheel and focus events come from the panel.
		tableComponent.addMouseListener(universalListener);
		tableComponent.addMouseMotionListener(universalListener);
		addMouseWheelListener( universalListener );
		addFocusListener(universalListener);
		selectionModel.addListSelectionListener(universalListener);
	}
	
	/**
	 * The model is asked with the model row and column for the view cell.
	 */
	public boolean isCellEditable(int row, int column)
	{
		if(column < 0 || column >= getModelColumnCount())
			return false;
		if(row < 0 || row >= getRowCount())
			return false;
		if(tableSorting == null)
			return tableModel.isCellEditable(row, convertColumnIndexToModel(column));
		return tableModel.isCellEditable(tableSorting.translateRow(row), convertColumnIndexToModel(column));
	}

	public boolean isDoubleColorEnabled()
	{
		return isDoubleColor;
	}
	
	public boolean isEditable()
	{
		return isEditable;
	}

	/**
    * isEditing - Determine whether we are in inplace edit mode
    */
	public boolean isEditing()
	{
		return isEditing;
	}	
	
	public boolean isFocusTraversable() 
	{
		return true;
	}
	
	public boolean isGridEnabled()
	{
		return isGridEnabled;
	}
	
	/**
	 * Walks the visible columns with the same offset rule as getColumnForPos and reports a hit
	 * when a right edge lies 1 to 9 pixels right of xPos. With a 101-pixel first column, xPos 95
	 * is 6 pixels before its edge and counts. The walk stops at the first edge past xPos.
	 */
	protected boolean isInResizeArea(int xPos)
	{
		int x = 0;
		for(int a = 0; a < getColumnCount(); a++)
		{
			if(a == getFixedColumns())
      			x -= getXOffset();
      		x += getFullColumnWidth(a);
      		if(x - xPos < 10 && x - xPos > 0)
      			return true;
      		if(x > xPos)
      			break;
		}
      	return false;
	}
	
	public boolean isRowSelected(int row)
	{
		if(row < 0 || row >= getRowCount())
			return false;
		return selectionModel.isSelectedIndex(row);
	}
	
	public boolean isSelectionEmpty()
	{
		return selectionModel.isSelectionEmpty();
	}
	
	public boolean isSelectionOnlyOnFocus()
	{
		return selectionOnlyOnFocus;
	}

	public boolean isSortable()
	{
		return isSortable;
	}
	
	public boolean isSorted()
	{
		return isSorted;
	}
	
	
	/**
	 * Rebuilds the column array with the column at from taken out and inserted at to, shifting the
	 * ones between. The source index skips from, and slot to receives the moved column; for A B C
	 * D, moving 1 to 3 gives A C D B and moving 3 to 1 gives A D B C. The sorted column is kept as
	 * a model index across the move so the sort marker follows its column.
	 */
	public void moveColumn(int from, int to)
	{
		if(from < 0 || from >= getModelColumnCount())
			return;
		if(to < 0 || to >= getModelColumnCount())
			return;
		if(from == to)
			return;
		// The editor is committed first because its column position is about to change.
		stopEditing();
		TableColumn[] newTC = new TableColumn[getModelColumnCount()];
		int oldSortedColumn = convertColumnIndexToModel(getSortedColumn());
		for(int ziel = 0, quelle = 0; ziel < getModelColumnCount(); ziel++)
		{
			if(quelle == from)
			{
				newTC[ziel] = tableColumns[quelle + 1];
				quelle += 2;
			}
			else if(ziel == to)
				newTC[ziel] = tableColumns[from];
			else
				newTC[ziel] = tableColumns[quelle++];
		}
		tableColumns = newTC;
		setSortedColumn(convertColumnIndexToView(oldSortedColumn));
		doLayoutAndRepaint();
	}
	
	/**
	 * Scroll ranges cover only the scrollable part: horizontally the visible columns after the
	 * fixed ones, vertically the rows below the header. The value is clamped so a shrinking table
	 * does not leave the view past its data. For data 500 wide, fixed width 101 and a 300-wide
	 * component, the range is 399 and the value at most 399 - 199 = 200.
	 */
	protected void prepareAdjustables()
	{
		Dimension sizeOfData = getSizeOfData();
      	int fixedWidth = getFixedWidth();
      	int scrollableDataWidth = sizeOfData.width - fixedWidth;
      	int scrollableDataHeight = sizeOfData.height;
      	int scrollableWidth = tableComponent.getSize().width - fixedWidth;
      	int scrollableHeight =  tableComponent.getSize().height - getFullHeaderHeight();
      	
 		if(scrollableHeight < 0)
      		scrollableHeight = 0;
      	if(scrollableWidth < 0)
      		scrollableWidth = 0;
      		
		horizontalScrollBar.setMinimum(0);
      	horizontalScrollBar.setMaximum(scrollableDataWidth );
      	horizontalScrollBar.setValue(Math.min(horizontalScrollBar.getValue(), scrollableDataWidth - scrollableWidth));
		horizontalScrollBar.setVisibleAmount(scrollableWidth); 
		// Horizontal steps also use the full row height as their unit.
		horizontalScrollBar.setUnitIncrement(getFullRowHeight());
		
		horizontalScrollBar.setBlockIncrement(scrollableWidth > 0 ? scrollableWidth : 0);		
		
      	verticalScrollBar.setMinimum(0);
      	verticalScrollBar.setMaximum(scrollableDataHeight);
      	verticalScrollBar.setValue(Math.min(verticalScrollBar.getValue(), scrollableDataHeight - scrollableHeight));
		verticalScrollBar.setVisibleAmount(scrollableHeight);
      	verticalScrollBar.setUnitIncrement(getFullRowHeight()); 
      	// A page step scrolls by the whole rows that fit.
      	verticalScrollBar.setBlockIncrement(getViewPortRowCount() * getFullRowHeight());
	}
	
	public void removeNotify()
	{
		// Drops the model registration while the table is out of a displayed hierarchy; addNotify
		// restores it.
		if(tableModel != null)
			tableModel.removeTableModelListener(universalListener);
		super.removeNotify();
	}
	
	public void removeSelectionInterval(int index1, int index2)
	{
		if(index1 < 0 || index1 >= getRowCount())
			return;
		if(index2 < 0 || index2 >= getRowCount())
			return;
		selectionModel.removeSelectionInterval(index1, index2);
	} 

	public void removeTableListener(TableListener listener)
	{
		tableListeners.removeElement(listener);
	}
	
	/**
	 * Repaints the full width of a band of rows, clamping the ends to the table; ranges wholly
	 * outside it or reversed are ignored. With 17-pixel rows and header and yOffset 0, rows 2 to 3
	 * repaint from y 51 with height 34.
	 */
	protected void repaintRows(int firstRow, int lastRow)
	{
		if(firstRow >= getRowCount() || lastRow < 0 || firstRow > lastRow)
			return;
		if(firstRow < 0)
			firstRow = 0;
		if(lastRow >= getRowCount())
			lastRow = getRowCount();
		int y = (firstRow * getFullRowHeight()) + getFullHeaderHeight() - getYOffset();
		int h = ((lastRow - firstRow) + 1) * getFullRowHeight();
		tableComponent.repaint(0, y, tableComponent.getSize().width, h);
	}
	
	/**
	 * Rows above the visible area scroll to the top. For rows ending below it, with 17-pixel rows
	 * and header, a 185-pixel component and row 20, y is 357, so the value becomes 340 - 151 =
	 * 189. Rows already in view leave the bar unchanged.
	 */
	public void scrollToRow(int row)
	{
		if(row < 0 || row >= getRowCount())
			return;
		int y = (row * getFullRowHeight()) + getFullHeaderHeight() - getYOffset();
		int height = tableComponent.getSize().height;
		if(y < getFullHeaderHeight())
			verticalScrollBar.setValue(row * getFullRowHeight());
		else if(y + getFullRowHeight() - 1 > height)
		{
			int viewPortHeight = height - getFullRowHeight() - getFullRowHeight();
			if(viewPortHeight < 0)
				viewPortHeight = 0;
			verticalScrollBar.setValue((row * getFullRowHeight()) - viewPortHeight);
		}
	}
	public void setAnchorSelectionIndex(int row)
	{
		if(row < 0 || row >= getRowCount())
			return;
		selectionModel.setAnchorSelectionIndex(row);
	}
	
	public void setCellEditor(int column, CellEditor editor)
	{
		if(column < 0 || column >= getModelColumnCount())
			return;
		// The instanceof test also rejects null.
		if(editor instanceof CellEditor)
			tableColumns[column].setCellEditor(editor);
	}
	
	public void setCellRenderer(int column, CellRenderer renderer)
	{
		if(column < 0 || column >= getModelColumnCount())
			return;
		if(renderer instanceof CellRenderer)
			tableColumns[column].setCellRenderer(renderer);
	}
	
	/**
	 * Counts visible columns only; hideColumn and unhideColumn keep it between 0 and
	 * modelColumnCount.
	 */
	private void setColumnCount(int count)
	{
		columnCount = count;
	}
	
	public void setColumnMargin(int margin)
	{
		if(margin >= 0)
			columnMargin = margin;
	}

	/**
	 * ALL_COLUMNS sets every column, hidden ones included. Widths are stored unchecked; the drag
	 * handler passes only positive ones.
	 */
	public void setColumnWidth(int column, int width)
	{
		if(column == ALL_COLUMNS)
		{
			for(int a = 0; a < getModelColumnCount(); a++)
				tableColumns[a].setWidth(width);
			return;
		}
		if(column < 0 || column >= getModelColumnCount())
			return;
		tableColumns[column].setWidth(width);
	}
	
	public void setDoubleColorEnabled(boolean newDoubleColorEnabled)
	{
		isDoubleColor = newDoubleColorEnabled;
	}	

	public void setEditable(boolean set)
	{ 
		isEditable = set;
	}
	
	private void setEditing(boolean set)
	{
		isEditing = set;
	}

	/**
    * Set the editingColumn when editing begins (private);
    */
   private void setEditingColumn(int column) 
   {
	   	editingColumn = column;
   }
  
 	/**
    * setEditingComponent
    */
	private void setEditingComponent(JComponent comp)
	{
		editingComponent = comp;
	}
	   
	private void setEditingRow(int row)
	{
		editingRow = row;
	}
	
	public void setFixedColumns(int fixed)
	{
		// At least one column must stay scrollable, so fixed must be below the model column count.
		if(fixed < 0 || fixed >= getModelColumnCount())
			return;
		fixedColumns = fixed;
	}

	/**
	 * Clamps to the rows present, repaints the old and new focus rows and scrolls the new one into
	 * view. With no rows a negative request leaves 0 and any other leaves -1; repainting and
	 * scrolling then do nothing.
	 */
	public void setFocusedRow(int row)
	{
		int old = focusedRow;
		if(row < 0)
			focusedRow = 0;
		else if(row >= getRowCount())
			focusedRow = getRowCount() - 1;
		else
			focusedRow = row; 
		repaintRows(old, old);
		repaintRows(focusedRow, focusedRow);
		scrollToRow(focusedRow);
	}

	/**
	 * No search column returns to the left edge. A column whose end lies left of the component or
	 * whose middle lies past the panel width is scrolled so it starts where the fixed columns end.
	 */
	public void setFocusOnFoundCol()
	{
		int col = getSearchColumn();
		if (col<0)
		{
			horizontalScrollBar.setValue(0);
		}
		else
		{
			int x = getColumnStart(col);
			int w = getColumnWidth(col);
			if ((x+w < 0) || (x+w/2 > this.getSize().width))
			{
				int x1 = horizontalScrollBar.getValue() - getFixedWidth();
				horizontalScrollBar.setValue(x1+x);
			}
		}
  	}
	
	public void setGridColor(Color col)
	{
		gridColor = col;
	}
	
	public void setGridEnabled(boolean grid)
	{
		isGridEnabled = grid;
	}

	public void setHeaderHeight(int height)
	{
		// Zero is allowed and hides the header; negative heights are ignored.
		if(height >= 0)
			headerHeight = height;
	}
	
	public void setHeaderRenderer(int column, CellRenderer renderer)
	{
		if(column < 0 || column >= getModelColumnCount())
			return;
		if(renderer instanceof CellRenderer)
			tableColumns[column].setHeaderRenderer(renderer);
	}

	public void setHorizontalScrollBarPolicy(int policy)
	{
		// Values other than the three policy codes are ignored.
		if(policy == ALWAYS || policy == AS_NEEDED || policy == NEVER)
			horizontalScrollBarPolicy = policy;
	}

	public void setIntercellSpacing(Dimension dim)
	{
		// Width sets the column margin and height the row margin; each is ignored when negative.
		setColumnMargin(dim.width);
		setRowMargin(dim.height);
	}
	
	private void setModelColumnCount(int count)
	{
		modelColumnCount = count;
	}
	
	public void setOddBackground(Color newOddBackground)
	{
		oddBackground = newOddBackground;
	}
	
	public void setPopupProvider(PopupProvider provider)
	{
		popupProvider = provider;
	}
	
	private void setRowCount(int count)
	{
		rowCount = count;
	}
	
	public void setRowHeight(int height)
	{
		// Heights must be positive, since getRowForPos divides by the full row height.
		if(height > 0)
			rowHeight = height;
	}
	
	public void setRowMargin(int margin)
	{
		if(margin >= 0)
			rowMargin = margin;
	}

	public void setScrollBarPolicy(int policy)
	{
		setHorizontalScrollBarPolicy(policy);
		setVerticalScrollBarPolicy(policy);
	}
	

	public void setSearchColumn(int col) {
		lastSearchColumn = col;
	}

	public void setSearchRow(int val) {
		lastSearchRow = val;
	}

	public void setSelectedRow(int row)
	{
		setSelectionInterval(row, row);
	}
	public void setSelectionBackground(Color col)
	{
		selectionBackground = col;
	}
	
	public void setSelectionForeground(Color col)
	{
		selectionForeground = col;
	}
	
	public void setSelectionInterval(int index1, int index2)
	{
		// Both ends must be valid rows; the range is inclusive.
		if(index1 < 0 || index1 >= getRowCount())
			return;
		if(index2 < 0 || index2 >= getRowCount())
			return;
		selectionModel.setSelectionInterval(index1, index2);
	}
	
	public void setSelectionMode(int mode)
	{
		if(mode == SINGLE_SELECTION || mode == MULTIPLE_SELECTION)
			selectionModel.setSelectionMode(mode);
	}
	
	public void setSelectionOnlyOnFocus(boolean newSelectionOnlyOnFocus)
	{
		selectionOnlyOnFocus = newSelectionOnlyOnFocus;
	}
	
	public void setSortable(boolean sortable)
	{
		isSortable = sortable;
		// Turning sorting off drops the sort state directly; turning it on changes nothing until a
		// column is sorted.
		if(!sortable)
		{
			tableSorting = null;
			sortDirection = SORT_NO;
			sortedColumn = NO_COLUMN;
		}
	}

	/**
	 * Only moves the sort marker; moveColumn uses it because the row order itself stays valid.
	 */
	private void setSortedColumn(int column)
	{
		sortedColumn = column;
	}
	
	/**
	 * Applies or clears a sort by view column, ignored when the table is not sortable or the
	 * direction is unknown. Up and down sort through a TableSorting created on first use over the
	 * current model; SORT_NO discards it so rows map one to one again. Either way the selection is
	 * cleared, since selected view rows would now point at other data.
	 */
	public void setSortedColumn(int column, int direction)
	{
		if(!isSortable())
			return;
		if(direction != SORT_UP && direction != SORT_NO && direction != SORT_DOWN)
			return;
		stopEditing();
		switch(direction)
		{
			case SORT_UP:
			case SORT_DOWN:
				if(column < 0 || column >= getModelColumnCount())
					return;
				if(tableSorting == null)
					tableSorting = new TableSorting(tableModel);
				tableSorting.sortColumn(convertColumnIndexToModel(column), direction);
				setSortedColumn(column);
				sortDirection = direction;
				isSorted = true;
				break;
			case SORT_NO:
				tableSorting = null;
				setSortedColumn(NO_COLUMN);
				sortDirection = SORT_NO;
				isSorted = false;
				break;
		}
		clearSelection();
		tableComponent.repaint();
	}
	
	/**
	 * Replaces the model and resets all per-model state: counts, one visible 100-pixel column per
	 * model column with the shared default renderers and editor, the header popup, selection,
	 * focus, any edit and sorting. A null model is ignored and the current one kept.
	 */
	public void setTableModel(TableModel model)
	{
		if(model == null)
			return;
		if(tableModel != null)
			tableModel.removeTableModelListener(universalListener);
		tableModel = model;
		setRowCount(model.getRowCount());
		setColumnCount(model.getColumnCount());
		setModelColumnCount(model.getColumnCount());
		tableColumns = new TableColumn[getModelColumnCount()];
		for(int a = 0; a < getModelColumnCount(); a++)
			tableColumns[a] = new TableColumn(a, 100, defaultCellRenderer, defaultCellEditor, defaultHeaderRenderer);
		headerPopup = null;
		clearSelection();
		// Focus goes to row 0, or to -1 when the model is empty.
		setFocusedRow(0);
		cancelEditing();
		// Clears any earlier sort; this does nothing when the table is not sortable.
		setSortedColumn(0, SORT_NO);
		model.addTableModelListener(universalListener);
		doLayoutAndRepaint();
	}

	public void setVerticalScrollBarPolicy(int policy)
	{
		if(policy == ALWAYS || policy == AS_NEEDED || policy == NEVER)
			verticalScrollBarPolicy = policy;
	}
	
	protected void setXOffset(int xPos)
	{
		// Only stores the offset; the adjustment listener repaints.
		xOffset = xPos;
	}
	
	protected void setYOffset(int yPos)
	{
		yOffset = yPos;
	}	
	
	
	/**
    * startEditing - toggle to editing mode
    */
	public void startEditing(int row, int column)
	{
		// Commits any open edit before opening one at the given view cell; read-only cells are
		// ignored. The column's editor builds the component from the cell's current value and
		// reports back through the shared listener, and doLayout places the component over the
		// cell before it takes focus.
		if(isEditing())
			stopEditing();
		if(!isCellEditable(row, column))
			return;
		debug("Starting Editing");
		setEditing(true);
		setEditingRow(row);
		setEditingColumn(column);
		CellEditor editor = getCellEditor(column);
		setEditingComponent(editor.getEditingComponent(universalListener, getValueAt(row, column)));
		tableComponent.add(getEditingComponent());
		doLayout();
		repaintRows(row, row);
		getEditingComponent().requestFocus();
	}

	/**
    * stopEditing - write the editor's value back to the model
    * and leave editing mode.
    */
	public void stopEditing()
	{
		// Reads the editor's value and writes it to the model at the model row and column, then
		// removes the editor component and resets the editing state, repainting the row before its
		// index is cleared.
		if(!isEditing())
			return;
		CellEditor editor = getCellEditor(getEditingColumn());
		Object result = editor.getValue();
		tableModel.setValueAt(result, convertRowIndexToModel(getEditingRow()), convertColumnIndexToModel(getEditingColumn()));
		System.out.println("Editing Stopped: " + result);
		tableComponent.remove(getEditingComponent());
		setEditingComponent(null);
		repaintRows(getEditingRow(), getEditingRow());
		setEditing(false);
		setEditingRow(NO_ROW);
		setEditingColumn(NO_COLUMN);
		requestFocus();
	} // end stopEditing 

	public void unhideColumn(int column)
	{
		// Takes a hidden view position and moves it back into the visible part at its model index,
		// capped at the end of the visible columns, then grows columnCount. Continuing the
		// hideColumn example, unhiding B at position 3 with model index 1 moves it to position 1
		// and restores A B C D.
		if(column < 0 || column >= getModelColumnCount())
			return;
		if(column < getColumnCount())
			return;
		int index = tableColumns[column].getColumnIndex();
		if(index > getColumnCount())
			index = getColumnCount();
		moveColumn(column, index);
		setColumnCount(getColumnCount() + 1);
		doLayoutAndRepaint();
	}

	public boolean isDragEnabled() {
        return dragEnabled;
    }

	/**
     * Enables or disables dragging of the selected rows and installs
     * a transfer handler for the "selectedRows" property.
     *
     * @param dragEnabled whether dragging the selected rows is enabled
     */
    public void setDragEnabled( boolean dragEnabled ){
        this.dragEnabled = dragEnabled;
        // The handler is installed whatever the flag; it exports the painting component's
        // selectedRows property, the semicolon list built by TableComponent.
        TransferHandler transferHandler = new TransferHandler("selectedRows");
        tableComponent.setTransferHandler(transferHandler);
    }

}
