/*
 * Builds the application panel, the folder bar, the tool bar and the menu bar without a running
 * application and checks them through their Swing components, which SwingFind looks up by type or
 * by button key. The panel is packed into a frame so that real bounds exist before they are
 * compared. The menu test collects the fired action commands in a list, so both what arrives and
 * how often it arrives are checked.
 */
package de.melvaza.xaf.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;

/** The application panel's places, nested folders and user menu items. */
public class ApplicationPartsTest {

    @Test
    public void tickerAndStatusBarHaveTheirOwnPlaces() {
        ApplicationPanel panel = new ApplicationPanel();
        JLabel ticker = new JLabel("Ticker");
        JLabel status = new JLabel("Status");
        panel.setTicker(ticker);
        panel.setStatusBar(status);
        panel.setViewComponent(new JLabel("View"));
        JFrame frame = new JFrame();
        frame.add(panel);
        frame.pack();
        // Compares the parents' bounds rather than the labels' own, so the check holds wherever
        // each label sits inside its place: the ticker's place must end at or above the top of the
        // status bar's place.
        assertTrue(ticker.getParent().getY() + ticker.getParent().getHeight() <= status.getParent().getY());
        frame.dispose();
    }

    @Test
    public void nestedFolderBarShowsItsFolders() {
        // Each row pairs a text key with a kind; FOLDERSUB opens a nested level that FOLDERPOP
        // closes, so PROJEKTE and LISTE belong to the nested bar and not to the outer one.
        FolderBar bar = new FolderBar("FolderTexts", "", new Object[][] {
            { "KUNDEN", FolderBar.FOLDERMENU }, { "SUCHE", FolderBar.FOLDERITEM },
            { "WEITERE", FolderBar.FOLDERSUB },
            { "PROJEKTE", FolderBar.FOLDERMENU }, { "LISTE", FolderBar.FOLDERITEM },
            { "ENDE", FolderBar.FOLDERPOP } });
        SwingFind.button(bar, "WEITERE").doClick();
        // Takes the second FolderBar that SwingFind returns below bar; the key "0" must then find
        // the nested bar's first folder, whose text is PROJEKTE.
        FolderBar nested = SwingFind.all(bar, FolderBar.class).get(1);
        assertEquals("PROJEKTE", SwingFind.button(nested, "0").getText());
    }

    @Test
    public void toolBarWithoutActionSetsTogglesItsIconSize() {
        ToolBar bar = new ToolBar();
        // Reads the starting size instead of assuming one, so the check holds for either default;
        // the second toggle puts the bar back as it was.
        boolean large = bar.isLargeIcons();
        bar.toggleIconSize();
        assertEquals(!large, bar.isLargeIcons());
        bar.toggleIconSize();
    }

    @Test
    public void userMenuItemFiresOnce() {
        MenuBar menuBar = new MenuBar(new ActionSet[] { ActionSet.defaultAction("FILE", ActionSet.MENU, true) });
        final List<String> commands = new ArrayList<String>();
        menuBar.addActionListener(e -> commands.add(e.getActionCommand()));
        menuBar.addUserMenuItem(new ActionSet[] {
            new ActionSet("SAVE", "Speichern", null, null, ActionSet.MENUBAR, ActionSet.PUSH) });
        // Exactly one entry is expected, so an item that reached the listener by two paths would
        // show up as "[SAVE, SAVE]".
        JMenuItem save = (JMenuItem) SwingFind.button(menuBar, "SAVE");
        save.doClick();
        assertEquals("[SAVE]", commands.toString());
    }
}
