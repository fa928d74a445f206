/*
 * Stands in for the applet host (a browser's Java plug-in), which can't be had here. It does the
 * host's part only: it creates the applet, gives it parameters, code base and context, shows it
 * in a frame and calls init() and start(). Status texts and documents are printed on standard
 * output.
 */
package de.melvaza.xaf.example;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.WindowConstants;

import de.melvaza.xaf.swing.SFrame;

public class ExampleHost implements AppletStub, AppletContext {

    private final Properties parameters = new Properties();
    private final SFrame frame = new SFrame();
    private final ExampleApplet applet = new ExampleApplet();

    /**
     * Starts the example; each argument is a parameter of the applet as name=value, for
     * example properties=client.
     */
    public static void main(String[] args) {
        start(args);
    }

    public static ExampleHost start(String[] args) {
        ExampleHost host = new ExampleHost();
        for (String arg : args) {
            int split = arg.indexOf('=');
            if (split > 0) {
                host.parameters.setProperty(arg.substring(0, split), arg.substring(split + 1));
            }
        }
        host.applet.setStub(host);
        host.frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        host.frame.getContentPane().add(host.applet);
        host.frame.setSize(900, 650);
        host.frame.setVisible(true);
        host.applet.init();
        host.applet.start();
        return host;
    }

    public ExampleApplet getApplet() {
        return applet;
    }

    public SFrame getFrame() {
        return frame;
    }

    // AppletStub

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new File(".").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String getParameter(String name) {
        return parameters.getProperty(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        frame.setSize(width, height);
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return null;
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument: " + url + " " + target);
    }

    public void showStatus(String status) {
        System.out.println("status: " + status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
