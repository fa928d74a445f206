/*
 * Swing's default tree selection model, with an extra constructor that fixes the selection mode.
 */
package de.melvaza.xaf.swing.tree;

import javax.swing.tree.DefaultTreeSelectionModel;

public class SDefaultTreeSelectionModel extends DefaultTreeSelectionModel
{
   public SDefaultTreeSelectionModel()
   {
      super();
   }

   /**
    * The default constructor runs first and the mode given here then replaces its default
    * selection mode.
    */
   public SDefaultTreeSelectionModel(int mode) {
      super();
      setSelectionMode(mode);
   }
}
