package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SDefaultComboBoxModel;
import de.melvaza.xaf.swing.SDialog;
import de.melvaza.xaf.swing.SList;
import de.melvaza.xaf.swing.SLookAndFeel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.SScrollPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Zwei Listen nebeneinander: alle Elemente der Daten stehen anfänglich links und können
 * einzeln oder gesamt nach rechts (und zurück) verschoben werden.
 */
public class DualListBox extends SPanel {
  /**
   * Listener fuer Ereignisse.
   */
  private class Listener implements ActionListener {
    /**
     * <code>DualListBox.Listener</code> constructor.
     */
    public Listener() {
      super();
    }

    public void actionPerformed(ActionEvent event) {
      handleActionPerformed(event);
    }
  }

  /**  alle Werte */
  private Vector vAll = new Vector();

  /** alle anfnglich links stehenden Werte */
  private Vector vLeft = new Vector();

  /** alle anfnglich rechts stehenden Werte */
  private Vector vRight = new Vector();

  /** enthält linke Liste */
  private SPanel pLeft = new SPanel();

  /** enthält die Buttons in der Mitte */
  private SPanel pMiddle = new SPanel();

  /** enthält rechte Liste */
  private SPanel pRight = new SPanel();

  /** linker Scrollpane */
  private SScrollPane spLeft = new SScrollPane();

  /** rechter Scrollpane */
  private SScrollPane spRight = new SScrollPane();

  //------------------Buttons-----------------

  /** Button alle Elemente wieder nach links setzen */
  private SButton bRemAll = new SButton();

  /** Button rechts ausgewählte Elemente nach links setzen */
  private SButton bRem = new SButton();

  /** Button alle Elemente links anwählen */
  private SButton bAddAll = new SButton();

  /** Button ausgewähltes Element links anwählen */
  private SButton bAdd = new SButton();

  //------------Listen---------------------

  /** linke Liste */
  private SList lbLeft = new SList();

  /** rechte Liste */
  private SList lbRight = new SList();

  // ------------Models der Listen---------------
  /** Model fuer linke Liste */
  private SDefaultComboBoxModel mLeft = new SDefaultComboBoxModel();

  /** Model fuer rechte Liste */
  private SDefaultComboBoxModel mRight = new SDefaultComboBoxModel();

  private JComponent cellRenderer = null;
  private boolean editable = true;
  private Listener listener = new Listener();

