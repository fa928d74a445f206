/*
 * Base controller for a desktop application that swaps the displayed content when content is
 * requested, relays window, action, property-change and log events from the current content, and
 * records navigation in a history stack. An inner Listener is attached to the frame and to the
 * current content's sources through connectContent, and each of its callbacks passes the event to
 * an overridable handle method. handleContentRequested handles the tunnel and lock IDs itself and
 * sends every other ID to setContentSet, which runs preUnload, disconnect, createContentSet,
 * preLoad, showContent, postUnload, connect and postLoad in that order. createContentSet resolves
 * history navigation IDs or asks componentBox for new content, shows dialogs through
 * handleDialogContent and follows their result recursively. Subclasses supply init, start and
 * handleActionPerformedRun, and override the bar getters and setters, which here return null or do
 * nothing.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.ContentRequestListener;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.application.event.UserEventListener;
import de.melvaza.xaf.application.event.UserEventSource;
import de.melvaza.xaf.swing.SDialog;
import de.melvaza.xaf.swing.SFrame;
import de.melvaza.xaf.ui.misc.IconKatalog;
import de.melvaza.xaf.ui.view.MultiView;
import de.melvaza.xaf.util.Debug;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public abstract class ApplicationControl implements UserEventSource {

	/**
	 * One listener instance serves the frame and every connected content; each callback only logs
	 * and then delegates to a handle method of the outer control, so behaviour changes belong in
	 * those methods.
	 */
	private class Listener extends WindowAdapter implements ActionListener, PropertyChangeListener, ContentRequestListener, LogMessageListener
	{
		/**
		 * Source and command of the last actionPerformed call, overwritten on every call and used
		 * only to choose the debug text.
		 */
		Object source;
		String command;

		public Listener()
		{
		}
		/**
		 * WindowAdapter: Listen to window closing event
		 * fire an UserEvent with command FILE_EXIT.
		 */
		public void windowClosing(WindowEvent e)
		{
			debug(2, "Listener: windowClosing()");
			// Closing is not done here: the request becomes a FILE_EXIT UserEvent, so the
			// registered UserEventListeners decide how the application exits.
			fireUserEvent(new UserEvent(this, 0, "FILE_EXIT"));
		}

		/**
		 * ActionListener: An action by the user. User made a selection from a AbstractButton
		 */
		public void actionPerformed(ActionEvent e)
		{
			source = e.getSource();
			command = e.getActionCommand();
			// The branches only pick the debug text, and every path ends in handleActionPerformed;
			// a command counts as history when it is longer than "HISTORY" and starts with it, so
			// "HISTORY3" matches while "HISTORY" alone does not.
			if (source == menuBar)
				debug(2, "Listener: MenuItem selected: " + command);
			else if (source == toolBar)
				debug(2, "Listener: ToolBar selected: " + command);
			else if (command.length() > "HISTORY".length() && command.substring(0, "HISTORY".length()).equals("HISTORY"))
				debug(2, "Listener: History selected: " + command);
			else if (source == folderBar)
				debug(2, "Listener: FolderBar selected: " + command);
			else
				debug(2, "Listener: unknown ActionCommandSource: " + source + ": " + command);
			handleActionPerformed(e);
		}

		/**
		 * PropertyChangeListener:
		 */
		public void propertyChange(PropertyChangeEvent ev)
		{
			debug(2, "Listener: propertyChange: " + ev.getPropertyName());
			handlePropertyChanged(ev);
		}

		/**
		 * ContentRequestListener:
		 */
		public void contentRequested(ContentRequestEvent ev)
		{
			debug(2, "Listener: contentRequestet: " + ev.getContentID());
			Object source = ev.getSource();
			// A request from a source other than the current content's request source is logged at
			// a higher level, but both branches still reach handleContentRequested.
			if (source == getContentSet().getContentRequestSource())
				handleContentRequested(ev);
			else {
				debug(3, "Listener: illegal Source :" + source);
				handleContentRequested(ev);
			}
		}

		/**
		 * LogMessageListener:
		 */
		public void logMessage(LogMessageEvent ev)
		{
			debug(2, "Listener: logMessage()");
			handleLogMessage(ev);
		}

	}

/**
 * Captures the content request a dialog raises while it is shown; handleDialogContent registers a
 * fresh instance per dialog and reads it after the dialog returns, keeping only the latest event,
 * or null when none arrived.
 */
public class DialogListener implements ContentRequestListener
{

