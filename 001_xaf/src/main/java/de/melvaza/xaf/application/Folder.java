package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Panel showing one button per action of its FolderModel in a single column. Button actions are
 * re-fired with this folder as the source.
 */
public class Folder extends SPanel implements ActionListener
{
    /**
     * Stays false until the first setModel returns, so the rebuild that call triggers does
     * nothing. Buttons appear only on a later updateFolder, for example from addActionSet,
     * setTextColor or a second setModel.
     */
    private boolean initialized = false;
    private FolderModel model;

    private Vector actionListeners = new Vector(1);

    /**
     * Standard Konstruktor
     */
    public Folder()
    {
	this("");
    }

    /**
     * Konstruktor mit Modelübergabe
     * 
     * @param model FolderModel - Model des Folders
     */
    public Folder(FolderModel model)
    {
	setModel(model);
    }

    /**
     * Konstruktor mit Titelübergabe
     * 
     * @param title String - Titel (wird als selektierte BarItem angezeigt)
     */
    public Folder(String title)
    {
	setModel(new DefaultFolderModel(title));
    }

    /**
     * Zur Bearbeitung und Weitergabe von ActionEvents der Buttons
     */
    public void actionPerformed(ActionEvent e)
    {
	// Keeps the button's action command but replaces the source with this folder.
	fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
    }

    /**
     * ActionListener registrieren
     * 
     * @param listener ActionListener
     */
    public synchronized void addActionListener(ActionListener listener)
    {
	// A listener registered twice is still notified only once.
	if (!actionListeners.contains(listener))
	{
	    actionListeners.addElement(listener);
	}
    }

    /**
     * Action auf den Folder registrieren
     * 
     * @param newSet ActionSet
     */
    public void addActionSet(ActionSet newSet)
    {
	// Other model types are left unchanged, but the buttons are rebuilt either way.
	if (getModel() instanceof DefaultFolderModel)
	{
	    ((DefaultFolderModel) getModel()).addActionSet(newSet);
	}

	updateFolder();
    }

    /**
     * Event an alle Listener weitergeben
     * 
     * @param event ActionEvent
     */
    protected void fireActionEvent(ActionEvent event)
    {
	// Listeners are called in registration order on the calling thread.
	for (int i = 0; i < actionListeners.size(); i++)
	{
	    ActionListener listener = (ActionListener) actionListeners.elementAt(i);
	    listener.actionPerformed(event);
	}
    }

    /**
     * Liefert das Model des Folders
     * 
     * @return FolderModel - Model
     */
    public FolderModel getModel()
    {
	return (model);
    }

    /**
     * Liefert den Titel des Models (wird als selektierte BarItem angezeigt)
     * 
     * @return String - Titel
     */
    public String getTitle()
    {
	// Null when no model is set.
	return (getModel() != null ? getModel().getTitle() : null);
    }

    /**
     * ActionListener entfernen
     * 
     * @param listener ActionListener
     */
    public synchronized void removeActionListener(ActionListener listener)
    {
	if (actionListeners.contains(listener))
	{
	    actionListeners.removeElement(listener);
	}
    }

    /**
     * Model setzen
     * 
     * @param model FolderModel
     */
    public void setModel(FolderModel model)
    {
	this.model = model;
	updateFolder();
	initialized = true;
    }

    /**
     * Farbe setzen
     * 
     * @param color Color - Farbe
     */
    public void setTextColor(Color color)
    {
	setForeground(color);
	updateFolder();
    }

    /**
     * Baut die Buttons des Folders aus dem Model neu auf
     */
    public void updateFolder()
    {
	if (!initialized) return;

	// Buttons are recreated from scratch, so anything set on the old buttons is lost. Colours come
	// from the folder's current foreground and background.
	removeAll();

	// Zero rows means one column with as many rows as there are actions.
	setLayout(new GridLayout(0, 1));

	if (getModel() != null)
	{
	    for (int i = 0; i < getModel().getActionCount(); i++)
	    {
		ActionSet action = getModel().getActionSetAt(i);

		// Button builden
		SButton button = new S3Button(action);
		button.setText(action.getText());
		if (SystemEinstellung.isEnabled(1L, SystemEinstellung.S3_S3BAR_TOOLTIPS)) button.setToolTipText(action.getToolTipText());

		// With DefaultFolderModel this index is -1, so no button gets the selected colour.
		if (i == getModel().getSelectedIndex())
		{
		    button.setForeground(S3LookAndFeel.getColor("S3Bar.selectedForeground"));
		}

		// Bei leerem Icon wird das Standard-Icon geladen
		SIcon ic = action.getIcon();
		if (ic != null)
		{
		    button.setIcon(ic);
		}
		else
		{
		    button.setIcon(S3LookAndFeel.getIcon("S3Bar.itemIcon"));
		}

		// Rollover and pressed states share the selected icon, whatever the action's own icon is.
		button.setRolloverIcon(S3LookAndFeel.getIcon("S3Bar.selectedItemIcon"));
		button.setPressedIcon(button.getRolloverIcon());

		button.setActionCommand(action.getActionCommand());
		button.addActionListener(this);
		add(button, null);
	    }
	}

	// Revalidates the grandparent so the surrounding bar resizes to the new number of buttons.
	// Without a grandparent, the layout waits for the next validation.
	if (getParent() != null && getParent().getParent() != null)
	{
	    getParent().getParent().invalidate();
	    getParent().getParent().validate();
	    getParent().getParent().repaint();
	}
    }

