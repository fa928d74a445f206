/*
 * Event asking for a context popup at a point on a tree, carrying the coordinates and the tree
 * path there.
 */
package de.melvaza.xaf.swing.tree;

import java.util.EventObject;

import javax.swing.tree.TreePath;

public class STreePopupEvent extends EventObject {
   private TreePath treePath = null;
   private int x =0;
   private int y =0;
   /**
    * The path is stored unchecked and may be null, unlike STreeActivationEvent, which rejects
    * empty paths.
    */
   public STreePopupEvent(Object object, int x, int y, TreePath path) {
      super(object);
      treePath = path;
      this.x = x;
      this.y = y;
   }
   public TreePath getPath() {
      return treePath;
   }
   public int getX() {
      return x;
   }
   public int getY() {
      return y;
   }
}
