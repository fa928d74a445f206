/*
 * Shows a two-level tab view in which each outer tab owns a row of inner tabs, and each inner tab
 * can hold a ContentSet whose ViewContent receives lifecycle, save, cancel and action calls. A tab
 * is addressed by one int, (outer + 1) * 100 + (inner + 1), where inner -1 stands for the outer
 * tab itself; so 100 is the first outer tab and 101 is its first inner tab. init builds the layout
 * and the per-tab state and reinstalls the UI. getContentSets and initLabels read tabContents
 * without a null check, so init must run before them and before every method built on them.
 * Selecting a leaf stores the index, notifies the MultiViewListeners and republishes the combined
 * actions, while drawing and label updates go to a MultiViewUI whose class is looked up in the
 * S3LookAndFeel defaults.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.application.MultipleLanguage;
import de.melvaza.xaf.application.Synchronizer;
import de.melvaza.xaf.application.ViewContent;
import de.melvaza.xaf.swing.SFrame;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.ui.event.MultiViewEvent;
import de.melvaza.xaf.ui.event.MultiViewListener;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;
import de.melvaza.xaf.ui.model.Model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements general multi tab views form tab view split views and so on
 *
 */
public class MultiView extends View implements PropertyChangeListener {

  /**
   * Holds the per-tab state for one slot of tabContents: slot 0 of a row is the outer tab and
   * slots 1..n are its inner tabs. A new tab always starts out visible, and the no-argument
   * constructor also makes it enabled with no content or title.
   */
  private class MultiViewContent {
    private ContentSet contentSet;
    private String title;
    private boolean enabled;
    private boolean visible;

    public MultiViewContent() {
      setContentSet(null);
      setTitle(null);
      setEnabled(true);
      setVisible(true);
    }

    public MultiViewContent(ContentSet contentSet, String title, boolean enabled) {
      setContentSet(contentSet);
      setTitle(title);
      setEnabled(enabled);
      setVisible(true);
    }

    public void setContentSet(ContentSet newContentSet) {
      contentSet = newContentSet;
    }

    public ContentSet getContentSet() {
      return contentSet;
    }

    public void setTitle(String newTitle) {
      title = newTitle;
    }

    public String getTitle() {
      return title;
    }

    public void setEnabled(boolean newEnabled) {
      enabled = newEnabled;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public void setVisible(boolean newVisible) {
      visible = newVisible;
    }

    public boolean isVisible() {
      return visible;
    }
  };

  /**
   * Returned by translateIDToIndex when nothing matches, and passed as the button index in
   * selection events. It can never be a valid tab index, because isIndexValid needs an outer index
   * of at least 0, so index / 100 must be at least 1.
   */
  public static final int NO_INDEX = -1;

  /**
   * Supplies the header title, the key and the lines that getHeaderText1 and getHeaderText2
   * return; setHeaderTitle can replace the whole object.
   */
  private MultiViewTitle headerTitle = new MultiViewTitle();

  private Model model = null;

  private Color headerForeground = null;
  private Color headerBackground1 = null;
  private Color headerBackground2 = null;

  private String headerText = null;

  /**
   * Row a holds the outer tab's ID first, then the IDs of its inner tabs; null when init(int[])
   * was used directly with a layout that the IDs do not fit.
   */
  private String[][] tabIDs = null;
  /**
   * Number of inner tabs for each outer tab, copied from the array passed to init(int[]);
   * isIndexValid checks every index against it, and it is null until init runs.
   */
  private int[] tabLayout = null;
  /**
   * Row a has tabLayout[a] + 1 entries: entry 0 is outer tab a and entry b + 1 is its inner tab b,
   * which is why accessors add 1 to getInnerIndex.
   */
  private MultiViewContent[][] tabContents = null;

  /**
   * Button codes 1 and 2 are far below the smallest tab index, 100, so getTitleAt can check them
   * before it checks for a tab index without the two ever clashing.
   */
  public static final int OK_BUTTON = 1;
  public static final int CANCEL_BUTTON = 2;

