/*
 * Builds the application's bars in init() and routes the action commands they send. init() must
 * run before the bars or the panel are used. It registers the menu actions with the shared
 * handler, makes the tool bar from those that carry icons, links the history stack to its folder
 * in the S3 navigation bar, and places every bar in the panel from the component box.
 * handleActionPerformedRun checks commands in a fixed order: exit, history index, other
 * navigation, clipboard, help, and finally the current content, with the command treated as a
 * content id if the content does not take it.
 */
package de.melvaza.xaf.example;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import de.melvaza.xaf.application.ActionHandler;
import de.melvaza.xaf.application.ActionSet;
import de.melvaza.xaf.application.ApplicationComponentBox;
import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.application.ClipBoard;
import de.melvaza.xaf.application.Folder;
import de.melvaza.xaf.application.FolderBar;
import de.melvaza.xaf.application.HistoryStack;
import de.melvaza.xaf.application.MenuBar;
import de.melvaza.xaf.application.S3Bar;
import de.melvaza.xaf.application.StatusBar;
import de.melvaza.xaf.application.Ticker;
import de.melvaza.xaf.application.ToolBar;
import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.help.HelpBroker;
import de.melvaza.xaf.swing.SUtilities;

/**
 * The control of the example: it builds menu bar, tool bar, navigation bar, status bar and
 * ticker, and turns their commands into content requests, clipboard and help calls.
 */
public class ExampleControl extends ApplicationControl {

    /** The content shown at start. */
    public static final String FIRST_CONTENT = "KUNDE";

    /** Resource of the labels, tool tips and folder texts. */
    private static final String RESOURCE = "S3MenuBarResource";

    /** The navigation folder with the example's contents, as FolderBar rows. */
    private static final Object[][] FOLDERS = {
        { "INHALTE", FolderBar.FOLDERMENU },
        { "KUNDE", FolderBar.FOLDERITEM },
        { "PROJEKT", FolderBar.FOLDERITEM },
        { "SUCHE", FolderBar.FOLDERITEM },
    };

    /**
     * The box and the handler are stored in fields of ApplicationControl; init() reads both.
     */
    public ExampleControl(Object client, ApplicationComponentBox box, ActionHandler handler) {
        super(client);
        componentBox = box;
        actionHandler = handler;
    }

    public void init() {
        // The array order is the menu order. Entries built by tool() carry an icon and also feed
        // the tool bar below.
        ActionSet[] menu = {
            ActionSet.defaultAction("FILE", ActionSet.MENU, true),
            ActionSet.defaultAction("FILE_EXIT", ActionSet.PUSH, true),
            ActionSet.defaultAction("EDIT", ActionSet.MENU, true),
            tool("EDIT_COPY"), tool("EDIT_CUT"), tool("EDIT_PASTE"),
            ActionSet.defaultAction("NAVIGATION", ActionSet.MENU, true),
            tool("HISTORY_PREV"), tool("HISTORY_NEXT"), tool("HISTORY_HOME"), tool("REFRESH"), tool("CLOSE"),
            ActionSet.defaultAction("HELP_MENU", ActionSet.MENU, true),
            tool("HELP"),
        };
        actionHandler.setDefaultActions(menu);
        // Runs after setDefaultActions, so it works on the actions just registered.
        actionHandler.updateLabels();
        List<ActionSet> tools = new ArrayList<ActionSet>();
        // Only actions with an icon become tool bar buttons, and they keep their menu order; a
        // command whose icon lookup returns null appears only in the menu.
        for (ActionSet action : menu) {
            if (action.getIcon() != null) {
                tools.add(action);
            }
        }

        menuBar = new MenuBar(menu);
        menuBar.addActionListener(listener);
        toolBar = new ToolBar(tools.toArray(new ActionSet[0]));
        toolBar.addActionListener(listener);

        // The stack and its folder refer to each other, so both links are set before the folder
        // goes into the navigation bar.
        stack = new HistoryStack(RESOURCE);
        Folder history = new Folder(stack);
        stack.setFolder(history);
        // The FOLDERS rows give one folder menu, INHALTE, with the three content ids as items;
        // texts come from RESOURCE using the FOLDER_ prefix.
        S3Bar s3Bar = new S3Bar(RESOURCE, "FOLDER_", FOLDERS);
        s3Bar.addHistory(history);
        s3Bar.addActionListener(listener);
        folderBar = s3Bar;

        statusBar = new StatusBar();
        ticker = new Ticker();
        clipBoard = new ClipBoard();

        // The cast reaches createApplicationPanel, which is declared on ApplicationComponentBox.
        setApplicationPanel(((ApplicationComponentBox) componentBox).createApplicationPanel());
        appPanel.setMenuBar(menuBar);
        appPanel.setToolBar(toolBar);
        appPanel.setFolderBar(folderBar);
        appPanel.setTicker(ticker);
        appPanel.setStatusBar(statusBar);
        // F1 on the panel shows help, with HOME as the help id for components that have none of
        // their own.
        new HelpBroker().enableHelpKey(appPanel, "HOME");
        // Set last, after every bar is in place.
        initialized = true;
    }

