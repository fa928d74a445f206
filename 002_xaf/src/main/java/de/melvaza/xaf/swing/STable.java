package de.melvaza.xaf.swing;

import de.melvaza.xaf.swing.table.CellRenderer;
import de.melvaza.xaf.swing.table.DateCellRenderer;
import de.melvaza.xaf.swing.table.DateTimeCellRenderer;
import de.melvaza.xaf.swing.table.DefaultCellRenderer;
import de.melvaza.xaf.swing.table.DefaultCheckCellRenderer;
import de.melvaza.xaf.swing.table.GeldBetragCellRenderer;
import de.melvaza.xaf.swing.table.Table;
import de.melvaza.xaf.swing.table.TableListener;
import de.melvaza.xaf.swing.table.TableModel;
import de.melvaza.xaf.swing.table.TableModelEvent;
import de.melvaza.xaf.swing.table.TableModelListener;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * Eine Tabelle, die Daten in Spalten anzeigt und auch andere Inhalte als Strings (z.B. Icons) darstellen kann.
 */
public class STable extends SPanel implements SComponent {

  private static final boolean CRM = true;
  private static final boolean WAVE = false;
  /**
   * Popup Provider ohne Eintraege.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int DEFAULT_PROVIDER = 0;
  /**
   * Popup Provider mit Eintrag 'Editieren'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int EDIT_PROVIDER = 1;
  /**
   * Popup Provider mit Eintrag 'Einfuegen'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int ADD_PROVIDER = 2;
  /**
   * Popup Provider mit Eintrag 'Loeschen'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int REMOVE_PROVIDER = 4;
  /**
   * Popup Provider mit Eintrag 'Oeffnen'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int OPEN_PROVIDER = 8;
  /**
   * Popup Provider mit Eintrag 'Adress-Druck'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int ADDRESS_PROVIDER = 16;
  /**
   * Popup Provider mit Eintrag 'Speichern Unter'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int SAVEAS_PROVIDER = 32;
  /**
   * Popup Provider mit Eintrag 'Brief Erzeugen'.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int BRIEF_PROVIDER = 64;
  /**
   * Popup Provider mit den bereitgestellten Eintraegen.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int EDIT_REMOVE_PROVIDER = EDIT_PROVIDER + REMOVE_PROVIDER;
  /**
   * Popup Provider mit den bereitgestellten Eintraegen.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int ADD_REMOVE_PROVIDER = ADD_PROVIDER + REMOVE_PROVIDER;
  /**
   * Popup Provider mit den bereitgestellten Eintraegen.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int EDIT_ADD_REMOVE_PROVIDER = EDIT_PROVIDER + ADD_PROVIDER + REMOVE_PROVIDER;
  /**
   * Popup Provider mit den bereitgestellten Eintraegen.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int OPEN_ADD_REMOVE_PROVIDER = OPEN_PROVIDER + ADD_PROVIDER + REMOVE_PROVIDER;
  /**
   * Popup Provider mit den bereitgestellten Eintraegen.
   *
   * @see de.melvaza.xaf.swing.STable#setPopupProvider(int)
   * @see de.melvaza.xaf.swing.STable#getPopupProvider(int)
   */
  public final static int OPEN_EDIT_ADD_REMOVE_PROVIDER = OPEN_PROVIDER + EDIT_PROVIDER + ADD_PROVIDER + REMOVE_PROVIDER;
  /**
   * Standard-Spaltentyp mit linksbuendiger Textdarstellung.
   */
  public final static int DEFAULT = 0;
  /**
   * Spalte in der Boolesche Werte angezeigt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int BOOLEAN = 1;
  /**
   * Spalte in der SIcon-Objekte dargestellt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int SICON = 2;
  /**
   * Spalte in der Icons dargestellt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int ICON = 3;
  /**
   * Spalte in der Gleitkommazahlen unterstuetzt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int FLOAT = 7;
  /**
   * Spalte, deren Werte ueber ein SComboBoxModel dargestellt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int CHOICE = 8;
  /**
   * Spalte, in der Zahlen rechtsbuendig angezeigt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int NUMBER = 4;
  /**
   * Spalte, in der Geldbetraege angezeigt werden.
   *
   * @see de.melvaza.xaf.swing.STable#DEFAULT_WIDTH, de.melvaza.xaf.swing.STable#BOOLEAN_WIDTH
   */
  public final static int CURRENCY = 5;
  /**
   * Spalte, in der ein Datum angezeigt wird.
   */
  public final static int DATE = 6;
  /**
   * Spalte, in der Datum und Zeit angezeigt werden.
   */
  public final static int DATE_TIME = 9;
  /**
   * Standardspaltenbreite DEFAULT_WIDTH = 128 Spaltenbreite fuer BOOLEAN_WIDTH = 32
   */
  public final static int DEFAULT_WIDTH = 128;
  /**
   * Standardbreite einer Spalte, in der boolesche Werte angezeigt werden.
   *
   * @see de.melvaza.xaf.swing.STable#BOOLEAN
   */
  public final static int BOOLEAN_WIDTH = 32;
  /**
   * The sentinels are negative, so they never collide with a valid index. SORT_NO shares the value
   * -1 with NO_ROW and NO_COLUMN.
   */
  public final static int NO_ROW = -1;
  public final static int NO_COLUMN = -1;
  /**
   * ALL_COLUMNS passes through convertColumnIndexToView unchanged and also serves as a key in the
   * stored renderer and width tables.
   */
  public final static int ALL_COLUMNS = -6;
  public final static int HEADER_ROW = -7;
  public final static int ALWAYS = -8;
  public final static int AS_NEEDED = -9;
  public final static int NEVER = -10;
  public final static int SORT_NO = -1;
  public final static int SORT_UP = -2;
  public final static int SORT_DOWN = -3;
  /**
   * Entspricht ListSelectionModel.MULTIPLE_INTERVAL_SELECTION fuer setSelectionMode.
   */
  public final static int MULTIPLE_SELECTION = 2;
  /**
   * Entspricht ListSelectionModel.SINGLE_SELECTION fuer setSelectionMode.
   */
  public final static int SINGLE_SELECTION = 0;
  /**
   * Linksbündige Darstellung des Zellen-Inhaltes
   */
  public final static int LEFT = 1;
  /**
   * Rechtsbündige Darstellung des Zellen-Inhaltes
   */
  public final static int RIGHT = 4;
  /**
   * Zentrierte Darstellung des Zellen-Inhaltes
   */
  public final static int CENTER = 2;
  /**
   * These statics are shared: providers, initializer, width cap, counter limit and search mode
   * apply to every STable.
   */
  private static PrintProvider printProvider = null;
  private static ExportProvider exportProvider = null;
  private static STableInitializer initializer = null;
  /**
   * Integer.MAX_VALUE means no cap on the initial width and no limit note in the row counter.
   */
  private static int maxInitColWidth = Integer.MAX_VALUE;
  private static int counterLimit = Integer.MAX_VALUE;
  /**
   * When true, a search runs from the search column through every later column. When false, it
   * stays in one column and wraps to the top.
   */
  private static boolean searchAllCols = true;
  private Table table = new Table();
  private TableModel tableModel = null;
  private SDataModel sTableModel = null;
  private Vector tableSelectionListeners = new Vector();
  private Vector tableEditorListeners = new Vector();
  /**
   * Keyed by model column index, so entries stay meaningful after a model change. They are
   * converted to view indexes when reapplied.
   */
  private Hashtable cellRenderer = null;
  private Hashtable cellWidths = null;
  /**
   * The last requested sort, kept so setDataModel can reapply it.
   */
  private int sortedColumn = NO_COLUMN;
  private int sortDirection = SORT_NO;
  private boolean isSortable = true;
  private boolean isEditable = false;
  private SResourceBundle resourceBundle = null;
  /**
   * pEditPanel holds either jPanel2 (edit, insert, delete) or pChangePanel (insert, delete). It is
   * part of the layout only while the table is editable.
   */
  SPanel pEditPanel = new SPanel();
  SPanel pChangePanel = new SPanel();
  SPanel pTablePanel = new SPanel();
  SPanel jPanel1 = new SPanel();
  SPanel jPanel2 = new SPanel();
  LineBorder tableBorder = new LineBorder(Color.black, 1);
  CounterBorder counterBorder = new CounterBorder(Color.black);
  BorderLayout borderLayout1 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * TButton and TMenuItem store resource keys as their text and resolve them on each getText. The
   * same keys are the action commands that handleActionEvent matches.
   */
  SButton bLoeschen = new TButton();
  SButton bEinfuegen = new TButton();
  SButton bLoeschen2 = new TButton();
  SButton bEinfuegen2 = new TButton();
  SButton bEditieren = new TButton();
  SLabel lRowCount = new RowCounter();
  private STablePopupProvider popupProvider = null;
  private SMenuItem openItem = new TMenuItem();
  private SMenuItem editItem = new TMenuItem();
  private SMenuItem removeItem = new TMenuItem();
  private SMenuItem addItem = new TMenuItem();
  private SMenuItem saveAsItem = new TMenuItem();
  private SMenuItem addressItem = new TMenuItem();
  private SMenuItem briefItem = new TMenuItem();
  private SMenuItem printItem = new TMenuItem();
  private SMenuItem exportItem = new TMenuItem();
  private SMenuItem searchItem = new TMenuItem();
  /**
   * The model column where the popup was last opened; the search entry starts from it.
   */
  private int lastPopupCol = NO_COLUMN;
  private String lastSearchPattern = null;
  private int lastSearchColumn = NO_COLUMN;
  private STableTextSearchDialog searchDialog = null;
  private int lastSearchRow = NO_ROW;
  private String resourceName = null;

