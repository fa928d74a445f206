/*
 * Builds a navigation bar: a borderless, transparent scroll pane holding a FolderBar, optionally
 * topped by an S3Separator caption. Folders passed in are handed to the current FolderBar and also
 * remembered. When the language changes, updateLabels can then rebuild the bar from the stored
 * resource name, base and content and re-add them. The inner Listener relays the FolderBar's
 * action commands to this bar's own listeners with this bar as source, except UPDATELAYOUT, which
 * only refreshes the scroll pane.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SImageComponent;
import de.melvaza.xaf.swing.SScrollPane;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class S3Bar extends SImageComponent implements MultipleLanguage {
  
  private Insets insets = new Insets(0,0,0,0);  
  private Vector actionListeners = new Vector(1);
  
  private SScrollPane scrollPane = new SScrollPane();
  private S3Separator s3Separator = new S3Separator();

  /**
   * Kept apart from folders because updateLabels re-adds them after all other folders.
   */
  private Folder history = null;
  private Folder favorite = null;
  // Folders and folder models added via addFolder, kept so updateLabels can re-add them.
  private Vector folders = new Vector();
  private FolderBar folderBar = null;

  private Listener listener = new Listener();
  
  // Temporär zur Namensspeicherung in updateLabels()
  private String resourceName = null;
  private String resourceBase = null;

  // Temporär zur Namensspeicherung in updateLabels()
  private Object[][] contentArray = null;

  /**
   * Constructor
   *  
   */
  public S3Bar(FolderBar folderBar) {
    super();
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    // Runs after jbInit has placed the scroll pane, so the bar goes into the existing viewport.
    setFolderBar(folderBar);
  }

  /**
   * Construtor
   * @param resourceName
   * @param base
   * @param content
   */  
  public S3Bar(String resourceName, String base, Object[][] content) {
    this(new FolderBar(resourceName, base, content));
    
    // Only this constructor keeps the resource data; a bar made with a ready FolderBar leaves
    // contentArray null, so its updateLabels only refreshes the separator caption.
    this.resourceName = resourceName;
    this.resourceBase = base;
    this.contentArray = content;

    // Layout-Ausimpe zum Hinzufügen des Separators:
    // ---- S3BAR 
    // | Separator |
    // |---------- |
    // | Folderbar |
    // | Component1|
    // | Component2|
    // | Component3|
    // | Component4|    
    // |           |

    // Separator nur beim SYSTEMS_CRM-Look-and-Feel
    if ("SYSTEMS_CRM".equals(S3LookAndFeel.getS3LookAndFeel())) {
        int CENTER = GridBagConstraints.CENTER;
        int BOTH = GridBagConstraints.BOTH;
        // Row 0 with zero vertical weight keeps the separator at its own height above the scroll
        // pane in row 1.
        add(s3Separator, new GridBagConstraints2(0,0,1,1,1,0,CENTER, BOTH, insets,0,0));
    }
  }
  
  /**
   * Registers the given action listener.
   * 
   * @param listener The listener to be added.
   */
  public synchronized void addActionListener(ActionListener listener) {
    actionListeners.addElement(listener);
  }
  
  public void addFavorite(Folder folder) {
	// Only the latest favorite is remembered for a rebuild.
	favorite = folder;
    folderBar.addFolder(folder);
  }
  
  public void addFolder(Folder folder) {
    folders.addElement(folder);
    folderBar.addFolder(folder);
  }
  
  public void addFolder(FolderModel folderModel) {
    folders.addElement(folderModel);
    folderBar.addFolder(folderModel);
  }
  
  public void addHistory(Folder folder) {
    history = folder;
    folderBar.addFolder(folder);   
  }
  
  /**
   * Sends the specified event to all registered action listeners.
   * 
   * @param event The event to be sent
   */
  protected void fireActionEvent(ActionEvent event) {
    for (int a = 0; a < actionListeners.size(); a++) {
      ActionListener listener = (ActionListener)actionListeners.elementAt(a);
      listener.actionPerformed(event);
    }
  }
  
  /**
   * Initialize this component
   */
  private void jbInit() throws Exception {
    int CENTER = GridBagConstraints.CENTER;
    int BOTH = GridBagConstraints.BOTH;
    
    
	// Weight 1 in both directions lets the scroll pane take all spare space.
	add(scrollPane, new GridBagConstraints2(0, 1, 1, 1, 1, 1, CENTER, BOTH, insets, 0, 0));
    scrollPane.setViewportView(folderBar);
    
    // Each horizontal scroll step moves 20 pixels.
    scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
    
    scrollPane.setBorder(SBorderFactory.createEmptyBorder());
    
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setOpaque(false);
  }

  /**
   * Unregisters the given action listener.
   * 
   * @param listener The listener to be removed.
   */
  public synchronized void removeActionListener(ActionListener listener) {
    actionListeners.removeElement(listener);
  }
  
  private void setFolderBar(FolderBar newFolderBar) {
    if (folderBar != null) {
      // Detach the old bar first so a replaced bar no longer relays its events here.
      folderBar.removeActionListener(listener);
    }
    
    folderBar = newFolderBar;
    scrollPane.setViewportView(folderBar);
  
    if (folderBar != null) {
      folderBar.setOpaque(false);
      folderBar.addActionListener(listener);
    }

    // The caption follows the new bar's NAVIGATION resource text, and null clears it.
    s3Separator.setText(folderBar != null ? folderBar.getResourceString("NAVIGATION")
                                          : null);
  }
  
  public void setTextColor(Color c) {
	setForeground(c);
	folderBar.setTextColor(c);
  }
  
  /**
   * 
   * @see MultipleLanguage
   */
  public void updateLabels() {
    
    if (contentArray != null) {

      setFolderBar(new FolderBar(resourceName, resourceBase, contentArray));
      // A fresh FolderBar does not know the colour set by setTextColor, so it is taken back from
      // this bar's foreground.
      folderBar.setTextColor(getForeground());
      // Entries go back in their original order, each cast to the type it was added as. Favorite
      // and history follow, so they end up last whatever their earlier position.
      for (int a = 0; a < folders.size(); a++) {
        Object o = folders.elementAt(a);
        if (o instanceof Folder)
          folderBar.addFolder((Folder)o);
        else
          folderBar.addFolder((FolderModel)o);
      }
      if (favorite != null)
        folderBar.addFolder(favorite);
      if (history != null)
        folderBar.addFolder(history);
    }

    s3Separator.setText(folderBar != null ? folderBar.getResourceString("NAVIGATION")
                                          : null);    
  }
  
  /**
   * Wird verwendet, um die von unten durchscheinende Farbe abzuschalten
   */
  public void setBackground(Color c) {
    
    super.setBackground(c);
    
    if (folderBar != null) {
      folderBar.setBackground(c);
    }
    
    if (scrollPane != null) {
        // Turning the scroll pane opaque with the same colour stops whatever lies below from
        // showing through the otherwise transparent pane.
        scrollPane.setOpaque(true);
        scrollPane.setBackground(c);    
    }
  }
  
  /**
   * Forwards the folder bar's actions as events of this bar.
   */
  private class Listener implements ActionListener {
    
    public Listener() {
    }
      
    /**
     * 
     * @param ev
     */
    public void actionPerformed(ActionEvent ev) {
      // UPDATELAYOUT stays internal; every other command is re-sent with this bar as source, so
      // outside listeners never see the FolderBar.
      if (ev.getActionCommand().equals("UPDATELAYOUT")) {
        scrollPane.validate();
        scrollPane.repaint();
      }
      else {
        fireActionEvent(new ActionEvent(S3Bar.this, ActionEvent.ACTION_PERFORMED, ev.getActionCommand()));
      }
    }
  }
}
