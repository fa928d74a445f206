/*
 * Loads Debug a second time through its own class loader after redirecting System.out to a byte
 * buffer. It then calls log by reflection and checks that the buffer holds the expected error
 * line.
 */
package de.melvaza.xaf.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/** A Debug.log line reaches the console. */
public class DebugTest {

    @Test
    public void logLineReachesOutput() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The location of the compiled Debug class, from which the separate loader reads it.
        URL classes = Debug.class.getProtectionDomain().getCodeSource().getLocation();
        // A fresh copy of Debug, so that its writer wraps the console set here.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
            System.setOut(new PrintStream(bytes, true));
            // With a null parent the loader does not hand the request on, so Debug is loaded again
            // with fresh static state.
            Class<?> debug = loader.loadClass(Debug.class.getName());
            // Reflection is needed because the newly loaded class is not the Debug type this test
            // was compiled against; the parameter types must match int, Object, String exactly.
            debug.getMethod("log", int.class, Object.class, String.class).invoke(null, Debug.ERROR, "source", "Speichern fehlgeschlagen");
        } finally {
            // Restored in finally, so later tests write to the real console even when the call
            // throws.
            System.setOut(console);
        }
        String line = bytes.toString();
        // The expected line holds the level marker, the message and the class of the source
        // object, which here is a String.
        assertTrue(line, line.contains("*ERROR*: Speichern fehlgeschlagen -> java.lang.String <-"));
    }
}
