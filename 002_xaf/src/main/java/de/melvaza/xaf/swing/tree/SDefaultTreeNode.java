/*
 * Subclasses Swing's DefaultMutableTreeNode so it satisfies STreeNode, whose getUserObject the
 * superclass already supplies; the constructors only delegate.
 */
package de.melvaza.xaf.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class SDefaultTreeNode extends DefaultMutableTreeNode implements STreeNode
{
   public SDefaultTreeNode() {
      super();
   }
   public SDefaultTreeNode(Object userObject) {
      super(userObject);
   }
   public SDefaultTreeNode(Object userObject, boolean allowsChildren) {
      super(userObject, allowsChildren);
   }
}
