/*
 * Event naming the tree path a user activated, for STreeActivationListener callbacks.
 */
package de.melvaza.xaf.swing.tree;

import java.util.EventObject;

import javax.swing.tree.TreePath;

public class STreeActivationEvent extends EventObject {
   private TreePath treePath = null;

   /**
    * A null path or one with zero elements is rejected here, so getPath never returns null.
    */
   public STreeActivationEvent(Object object, TreePath path) {
      super(object);
      if (path == null || path.getPathCount() == 0) {
         throw new IllegalArgumentException("empty Treepath");
      }
      treePath = path;
   }
   public TreePath getPath() {
      return treePath;
   }
}
