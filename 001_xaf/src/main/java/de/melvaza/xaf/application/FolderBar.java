/*
 * Shows a vertical bar of folder header buttons, each of which expands to show its Folder's action
 * buttons beneath it, with at most one folder open at a time. Folders come from addFolder or from
 * a content table of rows, where a sub row nests another FolderBar that the outer bar shows as one
 * more folder. Every change calls doLayoutAndRepaint, which rebuilds all child components from the
 * folders vector and the selectedFolder and selectedOpen pair, but only once initialized is set.
 * Header clicks go to the inner Listener and toggle expansion, while item clicks inside each
 * folder are re-fired with this bar as their source.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * FolderBar zum Anlegen einer kompletten Toolbar mit ihren Subfoldern
 */

@SuppressWarnings("serial")
public class FolderBar extends Folder
{
    /**
     * Separate from Folder's flag of the same name. The content-table constructor sets it, and so
     * does a FOLDERSUB row for its nested bar; any other bar never lays out its folders.
     */
    private boolean initialized = false;

    /**
     * Row type codes for the content-table constructor; rows are matched with equals, so any
     * Integer of the same value selects the same branch.
     */
    public final static Integer FOLDERITEM = new Integer(1);
    public final static Integer FOLDERMENU = new Integer(2);
    public final static Integer FOLDERSUB = new Integer(3);
    public final static Integer FOLDERPOP = new Integer(4);
    public final static Integer FOLDERSEPARATOR = new Integer(5);

    /**
     * Title that marks a separator folder; layout tests it by reference, so only a folder whose
     * title is this very constant is drawn as a line.
     */
    public final static String SEPARATOR = "FOLDERSEPARATOR";

    private Vector folders = null;
    /**
     * Index of the folder whose header was clicked last; addFolder sets it to 0 when the first
     * folder arrives, and with selectedOpen false a bar starts with every folder closed.
     */
    private int selectedFolder = -1;
    private boolean selectedOpen = false;

    /**
     * Last grid row, with vertical weight 1.0, takes the spare height so the headers stay packed
     * at the top.
     */
    private SPanel fillPanel = new SPanel();
    /**
     * Handles header buttons only; item buttons inside folders report to this bar through
     * Folder.actionPerformed instead.
     */
    private ActionListener listener = new Listener();
    private Font folderFont = null;

    private String title = null;

    private SResourceBundle resourceBundle = null;
    private String resourceName = null;

    private class Listener implements ActionListener
    {

	public void actionPerformed(ActionEvent ev)
	{
	    if (ev.getSource() instanceof Folder.S3Button)
	    {
		handleFolderButton((Folder.S3Button) ev.getSource());
	    }
	}
    }

    /**
     * Standard Konstruktor
     */
    public FolderBar()
    {
	this("");
    }

