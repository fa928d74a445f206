package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SGridLayout;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STextArea;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;

/**
* Fehlerdialog.
* 
* <p>
* Der Dialog wird aus einer View heraus verwendet.
* </p>
* 
*/
public class ErrorBoxOld extends Dialog {
  /**
   * Only MSGTYPE_WARNING is treated differently when the dialog is built; every other type gets
   * the error title and icon.
   */
  public static final int MSGTYPE_INFO = 0;
  public static final int MSGTYPE_WARNING = 1;
  public static final int MSGTYPE_ERROR = 2;
  public static final int MSGTYPE_FATAL = 3;

  /**
   * These are message codes: cvtStdMessage replaces a message equal to one of these strings with
   * its resource text.
   */
  public static final String DBACTION_OTHER = "0";
  public static final String DBACTION_SAVE = "1";
  public static final String DBACTION_DELETE = "2";

  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private GridBagLayout gridBagLayout3 = new GridBagLayout();
  private SGridLayout gridlayout = new SGridLayout();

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
  private javax.swing.Icon iconError =
    javax.swing.UIManager.getIcon("OptionPane.errorIcon");
  private javax.swing.Icon iconWarning = null;

  private java.awt.Component view = null;

  private String message = null;
  private Object detailObject = null;
  private Throwable detail = null;

  private int msgType = MSGTYPE_ERROR;

  private boolean detailsAn = false;
  private SResourceBundle oraBundle = new SResourceBundle();

  private Listener listener = new Listener();

  /**
  * Der (dumme) Eventhandler.
  */
  public class Listener extends java.awt.event.WindowAdapter
    implements java.awt.event.ActionListener {
    /**
     * Gives focus to OK every time the dialog becomes active.
     */
    public void windowActivated(java.awt.event.WindowEvent e) {
      bOK.requestFocus();
    }

    public void actionPerformed(java.awt.event.ActionEvent ev) {
      Object source = ev.getSource();
      if (source == bDetails) 
        showDetails();
      else if (source == bOK) 
        closeDialog();
    }
  }