	private ContentRequestEvent event = null;

	/**
	 * ContentRequestListener:
	 */
	public void contentRequested(ContentRequestEvent ev)
	{
		debug(3, "DialogListener: contentRequestet: " + ev.getContentID());
		event = ev;
	}

	public ContentRequestEvent getContentRequestEvent()
	{
		return event;
	}

}
	/**
	 * Set to 20000 milliseconds in the constructor and not read anywhere in this class.
	 */
	protected int CHANGE_TO_OTHER_TIMEOUT; 
	protected ApplicationPanel appPanel;

	protected MenuBar menuBar;
	protected ToolBar toolBar;
	protected Component ticker;
	protected Component folderBar;
	protected StatusBar statusBar;
	protected ContentSet fastSearch;
	protected boolean toolBarVisible;
	protected boolean folderBarVisible;
	protected boolean statusBarVisible;

	protected boolean isFastsearchTemporary;
	protected Object client;
	protected HistoryStack stack;
	protected HistoryStack favorites;

	protected Listener listener;

	protected IconKatalog icons;
	protected ContentSet contentSet;
	/**
	 * Rebuilt by setActions: the content's ActionSets with a non-null command, packed at the front
	 * of an array as long as the content's action array, with the trailing slots left null.
	 */
	protected ActionSet[] contentActions;
	/**
	 * One entry per packed contentActions entry: the display ActionSet from actionHandler when it
	 * knows the command, otherwise the content ActionSet itself; this array is what the tool bar
	 * and menu bar receive.
	 */
	protected ActionSet[] maskedActions;
	protected ActionHandler actionHandler;

	protected ClipBoard clipBoard;

	protected SResourceBundle resourceB;

	protected Vector userEventListeners;

	protected boolean initialized;

	protected Synchronizer synchronizer;
	/**
	 * True while an action runs or after APP_ACTION_LOCK; read and written under the instance
	 * lock, and while it is true handleActionPerformed drops new actions.
	 */
	protected boolean inActionHandling;
	/**
	 * When true, dialogs run through simulate(simulationArgs) instead of show().
	 */
	protected boolean simulation;
	protected String simulationArgs;
	/**
	 * When true, dialog content is pushed onto the history as well before it is shown.
	 */
	protected boolean dlg2History;
	protected boolean useFavorites;
	/**
	 * When false, setContentSet disposes the replaced view and clears references to it from the
	 * history.
	 */
	protected boolean useOldContent;
	protected String sClientService;

	/**
	 * Left null here; createContentSet dereferences it for every ordinary content ID, so it has to
	 * be assigned before such a request.
	 */
	protected ComponentBox componentBox;

	public ApplicationControl()
	{
		this(null);
	}

	/**
	 * Creates a new ApplicationControl
	 */
	protected ApplicationControl(Object clientObject) {
		CHANGE_TO_OTHER_TIMEOUT = 20000; // 20 sec.


		appPanel = null;
		menuBar = null;
		toolBar = null;
		ticker = null;
		folderBar = null;
		statusBar = null;
		fastSearch = null;
		toolBarVisible = false;
		folderBarVisible = false;
		statusBarVisible = false;
		isFastsearchTemporary = false;
		client = null;
		stack = null;
		favorites = null;

		// The same listener object must be passed to the add and the remove calls, so
		// connectContent and disconnectContent both use this field.
		listener = new Listener();
		icons = IconKatalog.getInstance();
		// setContentSet replaces this only with a non-null set, so getContentSet never returns
		// null and there is always an old content to unload.
		contentSet = new ContentSet();
		contentActions = null;
		maskedActions = null;
		actionHandler = null;

		clipBoard = null;

		resourceB = new SResourceBundle("ApplicationResource");

		userEventListeners = new Vector(1);

		initialized = false;

		synchronizer = new Synchronizer();
		inActionHandling = false;

		simulation = false;
		simulationArgs = null;
		sClientService = null;

		componentBox = null;

		setClientObject(clientObject);
	}

	/**
	 * Adds a user event listener.
	 *
	 * @param listener The listener to add
	 */
	public synchronized void addUserEventListener(UserEventListener listener)
	{
		// Adding a listener that is already registered does nothing, so each listener receives an
		// event once.
		if (!userEventListeners.contains(listener))
			userEventListeners.addElement(listener);
	}

	protected void debug(final int level, final String message)
	{
		// The level argument does not filter anything; every message goes to standard output with
		// a class prefix.
		System.out.println("ApplicationControl: "+message);
	}

	protected void debug2(final int level, final String message)
	{
		// Prefixes the message with the current time in milliseconds, which makes the START/STOP
		// pairs usable for timing.
		debug(level, System.currentTimeMillis()+" "+message);
	}

	/**
	 * Mirror of connectContent: removes the shared listener from each source that is present;
	 * returns true in every case, including a null set.
	 */
	protected boolean disconnectContent(final ContentSet contentSet)
	{
		debug2(3, "disconnecting content");
		if (contentSet == null)
			return true;
		if (contentSet.getViewContent() != null)
			contentSet.getViewContent().removePropertyChangeListener(listener);
		if (contentSet.getContentRequestSource() != null)
			contentSet.getContentRequestSource().removeContentRequestListener(listener);
		if (contentSet.getLogMessageSource() != null)
			contentSet.getLogMessageSource().removeLogMessageListener(listener);
		debug2(3, "disconnected content");
		return true;
	}

	protected void finalize()
	{
		debug2(3, "finalize");
	}

	/**
	 * Fires a user event to all listeners.
	 *
	 * @param event The UserEvent object to fire
	 */
	protected void fireUserEvent(UserEvent event)
	{
		// Listeners are called one after another on the caller's thread, in the order they were
		// added.
		debug2(3, "fireUserEvent:" + event.getParameters());
		UserEventListener listener;
		for (int i = 0; i < userEventListeners.size(); i++)
		{
			listener = (UserEventListener) userEventListeners.elementAt(i);
			listener.actionRequested(event);
		}
	}

	public ApplicationPanel getApplicationPanel()
	{
		return appPanel;
	}

	protected String getApplicationURL(String userID)
	{
		// Reads only the first line of a file named after userID in a fixed directory; a missing
		// file or read error returns null, and an empty file gives null from readLine.
		try (BufferedReader in = new BufferedReader(new FileReader("C:/WINNT/Java/s3/"+userID+".url"))) {
		return in.readLine();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns the current ContentSet
	 *
	 * @return The ContentSet object
	 */
	public ContentSet getContentSet()
	{
		return contentSet;
	}

	private String getResourceString(final String key)
	{
		return resourceB.getResourceString(key);
	}

	/**
	 * Returns null in this class; the history branches of createContentSet and the CLOSEALL path
	 * of handleDialogContent call methods on the result directly, so they need a subclass that
	 * overrides this.
	 */
	public HistoryStack getHistoryStack()
	{
		return null;
	}

	protected void handleActionPerformed(final ActionEvent e)
	{
		// Check and set happen under one lock so two threads cannot both start; an action arriving
		// while another runs is dropped, not queued.
		synchronized (this) {
			if (isInActionHandling()) {
				return; // activities may be running
			}
			setInActionHandling(true); // close detection
		}

		try {
			// handle ActionCommand
			Synchronizer.run(getApplicationPanel(), new Runnable(){
				public void run()
				{
					handleActionPerformedRun(e);
				}
			});
		} finally {
			synchronized (this) {
				setInActionHandling(false); // reopen detection
			}
		}
	}

	/**
	 * Implemented by subclasses to carry out the command; it runs while inActionHandling is true.
	 */
	protected abstract void handleActionPerformedRun(final ActionEvent e);

	/**
	 * Waits for Content event.
	 * Register a content request listener and waits for the content event final
	 * then returns the content
	 */
	private HistoryObject handleDialogContent(ContentSet dialogContent)
	{
		// The listener is read right after show() or simulate() returns, so only requests raised
		// before that point count as the dialog's result.
		DialogListener dListener = new DialogListener();
		// remember ContentRequestEvent
		ContentRequestEvent event = null;

	  if (dialogContent != null && dialogContent.getViewDialog() != null)
		{
			if (dialogContent.getContentRequestSource() != null)
		    dialogContent.getContentRequestSource().addContentRequestListener(dListener);
			if (dialogContent.getViewContent() != null)
				dialogContent.getViewContent().addPropertyChangeListener(listener);
			// The wait cursor is switched off while the dialog is up and switched back on
			// afterwards, but only when it was on before.
			boolean waitCursor = Synchronizer.isWaitCursorEnabled();
	    if (waitCursor)
				Synchronizer.setWaitCursor(false, getApplicationPanel());
		  if (simulation) {
		    dialogContent.getViewDialog().simulate(simulationArgs);
			} else {
			  dialogContent.getViewDialog().show();
		  }
	    if (waitCursor)
				Synchronizer.setWaitCursor(true, getApplicationPanel());

			// Both listeners are removed again so the finished dialog can no longer reach this
			// control.
			if (dialogContent.getContentRequestSource() != null)
	      dialogContent.getContentRequestSource().removeContentRequestListener(dListener);
			if (dialogContent.getViewContent() != null)
				dialogContent.getViewContent().removePropertyChangeListener(listener);
			// retrieve evt. from Dialog
			event = dListener.getContentRequestEvent();
			// No request means the dialog ended without choosing content; createContentSet then
			// treats the whole request as producing nothing.
			if (event == null) {
				return null;
			}
			getApplicationPanel().repaint();
			try {
			  Thread.sleep(100+1); // let the dialog hide and the parent redraw
			} catch (InterruptedException e) {
				Debug.log(4, this, "Error im Sleep!");
			}
			// Parent close
			if (event.getContentID().equals("CLOSEALL")) {
				HistoryObject ho = (HistoryObject)getHistoryStack().getObjectAt(0);
				getHistoryStack().goToIndex(0);
				getHistoryStack().pop();
				return ho;
			} else {
				return new HistoryObject(event.getContentID(), event.getContentParent());
			}
	  }
	  return null;
	}

	protected void handleLogMessage(final LogMessageEvent ev)
	{
		debug2(3, "LogMessage arrived: " + ev.getMessage());

		// getStatusBar returns null in this class, so log messages reach a status bar only when a
		// subclass supplies one.
		if (getStatusBar() != null)
			getStatusBar().logMessage(ev);
	}

	public StatusBar getStatusBar()
	{
		return null;
	}

	/**
	 * Hook for subclasses; property changes from the content are otherwise ignored.
	 */
	protected void handlePropertyChanged(final PropertyChangeEvent ev)
	{
		return;
	}

	public abstract void init();

	protected synchronized boolean isInActionHandling()
	{
		return inActionHandling;
	}

	/**
	 * This and the other three load and unload hooks delegate to the view content; a null set or a
	 * set without a view counts as success.
	 */
	protected boolean postLoadContent(final ContentSet contentSet)
	{
		debug2(3, "postLoadContent() CALL");
		if (contentSet == null)
			return true;
		if (contentSet.getViewContent() != null)
			return contentSet.getViewContent().postLoad();
		return true;
	}

	protected boolean postUnloadContent(final ContentSet contentSet)
	{
		debug2(3, "postUnloadContent() CALL");
		if (contentSet == null)
			return true;
		if (contentSet.getViewContent() != null)
			return contentSet.getViewContent().postUnload();
		return true;
	}

	protected boolean preLoadContent(final ContentSet contentSet)
	{
		debug2(3, "preLoadContent() CALL");
		if (contentSet == null)
			return true;
		if (contentSet.getViewContent() != null)
			return contentSet.getViewContent().preLoad();
		return true;
	}

	protected boolean preUnloadContent(final ContentSet contentSet)
	{
		debug2(3, "preUnloadContent() CALL");
		if (contentSet == null)
			return true;
		if (contentSet.getViewContent() != null) {
			boolean checkPreUnload = true;
			// With unsaved data the option box decides: answer 0 saves, and a failed save vetoes
			// the switch; any other answer discards the changes, still runs preUnload but ignores
			// its veto; without unsaved data preUnload's result decides.
			if (contentSet.getViewContent().isDataChanged()) {
				if (SDialog.showOptionBox(getApplicationPanel(), getResourceString("APPLICATION_E_001"), 2, 3)== 0) {
					if (!contentSet.getViewContent().saveData())
						return false;
				} else {
					checkPreUnload = false;
				}
			}
			if (checkPreUnload) {
				return contentSet.getViewContent().preUnload();
			} else {
				contentSet.getViewContent().preUnload();
				return true;
			}
		}
		return true;
	}

	protected boolean provideActionToContent(String actionCommand)
	{
		debug2(3, "provideActionToContent() START");

		// Forwards the command to the current view only when one of its ActionSets has exactly
		// that command, and reports whether it was forwarded.
		ViewContent viewContent = getContentSet().getViewContent();
		if (viewContent == null)
			return false;

		Object[] actions = viewContent.getActions();
		if (actions == null || actionCommand == null)
			return false;

			for (int i=0; i<actions.length; i++)
				if (actions[i] != null && actions[i] instanceof ActionSet)
				{
					ActionSet actionSet = (ActionSet) actions[i];
					if (actionCommand.equals(actionSet.getActionCommand()))
					{
						viewContent.handleAction(actionCommand);
						return true;
					}
				}

		// action not found
		return false;
	}

	/**
	 * Remove a user event listener.
	 *
	 * @param listener The listener to remove
	 */
	public synchronized void removeUserEventListener(UserEventListener listener)
	{
		if (userEventListeners.contains(listener))
			userEventListeners.removeElement(listener);
	}

	void requestContent(ContentRequestEvent ev) {
		handleContentRequested(ev);
	}

	protected void setActions(final Object[] actions)
	{
		// actionHandler must be set before this runs; reset happens before the null check, so null
		// actions leave only the default buttons and items.
		actionHandler.resetActions();
		if (getToolBar() != null)
			getToolBar().resetToDefaults();
		if (getMenuBar() != null)
		  getMenuBar().resetToDefaults();


		if (actions == null)
			return;

		// Example: actions [A("save"), "x", B(null), C("print")] give contentActions [A, C, null,
		// null] and actionCount 2; nulling slot i never erases a packed entry because actionCount
		// never exceeds i.
		contentActions = new ActionSet[actions.length];
		int actionCount=0;
		for (int i=0; i<actions.length; i++) {
			contentActions[i] = null;
			if ((actions[i] instanceof ActionSet) && (((ActionSet)actions[i]).getActionCommand() != null)) {
				contentActions[actionCount++]=(ActionSet)actions[i];
			}
		}

		// get the display ActionSet array. These ActionSets are linked to the
		// content handled actionSets.
		maskedActions = new ActionSet[actionCount];
		// Each content action is linked to the display action with the same command, so the
		// visible button or menu item stands for the content's action.
		for (int i=0; i<actionCount; i++)
		{
			// linking from content ActionSet to display ActionSet (maskActionSet)
			ActionSet cAction = contentActions[i];
			ActionSet dAction = actionHandler.getAction(cAction.getActionCommand());
			if (dAction != null)
			{
				maskedActions[i] = dAction; // save maskedActionSet to local array
				actionHandler.linkAction(cAction); // link Content to display ActionSet
			}
			else
				maskedActions[i] = cAction; // use actionSet directly (no linking)
		}

		if (toolBar != null)
			toolBar.addUserButton(maskedActions);
		if (menuBar != null)
  			menuBar.addUserMenuItem(maskedActions);
	}

	public void setApplicationFrame(SFrame frame)
	{
			// enable closing of application
	    frame.addWindowListener(listener);
	}

	public void setApplicationPanel(ApplicationPanel newApplicationPanel)
	{
	  // The visibility setters are called after the panel is stored, so subclass overrides already
	  // see the new panel.
	  appPanel = newApplicationPanel;
  	setToolBarVisible(true);
	  setFolderBarVisible(true);
	  setStatusBarVisible(true);
	}

	/**
	 * This setter and the other bar getters and setters down to setFolderBar do nothing or return
	 * null here; subclasses with real bars override them.
	 */
	public void setToolBarVisible(boolean b)
	{
		return;
	}

	/**
	 * Set the  folder bar visibility
	 *
	 * @param b visible/hidden
	 */
	public void setFolderBarVisible(boolean b)
	{
		return;
	}

	public void setStatusBarVisible(boolean b)
	{
		return;
	}

	public ToolBar getToolBar()
	{
		return null;
	}

	public Component getFolderBar()
	{
		return null;
	}

	public void setMenuBar(final MenuBar menuBar)
	{
		return;
	}

	public void setToolBar(final ToolBar toolBar)
	{
		return;
	}

	public void setStatusBar(final StatusBar statusBar)
	{
	}

	public void setFolderBar(final Component s3Bar)
	{
	}

	public void setClientObject(final Object clientObject)
	{
	  this.client = clientObject;
	}

	protected synchronized void setInActionHandling(boolean newInActionHandling)
	{
		inActionHandling = newInActionHandling;
	}

	protected boolean showContent(final ContentSet contentSet)
	{
		debug2(3, "showContent() CALL");
		// A null set clears the panel's view component and counts as success.
		if (contentSet == null) {
			if (appPanel != null)
				appPanel.setViewComponent(null);
			return true;
		}
		Component component	= contentSet.getViewComponent();
		ViewContent content = contentSet.getViewContent();

	  // The title falls back from getTitle to getHistoryTitle; it stays null when there is no view
	  // content.
	  String title = null;
		if (content != null) {
	    title = content.getTitle();
	  	if (title == null) title = content.getHistoryTitle();
		}

		// set the component to the panel
		debug2(3, "pre setViewComponent()");
		if (appPanel != null)
			appPanel.setViewComponent(component, title);
		debug2(3, "post setViewComponent()");

	  // show action buttons
		if (content != null)
			setActions(content.getActions());

	  // StatusBar
	  if (appPanel != null)
			appPanel.setStatusBar(getStatusBar());

	  return true;
	}

	public void simulateAction(final String elm, final String[] actions)
	{
	}

	public abstract void start(String contentID, Object contentParent);
	public abstract void start(String paramString);

	public MenuBar getMenuBar()
	{
		return null;
	}

	public void startContent(String contentID, Object contentParent)
	{
		// init() runs first whenever initialized is still false; this class never sets it to true.
		if (!initialized)
			init();
		handleContentRequested(new ContentRequestEvent(this, contentID, contentParent));
	}

	/**
	 * Central factory: the control IDs in the chain below navigate the history or favorites, and
	 * any other ID creates content, runs dialogs, pushes onto the history when eintrag is set, and
	 * finally selects tab tabId on a MultiView.
	 */
	private ContentSet createContentSet(final String contentID, final int tabId, final Object contentParent, final boolean stackEnde, boolean eintrag)
	{
		debug2(3, "createContentSet() TEST");
		debug2(3, "createContentSet() START "+contentID);
		ContentSet newContentSet = null;

		// CLOSE pops the history and rebuilds or reuses the content of the entry it returns.
		if ("CLOSE".equals(contentID)) {
			// get contentsset from history, quite simple
			newContentSet = createContentSet(getHistoryStack().pop());
		} else if ("CLOSEALL".equals(contentID)) {
			// get contentsset from history, quite simple
			getHistoryStack().goToIndex(0);
			// CLOSEALL moves to index 0 and then one step further before popping.
			getHistoryStack().goNext();
			newContentSet = createContentSet(getHistoryStack().pop());
		} else if ("HISTORY_PREV".equals(contentID)) {
			newContentSet = createContentSet(getHistoryStack().goPrev());
		} else if ("HISTORY_NEXT".equals(contentID)) {
			newContentSet = createContentSet(getHistoryStack().goNext());
		} else if ("HISTORY_HOME".equals(contentID)) {
			newContentSet = createContentSet(getHistoryStack().goToIndex(0));
		} else if ("HISTORY_INDEX".equals(contentID)) {
	    // get the ContentSet connected with contentParent (an Integer Object),
			// create one if required

	    int index = ((Integer) contentParent).intValue();
	    // contentParent must be an Integer here; anything else throws ClassCastException, which
	    // setContentSet catches and treats as no new content.
	    newContentSet = createContentSet(getHistoryStack().goToIndex(index));
		} else if ("REFRESH".equals(contentID)) {
			// The cached set is cleared first so createContentSet(Object) cannot reuse it and has
			// to rebuild, and the new set is then stored back on the same entry.
			HistoryObject ho = (HistoryObject) getHistoryStack().getCurrentObject();
			ho.setContentSet(null);
			int index = getHistoryStack().getSelectedIndex();
			newContentSet = createContentSet(getHistoryStack().goToIndex(index));
			ho.setContentSet(newContentSet);
		} else if ("FAVORITE_INDEX".equals(contentID)) {
	    // get the ContentSet connected with contentParent (an Integer Object),
			// create one if required
		  HistoryObject ho;
			int index = ((Integer) contentParent).intValue();
			// The favorite is created with eintrag false so nothing is pushed inside; it is pushed
			// here once, with its tab and title, when creation failed or gave non-dialog content.
			ho = (HistoryObject) favorites.goToIndex(index);
			if (ho == null)
				newContentSet = null;
			else {
				boolean eintragHier = true;
				newContentSet = createContentSet(ho, true, !eintragHier);
				if (newContentSet == null || !newContentSet.isDialog()) {
					// History Eintrag
					if (eintragHier && getHistoryStack() != null) {
						int inx = getHistoryStack().getActionCount();
						// Selects the last entry before pushing, e.g. index 4 of 5 entries, or 0
						// for an empty stack.
						getHistoryStack().goToIndex(inx>0?(inx-1):0);
						getHistoryStack().push(ho.getContentId(), ho.getTabId(), ho.getParameter(), ho.getTitel(), newContentSet);
					}
				}
			}
		} else {
	    // CONTENT_TUNNEL uses contentParent itself as the set when it is a ContentSet; otherwise
	    // the method returns null.
	    if (contentID.equals("CONTENT_TUNNEL")) {
				if (contentParent instanceof ContentSet) {
					debug2(3, "createContentSet() new2 "+contentID);
					newContentSet = (ContentSet)contentParent;
				}
			} else {
		    newContentSet = componentBox.createContentSet(contentID, contentParent, getApplicationPanel());
			}
	    if (newContentSet == null) {
				return null;
			}

	    // Parameter merken
	    newContentSet.setContentId(contentID);
	    newContentSet.setParameter(contentParent);

      // Dialog
		  if (newContentSet.isDialog()) {
		    // in History einfügen
				if (dlg2History && eintrag && getHistoryStack() != null) {
				  if (stackEnde) {
				  	int index = getHistoryStack().getActionCount();
					  getHistoryStack().goToIndex(index>0?(index-1):0);
				  }
					getHistoryStack().push(contentID, contentParent, newContentSet);
				}
		    // The dialog's result names the next content, which is created recursively with
		    // eintrag true; clearing eintrag here prevents a second push by this call.
		    HistoryObject ho = handleDialogContent(newContentSet);
				if (ho == null) {
					newContentSet = null;
				} else {
					newContentSet = createContentSet(ho.getContentId(), ho.getTabId(), ho.getParameter(), stackEnde, true);
					eintrag = false;
				}
			  if (newContentSet == null) {
					return null;
				}
	    }

	    // History Eintrag
			if (eintrag && getHistoryStack() != null) {
			  if (stackEnde) {
			  	int index = getHistoryStack().getActionCount();
				  getHistoryStack().goToIndex(index>0?(index-1):0);
			  }
			  getHistoryStack().push(contentID, contentParent, newContentSet);
			}
		}
		if (newContentSet != null)
			debug2(3, "createContentSet() newContentSet="+newContentSet.getContentId()+" "+contentID);

		// -1, the default of the shorter overloads, means no tab selection; history entries pass
		// their stored tab ID.
		if (newContentSet!=null && tabId !=-1) {
			ViewContent v = newContentSet.getViewContent();
			if (v instanceof MultiView) {
				MultiView mv = (MultiView)v;
				mv.setSelectedIndex(tabId);
			}
		}

		return newContentSet;
	}

	/**
	 * The short overloads default stackEnde to false, eintrag to true and the tab to -1.
	 */
	private ContentSet createContentSet(String contentID, Object contentParent) {
		return createContentSet(contentID, contentParent, false);
	}

	private ContentSet createContentSet(String contentID, Object contentParent, boolean stackEnde) {
		return createContentSet(contentID, contentParent, stackEnde, true);
	}

	private ContentSet createContentSet(String contentID, Object contentParent, boolean stackEnde, boolean eintrag) {
		return createContentSet(contentID, -1, contentParent, stackEnde, eintrag);
	}

  private ContentSet createContentSet(Object obj) {
  	return createContentSet(obj, false, false);
  }

	/**
	 * A cached non-dialog set is reused directly; dialogs are always rebuilt so they are shown
	 * again, and by default nothing is pushed.
	 */
	private ContentSet createContentSet(Object obj, boolean stackEnde, boolean eintrag) {
		if (obj == null) return null;
		HistoryObject ho = (HistoryObject) obj;
    if (ho.getContentSet() != null) {
      ContentSet cs = (ContentSet)ho.getContentSet();
      if (!cs.isDialog())
        return cs;
    }
		return createContentSet(ho.getContentId(), ho.getTabId(), ho.getParameter(), stackEnde, eintrag);
	}

	public void setContentSet(String contentID, Object contentParent, boolean stackEnde)
	{
		ContentSet oldContentSet = getContentSet();
		ViewContent v = oldContentSet.getViewContent();
		if (v instanceof MultiView) {
			MultiView mv = (MultiView)v;
			mv.getSelectedIndex();
			debug(1, "setContentSet multiview "+contentID);
		}

		// A veto returns before disconnecting, so the old content stays connected and displayed.
		if (!preUnloadContent(oldContentSet)) {
				return;
		}
		disconnectContent(oldContentSet);

		ContentSet newContentSet;
		// Any RuntimeException during creation counts as no new content and leads to the old
		// content being reconnected.
		try {
  		newContentSet = createContentSet(contentID, contentParent, stackEnde);
		} catch (RuntimeException ex){
			Debug.log(4, this, "Exception in createContentSet("+contentID+", "+contentParent+")");
			Debug.log(ex);
			ex.printStackTrace();
  		newContentSet = null;
		}

		// Getting back the current set, e.g. from a cached history entry, counts as no change.
		if (newContentSet != null && newContentSet != oldContentSet) {
			preLoadContent(newContentSet);
			showContent(newContentSet);
			postUnloadContent(oldContentSet);
			// Disposing the old view also clears it from every history entry, so later navigation
			// rebuilds instead of reusing a disposed set.
			if (!useOldContent) {
				ViewContent view = oldContentSet.getViewContent();
				if (view != null) {
					try {
						debug(1, "setContentSet() dispose "+contentID);
						view.dispose();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (getHistoryStack() != null) {
					for (int i = 0; i < getHistoryStack().getActionCount(); i++) {
						HistoryObject ho = (HistoryObject) getHistoryStack().getObjectAt(i);
						if (ho != null && ho.getContentSet() == oldContentSet)
							ho.setContentSet(null);
					}
				}
				oldContentSet = null;
			}

			// contentSet is replaced before connecting, so Listener.contentRequested compares
			// against the new content's request source.
			contentSet = newContentSet;
			connectContent(newContentSet);

			postLoadContent(newContentSet);

		} else {
			// nothing changed, reconnect the old content
				connectContent(oldContentSet);
		}
	}

	protected void handleContentRequested(ContentRequestEvent ev)
	{
		long start = System.currentTimeMillis();
		debug2(1, "handleContentRequested() START "+ev.getContentID());
		// The content parent, when it is a String, is run as an action through
		// handleActionPerformed, so it is dropped while another action is running.
		if (ev.getContentID().equals("ACTION_TUNNEL")) {
			// the content parent carries the action command to perform
			Object source = ev.getSource();
			Object param = ev.getContentParent();
			String actionCommand = param instanceof String ? (String)param : null;
			if (actionCommand != null)
				handleActionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, actionCommand));
			debug2(1, "handleContentRequested() STOP1 "+ev.getContentID()+" ("+(System.currentTimeMillis()-start)+" millis)");
			return;
		}
		// Lock and unlock set the flag handleActionPerformed checks; while locked it returns
		// before its try block, so the lock holds until APP_ACTION_UNLOCK.
		if (ev.getContentID().equals("APP_ACTION_LOCK")) {
			setInActionHandling(true);
			debug2(1, "handleContentRequested() STOP2 "+ev.getContentID()+" ("+(System.currentTimeMillis()-start)+" millis)");
			return;
		}
		if (ev.getContentID().equals("APP_ACTION_UNLOCK")) {
			setInActionHandling(false);
			debug2(1, "handleContentRequested() STOP3 "+ev.getContentID()+" ("+(System.currentTimeMillis()-start)+" millis)");
			return;
		}
		// The finally block resets the wait cursor even if the switch throws.
		Synchronizer.setWaitCursor(true, getApplicationPanel());
		try {
			boolean addToStackEnde = false;
			setContentSet(ev.getContentID(), ev.getContentParent(), addToStackEnde);
		} finally {
			Synchronizer.setWaitCursor(false, getApplicationPanel());
		}
		debug2(1, "handleContentRequested() STOP4 "+ev.getContentID()+" ("+(System.currentTimeMillis()-start)+" millis)");
	}

  /**
   * Attaches the shared listener to each source that is present and returns true in every case;
   * setContentSet also uses it to reattach old content after a failed or unchanged switch.
   */
  public boolean connectContent(final ContentSet contentSet)
  {
	  debug2(3, "connectContent() START");
	  if (contentSet == null)
		  return true;
	  if (contentSet.getViewContent() != null)
		  contentSet.getViewContent().addPropertyChangeListener(listener);
	  if (contentSet.getContentRequestSource() != null)
		  contentSet.getContentRequestSource().addContentRequestListener(listener);
	  if (contentSet.getLogMessageSource() != null)
		  contentSet.getLogMessageSource().addLogMessageListener(listener);
	  return true;
  }

}