    /**
     * Der Button des Folders
     */
    protected class S3Button extends SButton
    {
	private ActionSet set = null;

	public S3Button(ActionSet actionset)
	{
	    // Throws NullPointerException for a null action set. The set is assigned only after this
	    // delegation, so text and icon are copied here once.
	    this(actionset.getText(), actionset.getIcon());
	    set = actionset;
	    setOpaque(false);
	}

	public S3Button()
	{
	    this(null, null);
	}

	public S3Button(String text)
	{
	    this(text, null);
	}

	public S3Button(String text, SIcon icon)
	{
	    super(text);
	    setIcon(icon);
	    setBorderPainted(false);
	    setHorizontalAlignment(LEFT);
	    // Colours are captured at construction, so a colour change needs a rebuild, which
	    // Folder.setTextColor performs.
	    setForeground(Folder.this.getForeground());
	    setBackground(Folder.this.getBackground());
	}

	/**
	 * Erweitert um eventuellen Model-Text
	 */
	public String getText()
	{
	    // Reads the text from the action set on every call, so the button shows the action's
	    // current text.
	    return set != null ? set.getText() : super.getText();
	}
    }

    /**
     * Separator für Folder
     */
    protected class S3Separator extends SPanel
    {

	public S3Separator()
	{
	    setOpaque(false);
	}

	public Dimension getPreferredSize()
	{
	    return new Dimension(10, 1);
	}

	public void paintComponent(Graphics g)
	{
	    g.setColor(getForeground());
	    // Leaves 4 pixels free at each end. At width 100 the line runs from x 4 to x 95.
	    g.drawLine(4, 0, getWidth() - 5, 0);
	}
    }

    /**
     * Folder-Model (Standard-Implementierung)
     */
    private class DefaultFolderModel implements FolderModel
    {
	// The list of actions this menu is made up of.
	private Vector actionSets = new Vector();
	// Title of the menu.
	private String title;

	/**
	 * Konstruktor mit Titelübergabe
	 * 
	 * @param title String - Titelname der BarItem
	 */
	public DefaultFolderModel(String title)
	{
	    setTitle(title);
	}

	/**
	 * Titel setzen
	 * 
	 * @param newTitle String - Titel
	 */
	public void setTitle(String newTitle)
	{
	    title = newTitle;
	}

	/**
	 * Titel (der BarItem) zurückliefern
	 * 
	 * @return String - Titel
	 */
	public String getTitle()
	{
	    return title;
	}

	/**
	 * Anzahl der ActionSets zurückliefern
	 * 
	 * @return int - Anzahl
	 */
	public int getActionCount()
	{
	    return actionSets.size();
	}

	/**
	 * ActionSet auf spezifischem Index zurückliefern
	 * 
	 * @param index int - Stelle
	 * @return ActionSet - Zurückgegeben
	 */
	public ActionSet getActionSetAt(int index)
	{
	    // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getActionCount() - 1.
	    return (ActionSet) actionSets.elementAt(index);
	}

	/**
	 * Leere Implementierung
	 */
	public void setSelectedIndex(int index)
	{ /* Intentionally left blank */
	}

	/**
	 * Derzeit nicht implementierte Möglichkeit, den selektierten Menüpunkt anzuzeigen
	 */
	public int getSelectedIndex()
	{
	    // -1 matches no button, so Folder never highlights an action of this model.
	    return -1;
	}

	/**
	 * ActionSet auf Folder zusätzlich registrieren
	 * 
	 * @param set ActionSet - ActionSet
	 */
	public void addActionSet(ActionSet set)
	{
	    actionSets.addElement(set);
	}
    }
}