  /**
   * Default button captions; initLabels overwrites both from the resource bundle.
   */
  private String[] buttonTitles = new String[] { "OK", "CANCEL" };

  private ContentSet currentContent = null;
  /**
   * Set by postLoad and cleared by postUnload; setContentSetAt reads it to decide whether content
   * added later must also get postLoad.
   */
  private boolean isLoaded = false;

  /**
   * Only ever holds a leaf index (inner index 0 or more), because setSelectedIndex stores nothing
   * for an outer-tab index.
   */
  private int selectedIndex = NO_INDEX;

  private String resourceStringBase = null;

  /**
   * Transient, so the list is not serialized; the two fire methods skip dispatch when it is null.
   */
  private transient Vector multiViewListeners = new Vector(1);

  private MultiViewUI ui = null;

  /**
   * Installs the UI at once, so a view built without tabs still has a MultiViewUI before init is
   * called.
   */
  public MultiView() {
    super();
    updateMultiViewUI();
  }

  /**
   * init runs updateMultiViewUI a second time, so the UI is installed again once the layout
   * exists.
   */
  public MultiView(String[][] tabs) {
    this();
    init(tabs);
  }

  public MultiView(int[] tabs) {
    this();
    init(tabs);
  }

  /**
   * Duplicates are ignored. A new listener first gets the current selection in its own event, and
   * then setSelectedIndex re-fires that selection to every listener, but only if the stored index
   * is still valid.
   */
  public synchronized void addMultiViewListener(MultiViewListener mvListener) {
    if (multiViewListeners.contains(mvListener) == false) {
      multiViewListeners.addElement(mvListener);
      MultiViewEvent ev = new MultiViewEvent(this, 8, getSelectedIndex(), NO_INDEX);
      mvListener.selectionChanged(ev);
      setSelectedIndex(getSelectedIndex());
    }
  }

