package de.melvaza.xaf.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class SComboBox extends JComboBox implements SComponent {


	public static final String LEER = "LEERCODE";

	// Suchzeichenkette für Zeitablauf
	private String searchChars = "";
    // Zuletzt gesuchte Zeit
	private long   searchTime  = 0;
    // Ist eine Eingabe erzwingend
	private boolean mandatory = false;
	private static long SEARCH_TIMEOUT = 3000;


	public SComboBox() {

		super();
	    // Only the no-argument constructor marks the box mandatory.
	    setMandatory(true);
	    construct();

	}


	public SComboBox(Object[] pObjects) {

		super(pObjects);
	    construct();

	}


	/**
	 * Setzt den Inhalt der Komponente auf einen von null
	 * verschiedenen leeren Wert Der derzeit gültige Inhalt wird
	 * dabei überschrieben. */
	public void clear(){

	    // Needs at least one item, because JComboBox rejects index 0 on an empty model.
	    setSelectedIndex(0);

	}


	private void construct() {

		setOpaque(true);

		if (getRenderer() instanceof JLabel) {

		    JLabel renderer = (JLabel)getRenderer();
			// Adds 2 pixels of padding left and right when the renderer is a label.
			renderer.setBorder(SBorderFactory.createEmptyBorder(0,2,0,2));

		}

	}


	protected KeySelectionManager createDefaultKeySelectionManager() {

		return new SComboBoxKeySelectionManager();

	}


	public boolean isMandatory() {

		return mandatory;

	}


	public void refresh() {

		selectedItemChanged();

	}


	private int selectWithKeyChar(char keyChar, ComboBoxModel model) {

		// Reset matching String, if search timed out
	    long time = System.currentTimeMillis();
		// Keys typed within SEARCH_TIMEOUT (3000 ms) of the previous one extend the search text,
		// so "b" then "e" searches "be". A longer pause starts over.
		if ((time-searchTime) > SEARCH_TIMEOUT) searchChars = "";
	    searchTime = time;

		int index = -1;
		String text;
		Object item;

	    // Search only for printable characters or Backspace
	    keyChar = Character.toLowerCase(keyChar);
	    // Control characters other than Backspace return -1 without changing the search text, but
	    // they still reset the timer.
	    if ((keyChar < 32) && (keyChar != 8)) keyChar = 0;

	    switch (keyChar) {
	    case 0:
		return -1;
	    // Backspace or Delete shortens the search text. Once it is empty, the first non-null item
	    // matches.
	    case 8:
	    case 127:
		// on Backspace, remove last character in searchChars
		if (searchChars.length() > 0) {
		    searchChars = searchChars.substring(0, searchChars.length() - 1);
		}
	    break;
	    default:
		// add any other character to searchChars
		searchChars += keyChar;
	    }

	    for (int a=0; a<model.getSize(); a++) {
		item = model.getElementAt(a);
		text = (item != null) ? item.toString() : null;
		// stop at the first model element starting with searchChars
		if ((text != null) && (text.toLowerCase().startsWith(searchChars))) {
		    index = a;
		    break;
		}
	    }
	    return index;
	}


    public void setMandatory(boolean newMandatory) {

	mandatory=newMandatory;

	if (mandatory) {
	    setBackground(UIManager.getColor("Mandatory.color"));
	}
	else {
	    setBackground(UIManager.getColor("white"));
	}

	// refresh re-announces the current selection to item listeners after the background change.
	if (getModel() != null) {

	    refresh();

	}

    }


	public void setModel(ComboBoxModel newModel) {

		super.setModel(newModel);

	}



    public Object getValue() {
	    return getSelectedItem();
    }


    public void setValue(Object o){
	    setSelectedItem(o);
    }


  /**
   * Public KeySelectionManager
   *
   */
  public class SComboBoxKeySelectionManager implements KeySelectionManager {


	public int selectionForKey(char keyChar, ComboBoxModel model) {

		return selectWithKeyChar(keyChar, model);

	}


  }


}
