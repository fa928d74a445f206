/*
 * Callback interface notified with the path of an activated tree node.
 */
package de.melvaza.xaf.swing.tree;

import java.util.EventListener;

public interface STreeActivationListener extends EventListener {
   public abstract void treeActivated(STreeActivationEvent treeEvent);
}
