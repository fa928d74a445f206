package de.melvaza.xaf.swing;

import javax.swing.border.TitledBorder;

/**
 * Rahmen mit Titel um einen {@link SBorder}.
 */
public class STitledBorder extends TitledBorder {

    public STitledBorder(SBorder border, String title) {
        super(border, title);
    }
}