  /**
   * Only contents that report changed data are asked to cancel. Because of the short-circuit &&,
   * once one cancel fails the remaining contents are not asked, and the method returns false.
   */
  public boolean cancelData() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean cancelOK = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        if (viewContent.isDataChanged()) {
          cancelOK = cancelOK && viewContent.cancelData();
        }
      }
    }
    return cancelOK;
  }

  /**
   * Prints only for level 0 or lower; the calls in this class pass level 3, so they print nothing.
   */
  protected void debug(int level, String message) {
    if (level <= 0) {
      System.out.println("MultiView: " + message);
    }
  }

  /**
   * Disposes the view content of every tab before the view itself, which needs tabContents to
   * exist.
   */
  public void dispose() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        viewContent.dispose();
      }
    }
    super.dispose();
  }

  /**
   * Re-applies the current selection and relays out the view before listeners see the button
   * event, so they observe an up-to-date view.
   */
  public void doButtonClick(int buttonIndex) {
    setSelectedIndex(getSelectedIndex());
    invalidate();
    validate();
    repaint();
    fireButtonClicked(new MultiViewEvent(this, MultiViewEvent.ACTION_PERFORMED, getSelectedIndex(), buttonIndex));
  }

  /**
   * Dispatches over a clone, so a listener that adds or removes listeners during the callback does
   * not disturb the loop.
   */
  protected void fireButtonClicked(MultiViewEvent e) {
    debug(3, "fireButtonClicked: " + e.getButtonIndex());
    if (multiViewListeners != null) {
      Vector listeners = (Vector) multiViewListeners.clone();
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ((MultiViewListener) listeners.elementAt(i)).actionPerformed(e);
      }
    }
  }

  /**
   * The wait cursor is restored to the state it had before, not simply turned off, so nested calls
   * keep an outer wait cursor on. After the listeners run, the actions property is republished
   * because the selected content has changed.
   */
  protected void fireSelectionChanged(MultiViewEvent e) {
    debug(3, "fireSelectionChanged: " + e.getSelectedIndex());

    boolean old = Synchronizer.setWaitCursor(true, this);

    if (multiViewListeners != null) {
      Vector listeners = (Vector) multiViewListeners.clone();
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ((MultiViewListener) listeners.elementAt(i)).selectionChanged(e);
      }
    }
    firePropertyChange("actions", null, getActions());

    Synchronizer.setWaitCursor(old, this);
  }

  /**
   * Returns the view's own actions first, then those of the selected tab's content. For example, 2
   * view actions and 3 content actions give an array of 5 in that order; if either side has none,
   * the other array is returned as is.
   */
  public Object[] getActions() {
    ContentSet contentSet = getContentSetAt(getSelectedIndex());

    Object[] dTabActions = super.getActions();
    Object[] viewActions = null;

    if (contentSet != null && contentSet.getViewContent() != null && contentSet.getViewContent().getActions() != null) {
      viewActions = contentSet.getViewContent().getActions();

      if (dTabActions == null) {
        return viewActions;
      } else {
        int count = dTabActions.length + viewActions.length;

        int pos = 0;
        Object[] allActions = new Object[count];
        for (int a = 0; a < dTabActions.length; a++) {
          allActions[pos++] = dTabActions[a];
        }
        for (int a = 0; a < viewActions.length; a++) {
          allActions[pos++] = viewActions[a];
        }
        return allActions;
      }
    } else {
      return dTabActions;
    }
  }

  public Component getComponentAt(int index) {
    ContentSet set = getContentSetAt(index);
    return (set != null ? set.getViewComponent() : null);
  }

  /**
   * Outer-tab indices such as 200 pass isIndexValid but give iTab 0, so they return null: only
   * inner tabs carry content.
   */
  public ContentSet getContentSetAt(int index) {
    if (isIndexValid(index) == false) {
      return null;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;

      if (iTab < 1) {
        return null;
      } else {
        return tabContents[oTab][iTab].getContentSet();
      }
    }
  }

  /**
   * Collects content from every slot, outer entries included, and skips empty ones; each lifecycle
   * method walks this snapshot.
   */
  protected Enumeration getContentSets() {
    Vector vector = new Vector();
    for (int a = 0; a < tabContents.length; a++) {
      for (int b = 0; b < tabContents[a].length; b++) {
        if (tabContents[a][b].getContentSet() != null) {
          vector.addElement(tabContents[a][b].getContentSet());
        }
      }
    }
    return vector.elements();
  }

  public Color getHeaderColor1() {
    return headerBackground1;
  }

  public Color getHeaderColor2() {
    return headerBackground2;
  }

  public String getHeaderText1() {
    return getHeaderTitle().getLine(1);
  }

  public String getHeaderText2() {
    return getHeaderTitle().getLine(2);
  }

  public Color getHeaderTextColor() {
    return headerForeground;
  }
  
  public MultiViewTitle getHeaderTitle() {
    return headerTitle;
  }

  /**
   * No icons are provided here; the method always returns null.
   */
  public SIcon getIconAt(int index) {
    return null;
  }

  /**
   * With index 203 this gives 2, meaning the third inner tab; with 200 it gives -1, meaning the
   * outer tab itself.
   */
  public int getInnerIndex(int index) {
    return (index % 100) - 1;
  }

  public Model getModel() {
    return model;
  }

  /**
   * With index 203 this gives 1, meaning the second outer tab; any index below 100 gives a
   * negative value, which isIndexValid rejects.
   */
  public int getOuterIndex(int index) {
    return (index / 100) - 1;
  }

  /**
   * A null base is replaced and stored as an empty string, so building resource keys never
   * concatenates null.
   */
  public String getResourceStringBase() {
    if (resourceStringBase == null) {
      resourceStringBase = "";
    }
    return resourceStringBase;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public int[] getTabLayout() {
    return tabLayout;
  }

  public String getTitle() {
    return headerTitle.getTitel();
  }

  /**
   * Button codes are checked first, so getTitleAt(1) and getTitleAt(2) return the button captions;
   * valid tab indices return the stored tab title.
   */
  public String getTitleAt(int index) {
    if (index == OK_BUTTON) {
      return buttonTitles[0];
    } else if (index == CANCEL_BUTTON) {
      return buttonTitles[1];
    } else if (isIndexValid(index) == false) {
      return null;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      return tabContents[oTab][iTab].getTitle();
    }
  }

  public MultiViewUI getMultiViewUI() {
    return ui;
  }

  public String getMultiViewUIClassID() {
    return "MultiViewUI";
  }

  /**
   * Sends the command only to the selected tab's view content; when nothing is selected or the tab
   * has no view content, it is dropped.
   */
  public void handleAction(String actionCommand) {
    ContentSet content = getContentSetAt(getSelectedIndex());
    if ((content != null) && (content.getViewContent() != null)) {
      content.getViewContent().handleAction(actionCommand);
    }
  }

  /**
   * Each row gives the outer tab's ID followed by its inner IDs, so its length minus 1 is the
   * inner count. For example, {{"A","a1","a2"},{"B"}} gives the layout {2,0} with valid indices
   * 100, 101, 102 and 200.
   */
  public void init(String[][] tabs) {
    tabIDs = new String[tabs.length][];
    int[] tempTabs = new int[tabs.length];
    for (int a = 0; a < tabs.length; a++) {
      tempTabs[a] = tabs[a].length - 1;
      tabIDs[a] = new String[tabs[a].length];
      for (int b = 0; b < tabs[a].length; b++) {
        tabIDs[a][b] = tabs[a][b];
      }
    }
    init(tempTabs);
  }

  /**
   * A null layout leaves everything unchanged. Stored IDs survive only if the row count matches
   * and each row has exactly tabs[a] + 1 IDs; otherwise the view falls back to numeric IDs.
   */
  public void init(int[] tabs) {
    if (tabs != null) {
      if ((tabIDs != null) && (tabIDs.length != tabs.length)) {
        tabIDs = null;
      }
      for (int a = 0; (tabIDs != null) && (a < tabs.length); a++) {
        if (tabIDs[a].length != tabs[a] + 1) {
          tabIDs = null;
        }
      }
      tabLayout = new int[tabs.length];
      tabContents = new MultiViewContent[tabs.length][];
      for (int a = 0; a < tabs.length; a++) {
        tabLayout[a] = tabs[a];
        tabContents[a] = new MultiViewContent[tabs[a] + 1];

        for (int b = 0; b <= tabs[a]; b++) {
          // The default title of each slot is its own index as text, so slot (0,0) is titled "100"
          // and slot (0,1) is titled "101".
          tabContents[a][b] = new MultiViewContent(null, "" + (a * 100 + b + 100), true);
        }
      }
      updateMultiViewUI();
      // Selecting a new layout replaces any earlier selection only when a first inner tab exists.
      initFirstTab();
    }
  }

  /**
   * Selects the first inner tab of the first outer tab; if that outer tab has no inner tabs, 101
   * is invalid and no selection is made.
   */
  public void initFirstTab() {
    setSelectedIndex(101);
  }

  /**
   * Each title is looked up under the base plus the tab's ID, or the base plus its numeric index
   * when there are no IDs. For example, the base "Hallo_" and ID "11" give the key "Hallo_11". The
   * UI is called without a null check.
   */
  public void initLabels() {
    String base = getResourceStringBase();

    for (int a = 0; a < tabContents.length; a++) {
      for (int b = 0; b < tabContents[a].length; b++) {
        int pos = a * 100 + b + 100;
        String key;

        if (tabIDs != null) {
          key = base + tabIDs[a][b];
        } else {
          key = base + pos;
        }
        setTitleAt(pos, getResourceString(key));
      }
    }
    buttonTitles[0] = getResourceString(base + "OK");
    buttonTitles[1] = getResourceString(base + "ABBRECHEN");

    getHeaderTitle().setBundel(getResourceBundle());
    getMultiViewUI().updateLabels();
  }

  /**
   * Stops asking further contents once one reports changed data, because of the short-circuit ||.
   */
  public boolean isDataChanged() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean dataChanged = false;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        dataChanged = dataChanged || viewContent.isDataChanged();
      }
    }
    return dataChanged;
  }

  public boolean isEnabledAt(int index) {
    if (isIndexValid(index) == false) {
      return false;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      return tabContents[oTab][iTab].isEnabled();
    }
  }

  /**
   * Accepts an inner index from -1, meaning the outer tab, up to tabLayout[o] - 1. With the layout
   * {3,10,2,1}, index 300 (outer 2, inner -1) and 302 are valid, 303 is not, and any 5xx index is
   * not, because outer 4 does not exist.
   */
  public boolean isIndexValid(int index) {
    int oTab = getOuterIndex(index);
    int iTab = getInnerIndex(index);

    if ((tabLayout == null) || (oTab < 0) || (oTab >= tabLayout.length)) {
      return false;
    } else if ((iTab < -1) || (iTab >= tabLayout[oTab])) {
      return false;
    } else {
      return true;
    }
  }

  public boolean isVisibleAt(int index) {
    if (isIndexValid(index) == false) {
      return false;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      return tabContents[oTab][iTab].isVisible();
    }
  }

  /**
   * Demo that builds a four-row view inside a frame whose dispose ends the JVM.
   */
  public static void main(String[] args) {
    SFrame frame = new SFrame() {
      public void dispose() {
        System.exit(0);
      }
    };
    frame.setDefaultCloseOperation(2);

    MultiView dTab = new MultiView() {
      Object[] actions;

      public void setModel(Model model) {
      }

      public Model getModel() {
        return null;
      }
    };

    dTab.setHeaderColor(Color.red, new Color(0, 0, 255));
    dTab.setHeaderTextColor(new Color(255, 255, 255));
    dTab.setHeaderTitle("Mustermann", "MV_001");
    // Ignored, because tabLayout is still null before init.
    dTab.setSelectedIndex(203);
    dTab.getSelectedIndex();

    // The row counts give the layout {3,10,2,1}. The ID "21" appears twice, and translateIDToIndex
    // returns the first match, 210.
    dTab.init(new String[][] { { "01", "02", "03", "04" }, { "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21" },
        { "21", "22", "23" }, { "31", "32" } });
    dTab.setTitleAt(300, "Hallo Outer");
    dTab.setTitleAt(301, "Hallo Inner");

    // Ignored: outer index 8 lies outside the four rows.
    dTab.setSelectedIndex(910);
    dTab.getSelectedIndex();

    dTab.setEnabledAt(102, false);
    dTab.setResourceStringBase("Hallo_");
    dTab.setSelectedIndex(301);

    frame.getContentPane().add(dTab);
    frame.setSize(800, 600);
    frame.setLocation(50, 50);
    frame.show();
  }
  
  /**
   * All painting is left to the UI delegate; with no UI installed, nothing is painted.
   */
  public void paintComponent(Graphics g) {
    if (ui != null) {
      ui.update(g, this);
    }
  }

  /**
   * isLoaded is set even if some content fails, and after the first false result the remaining
   * contents get no postLoad call.
   */
  public boolean postLoad() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean postLoad = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        postLoad = postLoad && viewContent.postLoad();
      }
    }
    isLoaded = true;
    return postLoad;
  }

  /**
   * Clears isLoaded whatever the result; after the first false result the remaining contents get
   * no postUnload call.
   */
  public boolean postUnload() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean postUnload = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        postUnload = postUnload && viewContent.postUnload();
      }
    }
    isLoaded = false;
    return postUnload;
  }

  /**
   * After the first false result the remaining contents are not asked to preLoad.
   */
  public boolean preLoad() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean preLoad = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        preLoad = preLoad && viewContent.preLoad();
      }
    }
    return preLoad;
  }

  /**
   * After the first false result the remaining contents are not asked to preUnload.
   */
  public boolean preUnload() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean preUnload = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        preUnload = preUnload && viewContent.preUnload();
      }
    }
    return preUnload;
  }

  /**
   * Forwards an actions change from a child as this view's own actions change, recomputed so that
   * the view's actions are merged in.
   */
  public void propertyChange(PropertyChangeEvent ev) {
    if ("actions".equals(ev.getPropertyName())) {
      firePropertyChange("actions", null, getActions());
    }
  }

  public synchronized void removeDoppelTabListener(MultiViewListener mvListener) {
    if (multiViewListeners.contains(mvListener)) {
      multiViewListeners.removeElement(mvListener);
    }
  }

  /**
   * Only changed contents are saved, and after the first failed save the remaining ones are
   * skipped and false is returned.
   */
  public boolean saveData() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    ViewContent viewContent;
    boolean saveOK = true;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewContent = (set != null ? set.getViewContent() : null);
      if (viewContent != null) {
        if (viewContent.isDataChanged()) {
          saveOK = saveOK && viewContent.saveData();
        }
      }
    }
    return saveOK;
  }

  public void setComponentAt(int index, Component newComponent) {
    setContentSetAt(index, new ContentSet(newComponent, null, null, null));
  }

  /**
   * Setting the same instance again does nothing. Content without a ViewContent is stored
   * directly; otherwise it is stored only if its preLoad returns true, and it gets postLoad at
   * once when the view is already loaded. The content it replaces gets no unload call.
   */
  public void setContentSetAt(int index, ContentSet newContentSet) {
    if (isIndexValid(index) == false) {
      return;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;

      // Outer tabs cannot hold content.
      if (iTab < 1) {
        return;
      }

      if (tabContents[oTab][iTab].getContentSet() != newContentSet) {

        if ((newContentSet == null) || (newContentSet.getViewContent() == null)) {
          tabContents[oTab][iTab].setContentSet(newContentSet);
        } else {
          if (newContentSet.getViewContent().preLoad()) {
            tabContents[oTab][iTab].setContentSet(newContentSet);

            if (isLoaded) {
              newContentSet.getViewContent().postLoad();
            }
          }
        }
      }
    }
  }

  public void setEnabledAt(int index, boolean enabled) {
    if (isIndexValid(index) == false) {
      return;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      tabContents[oTab][iTab].setEnabled(enabled);

      if (ui != null) {
        getMultiViewUI().updateEnabled();
      }
    }
  }

  public void setHeaderColor(Color color) {
    setHeaderColor(color, color);
  }

  /**
   * Stores the colours only; no repaint or UI update is triggered here.
   */
  public void setHeaderColor(Color color1, Color color2) {
    headerBackground1 = color1;
    headerBackground2 = color2;
  }

  public void setHeaderText(String text) {
    headerTitle.setThisTitle(text);
    if (ui != null) {
      getMultiViewUI().updateLabels();
    }
  }

  public void setHeaderTextColor(Color color) {
    headerForeground = color;
  }

  public void setHeaderTitle(MultiViewTitle newHeaderTitle) {
    headerTitle = newHeaderTitle;
    if (getMultiViewUI() != null) {
      getMultiViewUI().updateLabels();
    }
  }

  /**
   * Changes the existing title object in place, so anyone holding the object from getHeaderTitle
   * sees the new values.
   */
  public void setHeaderTitle(String title, String typeKey) {
    headerTitle.setThisTitle(title);
    headerTitle.setThisKey(typeKey);
    if (getMultiViewUI() != null) {
      getMultiViewUI().updateLabels();
    }
  }

  public void setModel(Model newModel) {
    model = newModel;
  }

  public void setResourceStringBase(String base) {
    resourceStringBase = base;
  }

  /**
   * Storing the base before calling initLabels matters, because initLabels reads it to build every
   * key.
   */
  public void setResourceTitles(String base) {
    setResourceStringBase(base);
    initLabels();
  }

  /**
   * An outer-tab index reaches only the UI: it does not change selectedIndex and fires no event. A
   * leaf index is stored and fires an event even when it equals the current selection.
   */
  public void setSelectedIndex(int index) {
    if (isIndexValid(index) == false) {
      return;
    } else {
      if (getInnerIndex(index) >= 0) {
        selectedIndex = index;
        // Fire new MVE when leaf is selected.
        fireSelectionChanged(new MultiViewEvent(this, 8, selectedIndex, NO_INDEX));
      }

      if (getMultiViewUI() != null) {
        getMultiViewUI().setSelectedIndex(index);
      }
    }
  }

  public void setTitleAt(int index, String title) {
    if (isIndexValid(index) == false) {
      return;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      tabContents[oTab][iTab].setTitle(title);
      if (getMultiViewUI() != null) {
        getMultiViewUI().updateLabels();
      }
    }
  }

  /**
   * newUI must not be null, because installUI is called on it at once.
   */
  public void setMultiViewUI(MultiViewUI newUI) {
    ui = newUI;
    ui.installUI(this);
  }

  public void setVisibleAt(int index, boolean visible) {
    if (isIndexValid(index) == false) {
      return;
    } else {
      int oTab = getOuterIndex(index);
      int iTab = getInnerIndex(index) + 1;
      tabContents[oTab][iTab].setVisible(visible);
      if (getMultiViewUI() != null) {
        getMultiViewUI().updateUI();
      }
    }
  }

  /**
   * Without IDs, any string that parses as an int is returned as the index, whether or not that
   * tab exists. With IDs, the search runs row by row and returns the first match, for example the
   * ID at row 1, column 10 becomes 1 * 100 + 10 + 100 = 210.
   */
  public int translateIDToIndex(String id) {
    if (tabIDs == null) {
      return (isIndexValid(id) ? Integer.parseInt(id) : NO_INDEX);
    } else {
      for (int a = 0; a < tabIDs.length; a++) {
        for (int b = 0; b < tabIDs[a].length; b++) {
          if (tabIDs[a][b].equals(id)) {
            return a * 100 + b + 100;
          }
        }
      }
    }
    return NO_INDEX;
  }

  /**
   * Checks only that the id parses as an int.
   */
  private boolean isIndexValid(String id) {
    try {
      Integer.parseInt(id);
    } catch (NumberFormatException e) {
      return false;
    }
    return true;
  }

  /**
   * Invalid indices, and all indices when no IDs are kept, come back as their decimal text, so the
   * result is never null.
   */
  public String translateIndexToID(int index) {
    if (isIndexValid(index) == false) {
      return "" + index;
    } else if (tabIDs == null) {
      return "" + index;
    } else {
      int o, i;
      o = getOuterIndex(index);
      i = getInnerIndex(index);
      return tabIDs[o][i + 1];
    }
  }

  /**
   * Components that support MultipleLanguage refresh themselves before the tab and button titles
   * are reloaded and the UI is updated.
   */
  public void updateLabels() {
    Enumeration contentSets = getContentSets();
    ContentSet set;
    Component viewComp;

    while (contentSets.hasMoreElements()) {
      set = (ContentSet) contentSets.nextElement();
      viewComp = (set != null ? set.getViewComponent() : null);

      if ((viewComp instanceof MultipleLanguage)) {
        ((MultipleLanguage) viewComp).updateLabels();
      }
    }
    initLabels();
    if (getMultiViewUI() != null) {
      getMultiViewUI().updateLabels();
    }

  }

  /**
   * The UI class name is read from the look-and-feel defaults under "MultiViewUI" and created by
   * reflection. Any failure, including a missing entry, is printed, and the current UI is kept.
   */
  public void updateMultiViewUI() {
    String name = (String) S3LookAndFeel.getDefaults().get(getMultiViewUIClassID());
    try {
      MultiViewUI ui = (MultiViewUI) Class.forName(name).newInstance();
      setMultiViewUI(ui);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
