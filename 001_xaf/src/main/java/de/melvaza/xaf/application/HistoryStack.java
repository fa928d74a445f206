/*
 * Keeps a browser-style navigation history of visited contents in two parallel vectors: histObj
 * holds the HistoryObject entries and actions holds the matching numbered ActionSet2 menu actions.
 * currentIndex points at the selected entry, or is -1 when there is none. push drops everything
 * after the current entry, appends the new one and selects it, while clear, pop and popCurrent
 * remove entries and reselect. Each of these changes notifies the optional SFolder owner and
 * Folder, and when useOldContent is on, removed entries have their ViewContent disposed.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SFolder;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.util.PropertyFactory;
import de.melvaza.xaf.util.SResourceBundle;

import java.util.Vector;

public class HistoryStack
  implements FolderModel {

  /**
   * Used unless the history.maxEntries or maxhistoryentries property gives a positive value.
   */
  private static final int DEFAULT_MAXACTIONCOUNT = 20;

  private String strACPrefix = "HISTORY";
  private boolean useNumbers = true;
  private int maxActionCount = DEFAULT_MAXACTIONCOUNT;
  private SFolder owner = null;
  /**
   * Index i in histObj pairs with index i in actions; every add and removal touches both vectors
   * in the same order.
   */
  private Vector histObj = new Vector();
  private Vector actions = new Vector();
  /**
   * -1 means no entry is selected, as on an empty history.
   */
  private int currentIndex = -1;
  private SResourceBundle bundle = null;
  private final String VIEWCONTENT = "VIEWCONTENT";
  private Folder folder;
  /**
   * Read in initClientProperties; when false, pushed entries keep no ContentSet or view, so
   * destroy has nothing to dispose.
   */
  boolean useOldContent;

  public HistoryStack(String resourceName) {
    bundle = new SResourceBundle(resourceName);
    initClientProperties(); 
  }

  public HistoryStack(String resourceName, SFolder owner) {
    this(resourceName);
    this.owner = owner;
  }

  public void clear() {
    if (getActionCount() > 0) {
      // the first entry is kept
      for (int i = histObj.size() - 1; i > 0; i--) {
        destroy(histObj.elementAt(i));
        histObj.removeElementAt(i);
        actions.removeElementAt(i);
      }
      setSelectedIndex(0);
      if (owner != null) {
        owner.update();
      }
      if (folder != null)
        folder.updateFolder();
    }
  }
  
  /**
   * Disposes the ViewContent of a removed HistoryObject; a failing dispose is printed and does not
   * stop the removal in progress.
   */
  private void destroy(Object o){
    if ( useOldContent && o instanceof HistoryObject ) {
      HistoryObject ho = (HistoryObject)o;
      ContentSet cs = (ContentSet)ho.getContentSet();
      if ( cs != null ) {
        ViewContent view = cs.getViewContent();
        if ( view != null ) {
          try {
            view.dispose();
          } catch ( Exception ex ) {
            ex.printStackTrace();
          }
        }
      }
    }
  }
  
  private void dummy(){
  }
  
  @Override
  public int getActionCount() {
    return actions.size();
  }

  @Override
  public ActionSet getActionSetAt(int index) {
    // Out-of-range indexes and entries that are not ActionSets give null.
    if (index >= 0 && index < getActionCount()) {
      if (actions.elementAt(index) instanceof ActionSet) {
        return (ActionSet) actions.elementAt(index);
      }
    }
    return null;
  }

  public Object getContentSetAt(int index) {
    // Expects a HistoryObject at a valid index, since elementAt is called without a range check
    // here.
    HistoryObject ho = (HistoryObject) getObjectAt(index);
    return ho.getContentSet();
  }

  public Object getCurrentObject() {
    if ((getSelectedIndex() >= 0) && (getSelectedIndex() < getActionCount())) {
      return histObj.elementAt(getSelectedIndex());
    }
    return null;
  }

  public Folder getFolder() {
    return folder;
  }

  public int getMaxActionCount() {
    return maxActionCount;
  }

  public Object getObjectAt(int index) {
    return histObj.elementAt(index);
  }

  public SFolder getOwner() {
    return owner;
  }

  @Override
  public int getSelectedIndex() {
    return currentIndex;
  }

  @Override
  public String getTitle() {
    return bundle.getResourceString(strACPrefix);
  }

  public Object goNext() {
    // At the last entry the index stays put, yet the folder is still refreshed and the current
    // entry returned.
    if (currentIndex < (getActionCount() - 1)) {
      setSelectedIndex(currentIndex + 1);
    }
    if (folder != null)
      folder.updateFolder();
    return getCurrentObject();
  }

  public Object goPrev() {
    if (currentIndex > 0) {
      setSelectedIndex(currentIndex - 1);
    }
    if (folder != null)
      folder.updateFolder();
    return getCurrentObject();
  }

  public Object goToIndex(int index) {
    if (index < getActionCount() && index >= 0) {
      setSelectedIndex(index);
    }
    if (folder != null)
      folder.updateFolder();
    return getCurrentObject();
  }
  
  private void initClientProperties(){
    // A positive history.maxEntries wins; otherwise maxhistoryentries is tried, and if both are
    // zero or negative the limit stays at 20.
    this.useOldContent = PropertyFactory.isTrueProperty("history.useOldContent", true );
    int maxLength =  PropertyFactory.getIntProperty("history.maxEntries");
    if ( maxLength <= 0 ) {
      maxLength =  PropertyFactory.getIntProperty("maxhistoryentries");
    }
    if ( maxLength > 0 ) {
      this.setMaxActionCount(maxLength);
    }
  }

  public Object pop() {
    if (currentIndex >= 0) {
      // Removes the current entry and all later ones, from the end backwards so the remaining
      // indexes stay valid. For example, five entries with current 2 leave entries 0 and 1 and
      // select 1. With nothing left, currentIndex becomes -1 and null is returned.
      for (int i = histObj.size() - 1; i >= currentIndex && i >= 0; i--) {
        destroy(histObj.elementAt(i));
        histObj.removeElementAt(i);
        actions.removeElementAt(i);
      }
      currentIndex = getActionCount() - 1;
      setSelectedIndex(currentIndex);
     
      if (owner != null) {
        owner.update();
      }
      if (folder != null)
        folder.updateFolder();
    }
    return getCurrentObject();
  } 
  
  public Object pop(int x) {
    // The given position becomes current and popCurrent removes that entry.
    currentIndex = x;
    return popCurrent();
  } 
  
  public Object popCurrent() {
    if (currentIndex >= 0) {
      destroy(histObj.elementAt(currentIndex));
      histObj.removeElementAt(currentIndex);
      ActionSet2 action;
      actions.removeElementAt(currentIndex);
      // Renumbers the remaining actions so each action command and numbered text matches its new
      // position.
      for (int i = 0; i < histObj.size(); i++) {
        action = (ActionSet2)actions.elementAt(i);
        action.setIndex(i);
      }
      
      // Removing the last entry moves the selection to the new last one; for example, with three
      // entries and current 2, current becomes 1. An emptied history gives -1.
      if ( currentIndex >= getActionCount() )   
          currentIndex = getActionCount() - 1;
      setSelectedIndex(currentIndex);
      if (owner != null) {
        owner.update();
      }
      if (folder != null)
        folder.updateFolder();
    }
    return getCurrentObject();
  } 
  
  public Object push(String contentID, int tabID, Object parms, ContentSet newContentSet) {
    SIcon icon = null;
    String title = null;
    // The title comes from the first available source: the view's history title, then the view's
    // title; a dialog's title; a component's name; otherwise "ContentID " followed by contentID.
    // Only a ViewContent supplies an icon.
    if (newContentSet != null && newContentSet.getViewContent() != null) {
      icon = newContentSet.getViewContent().getHistoryIcon();
      title = newContentSet.getViewContent().getHistoryTitle();
      if (title == null) {
        title = newContentSet.getViewContent().getTitle();
      }
    } else if (newContentSet != null && newContentSet.getViewDialog() != null) {
      title = newContentSet.getViewDialog().getTitle();
    } else if (newContentSet != null && newContentSet.getViewComponent() != null) {
      title = newContentSet.getViewComponent().getName();
      if (title == null) {
        title = "ContentID " + contentID;
      }
    } else {
      title = "ContentID " + contentID;
    }
    return push(contentID, tabID, parms, title, icon, newContentSet);
  }
  
  public Object push(String contentID, int tabID, Object parms, String desc, ContentSet newContentSet) {
    SIcon icon = null;
    if (newContentSet != null && newContentSet.getViewContent() != null) {
      icon = newContentSet.getViewContent().getHistoryIcon();
    }
    return push(contentID, tabID, parms, desc, icon, newContentSet);
  }
  
  public Object push(String contentID, int tabId, Object parms, String title, SIcon icon, ContentSet cs) {
    String toolTip = title;
    // The numeric suffix of the command is replaced by setIndex right away.
    ActionSet2 action = new ActionSet2(strACPrefix + "0", title, toolTip, icon, null, null);

    // The new entry lands right after the current one, because the private push drops all later
    // entries before appending.
    action.setIndex(getSelectedIndex() + 1);
    
    // Keeping the view lets ActionSet2.getText fall back to its history title and lets destroy
    // dispose it later.
    if ( useOldContent && cs != null && (cs.getViewContent() != null) ) 
      action.putValue(VIEWCONTENT, cs.getViewContent());
    
    HistoryObject ho = new HistoryObject(contentID, tabId, parms);
    if ( useOldContent )
      ho.setContentSet(cs);
    
    return push(ho, action);
  }

  public Object push(String contentID, Object parms, ContentSet newContentSet) {
    return push(contentID, -1, parms, newContentSet);
  }


  private Object push(Object object, ActionSet2 set) {

    boolean found = false;

    if (!found) {
      
      // entries after the current one are dropped
      for ( int i = histObj.size() - 1; i > currentIndex; i-- ) {
        destroy(histObj.elementAt(i));
        histObj.removeElementAt(i);
        actions.removeElementAt(i);
      }

      histObj.addElement(object);
      actions.addElement(set);
      setSelectedIndex(currentIndex + 1);

      // over the limit: remove the oldest entry after the first one
      if (getActionCount() > maxActionCount) {
        // Index 0 is kept, so the oldest removable entry is at 1. For example, with limit 3,
        // entries 0..2 and current 2, a push gives four entries; entry 1 goes, current becomes 2,
        // and the later actions are renumbered 1 and 2.
        int startIx = 1;
        destroy(histObj.elementAt(startIx));
        histObj.removeElementAt(startIx);
        actions.removeElementAt(startIx);
        
        currentIndex--;
        for (int i = startIx; i < getActionCount(); i++) {
          set = (ActionSet2) actions.elementAt(i);
          set.setIndex(set.getIndex() - 1);
        }
      }

      if (owner != null) {
        owner.update();
      }

      if (folder != null)
        folder.updateFolder();

    }

    return getCurrentObject();
  }
  
  public void setActionCommandPrefix(String p) {
    strACPrefix = p;
  }

  public void setFolder(Folder owner) {
    folder = owner;
  }

  public void setMaxActionCount(int count) {
    maxActionCount = count;
  }

  public void setOwner(SFolder owner) {
    this.owner = owner;
  }

  @Override
  public void setSelectedIndex(int index) {
    if ((currentIndex >= 0 && currentIndex < getActionCount())) {

    }

    // Out-of-range indexes, including every index on an empty history, leave the selection
    // unchanged and skip the folder refresh.
    if (index >= 0 && index < getActionCount()) {
      currentIndex = index;

      if (folder != null)
        folder.updateFolder();
    } else {
      return;
    }
  }

  public void setUseNumber(boolean useIt) {
    useNumbers = useIt;
  }

  /**
   * Menu action for one history entry. Its position drives its action command, the prefix plus the
   * index such as "HISTORY3". When useNumbers is set, it also adds a one-based number to its text,
   * for example "4. Title" for index 3.
   */
  private class ActionSet2 extends ActionSet {

    private int index = 0;

    public ActionSet2(String actionCommand, String text, String toolTipText, SIcon icon, String position, String type) {
      super(actionCommand, text, toolTipText, icon, position, type, true, false);
    }

    @Override
    public String getText() {
      String s = super.getText();
      // An empty text falls back to the history title of the stored ViewContent.
      if ((s == null || s.equals("")) && (getValue(VIEWCONTENT) instanceof ViewContent )) {
        s = ((ViewContent) getValue(VIEWCONTENT)).getHistoryTitle();                
      }
      s = s != null ? s : "";

      if (useNumbers)
        return getIndex() + 1 + ". " + s;
      else
        return s;
    }

    public int getIndex() {
      return index;
    }

    public void setIndex(int newIndex) {
      index = newIndex;
      setActionCommand(strACPrefix + index);
    }

    @Override
    public String getActionCommand() {
      return strACPrefix + getIndex();
    }
  }
}
