/*
 * Swing UI delegate for lists that reuses BasicListUI unchanged; the static createUI factory
 * returns a new delegate on each call.
 */
package de.melvaza.xaf.swing;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 * UI-Delegate der {@link SList}.
 */
public class SListUI extends BasicListUI {

    public static ComponentUI createUI(JComponent c) {
        return new SListUI();
    }
}
