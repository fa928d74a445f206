/*
 * Defines two visual schemes and installs one lazily. setS3LookAndFeel records a scheme name, and
 * the first call to any getter runs maybeInitialize. That writes menu colours into the global
 * defaults through SUIManager.putDefaults and fills a private UIDefaults table with colours,
 * fonts, icons and UI class names, which the getters then read. Initialization happens once, so a
 * name set after the first getter only changes what getS3LookAndFeel returns. SYSTEMS_CRM selects
 * one scheme; WESTLB_CRM, null and any other name select the other.
 */
package de.melvaza.xaf.ui.misc;

import de.melvaza.xaf.swing.SUIManager;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

public class S3LookAndFeel {
	/**
	 * Scheme names compared by equals in maybeInitialize; the comparison is case-sensitive.
	 */
	public final static String SYSTEMS_CRM = "SYSTEMS_CRM";
	public final static String WESTLB_CRM = "WESTLB_CRM";

	private final static Color WESTLB_BLAU = new Color(0, 84,148);
	private final static Color WESTLB_GOLD = new Color(255,185,19);
	private final static Color WESTLB_LILA = new Color(41,74,156);

	/**
	 * Per-view colours used as the second gradient colour in the WESTLB_CRM table; the SYSTEMS_CRM
	 * table removes those keys instead.
	 */
	private final static Color CLIENT = new Color(12,128,128);
	private final static Color SECTOR = new Color(255,64,160);
	private final static Color WLBCONTACT = new Color(52,52,201);
	private final static Color CLCONTACT = new Color(254,203,12);
	private final static Color PROJECT = new Color(255,7,7);

	private final static Color BLACK = Color.black;
	private final static Color WHITE = Color.white;
	private final static Color YELLOW = Color.yellow;
	private final static Color LIGHT_BLUE = new Color(30,123,192);
	private final static Color BORDER_GREY = new Color(128,128,128);
	private final static Color PANEL_GREY = new Color(230,230,230);
	
	/*************************************************
	 ** Kundenkontext
	 *************************************************/

	public final static Color CLIENT_TITLE_FOREGROUND = Color.black;
	public final static Color CLIENT_TITLE_BACKGROUND_1 = Color.white;
	public final static Color CLIENT_TITLE_BACKGROUND_2 = new Color(12,128,128);

	/*************************************************
	 **  Geschaeftspartner Kontext
	 *************************************************/

	public final static Color GT_TITLE_FOREGROUND = Color.black;
	public final static Color GT_TITLE_BACKGROUND_1 = Color.white;
	public final static Color GT_TITLE_BACKGROUND_2 = new Color(12,128,128);

	/*************************************************
	 ** WLBKontakt Kontext
	 *************************************************/

	public final static Color WLBCONTACT_TITLE_FOREGROUND = new Color(255,255,255);
	public final static Color WLBCONTACT_TITLE_BACKGROUND_1 = Color.white;
	public final static Color WLBCONTACT_TITLE_BACKGROUND_2 = new Color(52,52,201);

	/*************************************************
	 ** Standardschriftarten
	 *************************************************/

	private final static Font SCHRIFT = new Font("Arial Narrow", Font.PLAIN, 11);
	/**
	 * Base fonts; derived fonts copy the name and change style or size, e.g. S3Bar.folderFont is
	 * size 11 + 1 = 12.
	 */
	private final static Font SCHRIFT_FETT = new Font("Arial Narrow", Font.BOLD, 11);

	/**
	 * A private table separate from Swing's global UIManager defaults, filled once by
	 * maybeInitialize and read by every getter.
	 */
	private final static UIDefaults defaults = new UIDefaults();
	/**
	 * Read and set only inside the synchronized maybeInitialize.
	 */
	private static boolean initialized = false;
	/**
	 * Stays null until setS3LookAndFeel is called; null falls through to the WESTLB_CRM scheme.
	 */
	private static String lookAndFeelName = null;

