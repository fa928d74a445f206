/*
 * Shows an STable through a row filter: the table's model is wrapped in a FilterModel that keeps
 * only the rows whose every column matches a per-column filter value. The FilterModel maps visible
 * rows to rows of the wrapped model through an offset array, which setFilter and update rebuild
 * before refreshing the table. getDataModel hands back the unwrapped model, and the row-index
 * conversions chain the table's own mapping with the filter's.
 */
package de.melvaza.xaf.swing;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class SFilterTable extends STable {
	/**
	 * offset[i] is the wrapped-model row shown as row i; only the first rowCount entries are
	 * meaningful.
	 */
	private static class FilterModel implements SDataModel {
		protected SDataModel model = null;
		private int[] offset = null;
		private int rowCount = 0;
		private Object[] filter = null;

		public FilterModel(SDataModel model) {
			setModel(model);
		}

		public int getColumnCount() {
			return model.getColumnCount();
		}

		public String getColumnName(int column) {
			return model.getColumnName(column);
		}

		public int getRowCount() {
			return rowCount;
		}

		public Object getValueAt(int row, int column) {
			return model.getValueAt(computeOffSet(row), column);
		}

		/**
		 * Expects row below getRowCount; in a filtered array the slots past rowCount are left 0 by
		 * update.
		 */
		protected int computeOffSet(int row) {
			if (offset == null) {
				return row;
			}
			return offset[row];
		}

		private void setFilter(Object[] filter) {
			this.filter = filter;
			update();
		}

		private Object[] getFilter() {
			return filter;
		}

		public SDataModel getModel() {
			return model;
		}

		/**
		 * A null model is ignored and the current one kept; a non-null one rebuilds the row
		 * mapping at once with the current filter.
		 */
		public void setModel(SDataModel model) {
			if (model != null) {
				this.model = model;
				update();
			}
		}

		/**
		 * Counts, per wrapped row, the columns that match and keeps the row only when all of them
		 * do, in wrapped order. With the demo data and filter {"v1*"}, column 0 matches rows 1, 2
		 * and 4 and the other columns have no entry, so offset starts 1, 2, 4 and rowCount is 3.
		 */
		private void update() {
			int i;
			this.offset = new int[model.getRowCount()];
			for (i = 0; i < offset.length; i++) {
				offset[i] = i;
			}
			if (filter == null) {
				rowCount = model.getRowCount();
				return;
			}
			offset = new int[model.getRowCount()];
			int[] hitCount = new int[offset.length];
			for (i = 0; i < hitCount.length; i++) {
				hitCount[i] = 0;
			}
			for (int rowIndex = 0; rowIndex < model.getRowCount(); rowIndex++) {
				for (int columnIndex = 0; columnIndex < model.getColumnCount(); columnIndex++) {
					// columns without a filter entry match every value
					Object columnFilter = columnIndex < filter.length ? filter[columnIndex] : null;
					if (compare(columnFilter, model.getValueAt(rowIndex, columnIndex))) {
						hitCount[rowIndex] += 1;
					}
				}
			}
			rowCount = 0;
			for (i = 0; i < hitCount.length; i++) {
				if (hitCount[i] == model.getColumnCount()) {
					offset[rowCount++] = i;
				}
			}
		}

		/**
		 * A null or blank filter matches anything; otherwise a null or empty value never matches,
		 * a trailing * matches by prefix, and any other filter must equal the value's text. So
		 * "v1*" matches "v11" and "v131" but not "v21", and "*" matches any non-empty value.
		 */
		private boolean compare(Object filterObject, Object value) {
			if (filterObject == null) {
				return true;
			}
			// Dates are compared as text in the default DateFormat; a GregorianCalendar filter is
			// formatted the same way so both sides are strings of one format.
			if (value instanceof Date) {
				DateFormat df = DateFormat.getInstance();
				value = df.format(value);
				if (filterObject instanceof GregorianCalendar) {
					filterObject = df.format(((GregorianCalendar) filterObject).getTime());
				}
			}
			String filter = filterObject.toString();
			filter = filter.trim();
			if (filter.length() == 0) {
				return true;
			}
			if (value == null) {
				return false;
			}
			String valueStr = value.toString();
			if (valueStr == null || valueStr.length() == 0) {
				return false;
			}
			if (filter.endsWith("*")) {
				return valueStr.startsWith(filter.substring(0, filter.length() - 1));
			} else {
				return valueStr.equals(filter);
			}
		}

		private int findHeader(String name) {
			for (int i = 0; i < model.getColumnCount(); i++) {
				if (name.equals(model.getColumnName(i))) {
					return i;
				}
			}
			return -1;
		}

		public int convertRowIndexToModel(int row) {
			return this.computeOffSet(row);
		}

		/**
		 * Linear search over the visible rows. Returns -1 when no visible row maps to the given
		 * model row.
		 */
		public int convertRowIndexToView(int row) {
			if (row >= 0 && row < model.getRowCount()) {
				for (int i = 0; i < this.getRowCount(); i++) {
					if (this.convertRowIndexToModel(i) == row) {
						return i;
					}
				}
				return -1;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Each forwarding method casts the wrapped model to SDataModel2 or SSortableDataModel and so
	 * needs it to be of that type.
	 */
	private static class FilterModel2 extends FilterModel implements SDataModel2 {
		public FilterModel2(SDataModel model) {
			super(model);
		}

		public void addSDataModelListener(SDataModelListener listener) {
			((SDataModel2) model).addSDataModelListener(listener);
		}

		public int getColumnType(int column) {
			return ((SDataModel2) model).getColumnType(column);
		}

		public void removeSDataModelListener(SDataModelListener listener) {
			((SDataModel2) model).removeSDataModelListener(listener);
		}

		/**
		 * Both rows are translated to wrapped-model positions first, so sorting compares the rows
		 * the filter shows.
		 */
		public int compareRows(int first, int second, int column) {
			return ((SSortableDataModel) model).compareRows(computeOffSet(first), computeOffSet(second), column);
		}
	}

	public SFilterTable() {
		super();
	}

	public SFilterTable(String resourceName) {
		super(resourceName);
	}

	public SFilterTable(SDataModel model, String resourceName) {
		super(model, resourceName);
	}

    
    /**
     * Demo: the filter {"*", "*"} requires non-empty text in the first two columns and leaves the
     * last two unfiltered, so all seven rows stay visible.
     */
    public static void main(String[] args) {
        java.util.Vector v = new java.util.Vector();
        v.add(new Object[]{ "v01", "v02", "v03", "v04"});
        v.add(new Object[]{ "v11", "v12", "v13", "v14"});
        v.add(new Object[]{ "v11", "v12", "v13", "v13"});
        v.add(new Object[]{ "v21", "v22", "v23", "v24"});
        v.add(new Object[]{ "v131", "v22", "v33", "v34"});
        v.add(new Object[]{ "v41", "v42", "v43", "v44"});
        v.add(new Object[]{ "v51", "v52", "v53", "v54"});
        AbstractTableModel m = new AbstractTableModel(v) {
            public Object[] formatRow(Object row) {
                return (Object[])row;
            }
            public String[] getHeaderNames() {
                return new String[] { "h1", "h2", "h3", "h4" };
            }
        };
        SFrame sf = new SFrame();
        sf.setSize(200, 100);
        SFilterTable sft = new SFilterTable(m, null);
        sft.setSize(200, 100);
        sf.getContentPane().add(sft);
        sf.show();
        sft.setFilter(new String[]{ "*", "*" });
        m.clearCache();
    }
    
	/**
	 * Returns the unwrapped model, not the FilterModel that the table holds.
	 */
	public SDataModel getDataModel() {
		return ((FilterModel) super.getDataModel()).getModel();
	}

	public void setDataModel(SDataModel model) {
		super.setDataModel(createFilter(model));
	}

	/**
	 * Null stays null; a model that is an SDataModel2 or an SSortableDataModel gets FilterModel2.
	 */
	private static SDataModel createFilter(SDataModel model) {
		if (model != null) {
			if (model instanceof SDataModel2 || model instanceof SSortableDataModel) {
				return new FilterModel2(model);
			} else {
				return new FilterModel(model);
			}
		} else {
			return null;
		}
	}

	public void update() {
		((FilterModel) super.getDataModel()).update();
		super.update();
	}

	/**
	 * FilterModel.setFilter already rebuilds the mapping, so only the table's own update runs
	 * here.
	 */
	public void setFilter(Object[] filter) {
		((FilterModel) super.getDataModel()).setFilter(filter);
		super.update();
	}

	public Object[] getFilter() {
		return ((FilterModel) super.getDataModel()).getFilter();
	}
    
    /**
     * STable first maps the view row to a filtered row, which must lie below getRowCount; the
     * filter then maps it to the wrapped model row, otherwise -1.
     */
    public int convertRowIndexToModel(int row) {
        row = super.convertRowIndexToModel(row);
        if (row >= 0 && row < this.getRowCount()) {
            super.convertRowIndexToModel(row);
            return ((FilterModel) super.getDataModel()).convertRowIndexToModel(row);
        }
        else {
            return -1;
        }
    }

    /**
     * Converts through the filter first, then through the table. Returns -1 for a row the filter
     * hides.
     */
    public int convertRowIndexToView(int row) {
        row = ((FilterModel) super.getDataModel()).convertRowIndexToView(row);
        if (row >= 0 && row < this.getRowCount()) {
            return super.convertRowIndexToView(row);
        }
        else {
            return -1;
        }
    }
    
}
