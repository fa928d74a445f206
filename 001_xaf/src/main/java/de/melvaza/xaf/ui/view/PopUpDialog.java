/*
 * Modal message box that shows up to three text lines beside a look-and-feel icon and a button set
 * chosen by a type code, and reports which answer was clicked. showMessage rebuilds the button
 * panel, splits the message into lines, then blocks in show(). Each button's listener records true
 * for OK or Ja and false otherwise, then disposes the dialog, which lets showMessage return. When
 * the window is activated, the button chosen as default gets default status and focus.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SGridLayout;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.UIManager;

public class PopUpDialog extends Dialog {

  /**
   * Any other button, including Abbrechen and Nein, records false.
   */
  public class Listener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      Object source = ae.getSource();
      if (source == bOK || source == bJa) {
        setResult(true);
      }
      else {
        
        setResult(false);
      }
    }
  }

  /**
   * Type code from the last showMessage call: 0 information, 1 warning, 2 error, 3 question.
   */
  private int typ = 0;
  private Icon icon = (Icon) UIManager.getIcon("OptionPane.informationIcon");
  private String message1 = "";
  private String message2 = "";
  private String message3 = "";
  /**
   * Reset to false on each showMessage, so closing the window without a button returns false.
   */
  private boolean result = false;
  private boolean mitIcons = false;
  private Listener listener = new Listener();
  private SButton bOK = new SButton();
  private SButton bAbbrechen = new SButton();
  private SButton bJa = new SButton();
  private SButton bNein = new SButton();
  private SLabel lMessage1 = new SLabel();
  private SLabel lMessage2 = new SLabel();
  private SLabel lMessage3 = new SLabel();
  private SLabel lEmpty = new SLabel();
  private SLabel lBild = new SLabel();
  private SPanel pButton = new SPanel();
  private SPanel pMessage = new SPanel();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private SGridLayout gridLayout1 = new SGridLayout();
  private SButton defaultButton = null;

  public PopUpDialog(Component parent) {
    super(parent, true);
    try {
      jbInit();
      init();
    }
    catch (Exception ex) {
    }
    // Runs on each activation, so default status and focus follow the button chosen by the latest
    // showMessage.
    this.addWindowListener(new WindowAdapter() {
      public void windowActivated(WindowEvent e) {
        if (defaultButton != null) {
          defaultButton.setDefaultButton();
          defaultButton.requestFocus();
        }
      }
    });

  }

  /**
   * A String[] is returned unchanged and null gives an empty array; any other object is split into
   * exactly three slots, with unused slots left null. A slot ends at the next newline, or takes
   * the rest if at most 100 characters remain, or breaks at the last space within the next 100
   * characters if that space lies more than 50 in, or else is cut at 100.
   */
  private String[] getMessageLines(Object message) {
    if (message instanceof String[]) {
      return (String[]) message;
    }
    if (message == null) {
      return new String[0];
    }
    String in = message.toString();
    String out[] = new String[3];
    int pos = 0;
    int index = 0;
    for (int a = 0; a < out.length; a++) {
      if ((index = in.indexOf('\n', pos)) > 0) {
        out[a] = in.substring(pos, index);
        pos = index + 1;
        continue;
      }
      if (in.length() <= pos + 100) {
        out[a] = in.substring(pos);
        pos = in.length();
        break;
      }
      if ((index = in.lastIndexOf(' ', pos + 100)) > pos + 50) {
        out[a] = in.substring(pos, index);
        pos = index + 1;
        continue;
      }
      out[a] = in.substring(pos, pos + 100);
      pos += 100;
    }
    // Leftover text marks the third slot with "...". Example: 350 characters without spaces or
    // newlines give 0-100, 100-200 and 200-300 plus "..."; 250 such characters fit in three slots
    // with no mark.
    if (pos < in.length()) {
      out[out.length - 1] += "...";
    }
    return out;
  }
  public String getResourceName() {
    return "PopUpDialogResource";   // Name der Classe ohne Pfad
  }
  private void init() {
    bOK.addActionListener(listener);
    bAbbrechen.addActionListener(listener);
    bJa.addActionListener(listener);
    bNein.addActionListener(listener);
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    this.setMinimumSize(new Dimension(350, 0));
    this.setPreferredSize(new Dimension(350, 0));
    this.setMaximumSize(new Dimension(350, 0));
    pMessage.setLayout(gridBagLayout2);
    pButton.setLayout(gridLayout1);
    bOK.setText(getResourceString("POPUP_B_OK"));
    bAbbrechen.setText(getResourceString("POPUP_B_ABBRECHEN"));
    bJa.setText(getResourceString("POPUP_B_JA"));
    bNein.setText(getResourceString("POPUP_B_NEIN"));
    lEmpty.setText("");
    gridLayout1.setHgap(8);
    this.getContentPane().add(pMessage, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // The icon spans the four message rows in column 0, and an empty label fills row 0 above the
    // three message labels.
    pMessage.add(lBild, new GridBagConstraints2(0, 0, 1, 4, 0.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));
    pMessage.add(lEmpty, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
    pMessage.add(lMessage1, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
    pMessage.add(lMessage2, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 8, 0, 8), 0, 0));
    pMessage.add(lMessage3, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(0, 8, 8, 8), 0, 0));
    this.getContentPane().add(pButton, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints2.CENTER, GridBagConstraints2.NONE, new Insets(8, 8, 8, 8), 0, 0));
  }
  public void setDisplayIcon(boolean showIcons) {
    mitIcons = showIcons;
  }
  private void setResult(boolean result) {
    this.result = result;
    // Fenster schliessen
    dispose();
  }
  public boolean showMessage(Object message, int typ) {
    this.typ = typ;
    this.result = false;

    // Buttons from an earlier call are removed first because the dialog can be reused; a type code
    // outside 0 to 3 adds no buttons and keeps the previous icon and default button.
    pButton.removeAll();
    switch (typ) {
      case 0:
        // Message
        icon = (Icon) UIManager.getIcon("OptionPane.informationIcon");
        lBild.setIcon(icon);
        pButton.add(bOK, null);
        defaultButton = bOK;
        break;
      case 1:
        // Warning
        icon = (Icon) UIManager.getIcon("OptionPane.warningIcon");
        lBild.setIcon(icon);
        pButton.add(bOK, null);
        pButton.add(bAbbrechen, null);
        // For a warning, the default is Abbrechen rather than OK.
        defaultButton = bAbbrechen;
        break;
      case 2:
        // Error
        icon = (Icon) UIManager.getIcon("OptionPane.errorIcon");
        lBild.setIcon(icon);
        pButton.add(bOK, null);
        defaultButton = bOK;
        break;
      case 3:
        // Question
        icon = (Icon) UIManager.getIcon("OptionPane.questionIcon");
        lBild.setIcon(icon);
        pButton.add(bJa, null);
        pButton.add(bNein, null);
        // For a question, the default is Nein rather than Ja.
        defaultButton = bNein;
        break;
    }
    String lines[] = getMessageLines(message);
    // An empty array shows "No message"; a split object always yields three slots, so the second
    // and third labels may receive null.
    message1 = lines.length > 0 ? lines[0] : "No message";
    message2 = lines.length > 1 ? lines[1] : null;
    message3 = lines.length > 2 ? lines[2] : null;

    lMessage1.setText(message1);
    lMessage2.setText(message2);
    lMessage3.setText(message3);
    show();  // blockiert, bis der Dialog geschlossen wird
    return this.result;
  }
}