  /** Texts of the search dialog. */
  private static final String SEARCH_RESOURCE = "de.melvaza.xaf.swing.resource.TextSearchResource";

  /**
   * Erzeuge eine STable.
   * Der Konstruktor erzeugt ein neues STable Objekt, das auf den intern
   * definierten Ressource-Namen (Package der Klasse gefolgt von
   * "resource.SCResource") zugreift.
   *
   * @see java.util.ResourceBundle
   */
  public STable() {
    this(null, null);
  }

  /**
   * Erzeuge eine STable. Der Konstruktor erzeugt ein neues STable Objekt das auf den uebergebenen
   * Ressource-Namen zugreifen soll.
   *
   * @param resourceName Name der Ressource fuer das Ressource-Bundle
   */
  public STable(String resourceName) {
    this(null, resourceName);
  }

  /**
   * Erzeuge eine STable.
   * Der Konstruktor erzeugt ein neues STable Objekt und setzt das
   * uebergebene SDataModel. Ist kein Ressource-Name angegeben, wird auf das
   * intern definierte Resource-Bundle zugegriffen.
   *
   * @see java.util.ResourceBundle
   */
  public STable(SDataModel model, String resourceName) {
    // With null, getResourceName derives the bundle name from the package.
    if (resourceName != null) {
      this.resourceName = resourceName;
    }

    // Layout errors are only printed; construction goes on with whatever was built.
    try {
      jbInit();
      initLabels();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs after jbInit because it removes the pEditPanel that jbInit added. It runs before
    // setDataModel, so an initializer sees a table without a model.
    installDefaults();
    setDataModel(model);

    TableListener tListener = new TableListener() {
      public void actionPerformed(int row) {
        fireActionPerformed(row);
      }

      public void layoutChanged() {
      }

      public void selectionChanged(ListSelectionEvent e) {
        fireSelectionChanged();
      }
    };

    table.addTableListener(tListener);
    table.addKeyListener(new Listener());

    // Focus that reaches the panel is passed on to the inner table, which handles keys and
    // selection.
    FocusListener fListener = new FocusListener() {
      public void focusGained(FocusEvent e) {
        table.requestFocus();
      }

      public void focusLost(FocusEvent e) {
      }
    };

    addFocusListener(fListener);
    setNextFocusableComponent(table);
    // Wires every button and menu item to handleActionEvent and installs the default popup.
    installEditor();
  }

  /**
   * row is a model index and is converted to a view index before selecting. removeSelection,
   * isRowSelected, scrollToRow and setSelectedRow do the same.
   */
  public void addSelection(int row) {
    row = convertRowIndexToView(row);
    table.addSelectionInterval(row, row);
  }

  /**
   * Füge einen Listener an, der auf Auswahlaenderungen in dieser Table reagiert.
   *
   * @param listener Listener, der auf Auswahlereignisse dieser Table reagiert
   */
  public synchronized void addSTableSelectionListener(STableSelectionListener listener) {
    tableSelectionListeners.addElement(listener);
  }

  /**
   * Fuegt einen Listener hinzu, der Aktionen der Editier-Buttons,
   * der zugehoerigen Popup-Menu Eintraege und der Tastatur in der Tabelle
   * behandelt.
   *
   * @param l Listener, der auf Editieraktionen dieser Table reagiert
   */
  public synchronized void addTableEditorListener(STableEditorListener l) {
    tableEditorListeners.addElement(l);
  }

  /**
   * deselektiere alle Einträge in der Tabelle
   */
  public void clearSelection() {
    table.clearSelection();
  }

  /**
   * Konvertiert den Spaltenindex der Anzeige in den Spaltenindex des Modells.
   *
   * @return Der Spaltenindex im Modell
   */
  public int convertColumnIndexToModel(int col) {
    return table.convertColumnIndexToModel(col);
  }

  /**
   * Konvertiert den Spaltenindex des Modells in den Spaltenindex der Anzeige.
   * ALL_COLUMNS wird unveraendert zurueckgegeben.
   *
   * @return Der Spaltenindex in der Anzeige
   */
  public int convertColumnIndexToView(int col) {
    return col != ALL_COLUMNS ? table.convertColumnIndexToView(col) : col;
  }

  /**
   * Konvertiert den Zeilenindex der Anzeige in den Zeilenindex des Modells.
   *
   * @return Der Zeilenindex im Modell
   */
  public int convertRowIndexToModel(int row) {
    return table.convertRowIndexToModel(row);
  }

  /**
   * Konvertiert den Zeilenindex des Modells in den Zeilenindex der Anzeige.
   *
   * @return Der Zeilenindex in der Anzeige
   */
  public int convertRowIndexToView(int row) {
    return table.convertRowIndexToView(row);
  }

  /**
   * Exportiere diese Table. <br>
   * HINWEIS: Ein ExportProvider muss vorher gesetzt sein, ansonsten hat dieser
   * Aufruf keine Auswirkung, da in diesem Fall der Provider null ist.
   *
   * @see #setExportProvider(de.melvaza.xaf.swing.STable.ExportProvider)
   * @see #getExportProvider()
   */
  public void exportTable() {
    if (getExportProvider() != null) {
      getExportProvider().exportTable(this);
    }
  }

  /**
   * row arrives as a view index from the table listener and is handed on as a model index. First
   * and last are the same row, and the event is flagged as an action (true).
   */
  protected void fireActionPerformed(int row) {
    row = convertRowIndexToModel(row);

    Enumeration listeners = tableSelectionListeners.elements();
    STableSelectionEvent ev = new STableSelectionEvent(this, row, row, true);

    while (listeners.hasMoreElements()) {
      ((STableSelectionListener) listeners.nextElement()).selectionChanged(ev);
    }
  }

  protected void fireSelectionChanged() {
    Enumeration listeners = tableSelectionListeners.elements();
    // Only the first selected row is reported. With no selection, the negative index becomes 0, so
    // listeners see row 0 in both cases.
    int first = convertRowIndexToModel(table.getFirstSelectedRow());
    table.getLastSelectedRow();

    if (first < 0) {
      first = 0;
    }

    STableSelectionEvent ev = new STableSelectionEvent(this, first, first, false);

    while (listeners.hasMoreElements()) {
      ((STableSelectionListener) listeners.nextElement()).selectionChanged(ev);
    }
  }

  /**
   * row is passed unchanged. Callers pass a model index, or NO_ROW for insert.
   */
  protected void fireTableEditorEvent(int row, String command) {
    Enumeration listeners = tableEditorListeners.elements();
    STableEditorEvent ev = new STableEditorEvent(this, row, command);

    while (listeners.hasMoreElements()) {
      ((STableEditorListener) listeners.nextElement()).invokeEditor(ev);
    }
  }

  public CellRenderer getAnyCellRenderer(int column) {
    column = convertColumnIndexToView(column);

    CellRenderer cr = table.getCellRenderer(column);

    return cr;
  }

  /**
   * Liefert den Renderer fuer eine Spalte.
   * Gibt null zurueck, wenn der Renderer kein SCellRenderer ist.
   *
   * @see de.melvaza.xaf.swing.SCellRenderer
   */
  public SCellRenderer getCellRenderer(int column) {
    column = convertColumnIndexToView(column);

    CellRenderer cr = table.getCellRenderer(column);

    // Any other CellRenderer yields null; getAnyCellRenderer returns it untyped.
    return cr instanceof SCellRenderer ? (SCellRenderer) cr : null;
  }

  /**
   * hole Anzahl der Spalten in dieser Tabelle.
   *
   * @return Die Anzahl der Spalten in dieser Tabelle.
   */
  public int getColumnCount() {
    return table.getColumnCount();
  }

  /**
   * Liefert den Spaltenindex (im Modell) zur uebergebenen x-Position.
   *
   * @return Der Spaltenindex, in dem die Koordinate liegt
   */
  public int getColumnForPos(int xPos) {
    return convertColumnIndexToModel(table.getColumnForPos(xPos));
  }

  /**
   * Holt die Breite (in Pixel) des Abstandes zwischen den Spalten.
   *
   * @return Die Breite (in Pixel) des Abstandes zwischen den Spalten.
   */
  public int getColumnMargin() {
    return table.getColumnMargin();
  }

  /**
   * Hole Name der gewuenschten Spalte.
   *
   * @param column Die Spalte, deren Name gefordert wird.
   * @return Den Namen der gewuenschten Spalte, leer wenn die Spalte ausserhalb des Bereichs liegt.
   */
  public String getColumnName(int column) {
    // A model index checked against the model; out of range yields "" rather than an exception.
    if (column >= 0 && column < tableModel.getColumnCount()) {
      return tableModel.getColumnName(column);
    }

    return "";
  }

  /**
   * Gibt die Breite der Spalte <code>column</code> in Pixeln zurueck.
   *
   * @return Die Breite der Spalte.
   */
  public int getColumnWidth(int column) {
    return table.getColumnWidth(convertColumnIndexToView(column));
  }

  /**
   * returns the data model.
   */
  public SDataModel getDataModel() {
    return sTableModel;
  }

  public static ExportProvider getExportProvider() {
    return exportProvider;
  }

  /**
   * Ermittelt wie viele Spalten am Tabellenanfang nicht am horizontalen Scrollen teilnehmen.
   *
   * @return Anzahl der am Tabellenanfang fixierten Spalten
   */
  public int getFixedColumns() {
    return table.getFixedColumns();
  }

  /**
   * Ermittelt wie viele Pixel der horizontale Bereich breit ist, in dem Spalten nicht am
   * horizontalen Scrollen teilnehmen.
   *
   * @return Breite des fixierten Bereiches am Tabellenanfang
   */
  public int getFixedWidth() {
    return table.getFixedWidth();
  }

  /**
   * Holt die Zeile, die momentan den Fokus besitzt
   *
   * @return Momentan fokussierte Zeile
   */
  public int getFocusedRow() {
    return convertRowIndexToModel(table.getFocusedRow());
  }

  /**
   * Liefert die Farbe der Tabellenlinien.
   *
   * @return grid color
   */
  public Color getGridColor() {
    return table.getGridColor();
  }

  /**
   * Holt die Höhe des Headers.
   *
   * @return Wie hoch ist der Header (in Pixel)
   */
  public int getHeaderHeight() {
    return table.getHeaderHeight();
  }

  public CellRenderer getHeaderRenderer(int column) {
    column = convertColumnIndexToView(column);

    return table.getHeaderRenderer(column);
  }

  /**
   * Liefert den im System verwendeten STableInitializer.
   *
   * @return derzeitig verwendeter STableInitializer
   */
  public static STableInitializer getInitializer() {
    return initializer;
  }

  /**
   *
   * @return den Abstand (in Pixel) zwischen den Zellen
   */
  public Dimension getIntercellSpacing() {
    return table.getIntercellSpacing();
  }

  /**
   * Liefert die Maximalbreite, mit der eine Spalte anfangs initialisiert wird.
   *
   * @return Maximale anfaengliche Spaltenbreite in Pixeln.
   */
  public static int getMaxInitColWidth() {
    return maxInitColWidth;
  }

  /**
   * Hole den aktiven Popup Provider von diesem Control.
   * HINWEIS: Dies kann null zurueckliefern.
   *
   * @see #getPopupProvider(int)
   * @see #setPopupProvider(int)
   * @see #setPopupProvider(de.melvaza.xaf.swing.SPopupProvider)
   */
  public SPopupProvider getPopupProvider() {
    if (table.getPopupProvider() instanceof SPopupProvider) {
      return (SPopupProvider) table.getPopupProvider();
    } else {
      return null;
    }
  }

  /**
   * Builds a fresh menu from the bit flags in type. The menu items are shared fields, and a Swing
   * component has only one parent, so adding them here takes them out of any menu built earlier.
   * Entry order is open, save as, edit, add, remove, then brief and address, then search, print
   * and export.
   */
  private SPopupProvider getPopupProvider(int type) {
    STablePopupProvider popupProvider = new STablePopupProvider();
    SPopupMenu menu = popupProvider.menu;

    if (((type & 0x0F) != DEFAULT) || getPrintProvider() != null || getExportProvider() != null) {
      ;
    }

    if ((type & OPEN_PROVIDER) != 0) {
      menu.add(openItem);
    }

    if ((type & SAVEAS_PROVIDER) != 0) {
      menu.add(saveAsItem);
    }

    if ((type & EDIT_PROVIDER) != 0) {
      menu.add(editItem);
    }

    if ((type & ADD_PROVIDER) != 0) {
      menu.add(addItem);
    }

    if ((type & REMOVE_PROVIDER) != 0) {
      menu.add(removeItem);
    }

    if (((type & BRIEF_PROVIDER) != 0) || ((type & ADDRESS_PROVIDER) != 0)) {
      // The separator only follows existing entries, so the menu never starts with one.
      if (menu.getComponentCount() > 0) {
        menu.addSeparator();
      }
    }

    if ((type & BRIEF_PROVIDER) != 0) {
      menu.add(briefItem);
    }

    if ((type & ADDRESS_PROVIDER) != 0) {
      menu.add(addressItem);
    }

    // This separator is added only when a print or export entry follows and the menu already has
    // entries.
    if (((getPrintProvider() != null) || (getExportProvider() != null)) && (menu.getComponentCount() > 0)) {
      menu.addSeparator();
    }

    // Search is added for every type, so DEFAULT_PROVIDER (0) still yields a menu with one entry.
    menu.add(searchItem);

    if (getPrintProvider() != null) {
      menu.add(printItem);
    }

    if (getExportProvider() != null) {
      menu.add(exportItem);
    }

    return popupProvider;
  }

  /**
   * Hole den aktiven Drucker von diesem Control. HINWEIS: Dieser kann null sein, wenn kein Drucker
   * gesetzt ist.
   *
   * @see #setPrintProvider
   */
  public static PrintProvider getPrintProvider() {
    return printProvider;
  }

  /**
   * Get selected row in relation to the logical model representation.
   *
   * @see #getSelectedRow()
   */
  public int getRealSelectedRow() {
    return convertRowIndexToModel(table.getFirstSelectedRow());
  }

  private String getResourceName() {
    if (resourceName != null) {
      return resourceName;
    }

    String className = getClass().getName();
    // Example: class de.melvaza.xaf.swing.STable gives
    // de.melvaza.xaf.swing.resource.SCResource. A subclass in another package looks in its
    // own package, because getClass() returns the runtime class.
    String path = className.substring(0, className.lastIndexOf('.')) + ".resource.";

    return path + "SCResource";
  }

  private String getResourceString(String key) {
    // The bundle is created on the first lookup and then kept.
    if (resourceBundle == null) {
      resourceBundle = new SResourceBundle(getResourceName());
    }

    if (resourceBundle != null) {
      return resourceBundle.getResourceString(key);
    } else {
      return key;
    }
  }

  /**
   * Holt die Anzahl der Datensaetze in dieser Tabelle.
   *
   * @return Anzahl der Datensaetze in dieser Tabelle.
   */
  public int getRowCount() {
    return table.getRowCount();
  }

  /**
   * Liefert den Zeilenindex (im Modell) zur uebergebenen y-Position.
   *
   * @return Der Zeilenindex, in dem die Koordinate liegt.
   */
  public int getRowForPos(int yPos) {
    return convertRowIndexToModel(table.getRowForPos(yPos));
  }

  /**
   * liefert die Hoehe von Zeilen in dieser Tabelle.
   *
   * @return Die Hoehe der Zeilen in Pixel
   */
  public int getRowHeight() {
    return table.getRowHeight();
  }

  /**
   * Holt die aktuelle Höhe (in Pixel) des vertikalen Abstandes zwischen den Zeilen.
   *
   * @return Aktuelle Höhe (in Pixel) des vertikalen Abstandes zwischen den Zeilen.
   */
  public int getRowMargin() {
    return table.getRowMargin();
  }

  /**
   * holt in welcher Art die Scroll-Balken angezeigt werden.
   */
  public int getScrollBarPolicy() {
    return table.getScrollBarPolicy();
  }

  /**
   * gibt die Spalte zurueck, die gerade durchsucht wird
   */
  public int getSearchColumn() {
    // With no search column set, the sorted column becomes the search column. It is stored as a
    // model index but returned as a view index.
    if (lastSearchColumn == NO_COLUMN) {
      setSearchColumn(getSortedColumn());
    }

    return table.convertColumnIndexToView(lastSearchColumn);
  }

  /**
   * Gibt die Zeile zurueck, die gerade durchsucht wird.
   */
  public int getSearchRow() {
    // With no search row set, the focused row becomes the search row.
    if (lastSearchRow == NO_ROW) {
      setSearchRow(getFocusedRow());
    }

    return lastSearchRow;
  }

  /**
   * Ermittelt Zeilenindex der markierten Zeile im fokussierten Bereich.
   *
   * @return Zeilenindex der markierten Zeile im fokussierten Bereich.
   */
  public int getSelectedRow() {
    // Falls back to the focused row, and then to 0, so an empty selection without a focused row
    // gives 0. getRealSelectedRow has no such fallback.
    int row = table.getFirstSelectedRow();

    if (row < 0) {
      row = table.getFocusedRow();
    }

    return (row < 0) ? 0 : convertRowIndexToModel(row);
  }

  /**
   * Liefert die Zeilenindizes (im Modell) aller markierten Zeilen.
   *
   * @return Zeilenindizes der markierten Zeilen.
   */
  public int[] getSelectedRows() {
    int[] s = table.getSelectedRows();

    // The returned array is converted in place.
    for (int i = 0; i < s.length; i++) {
      s[i] = convertRowIndexToModel(s[i]);
    }

    return s;
  }

  public Color getSelectionBackground() {
    return table.getSelectionBackground();
  }

  public int getSelectionMode() {
    return table.getSelectionMode();
  }

  /**
   * Liefert die Sortierrichtung für die aktuell sortierte Spalte.
   *
   * @return Sortierrichtung der aktuell sortierten Spalte.
   * @see #SORT_NO
   * @see #SORT_UP
   * @see #SORT_DOWN
   */
  public int getSortDirection() {
    return table.getSortDirection();
  }

  /**
   * Liefert die aktuell sortierte Spalte.
   *
   * @return Aktuell sortierte Spalte.
   */
  public int getSortedColumn() {
    return convertColumnIndexToModel(table.getSortedColumn());
  }

  public Table getTable() {
    return table;
  }

  /**
   * Liefert den Wert einer Zelle der Tabelle.
   *
   * @param row Zeile der Zelle.
   * @param column Spalte der Zelle.
   * @return Objekt, das in dieser Zelle gespeicht ist.
   */
  public Object getValueAt(int row, int column) {
    // Bounds are checked against the table's counts, but the value is read from the model without
    // conversion, so row and column are model indexes.
    return (column < 0) || (column >= getColumnCount())
            ? null
            : (row < 0) || (row >= getRowCount())
                    ? null
                    : tableModel.getValueAt(row, column);
  }

  /**
   * Behandelt Action-Events des Editiermenues und der Buttons.
   */
  private void handleActionEvent(String actionCommand) {
    // The commands are the resource keys set in initLabels. Renaming a key there needs the same
    // change here.
    if ("SC_EA_OEFFNEN".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "OPEN");
    } else if ("SC_EA_SAVEAS".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "SAVEAS");
    } else if ("SC_EA_EDITIEREN".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "EDIT");
    } else if ("SC_EA_EINFUEGEN".equals(actionCommand)) {
      // Insert has no target row, so NO_ROW is sent.
      fireTableEditorEvent(NO_ROW, "INSERT");
    } else if ("SC_EA_LOESCHEN".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "DELETE");
    } else if ("SC_EA_ADDRESS".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "ADDRESS");
    } else if ("SC_EA_BRIEF".equals(actionCommand)) {
      fireTableEditorEvent(getRealSelectedRow(), "BRIEF");
    } else if ("SC_EA_DRUCKEN".equals(actionCommand)) {
      if (getPrintProvider() != null) {
        getPrintProvider().printTable(this);
      }
    } else if ("SC_EA_EXPORTIEREN".equals(actionCommand)) {
      if (getExportProvider() != null) {
        getExportProvider().exportTable(this);
      }
    } else if ("SC_EA_SUCHEN".equals(actionCommand)) {
      // Search starts from the column where the popup was last opened.
      searchPatternDialog(lastPopupCol);
      table.doLayoutAndRepaint();
    }
  }

  /**
   * Initialisiert Tabellen Labels.
   */
  public void initLabels() {
    bLoeschen.setText("SC_EA_LOESCHEN");
    bEinfuegen.setText("SC_EA_EINFUEGEN");
    bEditieren.setText("SC_EA_EDITIEREN");
    bLoeschen2.setText("SC_EA_LOESCHEN");
    bEinfuegen2.setText("SC_EA_EINFUEGEN");
    removeItem.setText("SC_EA_LOESCHEN");
    addItem.setText("SC_EA_EINFUEGEN");
    saveAsItem.setText("SC_EA_SAVEAS");
    editItem.setText("SC_EA_EDITIEREN");
    openItem.setText("SC_EA_OEFFNEN");
    addressItem.setText("SC_EA_ADDRESS");
    printItem.setText("SC_EA_DRUCKEN");
    exportItem.setText("SC_EA_EXPORTIEREN");
    searchItem.setText("SC_EA_SUCHEN");
    bLoeschen.setActionCommand("SC_EA_LOESCHEN");
    bEinfuegen.setActionCommand("SC_EA_EINFUEGEN");
    bEditieren.setActionCommand("SC_EA_EDITIEREN");
    bLoeschen2.setActionCommand("SC_EA_LOESCHEN");
    bEinfuegen2.setActionCommand("SC_EA_EINFUEGEN");
    removeItem.setActionCommand("SC_EA_LOESCHEN");
    addItem.setActionCommand("SC_EA_EINFUEGEN");
    saveAsItem.setActionCommand("SC_EA_SAVEAS");
    editItem.setActionCommand("SC_EA_EDITIEREN");
    openItem.setActionCommand("SC_EA_OEFFNEN");
    addressItem.setActionCommand("SC_EA_ADDRESS");
    printItem.setActionCommand("SC_EA_DRUCKEN");
    exportItem.setActionCommand("SC_EA_EXPORTIEREN");
    searchItem.setActionCommand("SC_EA_SUCHEN");
    lRowCount.setText("SC_RC_DATENSAETZE");
    briefItem.setText("SC_EA_BRIEF");
    briefItem.setActionCommand("SC_EA_BRIEF");
  }

  /**
   * Installiert die im SUIManager hinterlegten Eigenschaften dieser Komponente.
   */
  protected void installDefaults() {
    // jbInit added pEditPanel. It is removed here so a new table starts non-editable, matching
    // isEditable == false.
    remove(pEditPanel);
    setForeground(SUIManager.getColor("STable.foreground"));
    setBackground(SUIManager.getColor("STable.background"));
    table.setSelectionForeground(SUIManager.getColor("STable.selectedForeground"));
    table.setSelectionBackground(SUIManager.getColor("STable.selectedBackground"));
    table.setOddBackground(SUIManager.getColor("STable.oddBackground"));
    table.setGridColor(SUIManager.getColor("STable.gridColor"));
    table.setFont(SUIManager.getFont("STable.font"));
    setGridEnabled(Boolean.TRUE.equals(SUIManager.get("STable.gridEnabled")));
    table.setDoubleColorEnabled(Boolean.TRUE.equals(SUIManager.get("STable.doubleColorEnabled")));

    // The initializer runs last so it can override the SUIManager defaults set above.
    if (getInitializer() != null) {
      getInitializer().initializeTable(this);
    }
  }

  /**
   * Registriert den ActionListener an den Menueeintraegen und Buttons.
   */
  protected void installEditor() {
    ActionListener eListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleActionEvent(e.getActionCommand());
      }
    };

    openItem.addActionListener(eListener);
    editItem.addActionListener(eListener);
    addItem.addActionListener(eListener);
    removeItem.addActionListener(eListener);
    saveAsItem.addActionListener(eListener);
    addressItem.addActionListener(eListener);
    briefItem.addActionListener(eListener);
    searchItem.addActionListener(eListener);
    exportItem.addActionListener(eListener);
    printItem.addActionListener(eListener);
    bEditieren.addActionListener(eListener);
    bEinfuegen.addActionListener(eListener);
    bLoeschen.addActionListener(eListener);
    bEinfuegen2.addActionListener(eListener);
    bLoeschen2.addActionListener(eListener);
    // The default popup holds search, plus print and export when those static providers are set at
    // this moment.
    setPopupProvider(DEFAULT_PROVIDER);
  }

  /**
   * Liefert, ob die Tabelle editierbar ist.
   */
  @Override
  public boolean isEditable() {
    return isEditable;
  }

  /**
   * Zeigt an, ob Tabellenlinien dargestellt werden.
   *
   * @return true, wenn Tabellenlinien angezeigt werden
   * @see #setGridEnabled
   */
  public boolean isGridEnabled() {
    return table.isGridEnabled();
  }

  /**
   * Gibt zurueck, ob die Zeile ausgewaehlt ist.
   *
   * @param row Die Zielposition einer Zeile.
   * @return Wenn die Zeile ausgewaehlt ist, true.
   */
  public boolean isRowSelected(int row) {
    row = convertRowIndexToView(row);

    return table.isRowSelected(row);
  }

  /**
   * Ermittelt ob keine Zeile ausgewaehlt ist.
   *
   * @return Wenn keine Zeile markiert ist, true.
   */
  public boolean isSelectionEmpty() {
    return table.isSelectionEmpty();
  }

  /**
   * Liefert true, wenn die Tabelle sortierbar ist.
   *
   * @return true, wenn die Tabelle sortierbar ist.
   * @see #setSortable
   */
  public boolean isSortable() {
    return table.isSortable();
  }

  /**
   * Ermittelt ob die Tabelle sortiert ist.
   *
   * @return true bei sortierten Tabellen.
   */
  public boolean isSorted() {
    return table.isSorted();
  }

  private void jbInit() throws Exception {
    setLayout(borderLayout1);
    pEditPanel.setLayout(gridBagLayout1);
    pTablePanel.setLayout(gridBagLayout2);
    pTablePanel.setBorder(tableBorder);
    jPanel2.setLayout(gridLayout1);
    gridLayout1.setRows(3);
    gridLayout1.setVgap(10);
    bLoeschen.setHorizontalAlignment(SwingConstants.LEFT);
    bEinfuegen.setHorizontalAlignment(SwingConstants.LEFT);
    bEditieren.setHorizontalAlignment(SwingConstants.LEFT);

    // STablePopupProvider relies on the nesting STable > pTablePanel > table when it walks up from
    // the table to this STable.
    pTablePanel.add(table,
            new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(pTablePanel, BorderLayout.CENTER);
    add(pEditPanel, BorderLayout.EAST);
    pEditPanel.add(jPanel2,
            new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    jPanel2.add(bEditieren, null);
    jPanel2.add(bEinfuegen, null);
    jPanel2.add(bLoeschen, null);
    pEditPanel.add(jPanel1,
            new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
    gridLayout2.setRows(2);
    gridLayout2.setVgap(10);
    pChangePanel.setLayout(gridLayout2);
    pChangePanel.add(bEinfuegen2, null);
    pChangePanel.add(bLoeschen2, null);
  }

  /**
   * Verschiebt die Spalte <code>from</code> an die Stelle der Spalte <code>to</code>.
   */
  public void moveColumn(int from, int to) {
    from = convertColumnIndexToView(from);
    to = convertColumnIndexToView(to);
    table.moveColumn(from, to);
  }

  /**
   * Ermittelt den Standard Renderer mit Hilfe des gewaehlten Column-Typs und an Hand der Daten im
   * Model.
   */
  private void presetFromModel() {
    for (int i = 0; i < getColumnCount(); i++) {
      int columnType = -1;

      // SDataModel2 declares column types; -1 means no type is declared.
      if (getDataModel() instanceof SDataModel2) {
        columnType = ((SDataModel2) getDataModel()).getColumnType(i);
      }

      // Without a declared type, the value in row 0 decides. Only Boolean and SIcon are
      // recognised, and an empty model leaves every column DEFAULT.
      if ((columnType == -1) && (getRowCount() > 0)) {
        Object value = getDataModel().getValueAt(0, i);

        if (value instanceof Boolean) {
          columnType = BOOLEAN;
        } else if (value instanceof SIcon) {
          columnType = SICON;
        }
      }

      switch (columnType) {
        case BOOLEAN:
          setDefaultWidth(i, BOOLEAN);
          table.setCellRenderer(convertColumnIndexToView(i), new DefaultCheckCellRenderer());

          break;
        case SICON:
          setDefaultWidth(i, DEFAULT);
          table.setCellRenderer(convertColumnIndexToView(i), new SIconCellRenderer());

          break;
        case ICON:
          // Here ICON gets the narrow BOOLEAN_WIDTH of 32 pixels.
          setDefaultWidth(i, BOOLEAN);
          table.setCellRenderer(convertColumnIndexToView(i), new IconCellRenderer());

          break;
        case NUMBER:
          setDefaultWidth(i, DEFAULT);
          table.setCellRenderer(convertColumnIndexToView(i), new DefaultCellRenderer(RIGHT));

          break;
        case CURRENCY:
          setDefaultWidth(i, DEFAULT);
          table.setCellRenderer(convertColumnIndexToView(i), new GeldBetragCellRenderer());

          break;
        case DATE:
          setDefaultWidth(i, DEFAULT);
          table.setCellRenderer(convertColumnIndexToView(i), new DateCellRenderer());

          break;
        case DATE_TIME:
          setDefaultWidth(i, DEFAULT);
          table.setCellRenderer(convertColumnIndexToView(i), new DateTimeCellRenderer());

          break;
        default:
          table.setCellRenderer(convertColumnIndexToView(i), new DefaultCellRenderer(LEFT));
          setDefaultWidth(i, DEFAULT);
      }
    }

    // After each new model the focus goes to row 0.
    table.setFocusedRow(0);
  }

  /**
   * Drucke den Inhalt der Tabelle aus.
   */
  public void printTable() {
    if (getPrintProvider() != null) {
      getPrintProvider().printTable(this);
    }
  }

  /**
   * Ohne Funktion.
   */
  public void removeEditor() {
  }

  public void removeSelection(int row) {
    row = convertRowIndexToView(row);
    table.removeSelectionInterval(row, row);
  }

  /**
   * Entfernt einen Listener der auf Auswahlaenderungen in dieser Table reagiert.
   *
   * @param listener Listener, der auf Auswahlereignisse dieser Table reagiert.
   */
  public synchronized void removeSTableSelectionListener(STableSelectionListener listener) {
    tableSelectionListeners.removeElement(listener);
  }

  /**
   * Entfernt einen Listener der auf Aktionen in einer Tabelle reagiert.
   *
   * @param l Listener, der auf Editieraktionen dieser Table reagiert.
   */
  public synchronized void removeTableEditorListener(STableEditorListener l) {
    tableEditorListeners.removeElement(l);
  }

  private void restoreColumnTypes() {
    if (cellRenderer == null) {
      return;
    }

    Hashtable copy = (Hashtable) cellRenderer.clone();
    Integer all = new Integer(ALL_COLUMNS);

    if (copy.containsKey(all)) {
      setCellRenderer0(ALL_COLUMNS, (CellRenderer) copy.remove(all));
    }

    Enumeration keys = copy.keys();

    while (keys.hasMoreElements()) {
      Object key = keys.nextElement();

      // Hashtable order is unspecified. Storing ALL_COLUMNS clears the table first, so only
      // entries stored after it can coexist with it. It is reapplied first; the order of the
      // remaining entries is not fixed.
      setCellRenderer0((Integer) key, (CellRenderer) copy.get(key));
    }
  }

  private void restoreColumnWidths() {
    if (cellWidths == null) {
      return;
    }

    Enumeration keys = cellWidths.keys();

    while (keys.hasMoreElements()) {
      Object key = keys.nextElement();

      // Widths are reapplied through setColumnWidth, which stores them again.
      setColumnWidth(((Integer) key).intValue(), ((Integer) cellWidths.get(key)).intValue());
    }
  }

  /**
   * scrollt den uebergebenen Datensatz in das aktuelle Blickfeld.
   *
   * @param row Zeile des Datensatzes
   */
  public void scrollToRow(int row) {
    row = convertRowIndexToView(row);
    table.scrollToRow(row);
  }

  private void searchPattern(String muster, int col) {
    boolean found = false;
    // Case-insensitive substring match: both sides are upper-cased, so "mei" finds "Meier".
    String pattern = muster.toUpperCase();

    lastSearchPattern = pattern;
    setSearchColumn(col);

    int bis;
    int von;

    // In all-columns mode the scan runs from the search column to the last column; in single mode
    // it covers only the search column.
    if (searchAllCols) {
      bis = getColumnCount();
      von = convertColumnIndexToModel(getSearchColumn());
    } else {
      von = convertColumnIndexToModel(getSearchColumn());
      bis = von + 1;
    }

    int j;
    int i;

    for (j = von; j < bis; j++) {
      int col2 = convertColumnIndexToView(j);
      CellRenderer cr = table.getCellRenderer(col2);

      // Check-box columns are never searched.
      if (cr instanceof DefaultCheckCellRenderer) {
        continue;
      }

      // Each column is scanned from the focused row down. The first hit focuses and selects that
      // row and ends the search.
      for (i = table.getFocusedRow(); i < table.getRowCount(); i++) {
        Object o = table.getValueAt(i, col2);
        String str = (o != null)
                ? o.toString()
                : null;

        if ((str == null) || (str.length() <= 0)) {
          continue;
        }

        str = str.toUpperCase();

        if (str.indexOf(pattern) >= 0) {
          table.setFocusedRow(i);
          table.setSelectedRow(i);
          found = true;

          break;
        }
      }

      /*
       * Bei Suche in einer Spalte, weiter von oben bis zur aktuellen Zeile
       */
      if (i == getSearchRow()) {
        if (!searchAllCols) {
          // Single-column mode then wraps, checking rows 0 up to and including the focused row.
          for (i = 0; i <= table.getFocusedRow(); i++) {
            Object o = table.getValueAt(i, col2);
            String str = (o != null)
                    ? o.toString()
                    : null;

            if ((str == null) || (str.length() <= 0)) {
              continue;
            }

            str = str.toUpperCase();

            if (str.indexOf(pattern) >= 0) {
              table.setFocusedRow(i);
              table.setSelectedRow(i);
              found = true;

              break;
            }
          }
        }
      }

      if (found) {
        break;
      }

      // In all-columns mode the next column is scanned from row 0.
      if (searchAllCols) {
        table.setFocusedRow(0);
      }
    }

    // A hit remembers column and row for F3. A miss resets to column 0 and NO_ROW.
    if (found) {
      setSearchColumn(j);
      setSearchRow(table.getFocusedRow());
    } else {
      /*
       * Wenn nicht gefunden -> Suchspalte auf erste Spalte
       */
      setSearchColumn(0);
      setSearchRow(NO_ROW);
    }

    table.setFocusOnFoundCol();
  }

  /**
   * Erzeuge einen Muster-Dialog.
   *
   * @see STableTextSearchDialog
   */
  public void searchPatternDialog() {
    searchPatternDialog(getSortedColumn());
  }

  private void searchPatternDialog(char zeichen) {
    // A non-null searchDialog means a dialog is already open, so a second request returns at once.
    if (searchDialog != null) {
      return;
    }

    table.setFocusedRow(0);

    int col = lastSearchColumn;

    if (col == NO_COLUMN) {
      col = getSortedColumn();
    }

    if (col == NO_COLUMN) {
      col = 0;
    }

    searchDialog = new STableTextSearchDialog(JOptionPane.getFrameForComponent(this),
            table.getTableModel().getColumnName(col), zeichen,
            SEARCH_RESOURCE);

    if (searchDialog.showDialog()) {
      searchPattern(searchDialog.getSearchText(), col);
    }

    // Cleared after the dialog returns so the next search can open one.
    searchDialog = null;
    table.invalidate();
    table.validate();
    table.repaint();
    getTable().requestFocus();
  }

  public void searchPatternDialog(int col) {
    if (searchDialog != null) {
      return;
    }

    if (col == NO_COLUMN) {
      col = 0;
    }

    table.setFocusedRow(0);
    searchDialog = new STableTextSearchDialog(JOptionPane.getFrameForComponent(this),
            table.getTableModel().getColumnName(col),
            SEARCH_RESOURCE);

    if (searchDialog.showDialog()) {
      searchPattern(searchDialog.getSearchText(), col);
    }

    searchDialog = null;
    getTable().requestFocus();
  }

  /**
   * Setzt die Hintergrundfarbe dieser Komponente und der enthaltenen Tabelle.
   */
  public void setBackground(Color color) {
    super.setBackground(color);

    // table is still null when this runs from the superclass constructor, before the field
    // initializers. setForeground guards the same way.
    if (table != null) {
      table.setBackground(color);
    }
  }

  public void setBorderColor(Color col) {
    // New border objects each time, so the row counter frame keeps the same colour as the table
    // frame.
    tableBorder = new LineBorder(col, 1);
    counterBorder = new CounterBorder(col);
    pTablePanel.setBorder(tableBorder);
    lRowCount.setBorder(counterBorder);
  }

  /**
   * legt den Renderer fuer eine Spalte fest. Der Renderer bleibt bei einem Wechsel des
   * Datenmodells erhalten.
   */
  public void setCellRenderer(int column, SCellRenderer renderer) {
    setCellRenderer0(column, renderer);
  }

  private void setCellRenderer0(int column, CellRenderer renderer) {
    int tColumn = convertColumnIndexToView(column);

    // null installs a DefaultCellRenderer but drops the stored entry. A later new model then falls
    // back to the inferred renderer.
    table.setCellRenderer(tColumn, (renderer != null)
            ? renderer
            : new DefaultCellRenderer());

    if (cellRenderer == null) {
      cellRenderer = new Hashtable(10);
    }

    // ALL_COLUMNS replaces every stored per-column renderer.
    if (column == ALL_COLUMNS) {
      cellRenderer.clear();
    }

    if (renderer != null) {
      // Stored under the model index so restoreColumnTypes can reapply it after setDataModel.
      cellRenderer.put(new Integer(column), renderer);
    } else {
      cellRenderer.remove(new Integer(column));
    }
  }

  /**
   * Schaltet zwischen den Editier-Buttons und den Buttons zum Einfuegen und Loeschen um.
   */
  public void setChangeable(boolean editable) {
    // Both panels are removed before one is added, so grid cell 0,0 never holds two.
    if (editable) {
      pEditPanel.remove(jPanel2);
      pEditPanel.remove(pChangePanel);
      pEditPanel.add(pChangePanel,
              new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
              GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
      setEditable(true);
      // Replaces the edit/add/remove popup that setEditable(true) may have installed with
      // add/remove only.
      setPopupProvider(getPopupProvider(ADD_REMOVE_PROVIDER));
    } else {
      pEditPanel.remove(jPanel2);
      pEditPanel.remove(pChangePanel);
      pEditPanel.add(jPanel2,
              new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
              GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
      // setEditable(false) also clears the popup.
      setEditable(false);
    }

    invalidate();
    validate();
    repaint();
  }

  /**
   * setzt die Breite (in Pixel) des Abstandes zwischen den Spalten
   */
  public void setColumnMargin(int margin) {
    table.setColumnMargin(margin);
  }

  /**
   * legt die Art und Weise der Darstellung einer Spalte anhand des Spaltentyps fest:<br>
   * BOOLEAN, SICON, ICON, CURRENCY, DATE, DATE_TIME oder DEFAULT.
   */
  public void setColumnType(int column, int type) {
    // This overload and the alignment overload go through setCellRenderer0, so the renderer is
    // remembered across model changes. They set no default width, and NUMBER falls to the default
    // renderer.
    switch (type) {
      case BOOLEAN:
        setCellRenderer0(column, new DefaultCheckCellRenderer());

        break;
      case SICON:
        setCellRenderer0(column, new SIconCellRenderer());

        break;
      case ICON:
        setCellRenderer0(column, new IconCellRenderer());

        break;
      case CURRENCY:
        setCellRenderer0(column, new GeldBetragCellRenderer());

        break;
      case DATE:
        setCellRenderer0(column, new DateCellRenderer());

        break;
      case DATE_TIME:
        setCellRenderer0(column, new DateTimeCellRenderer());

        break;
      default:
        setCellRenderer0(column, new DefaultCellRenderer());
    }
  }

  /**
   * legt die Art und Weise der Darstellung einer Spalte anhand des Spaltentyps und der
   * Ausrichtung fest.
   */
  public void setColumnType(int column, int type, int alignment) {
    switch (type) {
      case BOOLEAN:
        setCellRenderer0(column, new DefaultCheckCellRenderer(alignment));

        break;
      case SICON:
        setCellRenderer0(column, new SIconCellRenderer(alignment));

        break;
      case ICON:
        setCellRenderer0(column, new IconCellRenderer());

        break;
      case CURRENCY:
        setCellRenderer0(column, new GeldBetragCellRenderer(alignment));

        break;
      case DATE:
        setCellRenderer0(column, new DateCellRenderer());

        break;
      case DATE_TIME:
        setCellRenderer0(column, new DateTimeCellRenderer());

        break;
      default:
        setCellRenderer0(column, new DefaultCellRenderer(alignment));
    }
  }

  /**
   * legt die Art und Weise der Darstellung einer Spalte anhand des Spaltentyps, der Ausrichtung
   * und eines zusaetzlichen Parameters (fuer FLOAT) fest.
   */
  public void setColumnType(int column, int type, int alignment, int parameter) {
    // These renderers go straight to the table and are not stored, so a new model replaces them
    // with inferred ones.
    setDefaultWidth(column, type);
    column = convertColumnIndexToView(column);

    switch (type) {
      case BOOLEAN:
        table.setCellRenderer(column, new DefaultCheckCellRenderer(alignment));

        break;
      case SICON:
        table.setCellRenderer(column, new SIconCellRenderer(alignment));

        break;
      case ICON:
        table.setCellRenderer(column, new IconCellRenderer());

        break;
      case DATE:
        table.setCellRenderer(column, new DateCellRenderer(alignment));

        break;
      case DATE_TIME:
        table.setCellRenderer(column, new DateTimeCellRenderer(alignment));

        break;
      case FLOAT:
        table.setCellRenderer(column, new SFloatCellRenderer(alignment, parameter));

        break;
      default:
        table.setCellRenderer(column, new DefaultCellRenderer(alignment));
    }
  }

  /**
   * legt die Ausrichtung und die Art und Weise der Darstellung einer Spalte anhand des
   * Spaltentyps fest; fuer CHOICE wird ein SComboBoxModel uebergeben.
   */
  public void setColumnType(int column, int type, Object object, int alignment) {
    // Not stored either; a new model replaces this renderer.
    setDefaultWidth(column, type);
    column = convertColumnIndexToView(column);

    switch (type) {
      case BOOLEAN:
        table.setCellRenderer(column, new DefaultCheckCellRenderer(alignment));

        break;
      case SICON:
        table.setCellRenderer(column, new SIconCellRenderer(alignment));

        break;
      case ICON:
        table.setCellRenderer(column, new IconCellRenderer(alignment));

        break;
      case DATE:
        table.setCellRenderer(column, new DateCellRenderer());

        break;
      case FLOAT:
        table.setCellRenderer(column, new SFloatCellRenderer(alignment));

        break;
      case CHOICE:
        if (object instanceof SComboBoxModel) {
          table.setCellRenderer(column, new SChoiceCellRenderer((SComboBoxModel) object, alignment));
        } else {
          table.setCellRenderer(column, new DefaultCellRenderer(alignment));
        }

        break;
      case DATE_TIME:
        table.setCellRenderer(column, new DateTimeCellRenderer());

        break;
      default:
        table.setCellRenderer(column, new DefaultCellRenderer(alignment));
    }
  }

  /**
   * legt die Art und Weise der Darstellung einer Spalte anhand des Spaltentyps fest; fuer
   * CHOICE wird ein SComboBoxModel uebergeben.
   */
  public void setColumnType(int column, int type, Object object) {
    // Not stored either; a new model replaces this renderer.
    setDefaultWidth(column, type);
    column = convertColumnIndexToView(column);

    switch (type) {
      case BOOLEAN:
        table.setCellRenderer(column, new DefaultCheckCellRenderer());

        break;
      case SICON:
        table.setCellRenderer(column, new SIconCellRenderer());

        break;
      case ICON:
        table.setCellRenderer(column, new IconCellRenderer());

        break;
      case DATE:
        table.setCellRenderer(column, new DateCellRenderer());

        break;
      case FLOAT:
        table.setCellRenderer(column, new SFloatCellRenderer());

        break;
      case CHOICE:
        if (object instanceof SComboBoxModel) {
          table.setCellRenderer(column, new SChoiceCellRenderer((SComboBoxModel) object));
        } else {
          table.setCellRenderer(column, new DefaultCellRenderer());
        }

        break;
      case DATE_TIME:
        table.setCellRenderer(column, new DateTimeCellRenderer());

        break;
      default:
        table.setCellRenderer(column, new DefaultCellRenderer());
    }
  }

  /**
   * legt die Breite der <code>column</code>-sten Spalte fest
   */
  public void setColumnWidth(int column, int width) {
    if (cellWidths == null) {
      cellWidths = new Hashtable(10);
    }

    // ALL_COLUMNS drops every stored width first.
    if (column == ALL_COLUMNS) {
      cellWidths.clear();
    }

    // A width of 0 or less only forgets the stored width; the column keeps its current width.
    if (width > 0) {
      cellWidths.put(new Integer(column), new Integer(width));
      column = convertColumnIndexToView(column);
      table.setColumnWidth(column, width);
      table.doLayoutAndRepaint();
    } else {
      cellWidths.remove(new Integer(column));
    }
  }

  /**
   * The row counter shows the limit note only when the row count equals this value exactly.
   */
  public static void setCounterLimit(int limit) {
    counterLimit = limit;
  }

  public void setDataModel(SDataModel model) {
    // A null model is ignored. Until a non-null model is set, tableModel stays null, and
    // getColumnName reads it directly.
    if (model == null) {
      return;
    }

    // Only a new model rebuilds renderers, widths and sorting. Passing the model that is already
    // wrapped just fires tableChanged and recomputes widths, so its column types are not inferred
    // again.
    if (!(tableModel instanceof ModelWrapper) || (model != ((ModelWrapper) tableModel).model)) {
      sTableModel = model;
      tableModel = new ModelWrapper(model);
      table.setTableModel(tableModel);
      // Order matters here. Inferred renderers are set first, then restoreColumnTypes reapplies
      // the stored ones on top of them. Computed widths are set first, then restoreColumnWidths
      // reapplies the stored ones.
      presetFromModel();
      restoreColumnTypes();
      // Computed widths go straight to the table and are not stored in cellWidths.
      setPreferredColumnWidths();
      restoreColumnWidths();

      if (isSortable) {
        table.setSortable(true);
      }

      // Reapplies the last requested sort (model column and direction) so it survives a model
      // change. With the initial values this is NO_COLUMN and SORT_NO.
      setSortedColumn(sortedColumn, sortDirection);
      lRowCount.repaint();
    } else {
      ((ModelWrapper) tableModel).tableChanged();
      setPreferredColumnWidths();
      restoreColumnWidths();
      lRowCount.repaint();
    }
  }

  /**
   * Only BOOLEAN gets 32 pixels; every other type gets 128. The index is handed to the table as
   * given.
   */
  private void setDefaultWidth(int column, int type) {
    switch (type) {
      case BOOLEAN:
        table.setColumnWidth(column, BOOLEAN_WIDTH);

        break;
      default:
        table.setColumnWidth(column, DEFAULT_WIDTH);
    }
  }

  public void setEditable(boolean editable) {
    // Only a real change touches layout and popup; the flag is set either way.
    if (isEditable != editable) {
      if (editable) {
        add(pEditPanel, BorderLayout.EAST);
        // ADD_REMOVE_PROVIDER | EDIT_PROVIDER equals EDIT_ADD_REMOVE_PROVIDER (2 + 4 + 1 = 7).
        setPopupProvider(ADD_REMOVE_PROVIDER | EDIT_PROVIDER);
      } else {
        remove(pEditPanel);
        // With no provider set, getPopupProvider() returns null.
        setPopupProvider(null);
      }

      invalidate();
      validate();
      repaint();
    }

    isEditable = editable;
  }

  public static void setExportProvider(ExportProvider newExportProvider) {
    exportProvider = newExportProvider;
  }

  /**
   * Definiert wie viele Spalten in der Tabelle fest an Tabellenanfang gehalten werden bei
   * horizontalem Scrollen.
   *
   * @param fixed Anzahl der Spalten am Tabellenbeginn die nicht am horizontalen scrollen teilnehmen
   */
  public void setFixedColumns(int fixed) {
    table.setFixedColumns(fixed);
  }

  /**
   * setzt den Fokus auf die uebergebene Zeile.
   */
  public void setFocusedRow(int row) {
    table.setFocusedRow(convertRowIndexToView(row));
  }

  /**
   * Setzt die Vordergrundfarbe dieser Komponente und der enthaltenen Tabelle.
   */
  public void setForeground(Color color) {
    super.setForeground(color);

    if (table != null) {
      table.setForeground(color);
    }
  }

  /**
   * legt die Farbe der Tabellenlinien dieser Table fest.
   */
  public void setGridColor(Color col) {
    table.setGridColor(col);
  }

  /**
   * Gibt an, ob Tabellenraster angezeigt werden sollen.
   *
   * @param grid Sollen Tabellenraster angezeigt werden.
   */
  public void setGridEnabled(boolean grid) {
    table.setGridEnabled(grid);
  }

  /**
   * beeinflusst die Hoehe einer Header-Zeile.
   */
  public void setHeaderHeight(int height) {
    table.setHeaderHeight(height);
  }

  /**
   * setzt den im System verwendeten STableInitializer, mit dem jede neue STable initialisiert wird.
   *
   * @param newInitializer Initializer, der gesetzt werden soll
   */
  public static void setInitializer(STableInitializer newInitializer) {
    initializer = newInitializer;
  }

  /**
   * setzt den Abstand (in Pixel) zwischen den Zellen.
   */
  public void setIntercellSpacing(Dimension dim) {
    table.setIntercellSpacing(dim);
  }

  /**
   * setzt die Maximalbreite, mit der eine Spalte anfangs initialisiert wird.
   *
   * @param val Maximale anfaengliche Spaltenbreite in Pixeln
   */
  public static void setMaxInitColWidth(int val) {
    maxInitColWidth = val;
  }

  /**
   * Initialisiert die Standard PopupMenu Eintraege.
   *
   * @param providerTyp Welcher Popup Provider uebernommen werden soll 0 default Provider kein
   * Eintrag oder aus der Liste: <br> EDIT_PROVIDER, ADD_PROVIDER, REMOVE_PROVIDER oder der Summe
   * dieser Provider.
   */
  public void setPopupProvider(int providerTyp) {
    SPopupProvider provider = getPopupProvider(providerTyp);

    // getPopupProvider(int) always returns a new provider, so this check always passes.
    if (provider != null) {
      setPopupProvider(provider);
    }
  }

  /**
   * Setzte einen Popup Provider fuer dieses Control.
   *
   * @param provider Der SPopupProvider
   * @see #getPopupProvider(int)
   * @see #setPopupProvider(int)
   */
  public void setPopupProvider(SPopupProvider provider) {
    table.setPopupProvider(provider);
  }

  public void setPreferredColumnWidths() {
    FontMetrics metrics = getFontMetrics(getTable().getFont());

    for (int col = 0; col < getColumnCount(); col++) {
      // Minimum width is 32, and the widest of header and cells wins. The result is capped at
      // maxInitColWidth unless the header height is 0. Example: header 60, widest cell 240, cap
      // 200 gives 200; with header height 0 it gives 240.
      int prefWidth = 32;

      CellRenderer renderer = table.getHeaderRenderer(convertColumnIndexToView(col));

      if (renderer != null) {
        int hw = renderer.getPreferredWidth(tableModel.getColumnName(col), metrics);

        prefWidth = Math.max(prefWidth, hw);
      }

      renderer = table.getCellRenderer(convertColumnIndexToView(col));

      if (renderer != null) {
        // Every row is measured, so the cost grows with rows times columns and is paid on each
        // update.
        for (int row = 0; row < getRowCount(); row++) {
          int w = renderer.getPreferredWidth(tableModel.getValueAt(row, col), metrics);

          prefWidth = Math.max(prefWidth, w);
        }
      }

      if (getHeaderHeight() == 0) {
        table.setColumnWidth(convertColumnIndexToView(col), prefWidth);
      } else {
        table.setColumnWidth(convertColumnIndexToView(col), (prefWidth > maxInitColWidth)
                ? maxInitColWidth
                : prefWidth);
      }
    }

    table.doLayoutAndRepaint();
  }

  /**
   * Hinterlege Drucker fuer allgemeine Aktionen. Somit werden alle Tabellen beim Betätigen von
   * Druck den gewünschen Drucker ansprechen.
   */
  public static void setPrintProvider(PrintProvider newPrintProvider) {
    printProvider = newPrintProvider;
  }

  /**
   * Blendet den Zeilenzaehler unterhalb der Tabelle ein oder aus.
   *
   * @param visible True Zeigt an ob die Anzahl der Datensaetze dargestellt wird
   */
  public void setRowCounterVisible(boolean visible) {
    if (visible) {
      add(lRowCount, BorderLayout.SOUTH);
    } else {
      remove(lRowCount);
    }
  }

  /**
   * beeinflusst die Hoehe einer Tabellenzeile.
   */
  public void setRowHeight(int height) {
    table.setRowHeight(height);
  }

  /**
   * setzt den vertikalen Abstand zwischen den Zeilen.
   */
  public void setRowMargin(int margin) {
    table.setRowMargin(margin);
  }

  /**
   * legt fest, wann die Scrollbalken angezeigt werden.
   */
  public void setScrollBarPolicy(int policy) {
    table.setScrollBarPolicy(policy);
  }

  /**
   * Setze die Spalte, in der gesucht wird.
   */
  public void setSearchColumn(int col) {
    lastSearchColumn = col;
    table.setSearchColumn(col);
  }

  /**
   * setzt die Zeile, in der gesucht wird.
   */
  public void setSearchRow(int val) {
    lastSearchRow = val;
    table.setSearchRow(val);
  }

  /**
   * markiere selektierte Zeile und setze Fokus darauf.
   */
  public void setSelectedRow(int row) {
    row = convertRowIndexToView(row);
    table.setSelectedRow(row);
    table.setFocusedRow(row);
  }

  public void setSelectionBackground(Color col) {
    table.setSelectionBackground(col);
  }

  public void setSelectionMode(int mode) {
    table.setSelectionMode(mode);
  }

  /**
   * ermoeglicht die Sortierung auf dieser Tabelle.
   */
  public void setSortable(boolean sortable) {
    isSortable = sortable;
    table.setSortable(sortable);
  }

  /**
   * sortiert diese Tabelle.
   */
  public void setSortedColumn(int column, int direction) {
    // Stored as a model column so setDataModel can reapply it.
    sortedColumn = column;
    sortDirection = direction;
    table.setSortedColumn(convertColumnIndexToView(column), direction);
  }

  /**
   * benachrichtigt die Tabelle ueber geaenderte Daten und passt die Spaltenbreiten an.
   */
  public void update() {
    // ModelWrapper implements SDataModelListener, so this notifies the table's listeners; widths
    // are recomputed afterwards.
    if (tableModel instanceof SDataModelListener) {
      ((SDataModelListener) tableModel).tableChanged();
    }

    setPreferredColumnWidths();
    restoreColumnWidths();
    lRowCount.repaint();
  }

  @Override
  public Object getValue() {
    return null;
  }

  @Override
  public void setValue(Object value) {
  }

  /**
   * Frame around the row counter.
   */
  private class CounterBorder extends AbstractBorder {

    private Color lineColor;

    public CounterBorder(Color color) {
      lineColor = color;
    }

    public Insets getBorderInsets(Component c) {
      // Left inset of 8 pads the text; right and bottom insets of 1 hold the lines. There is no
      // top line, so the table frame above closes the box.
      return new Insets(0, 8, 1, 1);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      Color oldColor = g.getColor();

      g.setColor(lineColor);
      // rechts
      g.drawLine(x + (w - 1),
              y,
              x + (w - 1),
              y + (h - 1));
      // unten
      g.drawLine(x + (w - 1),
              y + (h - 1),
              x,
              y + (h - 1));
      // links
      g.drawLine(x,
              y + (h - 1),
              x,
              y);
      g.setColor(oldColor);
    }
  }

  /**
   * Adapts an SDataModel to the Table's TableModel and sends its own change events to registered
   * listeners.
   */
  private class ModelWrapper implements TableModel, SDataModelListener {

    public SDataModel model;
    private Vector tmlisteners = new Vector();

    public ModelWrapper(SDataModel model) {
      this.model = model;
    }

    public void tableChanged() {
      Enumeration listeners = tmlisteners.elements();

      while (listeners.hasMoreElements()) {
        ((TableModelListener) listeners.nextElement()).tableChanged(new TableModelEvent(
                this));
      }
    }

    public Class getColumnClass(int column) {
      // Every column reports Object.
      return new Object().getClass();
    }

    public int getColumnCount() {
      return model.getColumnCount();
    }

    public int getRowCount() {
      return model.getRowCount();
    }

    public String getColumnName(int column) {
      return model.getColumnName(column);
    }

    /**
     * Read-only: edits go out as STableEditorListener events instead.
     */
    public boolean isCellEditable(int row, int column) {
      return false;
    }

    public void setValueAt(Object object, int row, int column) {
    }

    public Object getValueAt(int row, int column) {
      return model.getValueAt(row, column);
    }

    public void addTableModelListener(TableModelListener listener) {
      tmlisteners.addElement(listener);
    }

    public void removeTableModelListener(TableModelListener listener) {
      tmlisteners.removeElement(listener);
    }

    public int compareRows(int first, int second, int column) {
      if (model instanceof SSortableDataModel) {
        return ((SSortableDataModel) model).compareRows(first, second, column);
      } else {
        // Without a sortable model, rows compare by index, which keeps model order.
        return first - second;
      }
    }

    /**
     * No locking is done; this always succeeds.
     */
    public boolean lock() {
      return true;
    }

    public void unlock() {
    }
  }

  /**
   * Text is built on every getText, so the count is current after each repaint.
   */
  private class RowCounter extends SLabel {

    private StringBuffer buf = new StringBuffer();

    public RowCounter() {
      setBorder(counterBorder);
      setOpaque(true);
    }

    public String getText() {
      if (STable.this != null) {
        buf = new StringBuffer();

        int count = STable.this.getRowCount();

        buf.setLength(0);
        buf.append(STable.this.getResourceString("SC_RC_DATENSAETZE"));
        // A negative count is shown as 0.
        buf.append(count >= 0
                ? count
                : 0);

        // Example: after setCounterLimit(500), a table with 500 rows appends the SC_RC_BEGRENZUNG
        // text, while 499 or 501 rows do not.
        if (count == counterLimit) {
          buf.append(STable.this.getResourceString("SC_RC_BEGRENZUNG"));
        }

        return buf.toString();
      }

      return "";
    }
  }

  private class TButton extends SButton {

    public String getText() {
      if (STable.this != null) {
        return STable.this.getResourceString(super.getText());
      } else {
        return super.getText();
      }
    }
  }

  private class TMenuItem extends SMenuItem {

    public String getText() {
      if (STable.this != null) {
        return STable.this.getResourceString(super.getText());
      } else {
        return super.getText();
      }
    }
  }

  /**
   * Interne Klasse zur Hinterlegung von Popup Providern.
   */
  private class STablePopupProvider implements SPopupProvider {

    private SPopupMenu menu = new SPopupMenu();
    private Point lastPopupLocation = new Point(0, 0);

    public STablePopupProvider() {
    }

    public SPopupMenu getPopupMenu() {
      return menu;
    }

    public Point getLastPopupLocation() {
      return lastPopupLocation;
    }

    public void providePopup(Component comp, int x, int y) {
      // comp's parent must be a Table whose grandparent is the STable, as built in jbInit. Any
      // other nesting throws ClassCastException.
      Table table = (Table) comp.getParent();
      int col = table.getColumnForPos(x);
      STable sTable = (STable) ((Table) comp.getParent()).getParent().getParent();
      col = sTable.convertColumnIndexToModel(col);
      // Stored as a model column for the search entry.
      lastPopupCol = col;

      Component w = SUtilities.getWindow(comp);

      if (w != null) {
        Point wl = w.getLocationOnScreen();
        Point cl = comp.getLocationOnScreen();
        Dimension wd = w.getSize();
        Dimension md = menu.getPreferredSize();
        // Clamps the menu so it stays inside the window. Example: window 800 wide, menu 150 wide,
        // component 100 from the window's left edge gives maxX = 800 - 150 - 100 = 550, so a click
        // at x = 600 shows the menu at 550.
        int maxX = (wd.width - md.width) - (cl.x - wl.x);
        int maxY = (wd.height - md.height) - (cl.y - wl.y);

        x = (maxX > x)
                ? x
                : maxX;
        y = (maxY > y)
                ? y
                : maxY;
      }

      lastPopupLocation.x = x;
      lastPopupLocation.y = y;
      menu.show(comp, x, y);
    }
  }

  /**
   * Key handling on the inner table: Delete, Insert, F3 and type-to-search.
   */
  private class Listener extends KeyAdapter {

    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_DELETE) {
        fireTableEditorEvent(getRealSelectedRow(), "DELETE");
      } else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
        fireTableEditorEvent(NO_ROW, "INSERT");
      } else if (e.getKeyCode() == KeyEvent.VK_F3) {
        // With no earlier pattern, F3 opens the search dialog.
        if (lastSearchPattern == null) {
          searchPatternDialog(lastSearchColumn);
        } else {
          // F3 repeats the last search from the next row. Past the last row it wraps to row 0 of
          // the next column, and the column wraps to 0. Example: 10 rows with row 9 focused gives
          // row 0 of the next column.
          int newRow = table.getFocusedRow() + 1;

          if (newRow >= table.getRowCount()) {
            newRow = 0;
            lastSearchColumn += 1;

            if (lastSearchColumn >= table.getColumnCount()) {
              lastSearchColumn = 0;
            }
          }

          table.setFocusedRow(newRow);
          searchPattern(lastSearchPattern, lastSearchColumn);
        }
      } else if (Character.isLetterOrDigit(e.getKeyChar())) {
        boolean alt = (e.getModifiers() & KeyEvent.ALT_MASK) != 0;
        char zeichen = e.getKeyChar();

        // Alt shortcuts and control characters do not start a search.
        if (alt || Character.isISOControl(zeichen)) {
          return;
        }

        // A typed letter or digit opens the dialog with that character already entered.
        searchPatternDialog(zeichen);
      }
    }
  }

  /**
   * schema fuer einen Druckvorgangs-Provider.
   */
  public interface PrintProvider {

    /**
     * druckt den Inhalt eines SDataModels aus.
     */
    public void printTable(SDataModel model);

    /**
     * druckt die Daten einer STable aus.
     */
    public void printTable(STable table);
  }

  /**
   * Interface implemenations are able to export a given STable in a user defined format.
   */
  public interface ExportProvider {

    public void exportTable(SDataModel model);

    public void exportTable(STable table);
  }
}