	/**
	 * UIDefaults.getColor returns null when the key is absent or holds no Color, as it does for
	 * keys the chosen scheme leaves out.
	 */
	public static Color getColor(Object key) {
		return getDefaults().getColor(key);
	}
	/**
	 * Every getter passes through here, so the first access of any kind triggers initialization.
	 */
	public static UIDefaults getDefaults() {
		maybeInitialize();
		return defaults;
	}
	public static Font getFont(Object key) {
		return getDefaults().getFont(key);
	}
	public static Icon getIcon(Object key) {
		return getDefaults().getIcon(key);
	}
	public static String getS3LookAndFeel() {
		return lookAndFeelName;
	}
	/**
	 * UIDefaults.getUI looks up the target's UI class ID and expects a class name there; the
	 * MultiViewUI and TablePanelUI entries are stored as such strings.
	 */
	public static ComponentUI getUI(JComponent target) {
		return getDefaults().getUI(target);
	}

	/**
	 * Writes into the global defaults through SUIManager, not into the private table; only menu
	 * and STable backgrounds change.
	 */
	private static void initLookAndFeel_Systems() {
		Color menuBackground = new Color(227, 227, 227);
		SUIManager.putDefaults(
			new Object[] {
				"MenuBar.background",		menuBackground,
				"Menu.background",			menuBackground,
				"MenuItem.background",   	menuBackground,
				"STable.background",			new Color(244,247,254)
			}
		);
	}

	/**
	 * The pressed background equals the menu background, so on press only the text changes, from
	 * white to yellow.
	 */
	private static void initLookAndFeel_WestLB() {
		Color menuBackground = WESTLB_BLAU;
		Color menuForeground = WHITE;
		Color selectedBackground = menuBackground;
		Color selectedForeground = YELLOW;
		Border emptyBorder = BorderFactory.createEmptyBorder(2,2,2,2);
		SUIManager.putDefaults(
			new Object[] {
				"MenuBar.border",               emptyBorder,
				"MenuBar.foreground",           menuForeground,
				"MenuBar.background",           menuBackground,
				"Menu.foreground",              menuForeground,
				"Menu.background",   	        menuBackground,
				"Menu.pressedForeground",       selectedForeground,
				"Menu.pressedBackground",       selectedBackground,
				"MenuItem.foreground",          menuForeground,
				"MenuItem.background",          menuBackground,
				"MenuItem.pressedForeground",   selectedForeground,
				"MenuItem.pressedBackground",   selectedBackground,
			}
		);
	}

