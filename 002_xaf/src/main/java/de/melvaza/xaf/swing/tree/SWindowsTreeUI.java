/*
 * Windows tree look and feel that also turns single right-button mouse releases on the tree into
 * popup requests on the owning STree. The listener below is attached in installListeners and
 * detached in uninstallListeners, around the superclass's own listeners. It hands each release to
 * mouseReleased, which filters the click and calls fireTreePopup with the pointer position in tree
 * coordinates.
 */
package de.melvaza.xaf.swing.tree;

import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import de.melvaza.xaf.swing.STree;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SWindowsTreeUI extends WindowsTreeUI {
   /**
    * Hands the tree's mouse releases on to mouseReleased.
    */
   private MouseListener popupListener = new MouseAdapter() {
      public void mouseReleased(MouseEvent event) {
         SWindowsTreeUI.this.mouseReleased(event);
      }
   };

   /**
    * Swing calls this factory for each tree that uses this UI, so each tree gets its own instance
    * and listener.
    */
   public static ComponentUI createUI(JComponent c) {
      return new SWindowsTreeUI();
   }

   protected void installListeners() {
      super.installListeners();
      tree.addMouseListener(popupListener);
   }

   /**
    * The listener is removed before the superclass cleanup, which is the reverse of the install
    * order.
    */
   protected void uninstallListeners() {
      tree.removeMouseListener(popupListener);
      super.uninstallListeners();
   }

   /**
    * Only a single click with button 3, the right button on a usual mouse, counts. The cast throws
    * ClassCastException if this UI is installed on a tree that is not an STree.
    */
   public void mouseReleased(MouseEvent event)
   {
      if (event.getClickCount() == 1) {
         if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
            STree sTree = (STree)tree;
            sTree.fireTreePopup(event.getX(), event.getY());
         }
      }
   }
}