  /**
   * <code>DualListBox</code> constructor.
   */
  public DualListBox() {
    super();
    // init binds the models and listeners before the layout is built. Any exception is only
    // printed, and the constructor still returns a partly built panel.
    try {
      init();
      jbInit();
      initLabels();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Title links.
   * 
   * @return the left title.
   */
  public String getLeftTitle() {
    return pLeft.getTitle();
  }

  /**
   * Title rechts.
   * 
   * @return the right title.
   */
  public String getRightTitle() {
    return pRight.getTitle();
  }

  /**
   * Liste mit den Indizes aller im Dialog ausgewählten Elemente (aus allen Modellvalues).
   * 
   * @return a <code>int[]</code> containing the selected rows.
   */
  public int[] getSelectedRows() {
    // Each right-hand element is mapped back to its position in vAll by indexOf, so the result
    // follows the right list's order, not vAll's. Example: vAll [A, B, C] with right list [C, A]
    // gives {2, 0}. An element missing from vAll yields -1, and a duplicate yields its first
    // position.
    int[] rows = new int[mRight.getSize()];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = vAll.indexOf(mRight.getElementAt(i));
    }
    return rows;
  }

  /**
   * ActionPerformed-Handler.
   * @param e a <code>ActionEvent</code> value
   */
  private void handleActionPerformed(ActionEvent e) {
    int[] rows;

    if (e.getSource() == bAdd) {
      // Every selected element is appended on the right before anything is removed on the left, so
      // the indices still point at the right entries while copying.
      rows = lbLeft.getSelectedIndices();
      for (int i = 0; i < rows.length; i++) {
        mRight.addObject(mLeft.getElementAt(rows[i]));
      }
      // Removal runs from the highest index down, so earlier indices don't shift. This assumes the
      // selected indices are in ascending order. Example: selection {1, 3} removes 3 and then 1.
      // Removing 1 first would move the old index 3 to 2.
      for (int i = rows.length - 1; i >= 0; i--) {
        mLeft.removeObjectAt(rows[i]);
      }
    }
    else if (e.getSource() == bRem) {
      rows = lbRight.getSelectedIndices();
      for (int i = 0; i < rows.length; i++) {
        mLeft.addObject(mRight.getElementAt(rows[i]));
      }
      for (int i = rows.length - 1; i >= 0; i--) {
        mRight.removeObjectAt(rows[i]);
      }
    }

    // All elements go over in their current left order, and the left model is cleared only after
    // the copy loop has read every index.
    if (e.getSource() == bAddAll) {
      for (int i = 0; i < mLeft.getSize(); i++) {
        mRight.addObject(mLeft.getElementAt(i));
      }
      mLeft.removeAllObjects();
    }
    else if (e.getSource() == bRemAll) {
      // The left list is rebuilt from vAll rather than from the right entries, so the original
      // order comes back. Entries that are in the models but not in vAll disappear.
      mLeft.removeAllObjects();
      mRight.removeAllObjects();
      for (int i = 0; i < vAll.size(); i++) {
        mLeft.addObject(vAll.elementAt(i));
      }
    }
  }

  /**
   * Initialisierung.
   */
  private void init() {
    bAdd.addActionListener(listener);
    bRem.addActionListener(listener);
    bAddAll.addActionListener(listener);
    bRemAll.addActionListener(listener);

    lbLeft.setModel(mLeft);
    lbRight.setModel(mRight);

    // set same cell renderer in both lists
    cellRenderer = (JComponent)lbLeft.getCellRenderer();
    lbRight.setCellRenderer(lbLeft.getCellRenderer());
  }

  /**
   * Beschriftung der Buttons.
   */
  private void initLabels() {
    bRemAll.setText("<<");
    bRem.setText("<");
    bAddAll.setText(">>");
    bAdd.setText(">");
  }

  /**
   * Are the buttons editable?
   *
   * @return <code>true</code> if yes, <code>false</code> otherwise.
   */
  public boolean isEditable() {
    return editable;
  }

  /**
   * Aufbau und Layout der Komponenten.
   * 
   * @exception Exception bei Fehlern im Aufbau
   */
  private void jbInit() throws Exception {
    // von GridBagConstraints geerbte Konstanten
    final int CENTER = GridBagConstraints.CENTER;

    final int SOUTH = GridBagConstraints.SOUTH;
    final int BOTH = GridBagConstraints.BOTH;
    final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
    final int VERTICAL = GridBagConstraints.VERTICAL;

    Insets noInsets = new Insets(0, 0, 0, 0);
    Insets buttonInsets = new Insets(8, 8, 0, 8);
    Insets listInsets = new Insets(4, 8, 8, 8);

    // Dimension fuer die linke und rechte Liste
    Dimension dim = new Dimension(100, 120);

    pLeft.setBorderPainted(true);
    pRight.setBorderPainted(true);

    spLeft.setMinimumSize(dim);
    spLeft.setPreferredSize(dim);
    spRight.setMinimumSize(dim);
    spRight.setPreferredSize(dim);

    this.add(
      pLeft,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, noInsets, 0, 0));

    this.add(
      pMiddle,
      new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0, CENTER, BOTH, noInsets, 0, 0));

    this.add(
      pRight,
      new GridBagConstraints2(2, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, noInsets, 0, 0));

