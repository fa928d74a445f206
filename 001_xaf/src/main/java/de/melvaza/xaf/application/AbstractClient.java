package de.melvaza.xaf.application;

import de.melvaza.xaf.applet.Applet;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.application.event.UserEventListener;
import de.melvaza.xaf.swing.SDialog;
import de.melvaza.xaf.swing.SUtilities;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;
import de.melvaza.xaf.util.Debug;
import de.melvaza.xaf.util.PropertyFactory;
import de.melvaza.xaf.util.SLocale;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Base class for all XAF applications.
 * It contains the minimum for all clients.
 */
public abstract class AbstractClient extends Client implements UserEventListener {

	/** Max.login tries count*/
	private static final int MAXLOGINTRIES = 3;

	protected ApplicationControl applicationControl = null;

	private boolean altPressed = false;

	private boolean ctrlPressed = false;

	private boolean shiftPressed = false;

	private SResourceBundle oraBundle = null;

	private SResourceBundle loginBundle = null;

	public AbstractClient() {

		// This object is registered through setInstance before the resource bundle is created.
		setInstance(this);

		oraBundle = new SResourceBundle("de.melvaza.xaf.application.resource.LoginResource");
		// Login messages and ORA messages are looked up in the same bundle.
		loginBundle = oraBundle;
	}

	/**
	 * @param ev
	 * @see de.melvaza.xaf.application.event.UserEventListener#actionRequested(UserEvent)
	 */
	public void actionRequested(UserEvent ev) {
		// Only a FILE_EXIT request disposes the client. Calling equals on the constant also
		// handles null parameters.
		if ("FILE_EXIT".equals(ev.getParameters())) {
			dispose();
		}
	}

	/**
	 * Matches bundle keys as case-insensitive substrings of info and returns the text of the first
	 * match in enumeration order. With no match the upper-cased info is returned, not the
	 * original. A null info throws NullPointerException.
	 */
	protected String checkORAProblems(String info) {

		info = info.toUpperCase();

		Enumeration enumeration = oraBundle.getKeys();

		while ((enumeration != null) && enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();

			if (info.indexOf(key.toUpperCase()) >= 0) {
				return (oraBundle.getResourceString(key));
			}
		}

		return info;
	}

	/**
	 * Creates the application control for the application shell or other frame.
	 * @return the new application control
	 */
	protected abstract ApplicationControl createComponents();

	public void dispose() {
	}

	protected void doCancelledHandlingImpl(Exception ex, Component owner) {
	}

	/**
	 * Maps a numeric login result to its message key. -11 and -12 share LOGIN_E_013.
	 */
	private String getMessage(int messageId) {
		String returnvalue = null;

		switch (messageId) {
			case 1 :
				returnvalue = "LOGIN_I_001";
				break;
			case 2 :
				returnvalue = "LOGIN_I_002";
				break;
			case 3 :
				returnvalue = "LOGIN_E_009";
				break;
			case 4 :
				returnvalue = "LOGIN_E_002";
				break;
			case 5 :
				returnvalue = "LOGIN_E_010";
				break;
			case 6 :
				returnvalue = "LOGIN_E_011";
				break;
			case 7 :
				returnvalue = "LOGIN_E_001";
				break;
			case -1 :
				returnvalue = "LOGIN_E_003";
				break;
			case -2 :
				returnvalue = "LOGIN_E_004";
				break;
			case -3 :
				returnvalue = "LOGIN_E_005";
				break;
			case -4 :
				returnvalue = "LOGIN_E_006";
				break;
			case -5 :
				returnvalue = "LOGIN_E_007";
				break;
			case -6 :
				returnvalue = "LOGIN_E_008";
				break;
			case -10 :
				returnvalue = "LOGIN_E_012";
				break;

			case -11 :
				returnvalue = "LOGIN_E_013";
				break;

			case -12 :
				returnvalue = "LOGIN_E_013";
				break;

			case 10 :
				returnvalue = "LOGIN_I_004";
				break;
			case 11 :
				returnvalue = "LOGIN_I_003";
				break;
		}

		// An id without a case passes a null key to the bundle.
		returnvalue = loginBundle.getResourceString(returnvalue);
		return returnvalue;
	}

