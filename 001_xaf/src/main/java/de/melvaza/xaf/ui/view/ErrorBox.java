/*
 * Shows an error or warning dialog: a caller name, up to three message lines, an icon, and an
 * optional details area. The constructor records the inputs first. An ErrorMessageExtender may
 * then rewrite the message and turn the dialog into a warning. Only after that does jbInit build
 * the layout, because it reads msgType, message, detail and detailObject. After that, the inner
 * Listener drives everything: Details toggles the details area through showDetails, OK disposes
 * the dialog, and each window activation moves focus to OK.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SGridLayout;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STextArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Ein Fehler-Dialog.<br>
 * Er kann sowohl Exceptions als auch Strings anzeigen.
 */
public class ErrorBox extends Dialog {

  /** Information */
  public final static int MSGTYPE_INFO = 0;
  /** Warnung */
  public final static int MSGTYPE_WARNING = 1;
  /** Fehler */
  public final static int MSGTYPE_ERROR = 2;
  /** Schwerer Fehler */
  public final static int MSGTYPE_FATAL = 3;

  /** Standard DialogAction - action is unknown */
  public final static String DBACTION_OTHER = "0";
  /** DialogAction: save aktueller Datensatz*/
  public final static String DBACTION_SAVE = "1";
  /** DialogAction: delete aktueller Datensatz*/
  public final static String DBACTION_DELETE = "2";

  // Layouts/ LayoutConstraints
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private GridBagLayout gridBagLayout3 = new GridBagLayout();
  private SGridLayout gridlayout = new SGridLayout();

  // GUI-KOMPONENTEN
  private SPanel pButton = new SPanel();
  private SPanel pOben = new SPanel();
  private SPanel pDetails = new SPanel();
  private SLabel lText = new SLabel();
  private SLabel lText1 = new SLabel();
  private SLabel lText2 = new SLabel();
  private SLabel lText3 = new SLabel();
  private SLabel lBild = new SLabel();
  private STextArea taDetails = new STextArea();
  private SButton bDetails = new SButton();
  private SButton bOK = new SButton();

  // weitere Member
  private Icon iconError = null;
  private Icon iconWarning = null;
  private static ErrorMessageExtender defaultErrorMessageExtender = null;
  /**
   * Copied from the static default when each instance is created, so changing the default affects
   * only boxes constructed afterwards.
   */
  private ErrorMessageExtender errorMessageExtender = defaultErrorMessageExtender;
  private Component view = null;
  private String message = null;
  private Object detailObject = null;
  private Throwable detail = null;
  /**
   * Assigned only here and in the constructor, so it ends up either ERROR or WARNING; jbInit
   * treats every value other than WARNING as an error.
   */
  private int msgType = MSGTYPE_ERROR;
  /**
   * True while pDetails is in the content pane; showDetails flips it on each click.
   */
  private boolean detailsAn = false;

  private Listener listener = new Listener();
	
  /**
   * Listener fuer Fenster- und Button-Ereignisse.
   */
  public class Listener extends WindowAdapter implements ActionListener{

    public void windowActivated(WindowEvent e){
      bOK.requestFocus();
    }

    public void actionPerformed(ActionEvent ev){
      Object o = ev.getSource();

      if (o == bDetails){
        showDetails();
      }
      else if (o == bOK){
        closeDialog();
      }
    }
  }

