/*
 * Status bar label that shows each log message it receives as a LogMessageListener, with a slim
 * bevel border and a tooltip that repeats the text.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.ui.misc.IconKatalog;

import java.awt.Color;
import java.awt.Insets;

/**
 * Statuszeile, zeigt Log-Meldungen an.
 */
public class StatusZeile extends SLabel implements LogMessageListener {
  public StatusZeile() {
    super(" ");
    Insets insets = new Insets(1,8,1,8);
    SBorder border = SBorderFactory.createSlimBevelBorder(1,insets);
    setBorder(border);
    setOpaque(true);
  }
  public StatusZeile(String newText) {
    this();
    setText(newText);
    setToolTipText(getText());
  }
  public void logMessage(LogMessageEvent ev) {
    // Typ 1 und 2: rot hervorheben mit Signalton
    if (ev.getTypeID() == 2 || ev.getTypeID() == 1) {
      // Other type IDs reset the color to black, so the highlight lasts only until the next
      // message.
      setForeground(Color.red.darker());
      getToolkit().beep();
    }
    else {
      setForeground(Color.black);
    }
    // A null message shows a single space, and the tooltip then mirrors whatever text was set.
    setText(ev.getMessage() != null ? ev.getMessage() : " ");
    setToolTipText(getText());
  }
  public void logMessage(LogMessageEvent ev, String iconName) {
    logMessage(ev);
    IconKatalog iconKat = IconKatalog.getInstance();
    // The icon is looked up by name in the shared IconKatalog instance after the message is shown.
    setIcon(iconKat.getIcon(iconName));
  }
}
