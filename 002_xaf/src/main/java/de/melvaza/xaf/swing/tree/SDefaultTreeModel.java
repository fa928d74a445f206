/*
 * Subclasses Swing's DefaultTreeModel so it can be passed wherever an STreeModel is expected, and
 * both constructors hand straight to the superclass.
 */
package de.melvaza.xaf.swing.tree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class SDefaultTreeModel extends DefaultTreeModel implements STreeModel {
   public SDefaultTreeModel(TreeNode root) {
      super(root);
   }
   public SDefaultTreeModel(TreeNode root, boolean asksAllowsChildren) {
      super(root, asksAllowsChildren);
   }
}
