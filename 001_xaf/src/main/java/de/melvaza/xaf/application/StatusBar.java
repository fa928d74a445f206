/*
 * Shows a one-row status line with a wide message field and fixed fields for user name, version,
 * database and, when enabled, language. Text is set by field index through setTextAt. logMessage
 * colours and posts incoming log messages and starts a ClearThread that blanks the message field
 * after TIMEOUT milliseconds. Each new message cancels the previous timer, so only the newest
 * message is cleared on schedule.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.application.event.ActionSource;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class StatusBar extends SPanel implements LogMessageListener, ActionListener, ActionSource {

	/**
	 * Field indices for setTextAt; other values change no label.
	 */
	public static final int MESSAGE = 0;
	public static final int USERNAME = 1;
	public static final int VERSION = 2;
	public static final int DATABASE = 3;
    public static final int LANGUAGE = 4;

	private static final long DEFAULT_TIMEOUT = 1000*10;

	private long TIMEOUT = DEFAULT_TIMEOUT;

	// Language field is only shown when cpLanguageField is set
	private boolean cpLanguageField = false;
	private boolean cpBenutzerprofile = false;

	protected SLabel lUsername = new SLabel();
	protected SLabel lVersion = new SLabel();
	protected SLabel lMessages = new SLabel();
	protected SLabel lDatabase = new SLabel();
	protected SLabel lLanguage = new SLabel();

	protected SBorder border = SBorderFactory.createSlimBevelBorder(1, new Insets(2, 3, 2, 3));

	private Vector actionListeners = new Vector(1);

	protected ClearThread clearThread = null;

	public StatusBar() {
		super();

		try {
			// init runs overridable hooks from this constructor, so an override sees its
			// subclass's own fields not yet initialized.
			init();
			initLabels();
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Implementation of interface ActionListener
	 */
	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * Registers the given action listener.
	 * 
	 * @param listener
	 *            The listener to be added.
	 */
	public synchronized void addActionListener(ActionListener listener) {
		if (actionListeners.contains(listener) == false)
			actionListeners.addElement(listener);
	}

	public void clearMessage() {
		setTextAt(MESSAGE, null);
	}

	/**
	 * Sends the specified event to all registered action listeners.
	 * 
	 * @param event
	 *            The event to be sent
	 */
	protected void fireActionEvent(ActionEvent event) {
		for (int a = 0; a < actionListeners.size(); a++) {
			ActionListener listener = (ActionListener) actionListeners.elementAt(a);
			listener.actionPerformed(event);
		}
	}

	/**
	 * Is called to initialize the status bar
	 */
	protected void init() {
		initClientProperties();
		updateLabels();
	}

	protected void initClientProperties() {
	}

	public void initLabels() {
		// Placeholder text gives each label a size before real values arrive.
		lUsername.setText("        ");
		lVersion.setText("        ");
		lMessages.setText(" ");
		lDatabase.setText("        ");
		lLanguage.setText(" ");
	}

	protected void jbInit() throws Exception {

		lUsername.setBorder(border);
		lVersion.setBorder(border);
		lMessages.setBorder(border);
		lDatabase.setBorder(border);
		lLanguage.setBorder(border);
		// A small preferred width stops long messages from widening the bar; weight 1.0 in column
		// 0 lets the field take the spare room instead.
		lMessages.setPreferredSize(new Dimension(10, 16));
		add(lUsername, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, GridBagConstraints2.BOTH,
				new Insets(3, 3, 0, 0), 0, 0));
		add(lVersion, new GridBagConstraints2(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
				GridBagConstraints2.BOTH, new Insets(3, 3, 0, 0), 0, 0));
		add(lMessages, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.WEST,
				GridBagConstraints2.BOTH, new Insets(3, 3, 0, 0), 0, 0));
		add(lDatabase, new GridBagConstraints2(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
				GridBagConstraints2.BOTH, new Insets(3, 3, 0, 0), 0, 0));

		// Read once here, so the flag must be true when jbInit runs for the language label to
		// appear.
		if (cpLanguageField)
			add(lLanguage, new GridBagConstraints2(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
						GridBagConstraints2.BOTH, new Insets(3, 3, 0, 0), 0, 0));
	}

	/**
	 * Unregisters the given action listener.
	 * 
	 * @param listener
	 *            The listener to be removed.
	 */
	public synchronized void removeActionListener(ActionListener listener) {
		if (actionListeners.contains(listener))
			actionListeners.removeElement(listener);
	}

	/**
	 * 
	 * @param millis
	 */
	public void setMessageTimeout(long millis) {
		TIMEOUT = millis;
	}

	/**
	 * 
	 * @param index
	 * @param text
	 */
	public void setTextAt(int index, String text) {

		// A single space instead of empty text keeps the label one line high.
		text = text != null ? text : " ";

		switch (index) {
		case MESSAGE:
			lMessages.setText(text);
			break;
		case USERNAME:
			lUsername.setText(text);
			break;
		case VERSION:
			lVersion.setText(text);
			break;
		case DATABASE:
			lDatabase.setText(text);
			break;
        case LANGUAGE:
            lLanguage.setText(text);
            break;
		default:
			break;
		}

		invalidate();
		validate();
		repaint();
	}

	private void startThread() {

		// Flagging the old timer stops it from clearing the newer message.
		if (clearThread != null)
			clearThread.terminate();

		clearThread = new ClearThread();
		clearThread.start();
	}

	public class ClearThread extends Thread {

		private long time = 0;
		private boolean term = false;

		public void run() {
			// The deadline is fixed when the thread starts, so a later setMessageTimeout only
			// affects later messages. Polling every 500 ms makes the clear up to half a second
			// late, e.g. 10000 to 10500 ms with the default.
			time = System.currentTimeMillis() + TIMEOUT;
			while (System.currentTimeMillis() < time) {
				// Interruptions are ignored and the deadline is simply checked again.
				try {
					sleep(500);
				} catch (Exception e) {
				}
			}

			// The check and terminate share this thread object's lock, so once terminate returns
			// this thread will not clear.
			synchronized (this) {
				if (term == false)
					clearMessage();
			}
		}

		public synchronized void terminate() {
			term = true;
		}
	}

	public void updateLabels() {
	}

	/**
	 * Implementation of interface LogMessageListener
	 */
	public void logMessage(LogMessageEvent ev) {

		SIcon icon = null;

		// color the messages
		boolean beep = false;

		// Types 0 and 3 print black, 1 and 2 red with a beep; any other type keeps the previous
		// colour.
		switch (ev.getTypeID()) {
		case 0:
			lMessages.setForeground(Color.black);
			break;
		case 1:
			lMessages.setForeground(Color.red);
			beep = true;
			break;
		case 2:
			lMessages.setForeground(Color.red);
			beep = true;
			break;
		case 3:
			lMessages.setForeground(Color.black);
			break;
		}

		String message = ev.getMessage();
		message = message != null ? message.trim() : "";
		if (message.length() > 0) {
			// icon is always null here, so any icon left on the label is removed.
			lMessages.setIcon(icon);
			setTextAt(MESSAGE, message);
			if (beep)
				getToolkit().beep();
			startThread();
		} else {
			// A blank message clears the text without starting a timer.
			setTextAt(MESSAGE, " ");
		}
	}
}