  /**
   * Konstruktor.
   * @param presenter aufrufende Komponente, deren Klassenname im Dialog angezeigt wird
   * @param messageObj Meldungstext; wird nur verwendet, wenn es ein String ist
   * @param detailObj Exception (Stack-Trace als Detail) oder beliebiges Detail-Objekt
   */
  public ErrorBox(Component presenter, Object messageObj, Object detailObj) {
    super(presenter);
    iconError = UIManager.getIcon("OptionPane.errorIcon");
    view = presenter;

    // Listeners are registered before jbInit, so the buttons are already wired when the layout is
    // built.
    init();

    // initialisiere message, detail bzw detailObject
    if (messageObj instanceof String){
      message = (String)messageObj;
    }

    if (detailObj instanceof Throwable){
      detail = (Throwable)detailObj;
      // The extender receives the throwable and the message, which may still be null. A non-null
      // result replaces the message and downgrades the box to a warning.
      String extendedMessage = errorMessageExtender != null ? errorMessageExtender.extendMsg(detail, message) : null;
      if (extendedMessage != null){
        message = extendedMessage;
        msgType = MSGTYPE_WARNING;
      }
    }
    else{
      // Every non-Throwable detail, including null, lands here; jbInit shows its toString or
      // disables Details when it is null.
      detailObject = detailObj;
    }

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Beendet Dialog (Aktion des OK-buttons).
   */
  private void closeDialog() {
    dispose();
  }

  /**
   * Teilt ein als String-Vektor oder String vorliegende message auf.
   *
   * Die Maximale Anzahl Zeilen ist 3. Bei Strings muss der Zeilenumbruch mit \n gekennzeichnet sein.
   * @param message String[ ] oder String mit Zeilenumbruch
   * @return String[ ] mit den Strings einer Zeile
   */
  private String[] getMessageLines(Object message) {
    if (message instanceof String[]) {
      return (String[])message;
    }
    if (message == null) {
      return new String[0];
    }

    // Fills at most three lines. A newline always ends a line, however far away it is; otherwise
    // text is broken at the last space within 100 chars, provided that space lies more than 50
    // chars in. Example: "abc\ndef" gives "abc", "def" and null.
    String in = message.toString();
    String[] out = new String[3];
    int index;
    int pos = 0;
    // Without spaces or newlines, 250 chars split into 0-100, 100-200 and 200-250 (the last via
    // the length check and break). With 350 chars, three 100-char pieces leave pos 300 < 350, so
    // the third gets "...".
    for (int i = 0; i < out.length; i++) {
      if ((index = in.indexOf('\n', pos)) >= 0) {
        out[i] = in.substring(pos, index);
        pos = index + 1;
      }
      else if (in.length() <= pos + 100) {
        out[i] = in.substring(pos);
        pos = in.length();
        break;
      }
      else if ((index = in.lastIndexOf(' ', pos + 100)) > pos + 50) {
        out[i] = in.substring(pos, index);
        pos = index + 1;
      }
      else {
        out[i] = in.substring(pos, pos + 100);
        pos += 100;
      }
    }
    // pos can only be short of the end after all three slots were filled, so out[2] is never null
    // here.
    if (pos < in.length()) {
      out[out.length - 1] += "...";
    }
    return out;
  }

  /**
   * Name der Resource mit den Texten dieses Dialogs.
   *
   * @return String
   */
  public String getResourceName() {
    return "ErrorBoxResource";
  }

  /**
   * Wandelt Stack-Trace in einen String um.
   *
   * @param error Throwable
   * @return String
   */
  private String getStackTrace(Throwable error) {
    StringWriter out = new StringWriter();
    PrintWriter writer = new PrintWriter(out);
    // Writes the full printStackTrace output, as printed to a stream, into the in-memory writer,
    // so the details area matches the console format.
    error.printStackTrace(writer);
    StringBuffer buffer = out.getBuffer();
    return buffer.toString();
  }

  /**
   * Registrieren der Listener.
   */
  private void init(){
    bDetails.addActionListener(listener);
    bOK.addActionListener(listener);
    this.addWindowListener(listener);
  }

  /**
   * Komponenten zusammenfuegen und weitere Initialisierung.
   *
   * @exception Exception
   */
  private void jbInit() throws Exception {
    // initialisierung und zusammenpacken der GUI-KOMPONENTEN

    // defining constants for gui objects initialization
    final int CENTER = GridBagConstraints.CENTER;
    final int BOTH = GridBagConstraints.BOTH;
    final int HORIZONTAL = GridBagConstraints.HORIZONTAL;

    getContentPane().setLayout(gridBagLayout1);
    this.setMinimumSize(new Dimension(350, 10));
    pOben.setLayout(gridBagLayout2);
    pDetails.setLayout(gridBagLayout3);
    pButton.setLayout(gridlayout);
    gridlayout.setHorizontalSplitPosition(1);

    bDetails.setText(getResourceString("ERROR_B_DETAILS"));
    bOK.setText(getResourceString("ERROR_B_OK"));

    // Derives a short caller name: drops the package, then cuts at the last "View", else "Panel",
    // "Model" or "Dialog". Example: "a.b.OrderPanel" gives "Order"; "CustomerModelView" gives
    // "CustomerModel", because "View" is checked first.
    String name = view != null ? view.getClass().getName() : null;
    if (name != null) {
      name = name.substring(name.lastIndexOf('.') + 1);
      int index = name.lastIndexOf("View");
      if (index < 0) {
        index = name.lastIndexOf("Panel");
      }
      if (index < 0) {
        index = name.lastIndexOf("Model");
      }
      if (index < 0) {
        index = name.lastIndexOf("Dialog");
      }
      if (index >= 0) {
        name = name.substring(0, index);
      }
    }

    // Warnings get the warning icon and title but leave lText empty, so the caller name only
    // appears for errors.
    if (msgType == MSGTYPE_WARNING) {
      setTitle(getResourceString("WARNING_T_001"));
      if (iconWarning == null) {
        iconWarning = UIManager.getIcon("OptionPane.warningIcon");
      }
      lBild.setIcon(iconWarning);
    }
    else {
      setTitle(getResourceString("ERROR_T_001"));
      lBild.setIcon(iconError);
      if (name != null) {
        lText.setText(getResourceString("ERROR_L_001") + " " + name + "!");
      }
    }

    if (message != null) {
      // Entries may be null when the message has fewer than three lines; the labels are then set
      // to null.
      String[] lines = getMessageLines(message);
      lText1.setText(lines.length > 0 ? lines[0] : null);
      lText2.setText(lines.length > 1 ? lines[1] : null);
      lText3.setText(lines.length > 2 ? lines[2] : null);
    }

    // A throwable takes precedence over a plain detail object; with neither, the Details button is
    // disabled and showDetails can never run.
    if (detail != null) {
      taDetails.setText(getStackTrace(detail));
    }
    else if (detailObject != null) {
      taDetails.setText(detailObject.toString());
    }
    else {
      bDetails.setEnabled(false);
    }

    getContentPane().add(
      pOben,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, CENTER, BOTH, new Insets(0, 0, 0, 0), 0, 0));
    pOben.add(
      lBild,
      new GridBagConstraints2(0, 0, 1, 4, 0.0, 0.0, CENTER, HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));
    pOben.add(
      lText,
      new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));
    pOben.add(
      lText1,
      new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(0, 8, 0, 8), 0, 0));
    pOben.add(
      lText2,
      new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(0, 8, 0, 8), 0, 0));
    pOben.add(
      lText3,
      new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0, CENTER, HORIZONTAL, new Insets(0, 8, 8, 8), 0, 0));
    getContentPane().add(
      pButton,
      new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, CENTER, BOTH, new Insets(0, 8, 8, 8), 0, 0));
    pButton.add(bDetails, null);
    pButton.add(bOK, null);
    // pDetails is filled here but not added to the dialog; showDetails inserts it as row 2 on
    // demand.
    pDetails.add(
      taDetails,
      new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, CENTER, BOTH, new Insets(0, 8, 8, 8), 0, 0));
  }

  /**
   * DETAILS werden abwechselnd schliessbar/oeffnenbar.
   */
  private void showDetails() {
    if (!detailsAn) {
      getContentPane().add(
        pDetails,
        new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      // Expanding forces a fixed height of 400 while keeping the current width; invalidate and
      // validate are needed so the grid bag lays out the newly added row.
      this.setSize(this.getSize().width, 400);
      this.invalidate();
      this.validate();
      this.repaint();
      detailsAn = true;
    }
    else {
      getContentPane().remove(pDetails);
      // After removing the details row, the preferred height shrinks back to the top and button
      // rows, so the dialog collapses to its compact size.
      this.setSize(this.getSize().width, this.getPreferredSize().height);
      this.invalidate();
      this.validate();
      this.repaint();
      detailsAn = false;
    }
  }

  /**
   * Returns the defaultErrorMessageExtender.
   * @return ErrorMessageExtender
   */
  public static ErrorMessageExtender getDefaultErrorMessageExtender() {
    return defaultErrorMessageExtender;
  }

  /**
   * Returns the errorMessageExtender.
   * @return ErrorMessageExtender
   */
  public ErrorMessageExtender getErrorMessageExtender() {
    return errorMessageExtender;
  }

  /**
   * Sets the defaultErrorMessageExtender.
   * @param stdErrorMessageExtender The defaultErrorMessageExtender to set
   */
  public static void setDefaultErrorMessageExtender(
    ErrorMessageExtender stdErrorMessageExtender) {
    defaultErrorMessageExtender = stdErrorMessageExtender;
  }

  /**
   * Sets the errorMessageExtender.
   * @param errorMessageExtender The errorMessageExtender to set
   */
  public void setErrorMessageExtender(
    ErrorMessageExtender errorMessageExtender) {
    // The extender is only consulted in the constructor, so setting it here does not change the
    // message or type already shown.
    this.errorMessageExtender = errorMessageExtender;
  }
}