    private ActionSet tool(String command) {
        // The icon is looked up under the command name itself, for example EDIT_COPY.
        return ActionSet.defaultAction(command, ActionSet.PUSH, icons.getIcon(command), true);
    }

    protected void handleActionPerformedRun(ActionEvent e) {
        String command = e.getActionCommand();
        // Only commands that start with HISTORY keep a suffix: "HISTORY3" gives "3" and
        // "HISTORY_PREV" gives "_PREV". Every other command gets "", which the digit test below
        // never matches.
        String rest = command.startsWith("HISTORY") ? command.substring("HISTORY".length()) : "";
        if ("FILE_EXIT".equals(command)) {
            fireUserEvent(new UserEvent(this, 0, command));
        } else if (rest.matches("\\d+")) {
            request("HISTORY_INDEX", Integer.valueOf(rest));
        } else if (command.startsWith("HISTORY_") || "REFRESH".equals(command) || "CLOSE".equals(command)) {
            request(command, null);
        } else if ("EDIT_COPY".equals(command)) {
            clipBoard.copyText(appPanel);
        } else if ("EDIT_CUT".equals(command)) {
            clipBoard.cutText(appPanel);
        } else if ("EDIT_PASTE".equals(command)) {
            clipBoard.pasteText(appPanel);
        } else if ("HELP".equals(command)) {
            // Help is asked for the focused component so its page is found; with no focus owner in
            // the panel, the panel itself is the source.
            Component focus = SUtilities.findFocusOwner(appPanel);
            new HelpBroker.DisplayHelpFromSource().actionPerformed(
                new ActionEvent(focus != null ? focus : appPanel, ActionEvent.ACTION_PERFORMED, command));
        } else if (!provideActionToContent(command)) {
            request(command, null);
        }
    }

    private void request(String contentID, Object parameter) {
        // Goes straight to the control's own request handling, bypassing listeners, with this
        // control as the event source.
        handleContentRequested(new ContentRequestEvent(this, contentID, parameter));
    }

    /** A log message goes to the status bar and, newest first, into the ticker. */
    protected void handleLogMessage(LogMessageEvent ev) {
        super.handleLogMessage(ev);
        ((Ticker) ticker).addItem(ev.getMessage());
    }

    /**
     * Both start variants go to startContent; this one passes the parent on.
     */
    public void start(String contentID, Object contentParent) {
        startContent(contentID, contentParent);
    }

    /**
     * The single string is taken as the content id, with no parent.
     */
    public void start(String paramString) {
        startContent(paramString, null);
    }

    public HistoryStack getHistoryStack() {
        return stack;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    public MenuBar getMenuBar() {
        return menuBar;
    }
}
