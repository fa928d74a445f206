/*
 * Editors hand out a component for a value and later report the edited value.
 */
package de.melvaza.xaf.swing.table;

import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;

public interface CellEditor
{
  public JComponent getEditingComponent(CellEditorListener l, Object value);
  public Object getValue();
}
