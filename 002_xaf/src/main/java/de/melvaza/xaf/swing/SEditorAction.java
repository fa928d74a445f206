/*
 * Panel with Delete and Insert buttons for an STable, stacked above a label that takes the spare
 * space. Both buttons share one listener that builds an STableEditorEvent from the button, the
 * table's selected row and the action command DELETE or INSERT. The listener hands that event to
 * every registered STableEditorListener. Button captions come from the SCResource bundle of this
 * class's package.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

public class SEditorAction
    extends SPanel {
    SButton sButton1 = new SButton();
    SButton sButton2 = new SButton();
    /**
     * add and remove replace this Vector instead of changing it in place, so fireInvokeEditor
     * iterates a snapshot even if listeners change during delivery.
     */
    Vector sEditorListeners;
  STable sTable;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    SLabel sLabel1 = new SLabel();
    private SResourceBundle resourceBundle = null;
    private Locale locale;

    /**
     * sTable is set before jbInit because the button listener reads it at click time; jbInit
     * exceptions are printed and swallowed.
     */
    public SEditorAction(STable pTable) {
    try {
      sTable = pTable;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * A listener already present is not added twice; the first add creates a Vector with capacity 2.
   */
  public synchronized void addTableEditorListener(STableEditorListener l) {
    Vector v = sEditorListeners == null ? new Vector(2) : (Vector)sEditorListeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      sEditorListeners = v;
    }
  }

  protected void fireInvokeEditor(STableEditorEvent e) {
    if (sEditorListeners != null) {
      Vector listeners = sEditorListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (STableEditorListener)listeners.elementAt(i)).invokeEditor(e);
      }
    }
  }

  private String getResourceName() {
    String className = getClass().getName();
    String path = className.substring(0, className.lastIndexOf('.')) + ".resource.";
    path += "SCResource";

    return path;
  }

  /**
   * The bundle is loaded on first use and kept; its name comes from the runtime class, so a
   * subclass in another package reads that package's SCResource.
   */
  public String getResourceString(String key) {
    if (resourceBundle == null) {
      resourceBundle = new SResourceBundle(getResourceName());
    }
    if (resourceBundle != null)
      return resourceBundle.getResourceString(key);
    else
      return key;
  }


  private void jbInit() throws Exception {
    ActionListener aListner = new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
		  // The selected row is read when a button is clicked, not when the panel is built.
		  fireInvokeEditor(new STableEditorEvent(e.getSource(), sTable.getSelectedRow(), e.getActionCommand()));
      }
    };
    // Caps the panel at 165 by 33 pixels for layouts that honor the maximum size.
    this.setMaximumSize(new Dimension(165, 33));
    sButton1.setText(getResourceString("SC_EA_EINFUEGEN"));
    sButton1.setActionCommand("INSERT");
    sButton1.addActionListener(aListner);
    sButton2.setText(getResourceString("SC_EA_LOESCHEN"));
    sButton2.setActionCommand("DELETE");
    sButton2.addActionListener(aListner);
    this.setLayout(gridBagLayout1);
    // anchor 10 = CENTER; fill 0 = NONE, 2 = HORIZONTAL
    this.add(sButton2,
             new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
                                     10,
                                     0,
                                     new Insets(10, 10, 10, 10), 0, 0));
    this.add(sButton1,
             new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0,
                                     10,
                                     0,
                                     new Insets(10, 10, 10, 10), 0, 0));
    this.add(sLabel1,
             new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0,
                                     10,
                                     2,
                                     new Insets(0, 0, 0, 0), 0, 0));
  }

  public synchronized void removeTableEditorListener(STableEditorListener l) {
    if (sEditorListeners != null && sEditorListeners.contains(l)) {
      Vector v = (Vector)sEditorListeners.clone();
      v.removeElement(l);
      sEditorListeners = v;
    }
  }

}
