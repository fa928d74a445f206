/*
 * Tree node type that also exposes its attached user object.
 */
package de.melvaza.xaf.swing.tree;

import javax.swing.tree.TreeNode;

public interface STreeNode extends TreeNode
{
   public Object getUserObject();
}