	/**
	 * IconKatalog.getIcon runs here, so the FOLDERBAR_* aliases must be registered in the
	 * catalogue before the first getter call; an alias with no registered URL yields the
	 * catalogue's error icon.
	 */
	private static void initTable_Systems(UIDefaults table) {
		Color details = new Color(244,247,254);	

		IconKatalog iconKatalog = IconKatalog.getInstance();

		table.put("S3Bar.foreground",					WHITE);
		table.put("S3Bar.background",					new Color(93,131,196));
		table.put("S3Bar.selectedForeground",			WESTLB_GOLD);
		table.put("S3Bar.itemIcon",						iconKatalog.getIcon("FOLDERBAR_ITEM"));
		table.put("S3Bar.selectedItemIcon",				iconKatalog.getIcon("FOLDERBAR_ITEM_AKTIV"));
		table.put("S3Bar.folderIcon",					iconKatalog.getIcon("FOLDERBAR_FOLDER"));
		table.put("S3Bar.selectedFolderIcon",			iconKatalog.getIcon("FOLDERBAR_FOLDER_AKTIV"));
		table.put("S3Bar.folderFont",					new Font(SCHRIFT.getName(), SCHRIFT.getStyle(), SCHRIFT.getSize() + 1));
		table.put("S3Bar.separatorFont", 				new Font(SCHRIFT.getName(), Font.BOLD, SCHRIFT.getSize() + 1));
		table.put("S3Bar.separatorColor", 				new Color(0, 27, 87));

		table.put("ToolBar.foreground",					BLACK);
		table.put("ToolBar.background",					new Color(227, 227, 227));

		// A UI delegate class name read through getUI, not a colour.
		table.put("MultiViewUI",						"de.melvaza.xaf.ui.view.ButtonTabNewUI");
		table.put("ButtonTab.background",				new Color(219,226,234));
		table.put("ButtonTab.menuBackground",			new Color(18, 77, 137));
		table.put("ButtonTab.menuForeground",			WHITE);
		table.put("ButtonTab.subMenuBackground",		new Color(93,131,196));
		table.put("ButtonTab.selectedForeground",		WESTLB_GOLD);
		table.put("ButtonTab.menuBorderColor",			new Color(0, 27, 87));
		table.put("ButtonTab.menuFont",					SCHRIFT_FETT);
		table.put("ButtonTab.headerFont",				new Font(SCHRIFT.getName(), Font.BOLD, 12));
		
		table.put("TablePanelUI",						"de.melvaza.xaf.ui.view.TablePanelNewUI");
		table.put("TablePanel.headerForeground",		WHITE);
		table.put("TablePanel.headerBackground",		new Color(18, 77, 137));
		table.put("TablePanel.headerMarker",			WESTLB_GOLD);
		table.put("TablePanel.borderColor",				new Color(0, 27, 87));
		table.put("TablePanel.headerFont",				SCHRIFT_FETT);

		table.put("View.background",					new Color(177, 189, 201));
		table.put("Panel.background",					new Color(177, 189, 201));
		table.put("DetailsPanel.foreground",			BLACK);
		table.put("DetailsPanel.background",			details);
		table.put("DetailsPanel.visitenkarte",			details);
		table.put("DetailsPanel.borderColor",			new Color(0, 27, 87));
		table.put("DetailsPanel.font",					SCHRIFT);
		table.put("DetailsPanel.entityFont",			SCHRIFT_FETT);

		Color verlauf = new Color(219, 226, 234);
		table.put("SektorView.foreground",				BLACK);
		table.put("SektorView.titleBackground1",		verlauf);
		// Putting null into UIDefaults removes the key, so getColor returns null for every
		// titleBackground2 in this scheme and the views get no second gradient colour.
		table.put("SektorView.titleBackground2",		null);

		table.put("KundeView.foreground",				BLACK);
		table.put("KundeView.titleBackground1",			verlauf);
		table.put("KundeView.titleBackground2",			null);

		table.put("AnsprechpartnerView.foreground",		BLACK);
		table.put("AnsprechpartnerView.titleBackground1",		verlauf);
		table.put("AnsprechpartnerView.titleBackground2",	null);

		table.put("GespraechspartnerView.foreground",			BLACK);
		table.put("GespraechspartnerView.titleBackground1",	verlauf);
		table.put("GespraechspartnerView.titleBackground2",	null);

		table.put("ProjektView.foreground",				BLACK);
		table.put("ProjektView.titleBackground1",		verlauf);
		table.put("ProjektView.titleBackground2",		null);

		table.put("ReportView.foreground",				BLACK);
		table.put("ReportView.titleBackground1",		verlauf);
		table.put("ReportView.titleBackground2",		null);

		table.put("BenutzerView.foreground", 			BLACK);
		table.put("BenutzerView.titleBackground1",		verlauf);
		table.put("BenutzerView.titleBackground2",		null);
	}
	
