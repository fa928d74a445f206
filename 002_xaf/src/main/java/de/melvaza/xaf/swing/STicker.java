/*
 * Shows a growing list of status messages in a read-only combo box, each drawn with an icon chosen
 * by its kind. addMessage wraps the kind and the text in a cell value, after filling "&n"
 * placeholders when variables are given, and appends it to the inner list model. That model
 * presents entries newest first and makes the newest the shown selection. The renderer reuses one
 * label for every cell and loads its four icons on first use, indexed by the INFO, WARNING, ERROR
 * and QUESTION constants.
 */
package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;

public class STicker extends JComboBox implements SComponent {

   /**
    * Kind codes double as indexes into the renderer's icon array, so only the values 0 to 3 have
    * an icon.
    */
   public static final int INFO      = 0;
   public static final int WARNING   = 1;
   public static final int ERROR     = 2;
   public static final int QUESTION  = 3;

   MyListModel  model = new MyListModel();

   public STicker() {

      super();
      setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      setRenderer(new MyCellRenderer());
      setBackground(Color.white);
      setOpaque(true);
      // The combo box is bound to the model field, and every addMessage and clear call goes
      // through that same field.
      setModel(model);

      return;
   }

   public void addMessage(int pKind, String pMessage) {

      model.addRow(new MyCellValue(pKind, pMessage));
      return;
   }

   public void addMessage(int pKind, String pMessage, String[] pMessageVar) {

      model.addRow(new MyCellValue(pKind, completeMessage(pMessage, pMessageVar)));
      return;
   }

   public void clear() {

      model.clear();
      return;
   }

    // Replaces each "&n" placeholder (single digit n) with pMessageVar[n].
    private String completeMessage(String pMessage, String[] pMessageVar) {

        if (pMessageVar == null)
            return pMessage;
        int lastCopy     = 0;
        int index        = -1;
        StringBuffer sbf = new StringBuffer();
        // With "a.txt" in slot 0, "File &0 not found" finds '&' at 5, copies "File ", appends
        // "a.txt" and moves lastCopy to 7. It then finds no further '&' and appends " not found".
        // A '&' not followed by a digit makes parseInt throw NumberFormatException.
        do {
            index = pMessage.indexOf("&", index + 1);
            if (index != -1) {
                int argNumber = Integer.parseInt(pMessage.substring(index + 1, index + 2));
                sbf.append(pMessage.substring(lastCopy, index));
                sbf.append(pMessageVar[argNumber]);
                lastCopy = index + 2;
            }
        } while (index != -1);
        sbf.append(pMessage.substring(lastCopy));
        return sbf.toString();
    }

   public class MyListModel extends AbstractListModel implements ComboBoxModel {

      Vector element    = new Vector();
      /**
       * The selection changes only through addRow and clear, because setSelectedItem does nothing,
       * so a pick made in the dropdown does not stick.
       */
      Object selected   = null;

      public void clear() {

         element.removeAllElements();
         selected = null;
         // Index -1 at both ends reports a change with no particular range once all rows are gone.
         fireContentsChanged(this, -1, -1);

         return;
      }

      public void addRow(MyCellValue value) {

          selected = value;
          element.addElement(value);
          // The interval is 0..0 because the reversed view in getElementAt puts the new row at
          // index 0.
          fireIntervalAdded(this, 0, 0);

          return;
      }

      // Newest message first.
      public Object getElementAt(int i) {

        return element.elementAt(getSize() - 1 - i);
      }

      public int getSize() {

        return element.size();
      }

      public Object getSelectedItem() {

        return selected;
      }

      public void setSelectedItem(Object o) {

      }
   }

   private class MyCellValue {

      int kind;
      String message;

      public MyCellValue(int pKind, String pMessage) {

         kind     = pKind;
         message  = pMessage;

         return;
      }
   }

   private class MyCellRenderer implements ListCellRenderer {

      /**
       * One label is shared by all cells, and each call resets its background, text and icon
       * before returning it.
       */
      SLabel      label = new SLabel();
      MyCellValue cellValue;
      Icon[]      icons;


      public MyCellRenderer() {

      }

      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

         label.setBackground(Color.white);
         label.setOpaque(true);
         // A null value, such as an empty model with no selection, returns the label with whatever
         // text and icon the previous call left on it.
         if (value == null)
            return label;

         cellValue = (MyCellValue)value;
         label.setText(cellValue.message);
         label.setIcon(getIcon(cellValue.kind));

         return label;
      }

      private Icon getIcon(int i) {

         // Icons load on first render, and getResource resolves the image paths relative to this
         // class's package.
         if (icons == null) {
            icons       = new Icon[4];
            icons[INFO] 		= new SIcon(getClass().getResource("images/info_14.gif"));
            icons[WARNING] 	= new SIcon(getClass().getResource("images/warning_14.gif"));
            icons[ERROR] 		= new SIcon(getClass().getResource("images/error_14.gif"));
            icons[QUESTION] = new SIcon(getClass().getResource("images/question_14.gif"));
         }

         return (icons[i]);
      }
   }

   /**
    * These overrides keep the ticker non-editable and enabled, and the matching setters ignore
    * their argument.
    */
   public boolean isEditable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public void setEditable(boolean e){
    }
    
    public void setEnabled(boolean e){
    }

    /**
     * getValue always returns null and setValue does nothing, so the ticker holds no single value
     * through this interface.
     */
    public Object getValue(){
        return null;
    }
    public void setValue(Object o){
    }
    

}
