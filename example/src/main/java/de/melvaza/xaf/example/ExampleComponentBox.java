/*
 * Builds the example's contents by content id and hooks each view's user events to a new
 * ExampleCtrl, so a button or dialog in a view turns into a content request. KUNDE gets a
 * KundeModel bound to its view. PROJEKT and SUCHE have no model, and SUCHE's view is wrapped in a
 * dialog owned by dialogOwner. An unknown id gives null.
 */
package de.melvaza.xaf.example;

import java.awt.Component;

import de.melvaza.xaf.application.ApplicationComponentBox;
import de.melvaza.xaf.application.ApplicationPanel;
import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.ui.ctrl.Ctrl;
import de.melvaza.xaf.ui.view.DialogViewer;
import de.melvaza.xaf.ui.view.View;

/**
 * Makes the application panel and the example's contents: the customer form (KUNDE), the
 * project view (PROJEKT) and the search dialog (SUCHE).
 */
public class ExampleComponentBox extends ApplicationComponentBox {

    /** Turns a view's user event, whose parameter is a content id, into a content request. */
    public static class ExampleCtrl extends Ctrl {
        public void actionRequested(UserEvent ev) {
            // The event parameter is cast to String and used as the requested content id, so a
            // view's fireUserEvent(0, "PROJEKT") asks for the PROJEKT content; a parameter of
            // another type throws ClassCastException.
            fireContentRequestet(new ContentRequestEvent(this, (String) ev.getParameters(), null));
        }
    }

    public ApplicationPanel createApplicationPanel() {
        return new ApplicationPanel();
    }

    protected ContentSet createSet(String contentID, Object parameters, Component dialogOwner) throws Exception {
        // Each content set gets its own controller, which is handed to the ContentSet along with
        // the view.
        ExampleCtrl ctrl = new ExampleCtrl();
        if ("KUNDE".equals(contentID)) {
            KundeModel model = new KundeModel();
            KundeView view = new KundeView();
            // The model is set before the listener is added, so the form is bound when it starts
            // sending user events.
            view.setModel(model);
            view.addUserEventListener(ctrl);
            return new ContentSet(view, view, ctrl, model);
        }
        View view;
        if ("PROJEKT".equals(contentID)) {
            view = new ProjektView();
        } else if ("SUCHE".equals(contentID)) {
            view = new SucheView();
        } else {
            // An unknown id returns before any view is created.
            return null;
        }
        // PROJEKT and SUCHE share this listener step; only the component shown differs below.
        view.addUserEventListener(ctrl);
        if (view instanceof SucheView) {
            // The first ContentSet argument is what gets shown: here the dialog made around the
            // view rather than the view itself.
            return new ContentSet(DialogViewer.createDialog(view, dialogOwner), view, ctrl, null);
        }
        return new ContentSet(view, view, ctrl, null);
    }
}
