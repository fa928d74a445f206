package de.melvaza.xaf.help;

import de.melvaza.xaf.application.Client;
import de.melvaza.xaf.swing.SDialog;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * this class is used to broker HelpRequests defined by HelpIDs. It's
 * functionality is roughly the same as used in the JavaHelp 1.0-Broker
 * (jhelp.ZHelpBroker). Additionally, it acts as a central static access point
 * to the current WWW-Browser for the HelpSystem.
 */
public class HelpBroker implements KeyListener{

	/**
	 * All state is static and shared by every HelpBroker instance. It lives until dispose() resets
	 * it.
	 */
	private static AppletContext appletContext = null;

	private static DisplayHelpFromFocus displayHelpFromFocus = null;

	private static DisplayHelpFromSource displayHelpFromSource = null;

	/**
	 * Maps a non-Swing Component to a small table holding its "HelpID". It is created on the first
	 * setHelpIDString for such a component and keeps those components referenced until dispose().
	 */
	private static Hashtable comps = null;

	/**
	 * dispose method for freeing memory
	 */
	public static void dispose(){
		// After this, HelpIDs of non-Swing components are forgotten, while JComponent client
		// properties remain. The getters create fresh listeners on their next call; actions
		// already registered keep the old instances.
		appletContext = null;
		displayHelpFromFocus = null;
		displayHelpFromSource = null;
		comps = null;
	}

	static public class DisplayHelpFromFocus implements ActionListener{

		/**
		 * shows the help of the focused component, or of the event source if
		 * nothing inside it has the focus
		 */
		public void actionPerformed(ActionEvent evt){
			// The source must be a Component. keyReleased passes the component that had key focus.
			Component comp = (Component) evt.getSource();
			// Prefers the focused descendant, so a window-wide key binding reports help for the
			// component the user is in.
			Component comp1 = SwingUtilities.findFocusOwner(comp);
			if(comp1 == null){
				comp1 = comp;
			}

			// A null id, when no component up the chain has one, opens the HOME page.
			try{
				String id = HelpBroker.getHelpIDString(comp1);
				HelpBroker.setCurrentID(id);
			}
			catch(Exception ex){
				HelpBroker.showError(comp1, ex);
			}

		}

	}

	static public class DisplayHelpFromSource implements ActionListener{

		/**
		 * shows the help of the component which is the source of the event
		 */
		public void actionPerformed(ActionEvent evt){
			Object obj = evt.getSource();
			// Sources that are not Components are ignored without any message.
			if(obj instanceof java.awt.Component){
				Component comp = (Component) evt.getSource();
				// if we are menus we want to walk up the invokers
				// looking for a component that has a HelpID
				if(comp instanceof JMenuItem){
					Container cont;
					// Climbs from a menu item to the component that opened its popup, repeating
					// through nested menus. It stops at the first non-menu component, or at an
					// item whose parent is not a popup, such as a top-level menu in a menu bar.
					while(comp instanceof JMenuItem){
						cont = comp.getParent();
						if(!(cont instanceof JPopupMenu)){
							break;
						}
						comp = ((JPopupMenu)cont).getInvoker();
					}
				}
				try{
					String id = HelpBroker.getHelpIDString(comp);
					HelpBroker.setCurrentID(id);
				}
				catch(Exception ex){
					HelpBroker.showError(comp, ex);
				} // try
			} // if comp
		} // actionPerformed()

	}

