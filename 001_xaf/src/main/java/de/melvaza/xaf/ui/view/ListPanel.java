/*
 * Provides an abstract table view whose edit action can be triggered in three ways: the edit
 * button, the single popup menu item, or a double click on a table cell. A private listener
 * receives all of these and forwards them to the buttonActionPerformed hook, passing a null event
 * for double clicks. Other selection changes go to the sTableSelectionChanged hook. Both hooks do
 * nothing here and are meant to be overridden. The constructor builds the layout first, then
 * creates the popup item and registers the listener with the table.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SMenuItem;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.SPopupMenu;
import de.melvaza.xaf.swing.SPopupProvider;
import de.melvaza.xaf.swing.STable;
import de.melvaza.xaf.swing.STableSelectionEvent;
import de.melvaza.xaf.swing.STableSelectionListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Panel mit einer Tabelle, aus welcher per Doppelklick oder Bearbeiten
* Dialoge gestartet werden können.
* 
*/
public abstract class ListPanel extends View {

  /**
   * Menu shown on right click; it holds only popupItem, which the constructor adds.
   */
  private SPopupMenu popupMenu = new SPopupMenu();
  private EventListener listener = new EventListener();
  /**
   * Stays null until the constructor has finished jbInit, so getPopupText and setButtonText rely
   * on a completed constructor.
   */
  private SMenuItem popupItem = null;

  GridBagLayout gbl_this = new GridBagLayout();
  GridBagLayout gbl_pButtons = new GridBagLayout();
  GridLayout gl_pCommand = new GridLayout();

  SPanel pTable = new SPanel();
  SPanel pButtons = new SPanel();
  SPanel pCommand = new SPanel();
  STable sTable = new STable();
  SButton bBearbeiten = new SButton();

  /**
  * Handler für den Aufbau des Popup-Menüs.
  */
  private class EventListener
    implements SPopupProvider,
               ActionListener,
               STableSelectionListener
  {
    
    /**
     * Replaced on each popup request by the click coordinates, relative to the component the popup
     * was shown on.
     */
    private Point lastPopupLocation = new Point(0,0);
    
    public Point getLastPopupLocation() {
      
      return lastPopupLocation;
    }

    public EventListener() {
      super();
    }
    /**
    * Gibt bei Rechtsklick das Popup-Menü aus.
    */
    public void providePopup(Component c, int x, int y) {
      lastPopupLocation = new Point(x, y);
      popupMenu.show(c, x, y);
    }

    /**
    * Handler für das Auslösen von Aktionen
    * bei Edit-Buttons oder Popup-Menü-Item.
    */
    public void actionPerformed(ActionEvent e) {
      // The popup item and the edit button lead to the same hook, so overriders have one entry
      // point and can tell the two apart by the event source.
      if(e.getSource() == popupItem){
         buttonActionPerformed(e);
      }else if(e.getSource() == bBearbeiten){
         buttonActionPerformed(e);
      }
    }
 	
    /**
    * Weitermelden einer Tabellen-Änderung.
    */
    public void selectionChanged(STableSelectionEvent ev) {
      if (ev.isDoubleClicked()) {
        // Passes null, so an override of buttonActionPerformed must not dereference its event
        // unconditionally.
        buttonActionPerformed(null); // Doppelklick auf einer Zelle ruft Bearbeiten auf
      } else {
        // Only non-double-click selection events reach this hook; a double click never does.
        sTableSelectionChanged(ev);
      }
    }

    public SPopupMenu getPopupMenu(){
      return null;
    }
  }

  /**
  * Konstruktor.
  */
  public ListPanel() {
    try {
      // Any layout failure is printed and swallowed, so construction continues and the popup item
      // is still created.
      jbInit();

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    // 'Bearbeiten' muss für beide Vorkommen gesetzt werden
    popupItem = new SMenuItem(getResourceString("LISTPANEL_PM_BEARBEITEN"));
    popupItem.addActionListener(listener);
    popupMenu.add(popupItem);
    getSTable().setPopupProvider(listener);
    getSTable().addSTableSelectionListener(listener);
  }

  /**
   * Bearbeiten wurde gewählt.
   */
  protected void buttonActionPerformed(ActionEvent e) {
  }

  public String getButtonText() {
    return bBearbeiten.getText();
  }

  public String getPopupText() {
    return popupItem.getText();
  }

  public STable getSTable() {
    return sTable;
  }

  public String getTableTitel() {
    return pTable.getTitle();
  }

  private void jbInit() throws Exception  {
    this.setLayout(gbl_this);

    pTable.setBorderPainted(true);
    pButtons.setLayout(gbl_pButtons);
    pCommand.setLayout(gl_pCommand);
    gl_pCommand.setHgap(10);

    bBearbeiten.setText(getResourceString("LISTPANEL_L_BEARBEITEN"));
    bBearbeiten.addActionListener(listener);
    // The table panel takes all extra space (both weights 1.0, fill BOTH), while the button row
    // below grows only horizontally.
    this.add(pTable,
             new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    // The internal padding of 225 by 124 enlarges the table's minimum and preferred size beyond
    // its own.
    pTable.add(sTable,
               new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 225, 124));
    this.add(pButtons,
             new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    pButtons.add(pCommand,
                 new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    pCommand.add(bBearbeiten, null);
  }

  public void setButtonText(String text) {
    // Keeps the button and popup item labels equal; setPopupText changes only the popup item.
    bBearbeiten.setText(text);
    popupItem.setText(text);
  }

  public void setPopupText(String text) {
    popupItem.setText(text);
  }

  public void setTableTitel(String title) {
    pTable.setTitle(title);
  }

  /**
   * Hat sich was in der Tabelle getan ?
   */
  protected void sTableSelectionChanged(STableSelectionEvent e) {
  }
}
