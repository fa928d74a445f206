/*
 * Lets the user pick a subset of a data model's columns by moving column names between two lists,
 * then builds a filtered, read-only view of the model from the picked names. setDataModel fills
 * the left list with every column name, builds a name-to-index table and empties the right list.
 * The four buttons, routed through actionPerformed, move names between the lists and keep
 * selectedRows in step with the right list. getSelectedDataModel maps each picked name back to its
 * index and wraps the model, and the optional table, in a ColumnFilteredDataModel. setDataModel is
 * expected to run first, since both list models start as null.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SDataModel;
import de.melvaza.xaf.swing.SList;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.SScrollPane;
import de.melvaza.xaf.swing.STable;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

public class TabColSelectDialog extends SPanel implements ActionListener {
   private SDataModel dataModel = null;
   private STable dataTable = null;
   /**
    * Holds every column name in model order and is used only to seed the left list.
    */
   private Vector tableColumns = new Vector();
   /**
    * Names currently in the right list, in the order they were added; that order becomes the
    * column order of the filtered model.
    */
   private Vector selectedRows = new Vector();
   /**
    * Maps column name to its Integer model index; with duplicate names, put keeps only the last
    * index.
    */
   private Hashtable hashColumns = new Hashtable();

   private SPanel pLeft = new SPanel();
   private SPanel pMiddle = new SPanel();
   private SPanel pRight = new SPanel();

   private SList tLeft = new SList();
   private SList tRight = new SList();

   private SScrollPane sLeft = new SScrollPane(tLeft);
   private SScrollPane sRight = new SScrollPane(tRight);
   private MyListModel listModelLeft = null;
   private MyListModel listModelRight = null;

   private SButton bRemoveAll = new SButton();
   private SButton bRemove = new SButton();
   private SButton bAddAll = new SButton();
   private SButton bAdd = new SButton();

   /**
    * Texts shown for Boolean values; they are read when getSelectedDataModel runs, so later
    * changes don't alter models already built.
    */
   private String trueString = "true";
   private String falseString = "false";

   /**
    * Copies the given Vector's elements into its own storage, so later changes to the Vector and
    * the list don't affect each other.
    */
   public class MyListModel extends DefaultListModel {
      public MyListModel(Vector newElements) {
         addVector(newElements);
      }

      public void addVector(Vector newElements) {
         for (int i = 0; i < newElements.size(); i++) {
            super.addElement(newElements.elementAt(i));
         }
      }
   }

   /**
    * Data model exposing only the mapped columns of another model, with all values rendered as strings.
    */
   public static class ColumnFilteredDataModel implements SDataModel {
      private STable iTable = null;
      private SDataModel iModel = null;
      private int[] iMapping = null;
      private String iTrue = null;
      private String iFalse = null;

      public ColumnFilteredDataModel(STable pTable, SDataModel pDataModel, int[] pMapping, String pTrue, String pFalse) {
         iTable = pTable;
         iModel = pDataModel;
         iMapping = pMapping;
         iTrue = pTrue;
         iFalse = pFalse;
      }

      @Override
      public int getColumnCount() {
         return iMapping.length;
      }

      @Override
      public int getRowCount() {
         return iModel.getRowCount();
      }

      @Override
      public String getColumnName(int column) {
         Object name = iModel.getColumnName(iMapping[column]);
         return name != null ? name.toString() : "";
      }

      @Override
      public Object getValueAt(int row, int column) {
         // Translates the view column to a source column: with mapping {3, 0}, column 1 reads
         // source column 0.
         column = iMapping[column];
         if (iTable != null) {
            // With a table set, the row is taken as a view row and converted, so rows follow the
            // table's current sort order.
            row = iTable.convertRowIndexToModel(row);
         }
         Object value = iModel.getValueAt(row, column);

         // Booleans become the configured texts, null becomes an empty string, and anything else
         // uses toString.
         if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? iTrue : iFalse;
         }
         return value == null ? "" : value.toString();
      }

      /**
       * Edits are ignored, which keeps this model read-only.
       */
      public void setValueAt(Object value, int row, int col) {
      }
   }

   /**
    * Listeners, layout and button texts are set in that order; an exception is printed and the
    * panel is still created.
    */
   public TabColSelectDialog() {
      try {
         init();
         jbInit();
         initLabels();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == bAdd) {
         Object rows[] = tLeft.getSelectedValues();
         // getSelectedIndex gives the lowest selected index, which is used after the move to
         // scroll the list back to where the selection was.
         int lastIndex = tLeft.getSelectedIndex();
         for (int i = 0; i < rows.length; i++) {
            listModelRight.addElement(rows[i]);
            selectedRows.addElement(rows[i]);
            listModelLeft.removeElement(rows[i]);
         }
         tLeft.repaint();
         tLeft.ensureIndexIsVisible(lastIndex);
         tLeft.clearSelection();
      } else if (e.getSource() == bAddAll) {
         // The loop only reads the left list and clears it afterwards, so indices stay valid while
         // names are appended to the right list.
         for (int i = 0; i < listModelLeft.getSize(); i++) {
            listModelRight.addElement(listModelLeft.getElementAt(i));
            selectedRows.addElement(listModelLeft.getElementAt(i));
         }
         listModelLeft.clear();
         tLeft.repaint();
      } else if (e.getSource() == bRemove) {
         Object rows[] = tRight.getSelectedValues();
         int lastIndex = tRight.getSelectedIndex();
         for (int i = 0; i < rows.length; i++) {
            selectedRows.removeElement(rows[i]);
            // Returned names are appended at the end of the left list, not put back at their
            // original position.
            listModelLeft.addElement(rows[i]);
            listModelRight.removeElement(rows[i]);
         }
         tRight.repaint();
         tRight.ensureIndexIsVisible(lastIndex);
         tRight.clearSelection();
      } else if (e.getSource() == bRemoveAll) {
         for (int i = 0; i < listModelRight.getSize(); i++) {
            listModelLeft.addElement(listModelRight.getElementAt(i));
         }
         listModelRight.clear();
         selectedRows.removeAllElements();
         tRight.repaint();
      }
   }

   public STable getDataTable(){
      return dataTable;
   }

   public SDataModel getSelectedDataModel() {
      // Example: selectedRows ["B", "A"] with B at model index 1 and A at 0 gives mapping {1, 0},
      // so B becomes the first column.
      int[] mapping = new int[selectedRows.size()];
      for(int i = 0; i < mapping.length; i++){
         mapping[i] = ((Integer)hashColumns.get(selectedRows.elementAt(i))).intValue();
      }
      SDataModel selectedDataModel = new ColumnFilteredDataModel(dataTable, dataModel, mapping, trueString, falseString);
      return selectedDataModel;
   }

   public Vector getSelectedRows() {
      // A shallow copy, so callers can't change the dialog's selection through it.
      return (Vector) selectedRows.clone();
   }

   private void init() {
      tLeft.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      tRight.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      bRemoveAll.addActionListener(this);
      bRemove.addActionListener(this);
      bAddAll.addActionListener(this);
      bAdd.addActionListener(this);
   }

   private void initLabels() {
      bRemoveAll.setText("<<");
      bRemove.setText("<");
      bAddAll.setText(">>");
      bAdd.setText(">");
   }

   private void jbInit() throws Exception {
      final int CENTER = GridBagConstraints2.CENTER;
      final int SOUTH = GridBagConstraints2.SOUTH;
      final int BOTH = GridBagConstraints2.BOTH;
      final int VERTICAL = GridBagConstraints2.VERTICAL;
      final int HORIZONTAL = GridBagConstraints2.HORIZONTAL;
      // Both scroll panes get 130 by 170 pixels as their minimum and preferred size, so the lists
      // keep their size even when empty.
      Dimension listSize = new Dimension(130, 170);

      pLeft.setBorderPainted(true);
      pRight.setBorderPainted(true);
      sLeft.setMinimumSize(listSize);
      sLeft.setPreferredSize(listSize);
      sRight.setMinimumSize(listSize);
      sRight.setPreferredSize(listSize);
      // The two list panels get horizontal weight 1.0 and share extra width; the middle column has
      // weight 0.0, so it stays as wide as its buttons.
      add(pLeft, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, new Insets(0, 0, 0, 0), 0, 0));
      add(pMiddle, new GridBagConstraints2(1, 0, 1, 1, 0.0, 1.0, CENTER, BOTH, new Insets(8, 8, 8, 8), 0, 0));
      add(pRight, new GridBagConstraints2(2, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, new Insets(0, 0, 0, 0), 0, 0));
      pLeft.add(sLeft, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, new Insets(4, 8, 8, 8), 0, 0));
      pRight.add(sRight, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, new Insets(4, 8, 8, 8), 0, 0));
      // bAdd's vertical weight 1.0 with anchor SOUTH pushes the button group down; bRemove's
      // 16-pixel top inset separates the add and remove pairs.
      pMiddle.add(bAdd, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, SOUTH, HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));
      pMiddle.add(bAddAll, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));
      pMiddle.add(bRemove, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0, SOUTH, HORIZONTAL, new Insets(16, 0, 0, 0), 0, 0));
      pMiddle.add(bRemoveAll, new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0));
   }

   public void setBooleanStrings(String pTrue, String pFalse) {
      trueString = pTrue;
      falseString = pFalse;
   }

   public void setDataModel(SDataModel model) {
      dataModel = model;
      // All earlier state is cleared, so each new model starts with nothing selected.
      tableColumns.removeAllElements();
      selectedRows.removeAllElements();
      hashColumns.clear();
      for (int i = 0; i < model.getColumnCount(); i++) {
         tableColumns.addElement(model.getColumnName(i));
         hashColumns.put(model.getColumnName(i), new Integer(i));
      }

      listModelLeft = new MyListModel(tableColumns);
      listModelRight = new MyListModel(selectedRows);
      tLeft.setModel(listModelLeft);
      tRight.setModel(listModelRight);
   }

   /**
    * This table is used to convert row indices in the filtered model; with null, rows are read in
    * model order.
    */
   public void setDataTable(STable table){
      dataTable = table;
   }

   public void setListTitles(String left, String right) {
      pLeft.setTitle(left);
      pRight.setTitle(right);
   }

   public void setLeftTitle(String title) {
      pLeft.setTitle(title);
   }

   public void setRightTitle(String title) {
      pRight.setTitle(title);
   }
}