	/**
	 * Enable help for a component. Swing components get keyboard actions for
	 * the HELP and F1 keys, any other component gets this broker registered as
	 * KeyListener.
	 * 
	 * @param comp
	 * @param id
	 */
	public void enableHelpKey(Component comp, String id){
		// The ID is stored before branching, so both Swing and non-Swing components get it.
		setHelpIDString(comp, id);
		if(comp instanceof javax.swing.JComponent){
			JComponent jcomp = (JComponent) comp;
			// WHEN_IN_FOCUSED_WINDOW fires the action while any component of the window has focus,
			// not only comp.
			jcomp.registerKeyboardAction(HelpBroker.getDisplayHelpFromFocus(), KeyStroke
					.getKeyStroke(KeyEvent.VK_HELP, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			jcomp.registerKeyboardAction(HelpBroker.getDisplayHelpFromFocus(), KeyStroke
					.getKeyStroke(KeyEvent.VK_F1, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);

		}
		else{
			// This only fires while comp itself has key focus. Each call adds this listener again,
			// so repeated calls open help more than once per key.
			comp.addKeyListener(this);
		}
	}

	/**
	 * return a display help action that use the focused component
	 */
	protected static ActionListener getDisplayHelpFromFocus(){
		// Created lazily on first use and then shared; after dispose() the next call creates a new
		// one.
		if(displayHelpFromFocus == null){
			displayHelpFromFocus = new DisplayHelpFromFocus();
		}
		return displayHelpFromFocus;

	}

	/**
	 * return a display help action that use comp associate with the actopm
	 */
	protected static ActionListener getDisplayHelpFromSource(){
		if(displayHelpFromSource == null){
			displayHelpFromSource = new DisplayHelpFromSource();
		}
		return displayHelpFromSource;

	}

	/**
	 * returns the HelpID of the component, or of its nearest parent having one
	 */
	public static String getHelpIDString(Component comp){
		// A JComponent is looked up only in its client property, anything else only in the comps
		// table. comp must not be null.
		String id = null;
		if(comp instanceof javax.swing.JComponent){
			id = (String) ((JComponent) comp).getClientProperty("HelpID");
		}
		else if(comps != null){
			Hashtable ui = (Hashtable) comps.get(comp);
			if(ui != null){
				id = (String) ui.get("HelpID");
			}
		}
		if(id != null){
			return id;
		}
		// Walks up the parent chain until some ancestor has an ID; null if none has.
		Container parent = comp.getParent();
		if(parent != null){
			return getHelpIDString(parent);
		}
		return null;
	} // getHelpIDString()

	/**
	 * Method implementing the KeyListener interface. Does nothing
	 * 
	 * @param keyevent -
	 *            the KeyEvent to be processed
	 */
	public void keyPressed(KeyEvent keyevent){
	}

	/**
	 * Method implementing the KeyListener interface. Checks to see if the
	 * pressed was HELP or F1
	 * 
	 * @param evt -
	 *            the KeyEvent to be processed.
	 */
	public void keyReleased(KeyEvent evt){
		// Help is triggered on release, so holding the key does not repeat it.
		int kc = evt.getKeyCode();
		if((kc == KeyEvent.VK_HELP) || (kc == KeyEvent.VK_F1)){

			ActionListener al = getDisplayHelpFromFocus();
			al.actionPerformed(new ActionEvent(evt.getComponent(), ActionEvent.ACTION_PERFORMED, null));
		}
	}

	/**
	 * Method implementing the KeyListener interface. Does nothing.
	 * 
	 * @param evt -
	 *            the KeyEvent to be processed.
	 */
	public void keyTyped(KeyEvent evt){
	}

	/**
	 * sets the AppletContext to be used by the browser (if set)
	 * 
	 * @param context -
	 *            the appletContext, if running as an applet
	 */
	public static void setAppletContext(AppletContext context){
		appletContext = context;
	}

	/**
	 * sets the current displayed HTML-page to the specified HelpID
	 * 
	 * @param HelpID -
	 *            the ID of the URL to be opened
	 * @exception MalformedURLException
	 *                is thrown when the URL will not fit to the given ID.
	 * @exception IdNotFoundException
	 *                is thrown when the ID is missing from the Map.
	 */
	public static void setCurrentID(String HelpID) throws MalformedURLException, IdNotFoundException{
		URL url = null;
		// A null ID opens the HOME entry of the map.
		if(HelpID == null){
			// Each call builds a new Map, which rereads URLPREFIX into Map's shared prefix.
			Map map = new Map();
			url = map.getHomeURL();
		}
		else{
			Map map = new Map();
			url = map.getURL(HelpID);
		}
		if(url != null){
			System.out.println("Opening HTML-Page: " + url.toString());
			// As an applet, the page opens in the browser frame named "HELP"; otherwise Client
			// opens the URL.
			if(appletContext != null){
				appletContext.showDocument(url, "HELP");
			}
			else{
				Client.openURL(url.toString());
			}
		}
	}

	/**
	 * set the helpID to be the same as the components class name minus all the
	 * package qualifiers. This is just so that if you don't set a helpID that
	 * some reasonable ID is set.
	 */
	public static void setDefaultHelpIDString(Component comp){
		if(comp != null){
			String temp = comp.getClass().getName();
			// For example, "de.melvaza.xaf.swing.SDialog" yields "SDialog"; a class without
			// a package keeps its whole name.
			int ind = temp.lastIndexOf(".");
			if(ind == -1){
				ind = 0;
			}
			else{
				ind++;
			}
			setHelpIDString(comp, temp.substring(ind));
		}
	}

	/**
	 * sets the HelpID of the component; non-Swing components are kept in a
	 * table of their own
	 */
	public static void setHelpIDString(Component comp, String helpID){
		// Swing removes the client property when helpID is null.
		if(comp instanceof javax.swing.JComponent){
			((JComponent) comp).putClientProperty("HelpID", helpID);
		}
		else{
			if(comps == null){
				comps = new Hashtable(5);
			}
			Hashtable ui = (Hashtable) comps.get(comp);
			// A null ID for an unknown component creates no entry. For a known one it removes the
			// key but leaves its empty table in comps.
			if(ui == null){
				if(helpID != null){
					ui = new Hashtable(2);
					ui.put("HelpID", helpID);
					comps.put(comp, ui);
				}
			}
			else{
				if(helpID != null){
					ui.put("HelpID", helpID);
				}
				else{
					ui.remove("HelpID");
				}

			}
		}
	} // setHelpIDString()

	private static void showError(Component comp, Exception ex){
		// Each exception carries the ID or URL text as its message, which is embedded in the
		// dialog text.
		String errTxt = "";
		if(ex instanceof MalformedURLException){
			errTxt = "Malformed URL for HelpID <" + ex.getMessage() + ">";
		}
		else if(ex instanceof IdNotFoundException){
			errTxt = "HelpID <" + ex.getMessage() + "> not found";
		}
		else{
			errTxt = "Help error <" + ex.getMessage() + ">";
		}
		new SDialog();
		SDialog.showOptionBox(comp, errTxt, 1, 0);
	}

	/**
	 * displays the help-page of the given ID
	 * 
	 * @param comp -
	 *            the component which issues the request
	 * @param helpID -
	 *            the ID describing the URL
	 */
	public static void showHelpID(Component comp, String helpID){
		// Failures are shown to the user in a dialog instead of being thrown to the caller.
		try{
			setCurrentID(helpID);
		}
		catch(Exception ex){
			showError(comp, ex);
		}
	}

}
