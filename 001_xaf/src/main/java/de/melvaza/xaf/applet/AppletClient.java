/*
 * Ties the client to a running applet: the constructor registers the applet's context and code
 * base, then runs the shared init, which loads the properties named by the applet's "properties"
 * parameter. Status text and teardown go through the applet.
 */
package de.melvaza.xaf.applet;

import de.melvaza.xaf.application.AbstractClient;
import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.application.Synchronizer;
import de.melvaza.xaf.help.HelpBroker;

import java.net.MalformedURLException;

public abstract class AppletClient extends AbstractClient {

	private Applet applet = null;

	private String serverName = null;

	private String serverIP = null;

	public AppletClient(Applet applet, String serverName, String serverIP) {
		this.applet = applet;
		this.serverName = serverName;
		this.serverIP = serverIP;
		HelpBroker.setAppletContext(applet.getAppletContext());
		try {
			setCodeBase(applet.getCodeBase());
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
		// Runs after the code base is set; because createComponents returns null here, init
		// installs no modifier-key listener.
		init(applet);
	}

	/**
	 * Creates no application control for the applet.
	 * @return always null
	 */
	protected ApplicationControl createComponents() {
		return null;
	}

	public void dispose() {

		// This local reference keeps the applet reachable for the final status message after the
		// field is cleared.
		Applet merker = applet;

		if (merker != null) {
			merker.resetContent();
		}

		Synchronizer.setCursorRootComponent(null);
		serverName = null;
		serverIP = null;
		applet = null;

		super.dispose();

		System.gc();

		if (merker != null) {
			merker.showStatus("Applet finished.");
		}
	}

	protected void showErrorStatus(String status) {
		applet.showErrorStatus(status);
	}

	protected void showStatus(String status) {
		applet.showStatus(status);
	}
}