	/**
	 * Loads the client properties, sets look and feel and locale,
	 * creates the application control and tracks the modifier keys.
	 * @param owner the owning component; an applet may name the properties to load
	 */
	protected void init(Component owner) {
		showStatus("connecting Server...");

		// An applet can pick the property set with its "properties" parameter. Otherwise "client"
		// is loaded.
		if (owner instanceof Applet) {
			Applet apple = (Applet) owner;
			String propName = apple.getParameter("properties");

			if (propName == null) {
				propName = "client";
			}

			PropertyFactory.load(propName);
		} else {
			PropertyFactory.load("client");
		}

		showStatus("checking Server Version...");

		// Must run after PropertyFactory.load, because it reads the S3LookAndFeel property.
		initializeLookAndFeel();

		SLocale.setDefaultLocale(Locale.UK);

		showStatus("logging in...");

		// Runs after the explicit UK default above and sets the default locale again.
		setLocale();

		applicationControl = createComponents();

		// The modifier flags change only through key events delivered to the window that holds the
		// application panel. A client that creates no application control has no such window.
		if (applicationControl != null) SUtilities.getWindow(applicationControl.getApplicationPanel()).addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ke) {
				int keyCode = ke.getKeyCode();

				if (keyCode == KeyEvent.VK_ALT) {
					altPressed = true;
				}

				if (keyCode == KeyEvent.VK_CONTROL) {
					ctrlPressed = true;
				}

				if (keyCode == KeyEvent.VK_SHIFT) {
					shiftPressed = true;
				}
			}

			public void keyReleased(KeyEvent ke) {
				int keyCode = ke.getKeyCode();

				if (keyCode == KeyEvent.VK_ALT) {
					altPressed = false;
				}

				if (keyCode == KeyEvent.VK_CONTROL) {
					ctrlPressed = false;
				}

				if (keyCode == KeyEvent.VK_SHIFT) {
					shiftPressed = false;
				}
			}

			public void keyTyped(KeyEvent ke) {
			}
		});

		showStatus("running...");
		// Clears the status line after the running message.
		showStatus("");
	}

	/**
	 * Initializes the Look'n'Feel of the application.
	 */
	protected void initializeLookAndFeel() {
		S3LookAndFeel lookAndFeel = null;
		String laf = PropertyFactory.getProperty("S3LookAndFeel");

		S3LookAndFeel.setS3LookAndFeel(laf);

		// Fixed debug settings; they override whatever was set before.
		Debug.setVerbose(2);
		Debug.setLogDestination(0);
	}

	public boolean ping() {
		// Logs the current time in milliseconds and always answers true.
		Debug.log(2, this, new StringBuilder("ping").append(System.currentTimeMillis()).toString());

		return true;
	}

	public void sendMessage(String msg) {
		SDialog.showOptionBox(msg, 1, 1);
	}

	/**
	 * Sets the default locale; UK is used when no locale is given.
	 * @return always true
	 */
	protected boolean setLocale() {
		String localeStr = null;
		Locale locale = null;

		if (localeStr == null) {
			locale = Locale.UK;
		} else {
			int localeRegion = localeStr.charAt(0);

			switch (localeRegion) {
				case 'd' :
				case 'D' :
					locale = Locale.GERMANY;
					break;
				case 'e' :
				case 'E' :
					locale = Locale.UK;
					break;
				default : // no supported region, set to UK
					locale = Locale.UK;
					break;
			}
		}

		SLocale.setDefaultLocale(locale);

		return true;
	}

	protected void showErrorStatus(String status) {
	}

	protected void showStatus(String status) {
	}

	protected void startCallBackThread() {
	}

	public void getApplicationFactory() {
	}
}
