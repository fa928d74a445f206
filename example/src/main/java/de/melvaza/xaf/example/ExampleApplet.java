package de.melvaza.xaf.example;

import java.awt.Window;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.SwingUtilities;

import de.melvaza.xaf.applet.Applet;
import de.melvaza.xaf.applet.AppletClient;
import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.swing.SFrame;
import de.melvaza.xaf.ui.misc.IconKatalog;

/**
 * The example's applet: it registers the icons and creates the client, which builds the
 * application into this applet.
 */
public class ExampleApplet extends Applet {

    /** Every icon of the example is the same blank placeholder. */
    private static final String BLANK_ICON = "de/melvaza/xaf/example/icons/blank.gif";

    private static final String[] ICONS = { "HOME", "FOLDERBAR_ITEM", "FOLDERBAR_ITEM_AKTIV",
        "FOLDERBAR_FOLDER", "FOLDERBAR_FOLDER_AKTIV", "HISTORY_PREV", "HISTORY_NEXT", "HISTORY_HOME",
        "REFRESH", "CLOSE", "EDIT_COPY", "EDIT_CUT", "EDIT_PASTE", "HELP", "SAVE" };

    private ExampleClient client;

    public void init() {
        for (String alias : ICONS) {
            IconKatalog.getInstance().addIconUrl(alias, BLANK_ICON);
        }
        client = new ExampleClient();
    }

    public void start() {
        client.start();
    }

    /**
     * The client of the example. It is an inner class, because AppletClient builds the
     * application in its constructor, before fields of a subclass are set.
     */
    public class ExampleClient extends AppletClient {

        public ExampleClient() {
            super(ExampleApplet.this, null, null);
        }

        protected ApplicationControl createComponents() {
            ApplicationControl control = new ExampleFactory().createApplicationControl(ExampleApplet.this);
            control.init();
            getContentPane().add(control.getApplicationPanel());
            validate();
            Window window = SwingUtilities.getWindowAncestor(ExampleApplet.this);
            if (window instanceof SFrame) {
                control.setApplicationFrame((SFrame) window);
            }
            control.addUserEventListener(this);
            return control;
        }

        void start() {
            applicationControl.start(ExampleControl.FIRST_CONTENT);
        }

        public ApplicationControl getApplicationControl() {
            return applicationControl;
        }

        public boolean openURLImpl(String url) {
            return showAddress(url);
        }

        public boolean sendMailImpl(String mailAdresse) {
            return showAddress("mailto:" + mailAdresse);
        }

        private boolean showAddress(String address) {
            try {
                getAppletContext().showDocument(new URL(address));
                return true;
            } catch (MalformedURLException ex) {
                return false;
            }
        }
    }

    public ExampleClient getClient() {
        return client;
    }
}
