/*
 * Shows one bold 12-point title label, optionally with an icon, right-aligned on an image
 * component; the setters pass text, icon and colour straight to the label.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SImageComponent;
import de.melvaza.xaf.swing.SLabel;

import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Description: contains a title label with an optional icon.
 */

public class TitlePanel extends SImageComponent {
   SLabel lTitle = new SLabel();

   public TitlePanel() {
      try {
         jbInit();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void jbInit() throws Exception {
      setLayout(new GridBagLayout());
      Font f = lTitle.getFont();
      // Keeps the label's font family but forces bold at 12 points.
      lTitle.setFont(new Font(f.getName(), Font.BOLD, 12));
      // Horizontal weight 1.0 with anchor EAST and fill NONE puts the label at the right edge,
      // with 10 pixels of padding top, left and bottom and 14 on the right.
      add(lTitle, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0,
                                          GridBagConstraints2.EAST, GridBagConstraints2.NONE,
                                          new Insets(10, 10, 10, 14), 0, 0));
   }

   public void setHeaderIcon(SIcon ic) {
      lTitle.setIcon(ic);
   }

   public void setHeaderTitel(String newTitle) {
      lTitle.setText(newTitle);
   }

   public void setHeaderTitleColor(java.awt.Color color){
      lTitle.setForeground(color);
   }
}
