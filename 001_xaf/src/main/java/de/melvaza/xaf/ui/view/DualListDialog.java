package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SDataModel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.model.Model;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Dialog zur Anzeige der DualListBox.
 * 
 */
public class DualListDialog extends Dialog implements ActionListener {
  /**
   * Reset on every showDialog and set to true only by the accept button. Closing the window any
   * other way leaves it false.
   */
  private boolean ok = false;

  //---------------------------- Layouts---------------------------
  GridBagLayout gbl_pContend = new GridBagLayout();
  GridLayout gbl_pCommandButtons = new GridLayout();

  //--------------- UI Komponenten------------------
  SPanel pContent = new SPanel();
  SPanel pDualListBox = new SPanel();
  SPanel pButtons = new SPanel();
  SPanel pCommandButtons = new SPanel();
  DualListBox dualListBox = new DualListBox();

  SButton bAbbrechen = new SButton();
  SButton bUebernehmen = new SButton();

  /**
   * <code>DualListDialog</code> constructor.
   */
  public DualListDialog() {
    // All constructors delegate to (owner, model). A null owner or model is passed on unchanged to
    // Dialog.
    this(null, null);
  }

  /**
   * <code>DualListDialog</code> constructor.
   * 
   * @param model a <code>Model</code> value
   */
  public DualListDialog(Model model) {
    this(null, model);
  }

  /**
   * <code>DualListDialog</code> constructor.
   * 
   * @param owner a <code>Component</code> value
   */
  public DualListDialog(Component owner) {
    this(owner, null);
  }

  /**
   * <code>DualListDialog</code> constructor.
   * 
   * @param owner a <code>Component</code> value
   * @param model a <code>Model</code> value
   */
  public DualListDialog(Component owner, Model model) {
    super(owner, model);

    try {
      jbInit();
      // pack runs after jbInit so the window fits the finished layout. If jbInit fails, the dialog
      // stays unpacked.
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Schliesst den Dialog bei Uebernehmen oder Abbrechen.
   * 
   * @param e das Ereignis
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == bUebernehmen) {
      ok = true;
      // Both buttons hide the dialog instead of disposing it, so the same instance and its
      // DualListBox contents can be shown again.
      setVisible(false);
    }
    else if (source == bAbbrechen) {
      ok = false;
      setVisible(false);
    }
  }
  /**
   * @return die Zeilennummern (Integer) der rechts stehenden Elemente
   */
  public Vector getSelectedRows() {
    Vector res = new Vector();
    int[] rows = dualListBox.getSelectedRows();
    for (int i = 0; i < rows.length; i++) {
      res.add(Integer.valueOf(rows[i]));
    }
    return res;
  }

  /**
   * initialisieren der samtlichen GUI Elemente
   * 
   * @exception Exception a <code>Exception</code> value
   */
  void jbInit() throws Exception {
    pContent.setLayout(gbl_pContend);
    pDualListBox.setBorderPainted(true);
    pCommandButtons.setLayout(gbl_pCommandButtons);
    // GridLayout gives both command buttons the same width, with 10 pixels between them.
    gbl_pCommandButtons.setHgap(10);
    bUebernehmen.setText(getResourceString("DUALLIST_B_UEBERNEHMEN"));
    bUebernehmen.addActionListener(this);
    bAbbrechen.setText(getResourceString("DUALLIST_B_ABBRECHEN"));
    bAbbrechen.addActionListener(this);
    getContentPane().add(pContent);
    pContent.add(
      pDualListBox,
      new GridBagConstraints2(
        0,
        0,
        1,
        1,
        1.0,
        1.0,
        GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(10, 10, 0, 10),
        0,
        0));
    pDualListBox.add(
      dualListBox,
      new GridBagConstraints2(
        0,
        0,
        1,
        1,
        1.0,
        1.0,
        GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(10, 10, 10, 10),
        0,
        0));
    pContent.add(
      pButtons,
      new GridBagConstraints2(
        0,
        1,
        1,
        1,
        1.0,
        0.0,
        GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL,
        new Insets(10, 10, 10, 10),
        0,
        0));
    // EAST with fill NONE keeps the buttons at their natural size and right-aligned, although
    // pButtons stretches across the full width.
    pButtons.add(
      pCommandButtons,
      new GridBagConstraints2(
        0,
        0,
        1,
        1,
        1.0,
        0.0,
        GridBagConstraints.EAST,
        GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0),
        0,
        0));
    pCommandButtons.add(bUebernehmen, null);
    pCommandButtons.add(bAbbrechen, null);

  }

  /**
   * Setzen der Texte der beiden Buttons bUebernehmen und bAbbrechen.
   * 
   * @param ok Beschriftung OK-Button, null = keine Aenderung
   * @param cancel Beschriftung Cancel-Button, null = keine Aenderung
   */
  public void setButtonText(String ok, String cancel) {
    if (ok != null) {
      bUebernehmen.setText(ok);
    }
    if (cancel != null) {
      bAbbrechen.setText(cancel);
    }
  }

  /**
   * Setzt die Zeilen des Modells (erste Spalte) als Elemente der Listen, alle links.
   * 
   * @param model das Datenmodell
   */
  public void setDataModel(SDataModel model) {
    Object[] data = new Object[model.getRowCount()];
    for (int i = 0; i < data.length; i++) {
      data[i] = model.getValueAt(i, 0);
    }
    dualListBox.setData(data);
  }

  /**
   * @param rows Zeilennummern (Integer), die rechts stehen sollen
   */
  public void setSelectedRows(Vector rows) {
    dualListBox.setSelectedRows(rows);
  }

  /**
   * Titel links bzw rechts setzen.
   * 
   * @param left the title left
   * @param right the title right
   */
  public void setTitles(String left, String right) {
    // A null title keeps the current one, so one side can be changed on its own.
    if (left != null) {
      dualListBox.setLeftTitle(left);
    }
    if (right != null) {
      dualListBox.setRightTitle(right);
    }
  }

  /**
   * Anzeigen des Dialogs.
   * 
   * @return true wenn uebernehmen gedrueckt wurde
   */
  public boolean showDialog() {
    // The return value reflects the pressed button only if show() blocks until setVisible(false),
    // that is, if the dialog is modal. Otherwise ok is read while still false.
    ok = false;
    show();
    return ok;
  }

  /**
   * Anzeigen des Dialogs.
   * 
   * @param model die Quellliste
   * @param selectedRows die vorgewählten Elemente
   * @return true wenn uebernehmen gedrueckt wurde
   */
  public boolean showDialog(SDataModel model, Vector selectedRows) {
    setDataModel(model);
    setSelectedRows(selectedRows);
    return showDialog();
  }
}