  /**
  * Konstruktor.
  *  
  * @param view Die View, aus der der Dialog verwendet wird.
  * @param message String oder String[]
  * @param detail Throwable, kann null sein, dann 'Details' ausgeschaltet
  */
  public ErrorBoxOld(java.awt.Component view, Object message, Object detail) {
    super(view);
    this.view = view;
    // message must not be null, since toString is called on it here.
    this.message = cvtStdMessage(message instanceof String[]
      ? String.join("\n", (String[])message) : message.toString());
    // init must run before extendMsg below, because it sets the resource name of oraBundle, which
    // checkORAProblems reads.
    init();
    if (detail instanceof Throwable) {
      this.detail = (Throwable)detail;
      if (detail instanceof Exception) { // nur bei Exceptions suchen
        // spezielle Oracle - Meldung 
        String aux = extendMsg(detail, this.message);
        // normalisierte Meldung wird verwendet, und der Typ wird auf Warning gesetzt
        if (aux != null) {
          this.message = aux;
          // msgType must be set before jbInit, which picks the title, the icon and the view line
          // from it.
          msgType = MSGTYPE_WARNING;
        }
      }
    } else {
      // Any non-Throwable detail, including null, is kept as is; jbInit shows its toString or
      // disables Details when it is null.
      detailObject = detail;
    }
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
  * Liefert die Informationen mit dem Problem, falls es sich um Benutzerfehler handelt!
  * 
  * @param info String, Meldung der Exception
  * @return String, welche Information fehlt
  */
  private String checkDAORAProblem(String info) {
    // Only ORA codes 20300 to 20399 count. For these it returns the text between the first ": "
    // and "(ORA-", e.g. "Error: Name missing (ORA-20301)" gives "Name missing " with its trailing
    // space; anything else gives null.
    String ret = null;
    int x = info.indexOf("(ORA-");
    int code = 0;
    String strCode = null;
    if (x >= 0) { // Fehler wurde gefunden
      int y = info.indexOf(")", x + "(ORA-".length());
      strCode = y >= 0 ? info.substring(x + "(ORA-".length(), y) : "";
      // Decimal, so "00942" reads as 942.
      try {
        code = Integer.parseInt(strCode);
      } catch (NumberFormatException e) {
        code = 0;
      }
      if (code >= 20300 && code < 20400) {
        int z = info.indexOf(": ");
        if (z >= 0) {
          z = z + ": ".length();
          ret = info.substring(z, x);
        }
      }
    }
    return ret;
  }

  /**
  * Liefert die normalisierte Fehlermeldung für ORA Probleme.
  * <P>Es genügt wenn einer der Schlüssel aus der ORA-Ressource gefunden wurde.
  * @param <code>String</code> info, Fehlermeldung.
  * @return <code>String</code> Text für ORA Fehlerzustand.
  */
  protected String checkORAProblems(String info) {
    // Case is ignored on both sides; the first key the enumeration yields that occurs anywhere in
    // the message wins.
    info = info.toUpperCase();
    Enumeration enumeration = oraBundle.getKeys();
    while (enumeration != null && enumeration.hasMoreElements()) {
      String oraKey = (String)enumeration.nextElement();
      if (info.indexOf(oraKey.toUpperCase()) >= 0) {
        String answer = oraBundle.getResourceString(oraKey);
        return answer;
      }
    }
    return null;
  }

  private void closeDialog() {
    dispose();
  }

  /**
  * Diesen String auf Schl&uuml;sseln von Standardmeldungen &uuml;berpr&uuml;fen, 
  * und ggf. die echte Meldung dazu liefern.
  * <p>
  * Alle hierf&uuml;r erlaubten Schl&uuml;ssel sollen in dieser 
  * Methode behandelt werden.
  * </p>
  * 
  * @param message Schl&uuml;ssel oder regulaere Nachricht
  * @return die gefundene Nachricht oder <code>message</code> direkt
  */
  private String cvtStdMessage(String message) {
    // Any text other than the three codes is returned unchanged.
    String ret = null;
    if (DBACTION_DELETE.equals(message)) { // Löschen
      ret = getResourceString("STR_DB_DELETE");
    } else if (DBACTION_SAVE.equals(message)) { // Speichern
      ret = getResourceString("STR_DB_SAVE");
    } else if (DBACTION_OTHER.equals(message)) { // Datenbank-Aktion
      ret = getResourceString("STR_DB_ACTION");
    } else {
      ret = message;
    }
    return ret;
  }

  /**
  * Wenn die Fehlermeldung etwas genauer erkannt werden kann 
  * (z.B. bei Datenbankfehlern), wird die urspruengliche Nachricht erweitert.
  *
  * @param errorDetails urspr&uuml;ngliche Exception
  * @param msg Meldung, die bislang verwendet wurde
  * @return <code>null</code> bei nicht erkanntem Fehler, 
  *  sonst Erweiterung der urspruenglichen Nachricht
  */
  public String extendMsg(Object errorDetails, String msg) {
    // Callers must pass an Exception; the constructor calls this only after an instanceof check.
    Exception details = (Exception)errorDetails;
    String info = details.getMessage();
    String ret = null;
    String ora = null;
    if (info != null) { // nur wenn was drin steht macht es Sinn zu suchen
      // The checks run in this order, and the first match decides the appended text.
      if ((ora = checkORAProblems(info)) != null) { // spezielle ORA wurde gefunden
        ret = msg + " - " + ora;
      } else if ((ora = checkDAORAProblem(errorDetails.toString())) != null) {
        ret = msg + " - " + ora;
      } else if (isPrivilegeProblem(info)) { // keine Berechtigung
        ret = msg + " - " + getResourceString("STR_E_PRIVILEGE");
      } else if (isNotFoundProblem(info)) { // nicht (mehr) gefunden
        ret = msg + " - " + getResourceString("STR_E_NOT_FOUND");
      }
      
    }
    return ret;
  }

  /**
  * Liefert (aufgetrennt) alle Zeilen der Nachricht.
  * <p>
  * Liefert maximal drei Zeilen, die lange auf die L&auml;nge der
  * Labels getrimmt werden.
  * </p>
  * 
  * @param message Nachricht, die aufgetrennt werden soll, kann auch
  *  <code>String[]</code> sein
  * @return <code>message</code> in bis zu drei Zeilen
  */
  private String[] getMessageLines(Object message) {
    String[] out = null;
    if (message instanceof String[]) { // eigentlich trivial
      // A String[] is returned as given, with no limit on count or length.
      out = (String[])message;
    } else if (message == null) {
      out = new String[0];
    } else {
      // so runterbrechen, dass der Dialog nicht zu breit wird
      String in = message.toString();
      // At most three lines are filled. A newline ends a line even when it is more than 100 chars
      // away. Otherwise a rest of up to 100 chars is taken whole. Otherwise the line breaks at the
      // last space within 100 chars if that space is more than 50 chars in, else it is cut hard at
      // 100.
      out = new String[3];
      int pos = 0;
      for (int i = 0; i < out.length; i++) {
        int index;
        // index > 0 ignores a newline at the very start of the text; later, a newline right at pos
        // gives an empty line.
        if ((index = in.indexOf('\n', pos)) > 0) {  // erstmal am Zeilenumbruch versuchen
          out[i] = in.substring(pos, index);
          pos = index + 1;
        // nur weiterhin auseinandernehmen, wenn mehr als 100 Zeichen noch übrig sind  
        } else if (in.length() <= pos + 100) { // sonst einfach weitermachen
          out[i] = in.substring(pos);
          pos = in.length();
          // Slots that are not reached stay null, e.g. a short text gives {text, null, null}.
          break;
        // suche ab Zeichen 100 nach dem letzten Leerzeichen
        } else if ((index = in.lastIndexOf(' ', pos + 100)) > pos + 50) { 
          out[i] = in.substring(pos, index);
          pos = index + 1;
        } else { // sonst knallt's einfach von links nach rechts
          out[i] = in.substring(pos, pos + 100);
          pos += 100;
        }
      }
      // kommt noch mehr, muss das angezeigt werden (trivial, aber sicher)
      if (pos < in.length()) { 
        out[out.length - 1] += "...";
      }
    }
    return out;
  }

  /**
  * Liefert den Resourcen-Namen f&uuml;r die Meldungen dieses Dialogs.
  * 
  * @return <code>String</code> Der Resourcen-Name.
  */
  public String getResourceName() {
    return "ErrorBoxResource";
  }
  
  /**
  * Liefert den Stack-Trace einer <code>Exception</code>.
  * 
  * @param <code>Throwable</code> Exception, deren Stack-Trace gesucht wird.
  * @return <code>String</code> Der erzeugte Stack-Trace.
  */
  private String getStackTrace(Throwable error) {
    StringWriter out = new StringWriter();
    PrintWriter writer = new PrintWriter(out);
    error.printStackTrace(writer);
    StringBuffer buffer = out.getBuffer();
    return buffer.toString();
  }

  /**
  * Registriert die Listener und setzt die ORA-Ressource.
  */
  private void init() {
    bDetails.addActionListener(listener);
    bOK.addActionListener(listener);
    addWindowListener(listener);
    // checkORAProblems matches against the bundle named by this resource entry.
    oraBundle.setResourceName(getResourceString("ERROR_ORA_RESOURCE"));
  }
  
  public boolean isIntegrityProblem(String msg) {
    if (msg.indexOf("integrity constraint") != -1) {
      return true;
    }
    return false;
  }

  /**
  * Liefert, ob es sich um ein 'nicht gefunden'-Problem handelt.
  * <p>
  * Keine 'echte' Fehlersuche, sondern nur im Englischen (wie aus der
  * Datenbank)...
  * </p>
  * 
  * @param msg Meldung, die ausgewertet werden soll
  * @return handelt es sich um ein 'nicht gefunden'-Problem?
  */
  public boolean isNotFoundProblem(String msg) {
    if (msg.indexOf("results in 0 row deletions") != -1 
      || msg.indexOf("The referenced object could not be loaded!") != -1) {
      return true;
    }
    return false;
  }

  /**
  * Liefert, ob es sich um ein Berechtigungs-Problem handelt.
  * <p>
  * Keine 'echte' Fehlersuche, sondern nur im Englischen (wie aus der
  * Datenbank) oder im Deutschen (wie aus der Middleware)...
  * </p>
  * 
  * @param msg Meldung, die ausgewertet werden soll
  * @return handelt es sich um ein Berechtigungs-Problem?
  */
  public boolean isPrivilegeProblem(String msg) {
    // "nsufficient" leaves out the first letter, so both "Insufficient" and "insufficient" match;
    // otherwise the match is case-sensitive.
    if (msg.indexOf("nsufficient privilege") != -1
      || msg.indexOf("Unzureichende Berechtigung") != -1) {
      return true;
    }
    return false;
  }

  /**
  * Erzeugt die Oberfl&auml;che des Dialoges.
  * 
  * @exception java.lang.Exception Dem Namen nach fehlerhaft.
  */
  private void jbInit() throws Exception {
    getContentPane().setLayout(gridBagLayout1);

    // Keeps the dialog at least 350 pixels wide; the height is left to the layout.
    setMinimumSize(new Dimension(350, 10));

    pOben.setLayout(gridBagLayout2);
    pDetails.setLayout(gridBagLayout3);
    pButton.setLayout(gridlayout);
    gridlayout.setHorizontalSplitPosition(1);
    bDetails.setText(this.getResourceString("ERROR_B_DETAILS"));
    bOK.setText(this.getResourceString("ERROR_B_OK"));

    // The view's simple class name is cut before the last "View", else "Panel", "Model" or
    // "Dialog": CustomerEditView gives CustomerEdit, and OrderViewPanel gives Order. With none of
    // these the whole simple name is kept.
    String name = view != null ? view.getClass().getName() : null;
    if (name != null) { // nun die lächerlichsten Hilfskonstrukte...
      name = name.substring(name.lastIndexOf('.') + 1); // den nackten Klassennamen...
      int index = name.lastIndexOf("View"); // 1) ab "View"
      if (index < 0) {
        index = name.lastIndexOf("Panel"); // 2) ab "Panel"
      }
      if (index < 0) {
        index = name.lastIndexOf("Model"); // 3) ab "Model"
      }
      if (index < 0) {
        index = name.lastIndexOf("Dialog"); // 4) ab "Dialog"
      }
      if (index >= 0) { // nur übertragen, wenn ein Cut-Off gefunden wurde
        name = name.substring(0, index);
      } 
    }
    if (msgType == MSGTYPE_WARNING) { // hier bestimmen wir Titel und Bild
      setTitle(getResourceString("WARNING_T_001"));
      if (iconWarning == null) {
        iconWarning =
          javax.swing.UIManager.getIcon("OptionPane.warningIcon");
      }
      lBild.setIcon(iconWarning);
    } else {
      setTitle(getResourceString("ERROR_T_001"));
      lBild.setIcon(iconError);
      if (name != null) { // Warnungen bekommen keine View-Zuordnung...
        lText.setText(getResourceString("ERROR_L_001") + " " + name + "!");
      }
    }

    if (message != null) { // aufgeteilt auf 3 Zeilen
      String[] lines = getMessageLines(message);
      // Labels beyond the available lines are set to null; only the first three entries of a
      // String[] are shown.
      lText1.setText(lines.length > 0 ? lines[0] : null);
      lText2.setText(lines.length > 1 ? lines[1] : null);
      lText3.setText(lines.length > 2 ? lines[2] : null);
    }
    
    // Details (Exception) oder direkter String oder aus- (<code>null</code>)
    if (detail != null) {
      taDetails.setText(getStackTrace(detail));
    } else if (detailObject != null) {
      taDetails.setText(detailObject.toString());
    } else { // nichts da
      // Without detail and detailObject the Details button stays disabled, so pDetails is never
      // shown.
      bDetails.setEnabled(false);
    }

    // Oberfläche aufbauen
    getContentPane().add(pOben, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    // The icon spans the four text rows to its right (gridheight 4).
    pOben.add(lBild, new GridBagConstraints2(0, 0, 1, 4, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(8, 8, 8, 8), 0, 0));
    pOben.add(lText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(8, 8, 8, 8), 0, 0));
    pOben.add(lText1, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 8, 0, 8), 0, 0));
    pOben.add(lText2, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 8, 0, 8), 0, 0));
    pOben.add(lText3, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 8, 8, 8), 0, 0));
    getContentPane().add(pButton, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 8, 8, 8), 0, 0));
    pButton.add(bDetails, null);
    pButton.add(bOK, null);
    // pDetails is filled here but is added to the content pane only by showDetails.
    pDetails.add(taDetails, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 8, 8, 8), 0, 0));
  }

  /**
  * Zeigt die Details-Nachricht an oder wieder aus.
  */
  private void showDetails() {
    // detailsAn must match whether pDetails is in the content pane; this method is the only place
    // that adds or removes it.
    if (! detailsAn) {
      // Row 2 with weighty 1.0 lets the details take all extra height; the dialog grows to 400
      // pixels and keeps its width.
      getContentPane().add(pDetails, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
              , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
              new Insets(0, 0, 0, 0), 0, 0));
      setSize(getSize().width, 400);
      invalidate();
      validate();
      repaint();
      detailsAn = true;
    } else {
      getContentPane().remove(pDetails);
      // Collapsing returns to the preferred height of the remaining rows at the current width.
      setSize(getSize().width, getPreferredSize().height);
      invalidate();
      validate();
      repaint();
      detailsAn = false;
    }
  }
}