	/**
	 * Fills the same keys as initTable_Systems except ButtonTab.background,
	 * ButtonTab.menuBorderColor, TablePanel.headerMarker, S3Bar.separatorFont and
	 * S3Bar.separatorColor. Those keys stay absent here and read as null.
	 */
	private static void initTable_WestLB(UIDefaults table) {
		IconKatalog iconKatalog = IconKatalog.getInstance();

		table.put("S3Bar.foreground",					WHITE);
		table.put("S3Bar.background",					WESTLB_BLAU);
		table.put("S3Bar.selectedForeground",			YELLOW);
		table.put("S3Bar.itemIcon",						iconKatalog.getIcon("FOLDERBAR_ITEM"));
		table.put("S3Bar.selectedItemIcon",				iconKatalog.getIcon("FOLDERBAR_ITEM_AKTIV"));
		// Null removes both folder icon keys, so getIcon returns null for them in this scheme.
		table.put("S3Bar.folderIcon",					null);
		table.put("S3Bar.selectedFolderIcon",			null);
		table.put("S3Bar.folderFont",					new Font(SCHRIFT.getName(), SCHRIFT.getStyle(), SCHRIFT.getSize() + 1));

		table.put("ToolBar.foreground",					BLACK);
		table.put("ToolBar.background",					WHITE);
							
		table.put("MultiViewUI",						"de.melvaza.xaf.ui.view.ButtonTabUI");
		table.put("ButtonTab.menuBackground",			LIGHT_BLUE);
		table.put("ButtonTab.menuForeground",			WHITE);
		table.put("ButtonTab.subMenuBackground",		WESTLB_BLAU);
		table.put("ButtonTab.selectedForeground",		YELLOW);
		table.put("ButtonTab.menuFont",					SCHRIFT_FETT);
		table.put("ButtonTab.headerFont",				new Font(SCHRIFT.getName(), Font.BOLD, 12));
		
		table.put("TablePanelUI",						"de.melvaza.xaf.ui.view.TablePanelOldUI");
		table.put("TablePanel.headerForeground",		BORDER_GREY);
		table.put("TablePanel.headerBackground",		PANEL_GREY);
		table.put("TablePanel.borderColor",				BORDER_GREY);
		table.put("TablePanel.headerFont",				new Font(SCHRIFT.getName(), SCHRIFT.getStyle(), 20));

		table.put("View.background",					WHITE);
		table.put("Panel.background",					WHITE);
		table.put("DetailsPanel.foreground",			BLACK);
		table.put("DetailsPanel.background",			WHITE);
		table.put("DetailsPanel.visitenkarte",			PANEL_GREY);
		table.put("DetailsPanel.borderColor",			BORDER_GREY);
		table.put("DetailsPanel.font",					SCHRIFT);
		table.put("DetailsPanel.entityFont",			SCHRIFT_FETT);

		table.put("SektorView.foreground",				BLACK);
		table.put("SektorView.titleBackground1",		WHITE);
		table.put("SektorView.titleBackground2",		SECTOR);

		table.put("KundeView.foreground",				BLACK);
		table.put("KundeView.titleBackground1",			WHITE);
		table.put("KundeView.titleBackground2",			CLIENT);

		table.put("AnsprechpartnerView.foreground",				BLACK);
		table.put("AnsprechpartnerView.titleBackground1",		WHITE);
		table.put("AnsprechpartnerView.titleBackground2",		WLBCONTACT);

		table.put("GespraechspartnerView.foreground",			BLACK);
		table.put("GespraechspartnerView.titleBackground1",		WHITE);
		table.put("GespraechspartnerView.titleBackground2",		CLCONTACT);

		table.put("ProjektView.foreground",				BLACK);
		table.put("ProjektView.titleBackground1",		WHITE);
		table.put("ProjektView.titleBackground2",		PROJECT);

		table.put("ReportView.foreground",				BLACK);
		table.put("ReportView.titleBackground1",		WHITE);
		table.put("ReportView.titleBackground2",		CLIENT);
		
		table.put("BenutzerView.foreground", 			BLACK);
		table.put("BenutzerView.titleBackground1",		WHITE);
		table.put("BenutzerView.titleBackground2", 		WLBCONTACT);
	}

	/**
	 * Synchronized so that concurrent first calls fill the table only once. The flag is set only
	 * after both steps finish, so an exception leaves it false and the next getter runs the whole
	 * setup again.
	 */
	private static synchronized void maybeInitialize() {
		if (!initialized) {
			if (SYSTEMS_CRM.equals(lookAndFeelName)) {
				initLookAndFeel_Systems();
				initTable_Systems(defaults);
			}
			else if (WESTLB_CRM.equals(lookAndFeelName)) {
				initLookAndFeel_WestLB();
				initTable_WestLB(defaults);
			}
			else {
				initLookAndFeel_WestLB();
				initTable_WestLB(defaults);
			}
			initialized = true;
		}
	}
	/**
	 * Only takes effect if called before the first getter, since maybeInitialize reads the name
	 * just once.
	 */
	public static void setS3LookAndFeel(String name) {
		lookAndFeelName = name;
	}
}