    /**
     * Parametrisierter Konstruktor
     *
     * @param title String - Titel zur Bezeichnung der Toolbar
     */
    public FolderBar(String title)
    {
	super(title);
	// An exception from jbInit is printed and the bar is still constructed.
	try
	{
	    jbInit();
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    /**
     * Builds the bar from rows of command or ActionSet plus type; disabled ActionSets are skipped
     * and labels come from the bundle at base plus command. Menu rows start a folder, item rows
     * add to the current folder and so need a menu row before them, a sub row opens a nested bar
     * that receives the next folders, and a pop row returns to this bar and the folder current
     * before the sub row. For example, MENU a, SUB b, MENU c, POP, ITEM d puts d into folder a.
     */
    public FolderBar(String resourceName, String base, Object[][] content)
    {
	this();
	FolderBar currentFolderBar = this;
	Folder currentFolder = null;
	Folder folder = null;
	setResourceName(resourceName);
	String resourceBase = base;

	for (int i = 0; i < content.length; i++)
	{
	    String command;

	    if (content[i][0] instanceof ActionSet)
	    {
		ActionSet as = (ActionSet) content[i][0];

		if (!as.isEnabled()) continue;

		command = as.getActionCommand();
	    }
	    else
	    {
		command = (String) content[i][0];
	    }

	    Integer type = (Integer) content[i][1];

	    if (FOLDERMENU.equals(type))
	    {
		currentFolder = new Folder(getResourceString(resourceBase + command));
		currentFolderBar.addFolder(currentFolder);
	    }
	    else if (FOLDERSEPARATOR.equals(type))
	    {
		Folder sep = new Folder(SEPARATOR);
		currentFolderBar.addFolder(sep);
	    }
	    else if (FOLDERSUB.equals(type))
	    {
		currentFolderBar = new FolderBar(getResourceString(resourceBase + command));
		// The nested bar lays out each folder as it is added.
		currentFolderBar.initialized = true;
		folder = currentFolder;
		// The nested bar is always added to this outer bar, so a sub row inside a sub row adds a
		// sibling rather than nesting deeper.
		addFolder(currentFolderBar);
	    }
	    else if (FOLDERPOP.equals(type))
	    {
		currentFolderBar = this;
		currentFolder = folder;
	    }
	    else if (FOLDERITEM.equals(type))
	    {
		String merker = getResourceString(resourceBase + command);
		ActionSet as = new ActionSet(command, merker, merker, null, null, null);

		currentFolder.addActionSet(as);
	    }
	}

	// Layout is held back while rows are added, then done once here.
	initialized = true;
	doLayoutAndRepaint();
    }

    /**
     * Einen neuen Folder auf der Toolbar erzeugen
     *
     * @param folder Folder - neu erzeugter Folder
     */
    public void addFolder(Folder folder)
    {
	getFolders().addElement(folder);
	folder.setOpaque(false);
	folder.addActionListener(this);

	if (selectedFolder < 0)
	{
	    selectedFolder = 0;
	}

	folder.setTextColor(getForeground());
	doLayoutAndRepaint();
    }

    /**
     * Einen neuen Folder auf der Toolbar erzeugen
     *
     * @param model FolderModel - Model des neuen Folders
     */
    public void addFolder(FolderModel model)
    {
	addFolder(new Folder(model));
    }

    private void doLayoutAndRepaint()
    {
	if (!initialized) return;

	final int leftOffset = 10;
	final int topOffset = 0;
	int yPos = 0;

	// Every pass discards all children, so the header buttons are new objects after each call.
	removeAll();
	setLayout(new GridBagLayout());

	for (int i = 0; i < getFolders().size(); i++)
	{
	    Folder folder = (Folder) getFolders().elementAt(i);

	    if (folder.getTitle() == SEPARATOR)
	    {

		SPanel separator = new SPanel();
		separator.setForeground(getForeground());
		separator.setPreferredSize(new Dimension(10, 1));
		add(separator, new GridBagConstraints2(0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

	    }
	    else
	    {
		S3Button button = new S3Button(folder.getTitle());

		// Only the selected and open folder gets the open icon and has its panel inserted directly
		// under its header, indented by leftOffset.
		if (i == selectedFolder && selectedOpen)
		{
		    button.setIcon(S3LookAndFeel.getIcon("S3Bar.selectedFolderIcon"));
		}
		else
		{
		    button.setIcon(S3LookAndFeel.getIcon("S3Bar.folderIcon"));
		}

		if (SystemEinstellung.isEnabled(1L, SystemEinstellung.S3_S3BAR_TOOLTIPS)) button.setToolTipText(folder.getTitle());
		add(button, new GridBagConstraints2(0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 0, topOffset, 0), 0, 0));

		if (i == selectedFolder && selectedOpen)
		{
		    add(folder, new GridBagConstraints2(0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, leftOffset, 0, 0), 0, 0));
		}

		// The position index becomes the action command that handleFolderButton parses back.
		button.setActionCommand(Integer.toString(i));
		button.addActionListener(listener);
		button.setFont(folderFont);
	    }
	}

	add(fillPanel, new GridBagConstraints2(0, yPos, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	validate();
	repaint();
    }

    // Liefert das Folder-Vector-Objekt zurück
    private Vector getFolders()
    {

	if (folders == null) folders = new Vector();

	return folders;
    }

    public String getResourceName()
    {
	return resourceName;
    }

    public String getResourceString(String key)
    {
	// The bundle is created on first lookup from the resource name, which must be set by then; the
	// content constructor sets it before its first lookup.
	if (resourceBundle == null)
	{
	    resourceBundle = new SResourceBundle(getResourceName());
	}

	if (resourceBundle != null)
	{
	    return resourceBundle.getResourceString(key);
	}
	else
	{
	    return key;
	}
    }

    /**
     * Opens the clicked folder, or toggles it when it is already selected; with folder 2 open,
     * clicking 2 closes it and clicking 1 opens 1 and closes 2. A nested bar then makes its parent
     * FolderBar lay out again since its height changed, while a top-level bar sends UPDATELAYOUT
     * to its listeners.
     */
    public void handleFolderButton(Folder.S3Button button)
    {
	String command = button.getActionCommand();
	int index = Integer.parseInt(command);

	selectedOpen = selectedFolder == index ? !selectedOpen : true;
	selectedFolder = index;
	doLayoutAndRepaint();

	if (getParent() instanceof FolderBar)
	{
	    ((FolderBar) getParent()).doLayoutAndRepaint();
	}
	else
	{
	    fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UPDATELAYOUT"));
	}

	// Return the focus to the selected Button
	String s = button.getActionCommand();

	for (int i = 0; i < getComponentCount(); i++)
	{
	    if (getComponent(i) instanceof Folder.S3Button && s.equals(((Folder.S3Button) getComponent(i)).getActionCommand())) ((Folder.S3Button) getComponent(i)).requestFocus();
	}
    }

    private void jbInit() throws Exception
    {
	fillPanel.setOpaque(false);
	this.folderFont = S3LookAndFeel.getFont("S3Bar.folderFont");
	setBackground(Color.green);
    }

    public void removeFolder(Folder folder)
    {
	getFolders().removeElement(folder);
	doLayoutAndRepaint();
    }

    public void removeFolder(FolderModel model)
    {
	doLayoutAndRepaint();
    }

    public void setResourceName(String bundleName)
    {
	resourceName = bundleName;
    }

    /**
     * Passes the color on to every folder, including nested bars through their own override,
     * before laying out again.
     */
    public void setTextColor(Color color)
    {
	setForeground(color);

	for (int i = 0; i < getFolders().size(); i++)
	{
	    ((Folder) getFolders().elementAt(i)).setTextColor(color);
	}

	doLayoutAndRepaint();
    }
}
