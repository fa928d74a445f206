/*
 * Drives one full life of the example through ExampleRun. Starting the host must print the
 * connecting and running statuses, install the SYSTEMS_CRM look and feel with its UI defaults and
 * bar colour, set the UK locale and show a KundeView. Closing the frame must then empty the applet
 * and print the finished status, after which a bare AppletClient still starts.
 */
package de.melvaza.xaf.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.Locale;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.applet.AppletClient;
import de.melvaza.xaf.application.ApplicationPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;
import de.melvaza.xaf.util.SLocale;

/** The applet start builds the application; closing the window disposes it. */
public class ExampleExitTest {

    @Test
    public void startBuildsApplicationAndCloseDisposesIt() throws Exception {
        ExampleRun run = new ExampleRun();
        // The recorded text is shared by every ExampleRun in this JVM, so these checks show only
        // that the text appeared at some point.
        assertTrue(ExampleRun.printed().contains("status: connecting Server..."));
        assertTrue(ExampleRun.printed().contains("status: running..."));
        assertEquals("SYSTEMS_CRM", S3LookAndFeel.getS3LookAndFeel());
        assertEquals("de.melvaza.xaf.ui.view.ButtonTabNewUI", S3LookAndFeel.getDefaults().get("MultiViewUI"));
        assertEquals("de.melvaza.xaf.ui.view.TablePanelNewUI", S3LookAndFeel.getDefaults().get("TablePanelUI"));
        assertEquals(new Color(93, 131, 196), S3LookAndFeel.getColor("S3Bar.background"));
        assertEquals(Locale.UK, SLocale.getDefaultLocale());
        assertEquals(1, SwingFind.all(run.host.getApplet(), ApplicationPanel.class).size());
        assertTrue(run.view() instanceof KundeView);

        // onEdt waits for the event thread, so the assertions below see the state after the close
        // has been handled.
        ExampleRun.onEdt(() -> run.host.getFrame().dispatchEvent(
            new WindowEvent(run.host.getFrame(), WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, run.host.getApplet().getContentPane().getComponentCount());
        assertTrue(ExampleRun.printed().contains("status: Applet finished."));

        // A client that keeps AppletClient's createComponents builds no application, yet starts.
        new AppletClient(run.host.getApplet(), null, null) { }.dispose();
        String printed = ExampleRun.printed();
        // Comparing with the first finished status proves that a running status was printed after
        // the close, that is, by the bare client.
        assertTrue(printed.lastIndexOf("status: running...") > printed.indexOf("status: Applet finished."));
    }
}