    pLeft.add(
      spLeft,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, listInsets, 0, 0));

    pRight.add(
      spRight,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, listInsets, 0, 0));

    // Only this row has weighty 1.0, so all vertical slack goes above the first button (anchored
    // SOUTH), and the four buttons stay together at the bottom of the column.
    pMiddle.add(
      bAdd,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, SOUTH, HORIZONTAL, buttonInsets, 0, 0));

    pMiddle.add(
      bAddAll,
      new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, buttonInsets, 0, 0));

    pMiddle.add(
      bRem,
      new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, buttonInsets, 0, 0));

    pMiddle.add(
      bRemAll,
      new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, buttonInsets, 0, 0));

    spLeft.setViewportView(lbLeft);
    spRight.setViewportView(lbRight);
  }

  /**
   * Zu Testzwecken.
   * @param args command line arguments
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(
        UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception exc) {
    }

    SDialog frame = new SDialog();

    DualListBox view = new DualListBox();
    view.setLeftTitle("Alle");
    view.setRightTitle("Ausgew\u00e4hlt");
    view.setData(new String[] { "Spalte0", "Spalte1", "Spalte2", "Spalte3", "Spalte4", "Spalte5" });

    frame.getContentPane().add(view);
    frame.setSize(400, 300);
    frame.setLocation(50, 50);
    frame.show();
    view.getSelectedRows();
    System.exit(0);
  }

  /**
   * Setzen aller Daten; sie werden anfänglich alle links dargestellt,
   * die rechte Liste wird geleert.
   * 
   * @param data fuer alle Elemente der Dualbox
   */
  public void setData(Object[] data) {
    // The left list takes the order of data, and the right list starts empty. A null array throws
    // NullPointerException at data.length, after vAll and the models have already been cleared.
    vAll.removeAllElements();
    if (mLeft.getSize() > 0) {
      mLeft.removeAllObjects();
    }
    if (mRight.getSize() > 0) {
      mRight.removeAllObjects();
    }

    for (int i = 0; i < data.length; i++) {
      vAll.addElement(data[i]);
      mLeft.addObject(data[i]);
    }

  }

  /**
   * Setzen aller anzuzeigenden Daten. Es wird keine Validierung durchgefuehrt,
   * daher muss dataAll alle Elemente von dataLeft und dataRight enthalten.
   *
   * @param dataAll set of all values for the list data model
   * @param dataLeft set of a subset of values for the left list
   * @param dataRight set of a subset of values for the right list
   */
  public void setData(Object[] dataAll, Object[] dataLeft, Object[] dataRight) {
    // Nothing checks the subsets. An element of dataLeft or dataRight that is missing from dataAll
    // is reported as -1 by getSelectedRows and disappears after "<<".
    vAll.removeAllElements();
    mLeft.removeAllObjects();
    mRight.removeAllObjects();

    for (int i = 0; i < dataAll.length; i++) {
      vAll.add(dataAll[i]);
    }
    for (int i = 0; i < dataLeft.length; i++) {
      mLeft.addObject(dataLeft[i]);
    }
    for (int i = 0; i < dataRight.length; i++) {
      mRight.addObject(dataRight[i]);
    }
  }

  /**
   * Edit mode.
   *
   * @param editable <code>true</code> to edit, <code>false</code> otherwise.
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
    bAdd.setEditable(editable);
    bRem.setEditable(editable);
    bAddAll.setEditable(editable);
    bRemAll.setEditable(editable);
    if (editable) {
      lbLeft.setBackground(SLookAndFeel.HINTERGRUND);
      lbRight.setBackground(SLookAndFeel.HINTERGRUND);
    }
    else {
      lbLeft.setBackground(SLookAndFeel.NORMAL_SCHATTIERT);
      lbRight.setBackground(SLookAndFeel.NORMAL_SCHATTIERT);
    }
    // A non-opaque renderer doesn't paint its own background, so the shaded list background shows
    // through the cells in read-only mode. This needs init to have set cellRenderer.
    cellRenderer.setOpaque(editable);
    repaint();
  }

  /**
   * Title links setzen.
   * 
   * @param title the title
   */
  public void setLeftTitle(String title) {
    pLeft.setTitle(title);
  }

  /**
   * Title rechts setzen.
   * 
   * @param title the title
   */
  public void setRightTitle(String title) {
    pRight.setTitle(title);
  }

  /**
   * Stellt die Elemente der angegebenen Zeilen rechts dar, alle anderen links.
   * 
   * @param rows Zeilennummern (Integer) aller Elemente, die rechts stehen sollen
   */
  public void setSelectedRows(Vector rows) {
    mLeft.removeAllObjects();
    mRight.removeAllObjects();
    for (int i = 0; i < vAll.size(); i++) {
      if (!rows.contains(Integer.valueOf(i))) {
        mLeft.addObject(vAll.elementAt(i));
      }
    }
    for (int i = 0; i < rows.size(); i++) {
      mRight.addObject(vAll.elementAt(((Integer) rows.elementAt(i)).intValue()));
    }
  }

  /**
   * @return Model der linken Liste
   */
  public SDefaultComboBoxModel getMLeft() {
    return mLeft;
  }

  /**
   * @return Model der rechten Liste
   */
  public SDefaultComboBoxModel getMRight() {
    return mRight;
  }

  /**
   * @param model Model der linken Liste
   */
  public void setMLeft(SDefaultComboBoxModel model) {
    mLeft = model;
    lbLeft.setModel(model);
  }

  /**
   * @param model Model der rechten Liste
   */
  public void setMRight(SDefaultComboBoxModel model) {
    mRight = model;
    lbRight.setModel(model);
  }

  /**
   * Loest einen Klick auf den Button "alle nach rechts" aus.
   */
  public void clickAddAllButton() {
    // doClick goes through the registered listener, so it runs the same ">>" path as a user click.
    bAddAll.doClick();
  }
}
