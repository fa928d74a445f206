/*
 * A one-line message strip: a combo box holds messages newest first, and a clear button sits
 * beside it. The constructor runs initLabels, jbInit and initRenderer in that order, so the combo
 * already holds a "Welcome" label before layout and renderer are set. addItem inserts each message
 * at the top, selects it, beeps and trims the list to maxItemCount. The custom renderer shows
 * SLabel items with their icon and text, and any other item through toString.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SComboBox;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.IconKatalog;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class Ticker  extends SPanel implements ActionListener {
  public static final int DEFAULT_MAXITEMCOUNT = 10;
  
  private int maxItemCount = DEFAULT_MAXITEMCOUNT;
  
  SPanel pLowert = new SPanel();
  SComboBox cbMessages = new SComboBox();
  SButton bClear = new SButton();
  SBorder border = SBorderFactory.createSlimBevelBorder(BevelBorder.LOWERED);

  /**
   * Any exception is only printed, so a failure in one init step leaves the panel partly built
   * rather than failing construction.
   */
  public Ticker() {
    try {
      initLabels();
      jbInit();
      initRenderer();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  

  /**
   * After clearing, a single blank label is inserted and selected so the combo never shows empty;
   * removeAllItems alone leaves it with no items.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==bClear) {
      this.removeAllItems();
      cbMessages.insertItemAt(new SLabel(" "),0);
      cbMessages.setSelectedIndex(0);
    }
  }

  /**
   * Newest item goes to index 0 and is selected, so the visible entry is always the latest
   * message.
   */
  public void addItem(Object item) {
    cbMessages.insertItemAt(item,0);
    cbMessages.setSelectedIndex(0);
    
    Toolkit.getDefaultToolkit().beep();


    // With the default of 10, the 11th insert makes the count 11, so index 10, the oldest, is
    // dropped. Only one item is removed per call, so after lowering the limit the list shrinks by
    // one per addItem.
    if ( cbMessages.getItemCount() > this.maxItemCount) {
        cbMessages.removeItemAt( this.maxItemCount );
    }
  }

  public int getMaxItemCount() {
      return this.maxItemCount;
  }

  public void initLabels() {
    SLabel label = new SLabel("Welcome");
    label.setIcon(IconKatalog.getInstance().getIcon("HOME"));
    cbMessages.insertItemAt(label,0);
    cbMessages.setSelectedIndex(0);
  }

  /**
   * The combo stores SLabel components, so the renderer copies their icon and text instead of
   * showing the component's toString; null values render as an empty string.
   */
  private void initRenderer() {
    BasicComboBoxRenderer renderer = new BasicComboBoxRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        } else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }

        setFont(list.getFont());

        if (value instanceof SLabel) {
          setIcon(((SLabel) value).getIcon());
          setText(((SLabel) value).getText());
        } else {
          setIcon(null);
          setText((value == null) ? "" : value.toString());
        }
        return this;
      }
    };
    
    renderer.setBorder(SBorderFactory.createEmptyBorder(new Insets(0,2,0,2)));
    cbMessages.setRenderer(renderer);

  }


  /**
   * Inside the bordered inner panel the combo sits in column 0 with weight 1.0 and stretches,
   * while the button in column 1 has weight 0 and keeps its size.
   */
  void jbInit() throws Exception {
    
    bClear.addActionListener(this);
    
    cbMessages.setMandatory(false);
    bClear.setMargin(new Insets(2,2,2,2));
    bClear.setText(" X ");

    pLowert.setBorder(border);
    this.add(pLowert,new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));
    pLowert.add(bClear, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    pLowert.add(cbMessages, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(2, 2, 2, 0), 0, 0));
  }

  public void removeAllItems() {
    cbMessages.removeAllItems();
  }

  /**
   * Zero or negative counts are ignored, so the limit is always at least 1.
   */
  public void setMaxItemCount( int count ) {
      if( count > 0 ) {
          maxItemCount = count;
      }
  }
}
