/*
 * Builds a DoppelTab and a MultiView with stub models and checks that actions and the OK and
 * Cancel buttons reach both the content and the controller. Each controller answers every content
 * request with a ContentSet around the RecordingView and also forwards requests to a listener, so
 * the test sees the calls the content gets and the content IDs the controller asks for. JUnit
 * makes a new instance per test, so content and requests start empty.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.ui.ctrl.DoppelTabCtrl;
import de.melvaza.xaf.ui.ctrl.MultiViewCtrl;
import de.melvaza.xaf.ui.event.DoppelTabEvent;
import de.melvaza.xaf.ui.event.MultiViewEvent;
import de.melvaza.xaf.ui.model.Model;

/** Tab views make content per tab; actions and OK/Cancel reach content and controller. */
public class TabViewsTest {

    private final RecordingView content = new RecordingView();
    private final List<String> requests = new ArrayList<String>();

    @Test
    public void doppelTabActionsAndOkReachSelectedContent() {
        // The model methods are overridden to do nothing, so the views run without a model.
        DoppelTab tab = new DoppelTab() {
            public void setModel(Model m) {
            }
            public Model getModel() {
                return null;
            }
        };
        tab.init(new int[][] { { 1, 2 }, { 11, 12 }, { 21, 22 } });
        DoppelTabCtrl ctrl = new DoppelTabCtrl() {
            // Every content request gets the same recording view in the first two places of the
            // ContentSet.
            public ContentSet createContentSet(DoppelTabEvent ev) {
                return new ContentSet(content, content, null, null);
            }
        };
        ctrl.addContentRequestListener(ev -> requests.add(ev.getContentID()));
        tab.addDoppelTabListener(ctrl);
        // The action goes to the content, which records "DRUCKEN".
        tab.handleAction("DRUCKEN");
        // Marked as changed so that OK saves: the content records "save" and the controller then
        // asks for "CLOSE".
        content.changed = true;
        SwingFind.button(tab, "OK").doClick();
        assertEquals(Arrays.asList("DRUCKEN", "save"), content.calls);
        assertEquals(Arrays.asList("CLOSE"), requests);
    }

    private static MultiView multiView() {
        MultiView view = new MultiView() {
            public void setModel(Model model) {
            }
            public Model getModel() {
                return null;
            }
        };
        view.init(new String[][] { { "01", "02" }, { "11" }, { "21" } });
        return view;
    }

    @Test
    public void multiViewButtonsReachController() {
        MultiView view = multiView();
        MultiViewCtrl ctrl = new MultiViewCtrl() {
            public ContentSet createContentSet(MultiViewEvent ev) {
                return new ContentSet(content, content, null, null);
            }
        };
        ctrl.addContentRequestListener(ev -> requests.add(ev.getContentID()));
        view.addMultiViewListener(ctrl);
        content.changed = true;
        // Cancel calls cancelData and OK calls saveData, in that order, and each button makes the
        // controller ask for "CLOSE".
        view.doButtonClick(MultiViewEvent.CANCEL_BUTTON);
        view.doButtonClick(MultiViewEvent.OK_BUTTON);
        assertEquals(Arrays.asList("cancel", "save"), content.calls);
        assertEquals(Arrays.asList("CLOSE", "CLOSE"), requests);
    }

    @Test
    public void doppelTabDelegateBuildsWhenInstalled() {
        MultiView view = multiView();
        // Installing DoppelTabUI builds a JTabbedPane inside the view.
        view.setMultiViewUI(new DoppelTabUI());
        assertFalse(SwingFind.all(view, javax.swing.JTabbedPane.class).isEmpty());
    }
}
