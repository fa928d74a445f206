package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.application.Synchronizer;
import de.melvaza.xaf.application.ViewContent;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.event.DoppelTabEvent;
import de.melvaza.xaf.ui.event.DoppelTabListener;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  MultiTab is the abstract superclass for views with multiple tabs. <br>
 */
public abstract class MultiTab
	extends View
	implements PropertyChangeListener {
	/** Indicates a not existing Tab (-1). */
	public static final int NO_INDEX = -1;

	/** -2 */
	public static final int OK = -2;
	/**  -4  */
	public static final int ABBRECHEN = -4;
	/**  A Hash of Content */
	private Hashtable tabContentSets = new Hashtable(5, 1.0f);

	/** Vector with Listeners */
	private transient Vector doppelTabListeners = new Vector(1);
	//   layout of the tabs
	protected int[] tabLayout;
	//   tab ids per outer index
	protected int[][] tabIDs = null;
	//  current number of tabs
	protected int tabCount;
	protected int[] tabOffset;

	private String resourceStringBase = null;

	/**
	* Creates a MultiTab.
	*/
	public MultiTab() {
		super();
	}

	/**
	* Creates a  MultiTab with the given tabs.
	* @param tabs tab ids grouped by outer index
	*/
	public MultiTab(int[][] tabs) {
		// init is abstract, so the subclass's init runs here, before the subclass's own field
		// initializers have run.
		this();
		init(tabs);
	}

	/**
	* Creates a  MultiTab with the given tabs.
	* @param tabs array with number of tabs
	*/
	public MultiTab(int[] tabs) {
		this();
		init(tabs);
	}

	/**
	* add a DoppelTab listener.
	* @param dtListener DoppelTabListener to add
	*
	*/
	public synchronized void addDoppelTabListener(DoppelTabListener dtListener) {
		// A listener already registered is neither added again nor notified.
		if (!doppelTabListeners.contains(dtListener)) {
			doppelTabListeners.addElement(dtListener);
			DoppelTabEvent ev =
				new DoppelTabEvent(this, 8, getSelectedIndex(), -1);
			// The new listener is told the current selection at once, so it starts in step with
			// the view.
			dtListener.selectionChanged(ev);
		}
	}

	/**
	* Cancels changes made on the content.
	* @return cancel result
	*/
	public boolean cancelData() {
		Enumeration contentSets = getContentSets().elements();
		boolean cancelOK = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null && viewContent.isDataChanged()) {
				// The && stops at the first failed cancel, so later changed contents are left
				// uncancelled. Which contents those are depends on the Hashtable's iteration
				// order.
				cancelOK = cancelOK && viewContent.cancelData();
			}
		}
		return cancelOK;
	}

	/**
	* debug the multitab.
	* @param level debug level
	* @param message debug message
	*/
	protected void debug(int level, String message) {
		// Only levels of 0 or below are printed. The calls in this class use level 3, so they
		// print nothing.
		if (level <= 0)
			System.out.println("DoppelTab: " + message);
	}

	/**
	* do selction changed
	* @param index Index of the selected tab
	*/
	public void doSelectionChangedforPrint(int index) {
		DoppelTabEvent ev = new DoppelTabEvent(this, 8, index, -1);
		fireSelectionChanged(ev);

	}

	/**
	* Fires the button clicked event.
	* @param e A DoppelTabEvent describing the event source.
	*/

	protected void fireButtonClicked(DoppelTabEvent e) {
		debug(3, "fireButtonClicked: " + e.getButtonIndex());
		// Fire Listeners
		if (doppelTabListeners != null) {
			Vector listeners = (Vector) doppelTabListeners.clone();
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((DoppelTabListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}

	/**
	* Fires the selection changed event.
	* @param e A DoppelTabEvent describing the event source.
	*/
	protected void fireSelectionChanged(DoppelTabEvent e) {
		debug(3, "fireSelectionChanged: " + e.getSelectedIndex());
		// The wait cursor covers the listener calls and is reset only after the actions have been
		// republished.
		Synchronizer.setWaitCursor(true, this);
		if (doppelTabListeners != null) {
			Vector listeners = (Vector) doppelTabListeners.clone();
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((DoppelTabListener) listeners.elementAt(i)).selectionChanged(e);
			}
		}
		// The available actions depend on the selected tab, so they are republished after the
		// listeners have run.
		firePropertyChange("actions", null, getActions());
		Synchronizer.setWaitCursor(false, this);
	}

	/**
		* Overrides the get actions method of Superclass View.
		* get Panelbutton actions and actions from content bean.
		* @return array of actions
		*/
	public Object[] getActions() {
		// hole Actions von Content
		ContentSet contentSet = null;
		// The lookup is keyed by the selected index as returned, without translateIndexToID.
		contentSet = (ContentSet) getContentSets().get(new Integer(getSelectedIndex()));

		// jetzt die VoreingestelltenAktionen
		Object[] dTabActions = super.getActions();
		Object[] viewActions = null;
		if (contentSet != null
			&& contentSet.getViewContent() != null
			&& contentSet.getViewContent().getActions() != null) {
			viewActions = contentSet.getViewContent().getActions();
			// With no actions of its own, the content's actions are returned alone.
			if (dTabActions == null)
				return viewActions;
			// Add Actions
			int count = dTabActions.length + viewActions.length,
				pos = 0,
				a = 0;
			// The MultiTab's own actions come first, followed by the content's actions.
			Object[] allActions = new Object[count];
			for (a = 0; a < dTabActions.length; a++)
				allActions[pos++] = dTabActions[a];
			for (a = 0; a < viewActions.length; a++)
				allActions[pos++] = viewActions[a];
			return allActions;
		}
		else
			return dTabActions;
	}

	/**
	* Returns the Content control for the tab with the given id.
	* @param id the tab id
	* @return The control of the content in the tab with the given already existing ID <b>with</b> Tabbuttons.
	*/
	public abstract Component getComponentAt(int id);

	/**
	* get a Hash Table containing Content Sets
	* @return hash with Content Sets
	*/
	public Hashtable getContentSets() {
		return tabContentSets;
	}

	/**
	 * translates an absolute tab id to an inner index.
	 *
	 * @param  id The tab id.
	 *
	 * @return The inner index for this tab.
	 */
	protected int getInnerIndex(int id) {
		// Only the last two decimal digits hold the inner number, so inner numbers run from 1 to
		// 99. For example, 203 gives 2.
		return (id % 100 - 1);
	}

	/**
	 * Returns the key of this change set.
	 *
	 * @param  id a tab id to get its key
	 *
	 * @return  the key of this change set.
	 */
	public String getKeyByIndex(int id) {
		// Invalid ids yield null rather than a key.
		if (!isIndexValid(id))
			return null;
		// The key is the base followed by the translated id. For example, base "Kunde" with an id
		// that translates to 7 gives "Kunde7".
		StringBuffer key = new StringBuffer(getResourceStringBase() + translateIndexToID(id));
		return key.toString();
	}

	/**
	 *	translates an absolute tab id to an outer index.
	 *
	 * @param  id  The tab id.
	 *
	 * @return  The outer index for this tab.
	 */
	protected int getOuterIndex(int id) {
		// For example, 203 gives 1. Ids below 100 give -1.
		return (id / 100 - 1);
	}

	/**
	 * Returns the embedding Panel for the tab with the given id.
	 *
	 * @param id the tab id
	 *
	 * @return  The embedding Panel of the content in the tab with the given already existing ID  <b>without</b> Tabbuttons.
	 */
	protected abstract SPanel getPanelAt(int id);

	/**
	 * get The resource string base
	 *
	 * @return  The string base
	 */
	public String getResourceStringBase() {
		// A null base becomes "" so that keys built from it never start with the text "null".
		if (resourceStringBase == null)
			resourceStringBase = "";
		return resourceStringBase;
	}

	/**
	 * Returns the currently visible tab id.
	 *
	 * @return  The currently selected tab id.
	 */
	public abstract int getSelectedIndex();

	/**
	 * get the Layout of the Tab
	 *
	 * @return  The tab Layout
	 */
	public int[] getTabLayout() {
		return tabLayout;
	}

	/**
	* Returns the title of the tab with the given id.
	* @param id the tab id
	* @return The title of the tab with the given already existing ID.
	*/
	public abstract String getTitleAt(int id);

	// ------------------------------------------------------------------
	// Event handling

	/**
	 * Overrides the handleAction method of the superclass View.
	 * Sends an the given action command to the content bean in the currently
	 * selected tab.
	 *
	 * @param  commandString  A String to identify the command.
	 */
	public void handleAction(String commandString) {
		// hole Inhalt im Tab
		ContentSet content = null;
		// Content sets are keyed by the selected index, as in getActions. A tab without a content
		// set ignores the command.
		content = (ContentSet) getContentSets().get(new Integer(getSelectedIndex()));

		if (content != null && content.getViewContent() != null)
			content.getViewContent().handleAction(commandString);
	}

	/**
	 * initialize the multitab
	 *
	 * @param tabs with multitabs
	 */
	public void init(int[][] tabs) {
		tabIDs = new int[tabs.length][];
		int[] tempTabs = new int[tabs.length];
		for (int a = 0; a < tabs.length; a++) {
			// Each row's tab count is its length minus one, because the first entry of a row is
			// not a tab. A row of length 1 therefore yields 0 tabs.
			tempTabs[a] = tabs[a].length - 1;
			// Rows are copied, so later changes to the caller's array do not reach tabIDs.
			tabIDs[a] = new int[tabs[a].length];
			for (int b = 0; b < tabs[a].length; b++)
				tabIDs[a][b] = tabs[a][b];
		}

		init(tempTabs);
	}

	/**
	 * initialize the multitab
	 *
	 * @param tabs with multitabs
	 */
	public abstract void init(int[] tabs);

	/**
	 * Presets the MultiTab on the first tab.
	 */
	public abstract void initFirstTab();


	/**
	 * Load the labels from the localized resources.
	 */
	public abstract void initLabels();

	/**
	 * Returns the changed status for all contents.
	 *
	 * @return  Boolean that indicate the changed status
	 */
	public boolean isDataChanged() {
		Enumeration contentSets = getContentSets().elements();
		boolean dataChanged = false;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null) {
				// The || stops asking the remaining contents once one reports a change.
				dataChanged = dataChanged || viewContent.isDataChanged();
			}
		}
		return dataChanged;
	}

	public abstract boolean isEnabledAt(int id);

	/**
	 * check id is available
	 *
	 * @param  id  The identifier of tab.
	 *
	 * @return  true if tab is available else false
	 */
	public abstract boolean isIndexValid(int id);

	private void jbInit() throws Exception {}

	/**
	 *  postLoad for all tabs.
	 *  The MultiTab uses the ViewContent postLoad() method of each content. <br>
	 *
	 *  @return true if no error occurs
	 *  @see  ViewContent
	 *  @see  View
	 */
	public boolean postLoad() {

		Enumeration contentSets = getContentSets().elements();
		boolean postLoad = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null) {
				// After the first content returns false, the remaining contents get no postLoad
				// call.
				postLoad = postLoad && viewContent.postLoad();
			}
		}
		return postLoad;
	}

	/**
	 * postUnload for all tabs.
	 * The MultiTab uses the ViewContent postUnload() method of each content. <br>
	 *
	 *  @return true if no error occurs
	 *  @see  ViewContent
	 *  @see  View
	 */
	public boolean postUnload() {
		Enumeration contentSets = getContentSets().elements();
		boolean postUnload = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null) {
				// After the first content returns false, the remaining contents get no postUnload
				// call.
				postUnload = postUnload && viewContent.postUnload();
			}
		}
		return postUnload;
	}

	/**
	 *  preLoad for all tabs.
	 *  The MultiTab uses the ViewContent preLoad() method of each content. <br>
	 *
	 *  @return true if no error occurs
	 *  @see  ViewContent
	 *  @see  View
	 */
	public boolean preLoad() {
		Enumeration contentSets = getContentSets().elements();
		boolean preLoad = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null) {
				// After the first content returns false, the remaining contents get no preLoad
				// call.
				preLoad = preLoad && viewContent.preLoad();
			}
		}
		return preLoad;
	}

	/**
	 *  preUnload for all tabs.
	 *  The MultiTab uses the ViewContent preUnload() method of each content. <br>
	 *
	 *  @return true if no error occurs
	 *  @see  ViewContent
	 *  @see  View
	 */
	public boolean preUnload() {
		Enumeration contentSets = getContentSets().elements();
		boolean preUnload = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null) {
				// After the first content returns false, the remaining contents get no preUnload
				// call.
				preUnload = preUnload && viewContent.preUnload();
			}
		}
		return preUnload;
	}

	/**
	 * Overrides propertyChange method especially reacting on Actions.
	 *
	 * @param  event  A PropertyChangeEvent describing the changed Property.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if ("actions".equals(event.getPropertyName())) {
			// The old value is null, so the event is always delivered even when the array is the
			// same one.
			firePropertyChange("actions", null, this.getActions());
		}
	}

	public synchronized void removeDoppelTabListener(DoppelTabListener dtListener) {
		if (doppelTabListeners.contains(dtListener))
			doppelTabListeners.removeElement(dtListener);
	}

	/**
	 * Saves changes for all contents.
	 *
	 * @return  save result
	 */
	public boolean saveData() {
		Enumeration contentSets = getContentSets().elements();
		boolean saveOK = true;
		ViewContent viewContent;
		while (contentSets.hasMoreElements()) {
			viewContent = ((ContentSet) contentSets.nextElement()).getViewContent();
			if (viewContent != null && viewContent.isDataChanged()) {
				// The && stops at the first failed save, so later changed contents are not saved.
				// Only contents reporting changed data are saved at all.
				saveOK = saveOK && viewContent.saveData();
			}
		}
		return saveOK;
	}

	/**
	 *
	* Sets the content into a tab at the given id.
	 *
	 * The content is embedded into the wrapping SPanel
	 * having a vertical arrangement of buttons in DoppelTab and
	 * a horizontal arrangement in SixTab.
	 * The content object has to be an instance of Component, JPanel and SPanel
	 * interface and cannot be null.
	 * The wrapping SPanel has to include the content object at the
	 * middle position, i.e. index 2, for the Borderlayout.
	 * @param id ID
	 * @param content The new content which will be at first wrapped in a SPanel.
	 *
	 */
	public abstract void setComponentAt(int id, Component content);

	/**
	 * Enables or disables the tab with the given id.
	 *
	 * @param id the tab id
	 * @param enabled enable
	 */
	public abstract void setEnabledAt(int id, boolean enabled);

	/**
	 * Sets the color of the header of the MultiTab. <br>
	 * The header color will also be set for the button area of the wrapped panel.
	 *
	 * @param headerColor The new color for the header area, the text color
	 *     will	be selected internally
	 */
	public abstract void setHeaderColor(java.awt.Color headerColor);
	/**
	 * Sets the color of the header and the color of the text of the MultiTab.
	 *
	 * @param headerColor The new color for the header area
	 * @param textColor The new color for the text
	 */
	public abstract void setHeaderColor(java.awt.Color headerColor, java.awt.Color textColor);
	/**
	 * Sets the header text of the MultiTab.
	 *
	 * @param headerText The header text of the MultiTab
	 */
	public abstract void setHeaderText(String headerText);
	/**
	 * Sets the color of the text of the header of the MultiTab.
	 * This method will also set the color for the text of the buttons.
	 *
	 * @param textColor The new color for the text of the header area
	 */
	public abstract void setHeaderTextColor(java.awt.Color textColor);

	/**
	 * set The resource string base
	 *
	 * @param resourceBase string base
	 */
	public void setResourceStringBase(String resourceBase) {
		resourceStringBase = resourceBase;
	}

	/**
	* Load the labels for a single Doppeltab with the correct resourceStringBase.
	*
	* @param resourceStringBase The partial name for the labels resources.
	*      This string will be the base for deriving complete names for labels
	*		stored in the resource file naming the header text,
	*		the Tab Strings and the Security names.
	*/
	public void setResourceTitles(String resourceStringBase) {
		// The base must be set before initLabels, because the labels are looked up by names
		// derived from it.
		setResourceStringBase(resourceStringBase);
		initLabels();
	}

	/**
	 * Sets the visible tab indicated with the given id.
	 *
	 * @param  id  The tab id of the new selected tab.
	 */
	public abstract void setSelectedIndex(int id);

	/**
	 * Sets the title of the tab with the  id.
	 *
	 * @param id the tab id
	 * @param title The new title
	 */
	public abstract void setTitleAt(int id, String title);

	/**
	 * Translates the index of a tab to an identifier.
	 *
	 * @param  index  The tab index.
	 *
	 * @return  The tab id for this tab.
	 */
	public int translateIndexToID(int index) {
		// Without tabIDs, i.e. when init(int[]) was used directly, an index is its own id.
		if (tabIDs == null)
			return index;
		else {
			int oi = getOuterIndex(index),
				ii = getInnerIndex(index);
			// Ids encode both indexes as outer*100 + inner, each counted from 1. For example, id
			// 203 gives outer index 1 and inner index 2 and returns tabIDs[1][3]. The +1 skips
			// element 0 of each row, which init(int[][]) does not count as a tab.
			return tabIDs[oi][ii + 1];
		}
	}
}
