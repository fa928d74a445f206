/*
 * Starts the example and checks the static Client services against the client the example
 * registered. The host prints each document and status to standard output, which the checks read
 * back through ExampleRun.printed(). A second test points user.home at a temporary directory and
 * checks that PluginEnvironmentChecker reads and writes its properties file there.
 */
package de.melvaza.xaf.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.applet.PluginEnvironmentChecker;
import de.melvaza.xaf.example.ExampleRun;

/** The client's services through the registered example client. */
public class ClientServicesTest {

    @Test
    public void servicesGoThroughTheRegisteredClient() throws Exception {
        ExampleRun run = new ExampleRun();
        AbstractClient client = run.host.getApplet().getClient();
        // Both openURL and sendMail end up in the host's showDocument with the target _self; the
        // mail address is sent as a mailto: URL.
        assertTrue(Client.openURL("http://localhost/xaf/"));
        assertTrue(ExampleRun.printed().contains("showDocument: http://localhost/xaf/ _self"));
        assertTrue(Client.sendMail("kunde@example.org"));
        assertTrue(ExampleRun.printed().contains("showDocument: mailto:kunde@example.org _self"));
        Client.doCancelledHandling(new Exception("abgebrochen"), run.control().getApplicationPanel());
        assertTrue(ExampleRun.printed().contains("Client: doCancelledHandling!!!"));
        // An ORA-00001 text is mapped to a readable message, while a text without an ORA code
        // comes back as KEIN CODE.
        assertEquals("Der Datensatz existiert bereits.", client.checkORAProblems("ORA-00001: unique constraint"));
        assertEquals("KEIN CODE", client.checkORAProblems("kein Code"));
        client.ping();
        assertTrue(ExampleRun.printed().contains("Info   : ping"));
        // The clicker is set up before sendMessage, so the message box is answered with OK when it
        // appears; the list collects what it saw.
        List<String> box = SwingFind.clickWhenShown("OK");
        client.sendMessage("Server wird neu gestartet");
        assertTrue(box.toString(), box.contains("OK"));
    }

    @Test
    public void pluginEnvironmentCheckerReadsAndWritesItsFile() throws Exception {
        // The file name properties17 matches the javaplugin.nodotversion set below, which is how
        // the checker finds it under the temporary home.
        File home = Files.createTempDirectory("home").toFile();
        new File(home, ".java").mkdir();
        File file = new File(home, ".java/properties17");
        Files.write(file.toPath(), "javaplugin.proxy=aus\n".getBytes());
        String oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        System.setProperty("javaplugin.nodotversion", "17");
        try {
            PluginEnvironmentChecker checker = new PluginEnvironmentChecker();
            assertEquals("aus", checker.getPluginEnvironmentProperty("javaplugin.proxy"));
            // The stored file is reloaded from disk to show the write went through, and the old
            // key is checked again to show it was kept.
            checker.setPluginEnvironmentProperty("javaplugin.trace", "true");
            Properties stored = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                stored.load(in);
            }
            assertEquals("true", stored.getProperty("javaplugin.trace"));
            assertEquals("aus", checker.getPluginEnvironmentProperty("javaplugin.proxy"));
        } finally {
            // Restored in finally so later tests see the real home even when an assertion fails.
            System.setProperty("user.home", oldHome);
        }
    }
}
