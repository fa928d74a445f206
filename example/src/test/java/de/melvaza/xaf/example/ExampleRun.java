/*
 * Starts the example host on the Swing event thread with the argument properties=client, and
 * copies System.out into a static buffer that tests read back. control and view walk from the
 * host's applet through its client to the current view content.
 */
package de.melvaza.xaf.example;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.application.ViewContent;

/** Test helper: starts the example as its host does and records what the host prints. */
public class ExampleRun {

    /**
     * This buffer is never cleared, so it collects output from every run in this JVM; both writes
     * and reads lock ExampleRun.class.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public final ExampleHost host;

    public ExampleRun() throws Exception {
        // Wrapping a Recorder a second time would store each byte twice.
        if (!(System.out instanceof Recorder)) {
            System.setOut(new Recorder(System.out));
        }
        // The lambda cannot assign a local variable, so the host comes back through this array;
        // invokeAndWait returns only after start has run.
        final ExampleHost[] started = new ExampleHost[1];
        SwingUtilities.invokeAndWait(() -> started[0] = ExampleHost.start(new String[] { "properties=client" }));
        host = started[0];
    }

    public ApplicationControl control() {
        return host.getApplet().getClient().getApplicationControl();
    }

    public ViewContent view() {
        return control().getContentSet().getViewContent();
    }

    public static synchronized String printed() {
        return printed.toString();
    }

    /** Runs on the event thread and waits for it. */
    public static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    private static class Recorder extends PrintStream {
        Recorder(final PrintStream console) {
            super(new OutputStream() {
                public void write(int b) {
                    console.write(b);
                    synchronized (ExampleRun.class) {
                        printed.write(b);
                    }
                }
            }, true);
        }
    }
}
