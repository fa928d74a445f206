/*
 * Marker type for tree models used by this package.
 */
package de.melvaza.xaf.swing.tree;

import javax.swing.tree.TreeModel;

public interface STreeModel extends TreeModel {
}
