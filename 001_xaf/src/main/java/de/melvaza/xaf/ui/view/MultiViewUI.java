/*
 * Swing UI delegate contract: select a view index, refresh enabled state, labels and UI.
 */
package de.melvaza.xaf.ui.view;

import javax.swing.plaf.ComponentUI;

public abstract class MultiViewUI extends ComponentUI {
  abstract public void setSelectedIndex(int index);
  abstract public void updateEnabled();
  abstract public void updateLabels();
  abstract public void updateUI();
}
